/*
 * Drives the profile flow under Robolectric against the BackendRule's server. A host activity with
 * an empty BasicFragment is started, and SimpleRouter routes push ProfileFragment, SettingFragment
 * and EditBioFragment on top of it. Each step waits with backend.await until topFragment changes
 * before touching the new page. Saved state is checked in GlobalHelper.user and, for the bio, by
 * reading the profile back through UserApi. The offline steps switch backend.online off and expect
 * the signed-in user to stay as it was, so online has to be switched back on before any later step
 * that needs the server.
 */
package com.ixrodex.user.ui.profile

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.special.health.HealthFromHelper
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.user.ui.setting.EditBioFragment
import com.ixrodex.user.ui.setting.SettingFragment
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.widget.AvatarView
import com.melvetix.common.base.BasicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Depth-first search that returns the first view of type cls in v's subtree: v itself first,
     * then its children in index order. It returns null when nothing matches. The edit-bio page's
     * views are reached this way, by type instead of by id.
     */
    private fun <T : View> find(v: View, cls: Class<T>): T? = when {
        cls.isInstance(v) -> cls.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), cls) }
        else -> null
    }

    @Test
    fun profileSettingsBioAndLogout() {
        val a = backend.host(BasicFragment())

        SimpleRouter.P_USER_PROFILE.start(a)
        // Routing is asynchronous, so the cast below is only made after the await has seen
        // ProfileFragment on top.
        backend.await { a.topFragment is ProfileFragment }
        val profile = (a.topFragment as ProfileFragment).requireView()
        assertEquals("Jamie Chen", profile.findViewById<TextView>(R.id.username).text.toString())
        assertEquals("Software Engineer", profile.findViewById<TextView>(R.id.user_title).text.toString())
        // the avatar shows the user's picture, as the home's bar does
        val avatar = profile.findViewById<AvatarView>(R.id.user_avatar)
        // The avatar's picture arrives after the view exists; backend.pass is given the same
        // condition that the next line asserts.
        backend.pass { avatar.drawable != null }
        assertTrue(avatar.drawable != null)

        profile.findViewById<View>(R.id.btn_edit_profile_2).performClick()
        backend.await { a.topFragment is SettingFragment }
        assertTrue(a.topFragment is SettingFragment)
        // saved offline: the signed-in user stays unchanged and the page says it failed
        backend.online(false)
        // The title is typed only after the server is unreachable, so the save that follows is the
        // request expected to fail.
        a.findViewById<EditText>(R.id.edt_title).setText("Offline title")
        // the finger scrolls the page till Save shows, and touches it
        assertTrue(backend.scrollTouch(a.window.decorView, "Save"))
        // The toast is the only sign that the save has finished; waiting for it keeps the user
        // checks below from running too early.
        backend.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("u2", GlobalHelper.user?.userId)
        assertEquals("Software Engineer", GlobalHelper.user?.title)
        // Any toast text other than the success message counts as the failure, so the check does
        // not depend on the error's wording.
        assertTrue(ShadowToast.getTextOfLatestToast().let { it != null && it != "Profile updated" })
        backend.online(true)

        SimpleRouter.P_USER_BIO.start(a)
        backend.await { a.topFragment is EditBioFragment }
        val bio = (a.topFragment as EditBioFragment).requireView()
        // The bio page's field and button are taken as the first EditText and the first Button in
        // its view tree.
        find(bio, EditText::class.java)!!.setText("Android and coffee")
        find(bio, Button::class.java)!!.performClick()
        // The bio page leaves the top once the save is done, and the checks after this line read
        // its result.
        backend.await { a.topFragment !is EditBioFragment }
        assertEquals("Android and coffee", GlobalHelper.user?.bio)
        // A fresh UserApi reads the profile back from the server, so the bio must be stored by the
        // backend and not only in GlobalHelper.user.
        assertEquals("Android and coffee", UserApi().profile(GlobalHelper.user!!).blockingFirst().bio)

        // logging out forgets the user and what the app keeps for them (today's health form answer), then signs in again
        HealthFromHelper.confirm()
        assertTrue(backend.tap(a.window.decorView, "Log Out"))
        // The first tap opens a confirmation dialog, and this tap confirms inside the latest
        // dialog's window.
        assertTrue(backend.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Logout"))
        assertEquals(null, GlobalHelper.user)
        assertTrue(HealthFromHelper.isExpired)
        // After logout the host activity is expected to have started LoginActivity, read here from
        // its next started intent.
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
    }

    @Test
    fun aBioTheServerDidNotSaveIsNotKept() {
        val a = backend.host(BasicFragment())
        val before = GlobalHelper.user?.bio
        SimpleRouter.P_USER_BIO.start(a)
        backend.await { a.topFragment is EditBioFragment }
        val bio = (a.topFragment as EditBioFragment).requireView()
        find(bio, EditText::class.java)!!.setText("Offline bio")
        // The server goes offline after typing but before the click, so only the save request
        // meets the unreachable server.
        backend.online(false)
        find(bio, Button::class.java)!!.performClick()
        // After the failure toast, the bio must still equal the value read before the page opened,
        // which may be null.
        backend.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(before, GlobalHelper.user?.bio)
    }
}
