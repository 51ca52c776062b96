package com.v6

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import backend.Backend
import com.ixrodex.StartApp.Companion.findWebView
import com.ixrodex.StartApp.Companion.show
import com.cyrozo.ixrodex.R
import com.cyrozo.ixrodex.ui.login.SSOActivity
import com.ixrodex.basic.BasicConfiguration
import com.v6.ui.guest.CreateProfileActivity
import com.v6.ui.start.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URL

/**
 * The older program's start example, not a test: runs it under Robolectric with com.v6.IxroDex as its Application
 * (src/test/resources/com/v6/robolectric.properties). Starts the backend replacement, points the host setting at it,
 * starts the program's own StartActivity and follows the activities it starts: types the name and email of -Dsignin
 * (an SSO account, default jamie.chen@campus.example) on its guest screen and taps Next (the user's part), plays the
 * browser on its SSO page, hands results back as Android would, prints the text on screen and saves a screenshot
 * to target/start/<Activity>.png.
 * Run: mvn -B test -Dtest=StartOldApp [-Dsignin=alex.morgan@campus.example]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartOldApp {

    @Test
    fun start() {
        val backend = Backend.start(0)
        System.setProperty(BasicConfiguration.API_HOST_PROPERTY, backend.url())
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        try {
            val email = System.getProperty("signin").takeUnless { it.isNullOrEmpty() } ?: "jamie.chen@campus.example"
            show(follow(Robolectric.buildActivity(StartActivity::class.java).setup().get(), email))
        } finally {
            backend.stop()
        }
    }

    /** Runs the main looper while the program works, starting each activity it asks for and returning results, as Android would. */
    private fun follow(start: Activity, email: String): Activity {
        val stack = mutableListOf(Triple(start, Intent(), false))
        var typed = false
        var signedIn = false
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(60) {
            Thread.sleep(150)
            shadowOf(Looper.getMainLooper()).idle()
            val top = stack.last().first
            val next = app.nextStartedActivity
            if (next != null && next.component != null) {
                val forResult = shadowOf(top).nextStartedActivityForResult?.intent?.filterEquals(next) == true
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                stack += Triple(Robolectric.buildActivity(cls, next).setup().get(), next, forResult)
                println("started: ${cls.name}")
            } else if (top.isFinishing && stack.size > 1) {
                val (done, intent, forResult) = stack.removeAt(stack.size - 1)
                if (forResult) shadowOf(stack.last().first).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            }
            val shown = stack.last().first
            if (!typed && shown is CreateProfileActivity) {
                val (first, last) = email.substringBefore('@').split('.').map { it.replaceFirstChar(Char::uppercase) } + listOf("", "")
                shown.findViewById<EditText>(R.id.edt_first_name).setText(first)
                shown.findViewById<EditText>(R.id.edt_last_name).setText(last)
                shown.findViewById<EditText>(R.id.edt_email).setText(email)
                shown.findViewById<View>(R.id.btn_next).performClick()
                typed = true
            }
            if (!signedIn && shown is SSOActivity) findWebView(shown.window.decorView)?.let { signedIn = browse(it, email) }
        }
        return stack.last { !it.first.isFinishing }.first
    }

    /** The browser's part of the SSO page: signs in as the given user and hands the page's #data block to its java_obj. */
    private fun browse(web: WebView, email: String): Boolean {
        val url = shadowOf(web).lastLoadedUrl ?: return false
        val page = URL(url + (if ('?' in url) "&" else "?") + "email=" + email).readText()
        val data = page.substringAfter("<div id=\"data\">").substringBefore("</div>").replace("&quot;", "\"")
        (shadowOf(web).getJavascriptInterface("java_obj") as SSOActivity.InJavaScriptLocalObj).onReceivedData(data)
        println("sso signed in: $email")
        return true
    }
}
