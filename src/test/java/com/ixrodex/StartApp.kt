package com.ixrodex

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import backend.Backend
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.splash.launch.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The start example, not a test: does the host's part under Robolectric. Starts the backend replacement,
 * points the app's host setting at it, starts the app from its launcher (or hands -Dlink=<deep link> to
 * RouterActivity; with -Dsignin once the home screen runs), follows the activities it starts, plays the browser
 * for the SSO page when -Dsignin=<email> is given, prints the text on screen and saves a screenshot to
 * target/start/<Activity>.png.
 * -Dclick=<view id names> taps those views once each as they show (the user's part).
 * Run: mvn -B test -Dtest=StartApp [-Dclick=step1_login_term_check,btn_signin -Dsignin=jamie.chen@campus.example]
 *      [-Dlink=ixrodex-warnermedia://dl/p_home]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = Backend.start(0)
        System.setProperty("ixrodex.apiHost", backend.url())
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        BackendRule.createProviders()
        try {
            val link = System.getProperty("link")?.takeIf { it.isNotEmpty() }
            // With -Dsignin the link is handed once the home screen runs, else at start.
            val later = link != null && !System.getProperty("signin").isNullOrEmpty()
            val first = if (link == null || later) Robolectric.buildActivity(LaunchActivity::class.java).setup()
            else Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            show(follow(first, if (later) link else null))
        } finally {
            backend.stop()
        }
    }

    /**
     * Runs the main looper while the app works, starting each activity it asks for, as Android would: an intent for
     * a running singleTask/singleTop activity reaches it through onNewIntent.
     */
    private fun follow(start: ActivityController<out Activity>, homeLink: String?): Activity {
        var top = start.get()
        val running = mutableMapOf(top.javaClass.name to start)
        var link = homeLink
        var signedIn = false
        val clicked = mutableSetOf<String>()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(60) {
            Thread.sleep(150)
            shadowOf(Looper.getMainLooper()).idle()
            val next = app.nextStartedActivity
            if (next != null && next.component != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                val live = running[cls.name]?.takeIf { !it.get().isFinishing && !it.get().isDestroyed }
                if (live != null && top.packageManager.getActivityInfo(next.component!!, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                    top = live.newIntent(next).get()
                    println("new intent: ${cls.name}")
                } else {
                    top = Robolectric.buildActivity(cls, next).setup().also { running[cls.name] = it }.get()
                    println("started: ${cls.name}")
                }
            }
            if (next != null && next.component == null) println("opened outside the app: ${next.action} ${next.dataString}")
            if (link != null && top is Mec2Activity) {
                Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
                link = null
            }
            System.getProperty("click")?.split(',')?.forEach { name ->
                val id = top.resources.getIdentifier(name, "id", top.packageName)
                top.findViewById<View>(id)?.takeIf { name !in clicked && it.isShown }?.let { clicked += name; it.performClick() }
            }
            val email = System.getProperty("signin")
            if (!signedIn && !email.isNullOrEmpty()) {
                findWebView(top.window.decorView)?.let { signedIn = browse(it, email) }
            }
        }
        return top
    }

    /** The browser's part of the SSO page: signs in as the given user and hands the callback to the page's client. */
    private fun browse(web: WebView, email: String): Boolean {
        val url = shadowOf(web).lastLoadedUrl ?: return false
        val conn = URL(url + (if ('?' in url) "&" else "?") + "email=" + email + "&cb=1").openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = false
        val callback = conn.getHeaderField("Location") ?: return false
        println("sso callback: $callback")
        shadowOf(web).webViewClient.onPageFinished(web, callback)
        return true
    }

    /** The screen parts that StartOldApp shares. */
    companion object {
        fun findWebView(v: View): WebView? = when (v) {
            is WebView -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
            else -> null
        }

        fun show(activity: Activity) {
            val root = activity.window.decorView
            println("screen: ${activity.javaClass.name}")
            texts(root).forEach { println("  $it") }
            val w = root.width.takeIf { it > 0 } ?: 1080
            val h = root.height.takeIf { it > 0 } ?: 1920
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/start/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
        }

        fun texts(v: View): List<String> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
