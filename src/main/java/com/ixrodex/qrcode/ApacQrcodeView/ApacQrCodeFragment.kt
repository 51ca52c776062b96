/*
 * Hosts a ZXingView camera scanner and acts as its delegate, so decoded text arrives in
 * onScanQRCodeSuccess. The view is bound in onViewCreated, then the camera starts with scan-box
 * spotting in onStart, stops in onStop and is released in onDestroy. URL results open
 * BrowserActivity and close this fragment, and a result within scanTimeLimit milliseconds of
 * lasTime is ignored.
 */
package com.ixrodex.qrcode.ApacQrcodeView

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.isUrl

class ApacQrCodeFragment : BasicFragment(), QRCodeView.Delegate {
    private lateinit var zXingView: ZXingView
    /**
     * Time in milliseconds of the last accepted scan; because it starts at zero, the first scan
     * always passes the throttle.
     */
    var lasTime: Long = 0
    val scanTimeLimit = 5000
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.apac_game_qrcpde_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        zXingView = requireView().findViewById(R.id.zxingview)
        zXingView.setDelegate(this)
    }

    override fun onStart() {
        super.onStart()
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
        val userEmail = GlobalHelper.getUser()?.useremail ?: ""
        // With lasTime at 10000 and a result at 13000, the gap of 3000 is below 5000, so the
        // result is dropped and spotting resumes.
        if (System.currentTimeMillis() - lasTime < scanTimeLimit) {
            zXingView.startSpot()
            return
        }
        lasTime = System.currentTimeMillis()
        if (result!= null && result.isUrl()) {
            val ownHost = Uri.parse(result).host.equals(Uri.parse(AppConfig.END_POINT).host, ignoreCase = true)
            // Only links on the same host as AppConfig.END_POINT get the user's email appended as
            // an extra path segment. With no user, the segment is empty and the link ends in a
            // slash.
            val urlWithEmail = if (ownHost) "$result/${userEmail}" else result
            BrowserActivity.start(context!!,urlWithEmail,"Play Now")
            pop()
        }
        zXingView.startSpot()
    }

    override fun onScanQRCodeOpenCameraError() {
        // 打开摄像头出错
        Log.e("qr code", "打开相机出错")
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        zXingView.getScanBoxView().getTipText()
    }
}
