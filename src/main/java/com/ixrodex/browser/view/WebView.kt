/*
 * Kotlin extensions that set up WebViews. baseConfig sets cookies, settings and the user agent,
 * loads a blank styled page and, for video-enabled views, installs the chrome client. urlOnIFrame
 * and urlOnExternal each install a WebViewClient that takes over navigation. In both, the
 * request-based overload converts to a string and delegates to the string overload. Because
 * baseConfig sets only the chrome client, it combines with either handler. Calling both handlers
 * leaves only the last one active. fullWebViewHeader builds an HTML head fragment for pages loaded
 * as strings.
 */
package com.ixrodex.browser.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import com.ixrodex.redirect.SimpleRouter
import com.melvetix.Infrastructure
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.openBrowser
import com.melvetix.widget.webview.VideoEnabledWebChromeClient
import com.melvetix.widget.webview.VideoEnabledWebView
import com.melvetix.widget.webview.VideoWebViewClient

@SuppressLint("SetJavaScriptEnabled")
fun WebView.baseConfig() {

    CookieManager.getInstance().run {
        setAcceptCookie(true)
        // Third-party cookies are enabled per view, so each configured WebView needs this call.
        setAcceptThirdPartyCookies(this@baseConfig, true)
    }

    WebView.setWebContentsDebuggingEnabled(false)
    setLayerType(View.LAYER_TYPE_HARDWARE, null)
    settings.mixedContentMode =
        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    settings.loadWithOverviewMode = true // 缩放至屏幕的大小
    settings.useWideViewPort = true
    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

    settings.setSupportZoom(true) // 设置是否支持缩放
    settings.mediaPlaybackRequiresUserGesture = false
    settings.builtInZoomControls = true // 设置此属性，可任意比例缩放。
    settings.displayZoomControls = false
    // A fixed text zoom of 100 stops the system font scale from resizing page text.
    settings.textZoom = 100
    settings.blockNetworkImage = false
    settings.blockNetworkLoads = false
    settings.loadsImagesAutomatically = true
    settings.allowFileAccessFromFileURLs = false
    settings.allowUniversalAccessFromFileURLs = false
    settings.setGeolocationEnabled(true)
    settings.domStorageEnabled = true // 允许DOM storage存储
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.javaScriptEnabled = true
    settings.defaultTextEncodingName = "UTF-8"
    settings.databaseEnabled = true
    settings.cacheMode = WebSettings.LOAD_DEFAULT // 默认有网优先取缓存
    settings.mixedContentMode =
        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    settings.loadsImagesAutomatically = true

    // 用此属性才有window.open方法。不然无法唤起
    settings.setSupportMultipleWindows(true)
    settings.javaScriptCanOpenWindowsAutomatically = true

    settings.run {
        // Appends to the existing agent instead of replacing it, so the default WebView tokens
        // stay and the IXRODEX, Android release and package name tokens follow them.
        userAgentString =
            "$userAgentString IXRODEX/v8.0.2395(Android ${VERSION.RELEASE}; Package Name ${Infrastructure.application.packageName})"
    }

    // Loads an empty document that carries only a white background and an image-fitting rule. This
    // replaces whatever the view was showing.
    loadDataWithBaseURL(
        null,
        "<style>body { background: #ffffff;} img{display: inline;height: auto;max-width: 100%;}</style>",
        "text/html",
        "UTF-8",
        null
    )

    // Other WebView types keep their existing chrome client.
    if (this is VideoEnabledWebView) setWebChromeClient(
        VideoEnabledWebChromeClient(
            context,
            null,
            this
        )
    )
}

fun WebView.urlOnIFrame(
    hasFooter: Boolean = true,
    isAnalysisUrl: ((String) -> Boolean)? = null,
    callback: ((String) -> Unit)? = null
) {
    setWebViewClient(object : VideoWebViewClient() {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request, a null URL or an empty URL falls back to the superclass handling.
            val url = request?.run { url?.toString() }
            return if (null == url || url.isEmpty()) {
                super.shouldOverrideUrlLoading(view, request)
            } else {
                shouldOverrideUrlLoading(view, url)
            }
        }

        // Any non-empty URL returns true, so the WebView never loads it itself. The page only
        // changes through the optional routing and callback.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (null == url || url.isEmpty()) {
                return super.shouldOverrideUrlLoading(view, url)
            } else {
                // The analysis routing casts the WebView's context to BasicActivity. It therefore
                // needs the view to be hosted in one when isAnalysisUrl returns true. A null
                // predicate or a false result skips routing.
                if (true == isAnalysisUrl?.invoke(url)) context.run {
                    SimpleRouter.analysisUrl(
                        this as BasicActivity,
                        url,
                        ""
                    )
                }
                // The callback runs for every non-empty URL, whether or not it was routed.
                callback?.invoke(url)
                return true
            }
        }
    })
}

fun WebView.urlOnExternal() {

    setWebViewClient(object : VideoWebViewClient() {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.run { url?.toString() }
            return if (null == url || url.isEmpty()) {
                super.shouldOverrideUrlLoading(view, request)
            } else {
                shouldOverrideUrlLoading(view, url)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            return if (null == url || url.isEmpty()) {
                super.shouldOverrideUrlLoading(view, url)
            } else {
                // With no view or context, the URL is silently dropped. It is still reported as
                // handled.
                view?.context?.let {

                    it.openBrowser(url)
                }
                true
            }
        }
    })
}

/**
 * The background drawable's alpha is also cleared when one exists.
 */
fun WebView.bg2Transparent() {
    setBackgroundColor(Color.TRANSPARENT)
    background?.alpha = 0
}

/**
 * The fontSize value becomes the body size in px, for example 16 gives "font-size: 16px". The
 * append text goes inside the same style block after the defaults, so its rules override them at
 * equal specificity. The font is loaded from the app's asset folder through a file URL.
 */
fun fullWebViewHeader(append: String = "", fontSize: Int = 16) =
    """
    <meta name="viewport" content="target-densitydpi=device-dpi, width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0, shrink-to-fit=no, viewport-fit=cover" />
    <header>
        <style type="text/css">
            @font-face {
                font-family: cx_regular;
                src: url("file:///android_asset/fonts/cx_regular.otf")
            }
            body {
                font-family: cx_regular;
                font-weight: normal;
                font-size: ${fontSize}px;
                word-wrap: break-word;
                color: #666666;
                margin: 0px;
                padding: 0px;
                border: 0px;
            }
            body>p { margin-top: 0px; }
            img { width:100%; }
            iframe { width:100%; }
            video { width:100%; }
            ${append}    </style>
</header>"""
