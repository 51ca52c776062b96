/*
 * Drop-down menu anchored below atView, shown without a dimmed background. It offers two actions,
 * and each one closes the menu and then runs its callback. showPopup builds the XPopup around this
 * instance.
 */
package com.ixrodex.notifications.global

import android.view.View
import com.ixrodex.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick

/**
 * The notification center's "more" menu under the title bar: read all, delete all.
 */
class NcMenuPopup(
    val fragment: BasicFragment,
    private val atView: View,
    private val readAll: () -> Unit,
    private val delAll: () -> Unit,
) : AttachPopupView(fragment.requireContext()) {

    override fun getImplLayoutId(): Int = R.layout.nc_read_del_popup

    override fun onCreate() {
        super.onCreate()
        // Dismiss runs first, so the menu is gone before readAll (or delAll below) does its work.
        findViewById<View>(R.id.btn_menu_read_all).onClick {
            dismiss()
            readAll()
        }
        findViewById<View>(R.id.btn_menu_del_all).onClick {
            dismiss()
            delAll()
        }
    }

    fun showPopup() {
        XPopup.Builder(fragment.requireContext())
            .atView(atView)
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }
}
