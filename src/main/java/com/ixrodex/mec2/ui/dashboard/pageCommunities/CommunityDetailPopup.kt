/*
 * Shows one community's details in a bottom sheet that can be dragged: its name, bookmark state,
 * image, primary category, first extra-info title and an HTML description in a web view. onCreate
 * logs a tracking event, fills the views and wires the close, bookmark and go-to-community
 * buttons. initPopupContent hides the description label and web view when there is no description.
 * showPopup builds the XPopup around this instance and shows it.
 */
package com.ixrodex.mec2.ui.dashboard.pageCommunities

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.browser.view.baseConfig
import com.ixrodex.browser.view.bg2Transparent
import com.ixrodex.browser.view.fullWebViewHeader
import com.ixrodex.browser.view.urlOnIFrame
import com.ixrodex.mec2.data.model.EventCommunityItem
import com.ixrodex.mec2.data.source.network.EventCommunityApi
import com.ixrodex.utils.ext.load
import com.ixrodex.utils.ext.setTextOrInvisible
import com.ixrodex.widget.CButton
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.webview.VideoEnabledWebView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.launch

class CommunityDetailPopup(
    private val ctx: BasicActivity,
    val data: EventCommunityItem,
    val onClickSave: suspend () -> EventCommunityItem,
    private val gotoCommunity: () -> Unit
) : BottomPopupView(ctx) {
    override fun getImplLayoutId(): Int = R.layout.mec2_community_detail_popup

    /**
     * Caps the sheet at 90% of screen height; for example, a 2000 px screen gives 1800 px.
     */
    override fun getMaxHeight(): Int = (DeviceUtils.getScreenHeight() * .9f).toInt()

    override fun onCreate() {
        super.onCreate()
        CxTrackingFirebase.cxTracking("dashboard_community").name("Tile").addition1(data.name).submit()

        findViewById<TextView>(R.id.mec2_community_title).text = data.name
        findViewById<ImageView>(R.id.mec2_community_detail_bookmark).isSelected = data.isSaved
        findViewById<SVGImageColorView>(R.id.btn_close).onClick {
            this@CommunityDetailPopup.dismiss()
        }
        findViewById<ImageView>(R.id.mec2_community_detail_img).load(data.image)
        // Categories may hold null entries; this takes the first one flagged primary and passes
        // null when none is.
        val categoryName = data.categories.firstOrNull { t -> t?.isPrimary == true }?.name
        findViewById<TextView>(R.id.mec2_community_tag_label).setTextOrInvisible(categoryName)
        // Uses the first extra-info title, or empty text when extInfos is null or empty.
        findViewById<TextView>(R.id.mec2_community_member).text = data.extInfos?.firstOrNull()?.title ?: ""

        findViewById<VideoEnabledWebView>(R.id.mec2_community_detail_about).apply {
            baseConfig()
            bg2Transparent()
            urlOnIFrame()

            // Newlines become <br /> so line breaks survive HTML rendering, and the header CSS
            // removes link underlines.
            val description = fullWebViewHeader("a{text-decoration:none;}") + data.description?.replace(Regex("\n"), "<br />")
            loadDataWithBaseURL(
                null,
                description,
                "text/html",
                "utf-8",
                null
            )
        }

        // The save callback suspends inside the activity's lifecycle scope, so the icon changes
        // only after it returns, and it follows the returned item's isSaved rather than data.
        findViewById<ImageView>(R.id.mec2_community_detail_bookmark).onClick {
            ctx.lifecycleScope.launch {
                val item = onClickSave()
                findViewById<ImageView>(R.id.mec2_community_detail_bookmark).isSelected = item.isSaved
            }
        }

        // The navigation callback runs before the popup closes.
        findViewById<CButton>(R.id.btn_go_to_community).onClick {
            gotoCommunity()
            dismiss()
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()

        // Runs after onCreate in the popup's setup; the label and web view are shown only for a
        // non-empty description.
        findViewById<TextView>(R.id.mec2_community_desc_label).visible(!data.description.isNullOrEmpty())
        findViewById<VideoEnabledWebView>(R.id.mec2_community_detail_about).visible(!data.description.isNullOrEmpty())
    }

    private val api = EventCommunityApi()

    /**
     * isDestroyOnDismiss means this popup is released when dismissed, so a new instance is needed
     * to show it again.
     */
    fun showPopup() {
        XPopup.Builder(ctx)
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(true)
            .enableDrag(true)
            .isDestroyOnDismiss(true)
            .asCustom(this@CommunityDetailPopup)
            .show()
    }
}
