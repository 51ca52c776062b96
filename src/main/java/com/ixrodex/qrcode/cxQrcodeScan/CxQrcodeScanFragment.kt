/*
 * Runs a ZXing camera view tied to the fragment lifecycle and handles one decoded text at a time.
 * The lookup id is taken from the text, fetched with api.getInfo in the lifecycle scope, and the
 * result is routed through SimpleRouter. The lookingUp flag drops results that arrive while a
 * lookup is running. Spotting resumes only for empty, busy or unrecognised results. The hint
 * argument is shown at the bottom and is passed on to the action sheet.
 */
package com.ixrodex.qrcode.cxQrcodeScan

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ixrodex.redirect.SimpleRouter
import com.lxj.xpopup.XPopup
import com.melvetix.common.base.BasicFragment
import kotlinx.coroutines.launch

/**
 * Scans a work-flow QR code: the code (or the id parameter of a scanned link) is looked up, then
 * its one action is opened, or its actions are offered in a bottom sheet.
 */
class CxQrcodeScanFragment : BasicFragment(), QRCodeView.Delegate {
    private lateinit var zXingView: ZXingView
    private val api = CxQrcodeApi()
    private var lookingUp = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        zXingView = ZXingView(inflater.context, null)
        root.addView(zXingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(TextView(inflater.context).apply {
            text = arguments?.getString(HINT) ?: ""
            gravity = Gravity.CENTER
            setPadding(32, 32, 32, 32)
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        zXingView.setDelegate(this)
    }

    override fun onStart() {
        super.onStart()
        // The camera starts here and stops in onStop, so it runs only while the fragment is
        // started.
        zXingView.startCamera()
        zXingView.startSpotAndShowRect()
    }

    override fun onStop() {
        zXingView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zXingView.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // Empty or overlapping results are ignored, but spotting is started again so scanning goes
        // on.
        if (result.isNullOrEmpty() || lookingUp) return zXingView.startSpot()
        lookingUp = true
        // getQueryParameter works only on hierarchical URIs, hence the check. A link whose query
        // has id=42 gives "42". Plain text with no id parameter, or an opaque URI such as "urn:x",
        // is used whole.
        val id = Uri.parse(result).takeIf { it.isHierarchical }?.getQueryParameter("id") ?: result
        lifecycleScope.launch {
            val data = api.getInfo(id, "qrcode")
            // The flag is cleared before branching, so a later scan is accepted even while the
            // action sheet is open.
            lookingUp = false
            when {
                data == null -> {
                    toast("This QR code is not recognised.")
                    zXingView.startSpot()
                }
                // Several actions are offered in a bottom sheet, and the chosen one is routed.
                !data.actions.isNullOrEmpty() -> XPopup.Builder(requireContext()).asCustom(
                    MultiWorkFlowQRCodePopup(requireContext(), data.actions, arguments?.getString(HINT) ?: "") {
                        SimpleRouter.analysisUrl(basicActivity, it.action)
                    }
                ).show()
                else -> SimpleRouter.analysisUrl(basicActivity, data.action)
            }
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
        toast("Unable to open the camera.")
    }

    companion object {
        private const val HINT = "hint"

        fun newInstance(hint: String?) = CxQrcodeScanFragment().apply {
            arguments = Bundle().apply { putString(HINT, hint) }
        }
    }
}
