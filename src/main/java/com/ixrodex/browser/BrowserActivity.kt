/*
 * Hosts one BrowserFragment that shows either a URL or a raw HTML string, and keeps the title bar
 * in step with what the page reports. Callers go through the companion's start or openRawHtml,
 * which pack the content and display options into Intent extras. onCreate reads those extras back,
 * finishes at once when there is no content or no fragment, and registers itself as the fragment's
 * listener. The fragment then drives the title callbacks and onDestroyResult, and back presses
 * walk the fragment's history before the activity closes.
 */
package com.ixrodex.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.ixrodex.AppConfig
import com.ixrodex.CxMetrics
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedEntity
import com.ixrodex.browser.customTabs.CustomTabsUtil
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.addCloseButton
import com.melvetix.common.ext.findViewBy
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.widget.title.TitleBar

class BrowserActivity : BasicActivity(), IBrowserListener {

    override var pageCode = "p_web"

    private var mCloseButton: ImageView? = null
    /**
     * Set when the caller passed a non-empty title; once set, titles reported by the page no
     * longer replace it.
     */
    private var hasTitle = false

    private var unauthorized: UnauthorizedEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browser_activity)

        intent.getStringExtra(BROWSER_TITLE)?.let { title ->
            if (title.isNotEmpty()) {
                hasTitle = true
                // Titles over 34 characters keep their first 34 plus "...", so a 40-character
                // title shows as 37 characters.
                findViewById<TitleBar>(R.id.browser_title_bar).mMainTitle =
                    if (title.length > 34) title.substring(0, 34) + "..." else title
                CxTrackingFirebase.cxTracking("visit_web").name(title).submit()
            }
        }
        // The extra defaults to true, so the meeting name (or an empty string when there is no
        // meeting) shows unless the caller turns it off.
        if (intent.getBooleanExtra(IS_BROWSER_MINOR_TITLE, true)) {
            //显示会议名称
            findViewById<TitleBar>(R.id.browser_title_bar).mMinorTitle = GlobalHelper.meeting?.name ?: ""
        }

        val browserTitleBar = findViewById<TitleBar>(R.id.browser_title_bar)
        // A close button is added only when findViewBy reports false for the localized Close text,
        // so a bar that already reports one does not get a second.
        if (!browserTitleBar.findViewBy(false, string(R.string.Close))) {
            mCloseButton = browserTitleBar.addCloseButton()
            mCloseButton?.setOnClickListener {
                finish()
            }
            mCloseButton?.visible(AppConfig.browserWithCloseIcon)
        }

        val path = intent.getStringExtra(BROWSER_URI)
        val rawHtml = intent.getStringExtra(BROWSER_RAW_HTML)
        val checkPdf = intent.getBooleanExtra(BROWSER_CHECKPDF, true)

        if (path.isNullOrEmpty() && rawHtml.isNullOrEmpty()) {
            finish()
            return
        }

        unauthorized = intent.getParcelableExtra(BROWSER_UNAUTHORIZED)

        // A URL wins when both extras are set; rawHtml is non-empty in the other branch because
        // the check above returned when both were empty.
        val fragment = if (!path.isNullOrEmpty()) BrowserFragment.instance(
            this,
            path,
            checkPdf = checkPdf
        ) else BrowserFragment.instanceRawHtml(rawHtml!!)
        // instance can return null, in which case the activity closes rather than show an empty
        // container.
        if (fragment == null) {
            finish()
            return
        }

        fragment.setOnBrowserListener(this)
        loadRootFragment(R.id.browser_container, fragment)
    }

    /**
     * Lets the fragment end the page and hand its result back to whoever started this activity.
     */
    override fun onDestroyResult(resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        finish()
    }

    override fun onReceivedTitle(title: String?) {
        title?.takeIf { it.isNotEmpty() }?.let {
            if (!hasTitle) {
                // A title that is just a URL is ignored; the return leaves the whole method, so
                // the back-button and close-button updates below are also skipped.
                if (it.startsWith("https://") || it.startsWith("http://")) {
                    return
                }
                findViewById<TitleBar>(R.id.browser_title_bar).mMainTitle = it
                CxTrackingFirebase.cxTracking("visit_web").name(it).submit()
            }
        }
        // The title bar lookup is nullable here because the callback may arrive while the layout
        // is being torn down.
        findViewById<TitleBar?>(R.id.browser_title_bar)?.includeBackButton = true
        mCloseButton?.visible(AppConfig.browserWithCloseIcon)
    }

    override fun onReceivedMinorTitle(minorTitle: String?) {
        minorTitle?.let {
            findViewById<TitleBar>(R.id.browser_title_bar).mMinorTitle = minorTitle
        }
    }

    override fun getTitleBar(): TitleBar {
        return findViewById(R.id.browser_title_bar)
    }

    /**
     * Back first steps through the page history, and only leaves the activity when the fragment
     * has nothing to go back to.
     */
    override fun onBackPressedSupport() {
        val fragment =
            supportFragmentManager.fragments.firstOrNull { it is BrowserFragment } as BrowserFragment?
        if (fragment != null && fragment.canGoBack()) {
            fragment.goBack()
        } else {
            super.onBackPressedSupport()
        }
    }

    companion object {
        private val BROWSER_URI = "BROWSER_URI"
        private val BROWSER_RAW_HTML = "BROWSER_RAW_HTML"
        private val BROWSER_TITLE = "BROWSER_TITLE"
        private val IS_BROWSER_MINOR_TITLE = "IS_BROWSER_MINOR_TITLE"
        private val BROWSER_HAS_FOOTER = "BROWSER_HAS_FOOTER"
        private val BROWSER_CHECKPDF = "BROWSER_CHECKPDF"
        private val BROWSER_UNAUTHORIZED = "BROWSER_UNAUTHORIZED"

        /**
         * 直接跳转到这个地方
         * @param title 页面标题
         */
        fun start(
            context: Context,
            url: String,
            title: String? = "",
            hideFooter: Boolean = true,
            checkPdf: Boolean = true,
            isMinorTitle: Boolean = true,
            useCustomTabs: Boolean = false
        ) {
            // The context is cast softly, so a plain Context gives null and cannot use the PDF or
            // iframe routes.
            if (url.isEmpty()) return
            val basic = (context as? BasicActivity)
            //外部拦截器可自行处理该链接
            if (AppConfig.browserInterceptor?.intercept(
                    url,
                    basic
                ) == true
            ) return
            // Only the path is tested, so a link whose path is /docs/a.pdf followed by ?v=2 still
            // counts as a PDF.
            val path = Uri.parse(url).path ?: ""
            if (path.endsWith(".pdf") && basic != null && checkPdf) {
                SimpleRouter.P_PDF.start(basic, bundle = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                })
            } else {
                // Inside CampusActivity links open through the iframe route, and useCustomTabs is
                // passed on as the os flag instead of launching Custom Tabs here.
                if (basic is CampusActivity) {
                    SimpleRouter.P_IFRAME.start(
                        basic,
                        0,
                        Bundle().apply {
                            putString("url", url)
                            if (useCustomTabs) {
                                putString("os", "1")
                            }
                        })
                } else {
                    if (useCustomTabs) {
                        CustomTabsUtil.launchCustomTabs(context, url)
                    } else {
                        val intent = Intent(context, BrowserActivity::class.java).apply {
                            putExtra(BROWSER_URI, url)
                            putExtra(BROWSER_TITLE, title)
                            putExtra(IS_BROWSER_MINOR_TITLE, isMinorTitle)
                            putExtra(BROWSER_HAS_FOOTER, hideFooter)
                            putExtra(BROWSER_CHECKPDF, checkPdf)
                        }
                        context.startActivity(intent)
                        // The visit metric is sent only when this activity itself is started.
                        CxMetrics.tracking(171, url, title ?: "")
                    }
                }
            }
        }

        /**
         * Raw HTML skips the interceptor and the PDF check; with no minor-title extra, onCreate
         * falls back to showing the meeting name.
         */
        fun openRawHtml(context: Context, rawHtml: String, title: String = "") {
            if (rawHtml.isEmpty()) return
            val intent = Intent(context, BrowserActivity::class.java).apply {
                putExtra(BROWSER_RAW_HTML, rawHtml)
                putExtra(BROWSER_TITLE, title)
            }
            context.startActivity(intent)
            CxMetrics.tracking(171, "raw html", title)
        }
    }
}
