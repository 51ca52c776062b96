/*
 * Shows a centered popup with a message and two buttons: skip runs the supplied callback, and
 * cancel dismisses the popup.
 */
package com.ixrodex.mec2.ui.setting

import android.content.Context
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.onClick
import com.lxj.xpopup.core.CenterPopupView

class AlertPopupCustom(context: Context,
                       val data: String,
                       private val skipConfirm: () -> Unit,
) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.mec2_alert_popup_custom

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.alert_message).text = data
        // The popup is not dismissed here, so closing it after skipping is left to skipConfirm.
        findViewById<CButton>(R.id.btn_skip).onClick { skipConfirm() }
        findViewById<CButton>(R.id.btn_cancel).onClick { dismiss() }
    }
}
