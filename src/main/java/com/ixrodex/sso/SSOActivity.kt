/*
 * Runs a single sign-on flow and reports its outcome to listeners through one static
 * PublishSubject. When AppConfig.isCustomTabSSO is set, the URL opens in a Custom Tab and any
 * result from that tab is reported as a cancellation. Otherwise an in-app WebView loads the URL. A
 * callback URL carrying a token signs in directly, and pages on the SSO host are read through a
 * JavaScript bridge for a JSON user record or a failure. Because a PublishSubject does not replay,
 * callers should subscribe with listenerSSOResult before calling start.
 */
package com.ixrodex.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.basic.BusinessApp
import com.ixrodex.splash.launch.LaunchActivity
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.utils.GlobalHelper
import com.google.gson.Gson
import com.melvetix.common.base.BasicActivity
import com.melvetix.widget.title.TitleBar

import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Date

import org.json.JSONObject

class SSOActivity : BasicActivity() {

    /**
     * Read from the SSO_URL extra, so it is null when start was called without a URL.
     */
    private var ssoUrl: String? = null
    /**
     * Written on the WebView's thread in onPageStarted and read by the JavaScript bridge on a
     * different thread, hence volatile.
     */
    @Volatile
    private var onSsoPage = false
    /**
     * Each access repeats the findViewById lookup, and no reference is cached.
     */
    private val sso_title_bar: TitleBar get() = findViewById(R.id.sso_title_bar)
    private val sso_web_view: ProgressWebView get() = findViewById(R.id.sso_web_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_login_sso_activity)
        // Placeholder title, replaced by the page's document title through onReceivedTitle.
        sso_title_bar.setMMainTitle("Loading...")
        ssoUrl = intent.getStringExtra(SSO_URL)
        initWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops session cookies and the WebView cache so the next SSO attempt starts without the
        // previous login session.
        clearCache()
    }

    private fun initWebView() {
        // 使用外置浏览器SSO登录
        if (AppConfig.isCustomTabSSO) {
            // 在自定义选项卡中打开 URL
            performCustomTabsSSO(ssoUrl ?: return)
            return
        }

        // 使用内置webview SSO登录
        val webSettings: WebSettings = sso_web_view.webView.settings
        // Removes the WebView marker from the user agent, e.g. "Android 13; wv) AppleWebKit"
        // becomes "Android 13) AppleWebKit", so the page sees an ordinary browser agent.
        webSettings.userAgentString = webSettings.userAgentString.replace("; wv)", ")")
        webSettings.javaScriptEnabled = true
        // The name java_obj must match the javascript: calls injected in onPageFinished.
        sso_web_view.webView.addJavascriptInterface(
            InJavaScriptLocalObj(),
            "java_obj"
        )
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = false
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE


        sso_web_view.webView.loadUrl(ssoUrl!!)

        sso_web_view.webView.webViewClient = object : WebViewClient() {
            // Loading every URL in this same view keeps redirects inside it, so onPageStarted and
            // onPageFinished see each step.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: android.graphics.Bitmap?) {
                // Marks whether the new page shares ssoUrl's host; onReceivedData ignores pages
                // where this is false.
                onSsoPage = isSsoHost(url)
                super.onPageStarted(view, url, favicon)
            }


            override fun onPageFinished(view: WebView, url: String) {
                // The token check runs before any script injection, so a callback URL with a
                // non-blank token ends the flow at once.
                val token: String? = extractTokenOrNull(url)
                if (!token.isNullOrBlank()) {
                    signInUsingToken(token)
                    return
                }
                // The second script reads the element with id data; on pages without it the script
                // throws in the page and onReceivedData is not called.
                view.loadUrl("javascript:window.java_obj.onReceivedTitle(document.title);")
                view.loadUrl("javascript:window.java_obj.onReceivedData(document.getElementById('data').innerHTML);")
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
            }
        }
    }

    private fun isSsoHost(url: String?): Boolean {
        val ssoHost = Uri.parse(ssoUrl ?: return false).host ?: return false
        return ssoHost.equals(Uri.parse(url ?: return false).host, ignoreCase = true)
    }

    private fun extractTokenOrNull(url: String?): String? {
        val uri = Uri.parse(url)
        val isPassportSSOCallBack = uri.host.equals("callback", ignoreCase = true)
        if (!isPassportSSOCallBack) {
            return null
        }
        return uri.getQueryParameter("token")
    }

    /**
     * Unlike next, this path stores a user with only a token and emits nothing on mPublishSubject.
     */
    private fun signInUsingToken(token: String) {
        val user = UserEntity()
        user.token = token
        GlobalHelper.user = user
        LaunchActivity.start(this@SSOActivity)
        finish()
    }

    /**
     * SSO Login Using Custom Tab or edge
     */
    private inline fun performCustomTabsSSO(ssoLink: String) {
        val ssoIntent = getCustomTabsIntent(ssoLink)
        // Restricting the intent to one browser package can fail when that package is absent; the
        // catch below then retries with a fresh intent that has no package, under request code 3.
        if (AppConfig.ssoUsingEdge) {
            ssoIntent.setPackage(MS_EDGE_PACKAGE_NAME)
        }
        try {
            launchCustomTabs(ssoIntent, 2)
        } catch (e: Exception) {
            e.printStackTrace()
            launchCustomTabs(getCustomTabsIntent(ssoLink), 3)
        }
    }

    private inline fun getCustomTabsIntent(ssoLink: String): Intent {
        val customTabsIntent = CustomTabsIntent.Builder()
            .build()
        val intentThatPasses = customTabsIntent.intent
        intentThatPasses.data = Uri.parse(ssoLink)
        // NO_HISTORY keeps the tab out of the back stack once the user leaves it.
        intentThatPasses.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        return intentThatPasses
    }

    private inline fun launchCustomTabs(intent: Intent, requestCode: Int) {
        // Whatever comes back through this callback, neither code nor data is inspected: an error
        // notification is emitted and the activity closes.
        startActivityForResult(intent, requestCode) { code, data ->
            mPublishSubject.onNext(
                Notification.createOnError(RuntimeException("Cancel: cancel webView sso, using External SSO login"))
            )
            finish()
        }
        // Optional static hook, run after each launch; it is null unless
        // setOnCustomTabsSSOLaunched was called.
        onCustomTabsSSOLaunched?.invoke()
    }

    /**
     * Its methods are called from page JavaScript, not from the main thread, so UI work is posted
     * to the view.
     */
    inner class InJavaScriptLocalObj {

        @JavascriptInterface

        fun onReceivedTitle(title: String?) {
            // Null or empty titles leave the current title in place.
            if (TextUtils.isEmpty(title)) {
                return
            }
            sso_web_view.post {
                sso_title_bar.setMMainTitle(title!!)
            }
        }

        @JavascriptInterface
        fun onReceivedData(data: String?) {
            // Data from pages off the SSO host is ignored.
            if (!onSsoPage) {
                return
            }
            try {
                // Expects an object like {"data":{"result":"failed","error":"..."}}; a failure
                // emits the error text and closes the activity.
                val jsonObject = JSONObject(data)
                val tokenObj = jsonObject.optJSONObject("data")
                if (tokenObj != null) {
                    if (tokenObj.optString("result") == "failed") {
                        val errMsg = tokenObj.optString("error")
                        mPublishSubject.onNext(Notification.createOnError<SSOUserEntity>(RuntimeException(errMsg)))
                        finish()
                        return
                    }
                }
                if (null != tokenObj) {
                    // useremail wins over email; when both are missing, the email is "".
                    var email = tokenObj.optString("useremail", "")
                    if (TextUtils.isEmpty(email)) {
                        email = tokenObj.optString("email", "")
                    }

                    // innerHTML escapes characters such as & into entities, and fromHtml turns
                    // them back before Gson maps the text onto SSOUserEntity.
                    val decodedJson = Html.fromHtml(tokenObj.toString())
                    val entity = Gson().fromJson<SSOUserEntity>(decodedJson.toString(),
                        SSOUserEntity::class.java)
                    entity.useremail = email
                    entity.mSSOEmail = email
                    // The token Gson parsed is copied into the SSO-specific field as well.
                    entity.mSSOToken = entity.token
                    sso_web_view.post {
                        if (entity == null) {
                            Toast.makeText(this@SSOActivity,
                                jsonObject.optString("msg"),
                                Toast.LENGTH_SHORT).show()
                            clearCache()
                            initWebView()
                        } else {
                            next(entity)
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON is only logged, and the page stays open for the user.
                e.printStackTrace()
            }
        }
    }

    /**
     * Stamps creation time with Date.toString, publishes the user globally, emits success, then
     * closes.
     */
    private fun next(user: SSOUserEntity) {
        user.create_date = Date().toString()
        GlobalHelper.user = user
        mPublishSubject.onNext(Notification.createOnNext(user))
        finish()
    }

    private fun clearCache() {
        clearForever();
    }


    /**
     * Only session cookies are removed here; the WebView's JavaScript is switched off and its
     * cache, including disk files, is cleared.
     */
    private fun clearForever() {
        // 同时需要设置对WebView自身需要加载的参数
        CookieSyncManager.createInstance(BusinessApp.instance().applicationContext)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeSessionCookie()
        CookieSyncManager.getInstance()
            .sync()
        sso_web_view?.webView?.webChromeClient = null
        sso_web_view?.webView?.settings?.javaScriptEnabled = false
        sso_web_view?.webView?.clearCache(true)
    }

    override fun onBackPressedSupport() {
        // If a user is already set, the flow has succeeded, so no cancellation is emitted.
        super.onBackPressedSupport()
        if (GlobalHelper.user != null) {
            return
        }
        mPublishSubject.onNext(
            Notification.createOnError(RuntimeException("Cancel: onBackPressedSupport"))
        )
    }

    companion object {
        const val SSO_URL = "SSO_URL"
        /**
         * Static, so it is shared by every instance and lives as long as the process; listeners
         * get only events sent after they subscribe.
         */
        private var mPublishSubject: PublishSubject<Notification<SSOUserEntity>> = PublishSubject.create()
        /**
         * Held statically, so the lambda and anything it captures outlive the activity until set
         * back to null.
         */
        private var onCustomTabsSSOLaunched: (() -> Unit)? = null
        private const val MS_EDGE_PACKAGE_NAME = "com.microsoft.emmx"
        /**
         * SSO登录结果
         */
        fun listenerSSOResult(): Observable<Notification<SSOUserEntity>> {
            // hide stops subscribers from casting back to the subject and pushing events.
            return mPublishSubject.hide()
        }


        fun getOnCustomTabsSSOLaunched(): (() -> Unit)? {
            return onCustomTabsSSOLaunched
        }

        fun setOnCustomTabsSSOLaunched(value: (() -> Unit)?) {
            onCustomTabsSSOLaunched = value
        }

        fun start(ssoUrl: String? = null) {
            BusinessApp.instance()
                .run {
                    val intent = Intent(this, SSOActivity::class.java)
                    // Starting from the application context rather than an activity requires
                    // NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (ssoUrl != null) {
                        intent.putExtra(SSO_URL, ssoUrl)
                    }
                    startActivity(intent)
                }
        }
    }
}
