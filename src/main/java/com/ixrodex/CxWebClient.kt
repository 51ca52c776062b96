/*
 * Hands WebView page start and finish to callbacks registered with handleOnPageStarted and
 * handleOnPageFinished. Each slot holds a single block, so a second registration replaces the
 * first. The base WebViewClient method runs before the block, and with no block registered the
 * event is ignored.
 */
package com.ixrodex

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebViewClient whose page start/finish are handed to callbacks.
 */
open class CxWebClient(val activity: Activity) : WebViewClient() {
    private var onPageStarted: ((WebView?, String?, Bitmap?) -> Unit)? = null
    private var onPageFinished: ((WebView?, String?) -> Unit)? = null

    fun handleOnPageStarted(block: (WebView?, String?, Bitmap?) -> Unit) {
        onPageStarted = block
    }

    fun handleOnPageFinished(block: (WebView?, String?) -> Unit) {
        onPageFinished = block
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPageStarted?.invoke(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageFinished?.invoke(view, url)
    }
}
