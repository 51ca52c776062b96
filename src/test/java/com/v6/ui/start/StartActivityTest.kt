/*
 * Covers what StartActivity does for signed-out and signed-in users. Signed out, it loads the
 * config, which turns SSO on with a link under the backend URL, and routes to
 * CreateProfileActivity. An email entered there is passed on to SSOActivity. A guest can instead
 * fill the labelled fields, confirm a dialog, set passwords and register, which signs them in and
 * starts StartActivity again. Signed in and coming from MecActivity, it picks the user's campus m2
 * and opens MainActivity. If the campus list fails offline, a network error appears whose OK loads
 * the list again.
 */
package com.v6.ui.start

import android.app.Activity
import android.widget.EditText
import com.cyrozo.ixrodex.R
import com.cyrozo.ixrodex.ui.login.SSOActivity
import com.cyrozo.ixrodex.ui.main.MainActivity
import com.ixrodex.BackendRule
import com.ixrodex.mec.MecActivity
import com.ixrodex.utils.GlobalHelper
import com.v6.OldApp
import com.v6.ui.guest.CreateProfileActivity
import com.v6.utils.CXGlobalTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    @get:Rule
    val backend = BackendRule(null)

    @Test
    fun signedOutStartLoadsConfigAndSsoEmailGoesToSsoPage() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        var guest: android.content.Intent? = null
        // Polls the started activities until CreateProfileActivity's intent appears, and keeps the
        // first one found.
        backend.await(30) { guest = guest ?: OldApp.started(CreateProfileActivity::class.java); guest != null }
        assertTrue(CXGlobalTools.useSSO())
        // The SSO link is the backend's base URL followed by sso.
        assertEquals(backend.backend.url() + "sso", CXGlobalTools.getConfig().ssoLink)

        val form = Robolectric.buildActivity(CreateProfileActivity::class.java, guest).setup().get()
        form.findViewById<EditText>(R.id.edt_first_name).setText("Jamie")
        form.findViewById<EditText>(R.id.edt_last_name).setText("Chen")
        form.findViewById<EditText>(R.id.edt_email).setText("jamie.chen@campus.example")
        form.findViewById<android.view.View>(R.id.btn_next).performClick()
        // The email typed into the form is passed on as the SSO_EMAIL extra.
        assertEquals("jamie.chen@campus.example", OldApp.started(SSOActivity::class.java)?.getStringExtra(SSOActivity.SSO_EMAIL))
    }

    @Test
    fun guestFillsTheLabelledFormThenPasswordsAndRegisters() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        var guest: android.content.Intent? = null
        backend.await(30) { guest = guest ?: OldApp.started(CreateProfileActivity::class.java); guest != null }
        val form = Robolectric.buildActivity(CreateProfileActivity::class.java, guest).setup().get()
        // Fields are found through the email field's parent, so only its siblings count.
        val fields = form.findViewById<EditText>(R.id.edt_email).parent as android.view.ViewGroup
        // Lists only the EditTexts that are shown, in layout order, so the password fields stay
        // out until they appear.
        fun shown() = (0 until fields.childCount).map(fields::getChildAt).filterIsInstance<EditText>().filter { it.isShown }
        fun type(hint: String, text: String) = shown().first { it.hint == hint }.setText(text)
        assertEquals(listOf("First name", "Last name", "Email", "Phone", "Company", "Job title"), shown().map { it.hint })
        type("First name", "Robin"); type("Last name", "Hale"); type("Email", "robin.hale@guest.example")
        assertTrue(backend.tap(form.window.decorView, "Next"))
        // The OK in the dialog that Next opens must be tapped before the password fields can be
        // filled.
        assertTrue(backend.tap(ShadowDialog.getLatestDialog().window!!.decorView, "OK"))
        type("Password", "Guest#2026"); type("Confirm password", "Guest#2026")
        assertTrue(backend.tap(form.window.decorView, "Submit"))
        backend.await(30) { form.isFinishing }
        assertEquals("robin.hale@guest.example", GlobalHelper.user?.useremail)
        // Registration ends by starting StartActivity again.
        assertEquals(StartActivity::class.java.name, OldApp.started(StartActivity::class.java)?.component?.className)
    }

    @Test
    fun campusStepAfterSignInOpensMainOnTheUsersHomeCampus() {
        GlobalHelper.user = com.ixrodex.user.source.remote.UserApi().login("sam.rivera@campus.example", "Campus#2026").blockingGet()
        // MecActivity is started from a blank activity, and the StartActivity intent it launches
        // is then built into a real activity.
        MecActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get())
        Robolectric.buildActivity(StartActivity::class.java, OldApp.started(StartActivity::class.java)).setup()
        var main: android.content.Intent? = null
        backend.await(30) { main = main ?: OldApp.started(MainActivity::class.java); main != null }
        // The campus chosen for this user becomes the current meeting, and its name is stored in
        // GlobalHelper.meeting.
        assertEquals("m2", CXGlobalTools.currentMeeting.id)
        assertEquals("Harbor Campus", GlobalHelper.meeting?.name)
    }

    @Test
    fun campusListFailingOfflineShowsAnErrorWhoseOkLoadsAgain() {
        GlobalHelper.user = com.ixrodex.user.source.remote.UserApi().login("sam.rivera@campus.example", "Campus#2026").blockingGet()
        MecActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Going offline before StartActivity is built makes its campus list request fail.
        backend.online(false)
        Robolectric.buildActivity(StartActivity::class.java, OldApp.started(StartActivity::class.java)).setup()
        backend.await(30) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val error = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(backend.screenOf(error), "Network error" in backend.screenOf(error))
        // The backend is back online before OK is tapped, so the reload that OK starts succeeds
        // and MainActivity opens.
        backend.online(true)
        assertTrue(backend.tap(error, "OK"))
        var main: android.content.Intent? = null
        backend.await(30) { main = main ?: OldApp.started(MainActivity::class.java); main != null }
        assertEquals("m2", CXGlobalTools.currentMeeting.id)
    }
}
