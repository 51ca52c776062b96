/*
 * Shows a centered popup that asks the user to confirm leaving the current region. Confirming
 * clears the saved region and starts a silent logout through the router. The close icon and the
 * "no" button only dismiss it. The companion show ignores taps outside the popup, but the back key
 * still closes it.
 */
package com.ixrodex.user.ui.region

import android.widget.ImageView
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.onClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class ChangeRegionDialog(val ctx: BasicActivity) : CenterPopupView(ctx) {

    override fun getImplLayoutId() = R.layout.cx_multi_region_logout_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<CButton>(R.id.btn_ok).onClick {
            // Cleared before routing so the stored region is already null when the logout action
            // runs.
            GlobalHelper.saveUserRegion(null)
            SimpleRouter.start(SimpleRouter.ACTION_LOGOUT_SILENT, ctx)
        }
        findViewById<ImageView>(R.id.btn_close).onClick {
            dismiss()
        }
        findViewById<CButton>(R.id.btn_no).onClick {
            dismiss()
        }
    }

    companion object {
        fun show(ctx: BasicActivity) {
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .autoDismiss(false)
                .asCustom(ChangeRegionDialog(ctx))
                .show()
        }
    }
}
