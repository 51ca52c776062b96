/*
 * Opens a QR scanning screen only for a signed-in user. start() passes the title and hint as
 * extras. onCreate either asks a user who is not signed in to go to LaunchActivity or cancel, or
 * builds a title bar over a full-size container and loads CxQrcodeScanFragment into it with the
 * hint.
 */
package com.ixrodex.qrcode.cxQrcodeScan

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import com.ixrodex.R
import com.ixrodex.splash.launch.LaunchActivity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.widget.dialog.CXDialog
import com.melvetix.widget.dsl.frameLayout
import com.melvetix.widget.dsl.titleBar
import com.melvetix.widget.dsl.verticalLayout

class CxQrcodeActivity() : BasicActivity() {
    companion object {
        fun start(title: String, hint: String?, basicActivity: BasicActivity) {
            val intent = Intent(basicActivity, CxQrcodeActivity::class.java).apply {
                putExtra("title", title)
                putExtra("hint", hint)
            }
            basicActivity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a user, no layout is built behind the dialog. Confirm opens LaunchActivity
        // without finishing this screen, and Cancel finishes it.
        if (GlobalHelper.getUser() == null) {
            CXDialog(this)
                .message(R.string.qrcode_dialog_message)
                .onPositive(R.string.Confirm) {
                    LaunchActivity.start(this@CxQrcodeActivity)
                }
                .onNegative("Cancel") {
                    finish()
                }
                .show()
            return
        } else {
            val hint = intent.getStringExtra("hint")
            verticalLayout {
                titleBar()
                frameLayout {
                    // loadRootFragment below targets this id, so the container must carry it
                    // before that call.
                    id = R.id.qr_code_layout
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
            loadRootFragment(
                R.id.qr_code_layout,
                CxQrcodeScanFragment.newInstance(
                    hint
                )
            )
        }

    }
}
