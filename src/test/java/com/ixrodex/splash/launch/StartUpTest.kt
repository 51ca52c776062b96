/*
 * Checks three start-up paths under Robolectric against the shared BackendRule: fetching the
 * global settings, the campus list shown to a pre-hire user in MecActivity, and the restart
 * hand-off through Reboot. Each test drives the app code with the application from
 * RuntimeEnvironment and reads the activities it starts from the shadow application's queue, so
 * the assertions depend on the data the rule's backend serves.
 */
package com.ixrodex.splash.launch

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.mec.MecActivity
import com.ixrodex.redirect.Reboot
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()

    @Test
    fun globalSettingsAreFetchedOnceAndReadFromTheCache() {
        // runBlocking is needed because globalSetting is a suspend call, and the static lookups on
        // the next lines run only after this fetch has returned.
        val settings = kotlinx.coroutines.runBlocking { GlobalSetting(ctx).globalSetting() }
        assertTrue(settings?.data.orEmpty().isNotEmpty())
        assertEquals(true, GlobalSetting.universalSearch()?.value)
        assertEquals("newSpace", GlobalSetting.newSpaces()?.key)
    }

    @Test
    fun preUserGetsTheOldCampusList() {
        // Sets the pre-hire flag on the current user; the !! means the rule must already provide a
        // signed-in user.
        GlobalHelper.user = GlobalHelper.user!!.apply { isPreHire = true }
        MecActivity.start(ctx, true)
        // nextStartedActivity takes the intent off the shadow's queue, so it is read once and
        // reused to build the activity.
        val next = shadowOf(ctx).nextStartedActivity
        assertEquals(MecActivity::class.java.name, next.component?.className)
        val mec = Robolectric.buildActivity(MecActivity::class.java, next).setup().get()
        val campuses = listOf("North Campus", "Harbor Campus", "London Office")
        // the rows are read as a finger scrolls the list down
        fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val seen = mutableSetOf<String>()
        // Each pass adds the visible lines, scrolls the first RecyclerView found by 100 px, and
        // reports whether all three campus names have been seen, so rows below the fold are
        // counted once they scroll in.
        backend.await { seen += backend.screen(mec).lines(); list(mec.window.decorView)?.scrollBy(0, 100); seen.containsAll(campuses) }
        // The collected set is the failure message, so a miss shows which names did appear.
        assertTrue(seen.toString(), seen.containsAll(campuses))
    }

    @Test
    fun processRestartHoldsTheLockAndStartsTheTarget() {
        Reboot.start(ctx, android.content.Intent(ctx, LoginActivity::class.java))
        assertTrue(Reboot.isRebooting(ctx))
        val reboot = shadowOf(ctx).nextStartedActivity
        assertEquals(Reboot.RebootActivity::class.java.name, reboot.component?.className)
        assertEquals(LoginActivity::class.java.name, reboot.getParcelableExtra<android.content.Intent>("TO_INTENT")?.component?.className)
        // Removes rebooting.lock from the cache directory after the checks, so no lock file is
        // left for later tests in the same run.
        File(ctx.cacheDir, "rebooting.lock").delete()
    }
}
