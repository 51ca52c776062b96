/*
 * Covers RegisterVm's checks and the guest sign-up screens. isParamsIncorrect returns an empty
 * string when the fields pass and a message otherwise. registerNewUser reports password problems
 * and server results as a JSON object with result and msg fields. A successful registration signs
 * the guest in through GlobalHelper.user, and a repeated email is refused. The SSO update keeps
 * the existing session and changes only its company.
 */
package com.v6.ui.guest

import android.view.View
import android.widget.EditText
import com.cyrozo.ixrodex.R
import com.cyrozo.ixrodex.ui.login.SSOActivity
import com.google.gson.JsonObject
import com.ixrodex.BackendRule
import com.ixrodex.utils.GlobalHelper
import com.v6.OldApp
import com.v6.data.source.ConfigRemoteDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegisterVmTest {
    @get:Rule
    val backend = BackendRule(null)

    /**
     * Fills every field with matching passwords, so each check below changes one field at a time.
     * Example: vm("robin") differs from a valid form only in its email.
     */
    private fun vm(email: String) = RegisterVm(RuntimeEnvironment.getApplication()).apply {
        firstName.set("Robin"); lastName.set("Hale"); this.email.set(email); company.set("Guest Co")
        password1.set("Guest#2026"); password2.set("Guest#2026")
    }

    @Test
    fun registrationChecks() {
        val vm = vm("robin")
        // With every field present, the email format is the check that fails.
        assertEquals("Invalid Email.", vm.isParamsIncorrect())
        vm.lastName.set("")
        // The email is still invalid here, yet the blank-field message is returned, so the
        // required-field check runs before the email check.
        assertEquals("Please complete all required fields.", vm.isParamsIncorrect())
        vm.lastName.set("Hale"); vm.email.set("robin.hale@guest.example")
        assertEquals("", vm.isParamsIncorrect())
        vm.password2.set("other")
        // The mismatch arrives as the msg of an emitted object: blockingFirst would throw if it
        // were an error.
        assertEquals("Password and Confirm Password must match", vm.registerNewUser().blockingFirst()["msg"].asString)
        vm.password1.set(""); vm.password2.set("")
        // Empty passwords get their own message even though the two values match.
        assertEquals("Please enter a password and confirm password.", vm.registerNewUser().blockingFirst()["msg"].asString)
    }

    @Test
    fun registerNewGuestThenDuplicateFails() {
        val first: JsonObject = vm("robin.hale@guest.example").registerNewUser().blockingFirst()
        assertEquals("succeeded", first["result"].asString)
        assertEquals("robin.hale@guest.example", GlobalHelper.user?.useremail)

        // Same email a second time: the backend keeps the first account and answers failed with
        // Account exists.
        val again: JsonObject = vm("robin.hale@guest.example").registerNewUser().blockingFirst()
        assertEquals("failed", again["result"].asString)
        assertEquals("Account exists", again["msg"].asString)
    }

    @Test
    fun ssoUserUpdateKeepsTheSignedInAccount() {
        GlobalHelper.user = com.ixrodex.user.source.remote.UserApi().login("jamie.chen@campus.example", "Campus#2026").blockingGet()
        // Kept so the test can show that the SSO update does not swap the session for a new login.
        val signedIn = GlobalHelper.user!!.let { listOf(it.userId, it.token) }
        var res: JsonObject? = null
        vm("jamie.chen@campus.example").registerOrUpdateSSOUser().subscribe { res = it }
        backend.await { res != null }
        assertEquals("succeeded", res!!["result"].asString)
        // userId and token stay the same, and the company from the form is added.
        assertEquals(signedIn + "Guest Co", GlobalHelper.user!!.let { listOf(it.userId, it.token, it.company) })
    }

    @Test
    fun ssoEmailLeftOnTheSsoScreenGoesThereAgainOnNext() {
        var loaded = false
        // The SSO routing on the form depends on the loaded config, so the config is fetched
        // before the form opens.
        ConfigRemoteDataSource().getConfig().subscribe({ loaded = true }, Throwable::printStackTrace)
        backend.await { loaded }
        val form = Robolectric.buildActivity(CreateProfileActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.edt_first_name).setText("Jamie")
        form.findViewById<EditText>(R.id.edt_last_name).setText("Chen")
        form.findViewById<EditText>(R.id.edt_email).setText("jamie.chen@campus.example")
        form.findViewById<View>(R.id.btn_next).performClick()
        assertNotNull(OldApp.started(SSOActivity::class.java))
        // A second Next from the same form must start SSOActivity again, not do nothing.
        form.findViewById<View>(R.id.btn_next).performClick()
        assertNotNull(OldApp.started(SSOActivity::class.java))
    }
}
