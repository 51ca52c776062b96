/*
 * Shows either a remote page or an HTML string in a WebView, chosen from the arguments bundle that
 * the companion factories fill. Each title the page reports goes to the title flow and to the host
 * listener, and the progress bar tracks loading. When an alert type is given, an HTML page gets an
 * extra link; clicking it asks for confirmation, then sends the alert through a manager started
 * along with the view. The WebView and its binding live from onCreateView to onDestroyView, while
 * the host hears of the close only in onDestroy.
 */
package com.ixrodex.browser

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.ixrodex.AppConfig
import com.ixrodex.browser.view.baseConfig
import com.ixrodex.browser.view.fullWebViewHeader
import com.ixrodex.browser.view.urlOnIFrame
import com.ixrodex.criticalAlerts.CriticalAlertManager
import com.ixrodex.criticalAlerts.CriticalAlertsManagerFactory
import com.ixrodex.databinding.BrowserFragmentBinding
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.INotifyReceiveTitle
import com.melvetix.common.ext.visible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The in-app browser page: a web page, or a piece of HTML. Links clicked in it go through the
 * app's link dispatch. Opened with a critical-alert type, it also sends that alert on request.
 */
class BrowserFragment : BasicFragment(), INotifyReceiveTitle {

    /**
     * Set in onCreateView and cleared in onDestroyView; the callbacks read it with safe calls, so
     * they do nothing once the view is gone.
     */
    private var binding: BrowserFragmentBinding? = null
    private var listener: IBrowserListener? = null
    /**
     * Created only when the arguments hold an alert type; confirmSendAlert does nothing while it
     * is null.
     */
    private var alertManager: CriticalAlertManager? = null

    /**
     * Fed from the title argument and from each title the page reports; whichever comes later
     * wins.
     */
    private val _title = MutableStateFlow<String?>(null)
    val title: Flow<String?> = _title.asStateFlow()

    private val _minorTitle = MutableStateFlow<String?>(null)
    val minorTitle: Flow<String?> = _minorTitle.asStateFlow()

    /**
     * A missing argument gives "", which isWebUrl rejects, so onViewCreated then loads an HTML
     * body with no content.
     */
    private val url: String get() = arguments?.getString(BROWSER_URL) ?: ""
    private val rawHtml: String? get() = arguments?.getString(BROWSER_RAW_HTML)
    private val alertType: String? get() = arguments?.getString(BROWSER_CRITICAL_ALERTS_SEND_TYPE)

    fun setOnBrowserListener(listener: IBrowserListener) {
        this.listener = listener
    }

    /**
     * False before the view exists and after it is destroyed.
     */
    fun canGoBack(): Boolean = binding?.browserWebView?.canGoBack() == true

    fun goBack() {
        binding?.browserWebView?.goBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = BrowserFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = binding?.browserWebView ?: return
        webView.baseConfig()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                _title.value = title
                listener?.onReceivedTitle(title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding?.browserProgressBar?.progress = newProgress
                binding?.browserProgressBar?.visible(newProgress < 100)
            }
        }
        // The predicate is false only for the send-alert link, and the callback acts only on that
        // link, by opening the confirmation.
        webView.urlOnIFrame(isAnalysisUrl = { it != SEND_ALERT_LINK }) {
            if (it == SEND_ALERT_LINK) confirmSendAlert()
        }

        // An empty title is skipped, leaving the title to whatever the page itself reports.
        arguments?.getString(BROWSER_TITLE)?.takeIf { it.isNotEmpty() }?.let {
            _title.value = it
            listener?.onReceivedTitle(it)
        }
        _minorTitle.value = SimpleRouter.P_IFRAME.mMinorTitle
        listener?.onReceivedMinorTitle(_minorTitle.value)

        val html = rawHtml ?: url.takeUnless { it.isWebUrl() }
        if (html != null) {
            // The send link is added only in this HTML branch, so a page loaded by URL never shows
            // it.
            val sendLink = if (alertType != null) "<p><a href=\"$SEND_ALERT_LINK\">Send alert</a></p>" else ""
            // Loaded with a null base URL; the markup is the shared header, then the content, then
            // the optional link.
            webView.loadDataWithBaseURL(null, fullWebViewHeader() + html + sendLink, "text/html", "UTF-8", null)
        } else {
            webView.loadUrl(url)
        }

        if (alertType != null) {
            // Started after the page load is requested; a click that comes before this point finds
            // no manager and is ignored.
            alertManager = CriticalAlertsManagerFactory.instance(this, true).also { it.start() }
        }
    }

    private fun confirmSendAlert() {
        val manager = alertManager ?: return
        // Shows the tip argument when one is given, else a default question.
        basicActivity.dialog {
            message(arguments?.getString(BROWSER_CRITICAL_ALERTS_SEND_CONFIRM_TIP) ?: "Send the alert?")
            onPositive("Send") {
                dismiss()
                // The dialog is dismissed before sending. The send runs in the fragment's
                // lifecycle scope, so it is cancelled if the fragment is destroyed first.
                lifecycleScope.launch { manager.sendCriticalAlert(alertType ?: "") }
            }
            onNegative("Cancel") { dismiss() }
            show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed while it is still reachable, before the binding is dropped.
        binding?.browserWebView?.destroy()
        binding = null
    }

    override fun onDestroy() {
        // Always reports RESULT_OK with no data, whatever happened on the page.
        listener?.onDestroyResult(Activity.RESULT_OK, null)
        super.onDestroy()
    }

    private fun String.isWebUrl(): Boolean = startsWith("http://") || startsWith("https://") || startsWith("file:")

    companion object {
        private const val BROWSER_URL = "BROWSER_URL"
        private const val BROWSER_RAW_HTML = "BROWSER_RAW_HTML"
        private const val BROWSER_TITLE = "BROWSER_TITLE"
        // Read from the arguments, but neither factory below sets them, so the caller adds them to
        // the bundle.
        const val BROWSER_CRITICAL_ALERTS_SEND_TYPE = "BROWSER_CRITICAL_ALERTS_SEND_TYPE"
        const val BROWSER_CRITICAL_ALERTS_SEND_CONFIRM_TIP = "BROWSER_CRITICAL_ALERTS_SEND_CONFIRM_TIP"
        private const val SEND_ALERT_LINK = "ixrodex-warnermedia://critical_alert/send"

        /**
         * Null when the link is handled elsewhere: by the browser interceptor, or as a PDF page.
         */
        fun instance(activity: BasicActivity, url: String, title: String? = null, checkPdf: Boolean = true): BrowserFragment? {
            // The interceptor sees the url first; if it claims the url, no PDF check follows and
            // no fragment is made.
            if (AppConfig.browserInterceptor?.intercept(url, activity) == true) return null
            if (checkPdf && Uri.parse(url).path?.endsWith(".pdf") == true) {
                SimpleRouter.P_PDF.start(activity, bundle = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                })
                return null
            }
            return BrowserFragment().apply {
                arguments = Bundle().apply {
                    putString(BROWSER_URL, url)
                    putString(BROWSER_TITLE, title)
                }
            }
        }

        // Only raw HTML is set, so url is "" and the title comes from the page alone.
        fun instanceRawHtml(html: String): BrowserFragment = BrowserFragment().apply {
            arguments = Bundle().apply { putString(BROWSER_RAW_HTML, html) }
        }
    }
}
