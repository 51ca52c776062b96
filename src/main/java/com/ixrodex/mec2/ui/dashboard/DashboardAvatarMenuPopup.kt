/*
 * Builds the avatar drop-down menu attached to a given anchor view and wires each entry to a
 * route. Entries are set up once in onCreate; the "my days" and business card entries appear only
 * when their global settings are on. Each click handler starts its route, then dismisses the
 * popup, then logs the entry's label. showPopup configures the XPopup placement and shows this
 * instance.
 */
package com.ixrodex.mec2.ui.dashboard

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.ui.dashboard.businessCard.DigitalBusinessCardSharedPref
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 * The fragment supplies the activity used for routing, and atView is the anchor that showPopup
 * positions against.
 */
class DashboardAvatarMenuPopup(val fragment: BasicFragment, private val atView: View) :
    AttachPopupView(fragment.basicActivity) {

    override fun getImplLayoutId(): Int {
        return R.layout.mec2_dashboard_avatar_menu_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<LinearLayoutCompat>(R.id.btn_menu_profile).onClick {

            SimpleRouter.P_USER_PROFILE.start(fragment.basicActivity, 0)
            dismiss()
            trackMenuClick(it)
        }
        // A null setting is treated the same as false, so the entry is hidden unless the value is
        // exactly true.
        val isOnsite = GlobalSetting.onsiteSchedule()
        val isShowMydays = isOnsite?.value == true
        findViewById<LinearLayoutCompat>(R.id.btn_menu_my_days).visible(isShowMydays)
        findViewById<LinearLayoutCompat>(R.id.btn_menu_my_days).onClick {
            SimpleRouter.P_ONSITE.start(fragment)
            dismiss()
            trackMenuClick(it)
        }

        findViewById<LinearLayoutCompat>(R.id.btn_menu_preference).onClick {
            SimpleRouter.P_STEP_MY_PREFERENCES.start(
                fragment.basicActivity, bundle = Bundle().apply {
                    putBoolean("SYNC_EVENT_COMMUNITY_KEY", true)
                }
            )
            dismiss()
            trackMenuClick(it)
        }

        findViewById<LinearLayoutCompat>(R.id.btn_menu_logout).onClick {
            SimpleRouter.ACTION_LOGOUT_MANUAL.start(fragment)
            dismiss()
            trackMenuClick(it)
        }
        // The config or its terms may be absent. A null or empty title falls back to the localized
        // About string.
        val aboutTitle: String? = GlobalHelper.config?.terms?.privacyPolicyTitle

        findViewById<TextView>(R.id.btn_menu_about_tv)?.let { textView ->
            textView.text = if (aboutTitle.isNullOrEmpty()) context.getString(R.string.About)
            else aboutTitle
        }
        findViewById<LinearLayoutCompat>(R.id.btn_menu_about).onClick {
            SimpleRouter.P_ABOUT_APP.start(fragment.basicActivity)
            dismiss()
            trackMenuClick(it)
        }
        val isDigitalBusinessCardEnabled = GlobalSetting.digitalBusinessCard()?.value == true
        // When the setting is false or missing, the entry gets no visible() call and no click
        // handler, so it keeps its layout defaults.
        if (isDigitalBusinessCardEnabled) {
            findViewById<LinearLayoutCompat>(R.id.btn_menu_digital_business_card)?.visible()

            findViewById<LinearLayoutCompat>(R.id.btn_menu_digital_business_card)?.onClick {
                navigateToDigitalBusinessCard()
                dismiss()
                trackMenuClick(it)
            }
        }
    }

    // Tracks the menu entry by the text of its first TextView child
    private fun trackMenuClick(menu: LinearLayoutCompat) {
        // The label is read from the view hierarchy rather than a fixed key, so renaming an
        // entry's text changes the tracked name.
        val name = (menu.children.find { it is TextView } as TextView?)?.text.toString()
        CxTrackingFirebase.cxTracking("global_profile_menu").name(name).submit()
    }

    fun showPopup() {
        // The popup is destroyed on dismiss and anchored to atView without centring. It is lifted
        // 40 units, with a scale-and-fade animation and no dimmed background.
        XPopup.Builder(fragment.context)
            .isDestroyOnDismiss(true)
            .atView(atView)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .offsetY(-40)
            .hasShadowBg(false)
            .isCenterHorizontal(false)
            .asCustom(this)
            .show()
    }

    /**
     * Navigates to the Digital Business Card fragment if data is available
     * or to the Create Digital Business Card fragment otherwise
     */
    private fun navigateToDigitalBusinessCard() {
        // Try to get saved digital business card data first
        val savedData = DigitalBusinessCardSharedPref.readDigitalBusinessCard(context)

        // A saved card is passed along as a Parcelable under "digitalBusinessCard". Otherwise the
        // user is sent to card creation.
        if (savedData != null) {
            // If we have saved data, pass it to the fragment using bundle
            SimpleRouter.P_DIGITAL_BUSINESS_CARD.start(
                fragment.basicActivity,
                bundle = Bundle().apply { putParcelable("digitalBusinessCard", savedData) }
            )
        } else {
            // Otherwise, navigate to the create fragment
            SimpleRouter.P_CREATE_DIGITAL_BUSINESS_CARD.start(fragment.basicActivity)
        }
    }
}
