/*
 * Walks the sign-in flows with no signed-in user: SSO from the launch screen, the hidden
 * credential sign-in, the forgot-password page across recreation, and sign-up. nextStarted takes
 * intents off the shadow application's queue until one targets the given activity, and the tests
 * build that activity from it, so each step follows the intent the app sent. The SSO case handles
 * the redirect by hand: it reads the Location header from the backend's sso signin URL and gives
 * it to the WebView client's onPageFinished. Outcomes are checked through GlobalHelper.user and
 * the backend's /m/collected text.
 */
package com.ixrodex.user.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.splash.launch.LaunchActivity
import com.ixrodex.sso.SSOActivity
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.user.ui.signup.SignupActivity
import com.ixrodex.utils.GlobalHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule
    val backend = BackendRule(null)

    @org.junit.Before
    fun noCachedConfig() {
        GlobalHelper.config = null
    }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun nextStarted(cls: Class<out Activity>): Intent {
        var found: Intent? = null
        // Each check takes one intent off the queue and keeps it only if it targets cls; intents
        // for other activities are thrown away on the way.
        backend.await { app.nextStartedActivity?.takeIf { it.component?.className == cls.name }?.let { found = it }; found != null }
        // Throws with the activity's simple name when no matching intent turned up.
        return found ?: error("${cls.simpleName} not started")
    }

    @Test
    fun startUpShowsSsoPageAndSsoSignInReachesHome() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextStarted(LoginActivity::class.java)).setup().get()
        backend.await { login.findViewById<View>(R.id.step1_login_term_check)?.visibility == View.VISIBLE }
        val signIn = login.findViewById<TextView>(R.id.btn_signin)
        signIn.performClick()
        // Signing in without ticking the terms box must show an error and must not start
        // SSOActivity.
        backend.await { login.findViewById<TextView>(R.id.tv_login_error_tips).text.isNotEmpty() }
        assertTrue(login.findViewById<TextView>(R.id.tv_login_error_tips).isShown)
        assertTrue(app.nextStartedActivity?.component?.className != SSOActivity::class.java.name)

        login.findViewById<View>(R.id.common_version_terms).performClick()
        // The terms link is opened through an intent whose BROWSER_URI extra equals the link from
        // the loaded config.
        assertEquals(GlobalHelper.config?.terms?.link, app.nextStartedActivity?.getStringExtra("BROWSER_URI"))

        login.findViewById<CheckBox>(R.id.step1_login_term_check).isChecked = true
        signIn.performClick()
        val sso = Robolectric.buildActivity(SSOActivity::class.java, nextStarted(SSOActivity::class.java)).setup().get()
        val web = findWebView(sso.window.decorView)!!
        val page = shadowOf(web).lastLoadedUrl
        // url() is joined with sso directly, so it is expected to end with a slash.
        assertEquals("${backend.backend.url()}sso", page)
        val conn = URL("$page/signin?email=jamie.chen@campus.example&cb=1").openConnection() as HttpURLConnection
        // Redirects are not followed, so the callback URL can be read from the Location header.
        conn.instanceFollowRedirects = false
        val callback = conn.getHeaderField("Location")
        assertTrue(callback, callback.startsWith("ixrodex-warnermedia://callback?token="))
        // The callback is handed to the WebView client as a finished page; the assertion after it
        // expects the value after token= to be stored on GlobalHelper.user.
        shadowOf(web).webViewClient.onPageFinished(web, callback)
        assertEquals(callback.substringAfter("token="), GlobalHelper.user?.token)

        // After SSO the app starts LaunchActivity again, and building it from that intent must
        // lead on to Mec2Activity.
        Robolectric.buildActivity(LaunchActivity::class.java, nextStarted(LaunchActivity::class.java)).setup()
        nextStarted(Mec2Activity::class.java)
        assertEquals("jamie.chen@campus.example", GlobalHelper.user?.email)
        val collected = { URL(backend.backend.url() + "m/collected").readText() }
        // Waits until the collected text records user u2 for this sign-in.
        backend.await { "\"user_id\":\"u2\"" in collected() }
        assertTrue(collected(), "\"user_id\":\"u2\"" in collected())
    }

    /** Opens the credential sign-in (seven touches on the version) and enters [email]. */
    private fun enterEmail(root: View, email: String) {
        // the page is ready (its config loaded, the loader gone) once the terms box shows
        backend.pass { root.findViewById<View>(R.id.step1_login_term_check)?.isShown == true }
        // Each touch waits 510 ms first, keeping consecutive touches on the same label more than
        // 500 ms apart.
        repeat(7) {
            Thread.sleep(510)
            assertTrue(backend.touch(root, "8.0.2395"))
        }
        // The email field is expected to show only after the seventh touch.
        backend.pass { root.findViewById<View>(R.id.edt_email)?.isShown == true }
        root.findViewById<EditText>(R.id.edt_email).setText(email)
        assertTrue(backend.touch(root, "Next"))
    }

    @Test
    fun credentialSignInByTouch() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = login.window.decorView
        enterEmail(root, "taylor.kim@partner.example")
        backend.pass { login.findViewById<View>(R.id.edt_pass)?.isShown == true }
        login.findViewById<EditText>(R.id.edt_pass).setText("wrong")
        assertTrue(backend.touch(root, "Next"))
        // A wrong password must show the error text and leave no user signed in.
        backend.await { "Incorrect email or password" in backend.screen(login) }
        assertTrue(backend.screen(login), "Incorrect email or password" in backend.screen(login))
        assertEquals(null, GlobalHelper.user)

        // The 600 ms pause keeps the second touch on Next apart from the first, as the invite-form
        // test does for a repeated tap.
        Thread.sleep(600)
        login.findViewById<EditText>(R.id.edt_pass).setText("Partner#2026")
        assertTrue(backend.touch(root, "Next"))
        nextStarted(Mec2Activity::class.java)
        assertEquals("taylor.kim@partner.example", GlobalHelper.user?.email)
    }

    @Test
    fun forgotPasswordPageIsRestoredAfterRecreation() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val root = controller.get().window.decorView
        enterEmail(root, "taylor.kim@partner.example")
        backend.pass { root.findViewById<View>(R.id.login_forgot_pwd)?.isShown == true }
        assertTrue(backend.tap(root, root.findViewById<TextView>(R.id.login_forgot_pwd).text.toString()))
        backend.pass { root.findViewById<View>(R.id.forgot_pwd_tips)?.isShown == true }
        // recreate destroys and rebuilds the activity, so the tips view has to come back from
        // saved state; controller.get then returns the new activity.
        controller.recreate()
        backend.pass { controller.get().findViewById<View>(R.id.forgot_pwd_tips)?.isShown == true }
        assertTrue(controller.get().findViewById<View>(R.id.forgot_pwd_tips).isShown)
    }

    @Test
    fun signUp() {
        val signup = Robolectric.buildActivity(SignupActivity::class.java).setup().get()
        // Waits for the Next button to exist before filling in the form.
        backend.await { signup.findViewById<View>(R.id.signup_btn_next) != null }
        mapOf(R.id.signup_edt_first_name to "Robin", R.id.signup_edt_last_name to "Lane", R.id.signup_edt_email to "robin.lane@partner.example",
            R.id.signup_edt_pass to "Robin@2026", R.id.signup_edt_confirm_pass to "Robin@2026")
            .forEach { (id, text) -> signup.findViewById<EditText>(id).setText(text) }
        signup.findViewById<View>(R.id.signup_btn_next).performClick()
        // The activity finishing is taken as a completed sign-up; the new account is then checked
        // by logging in through UserApi.
        backend.await { signup.isFinishing }
        assertTrue(signup.isFinishing)
        // ifEmpty turns an empty token into null, so assertNotNull fails on an empty token as well
        // as a missing one.
        assertNotNull(UserApi().login("robin.lane@partner.example", "Robin@2026").blockingGet().token.ifEmpty { null })
    }

    /**
     * A depth-first search that returns the first WebView in the tree, or null when there is none.
     */
    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }
}
