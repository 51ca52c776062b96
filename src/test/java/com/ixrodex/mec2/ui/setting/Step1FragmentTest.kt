/*
 * Starts Mec2Activity with showCompleteProfile set, as on first sign-in, and checks that profile
 * step one shows a visible title bar reading "Step 1 of 4".
 */
package com.ixrodex.mec2.ui.setting

import android.content.Intent
import com.ixrodex.BackendRule
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.mec2.fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Step1FragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun firstSignInStepOneCountsEveryStepOnTheTitleBar() {
        val shell = Robolectric.buildActivity(Mec2Activity::class.java, Intent().putExtra("showCompleteProfile", true)).setup().get()
        // The title is filled in after the fragment's view exists, so both conditions are awaited.
        backend.await { shell.fragment<Step1Fragment>()?.view != null && shell.titleBar.mMainTitle.isNotEmpty() }
        assertTrue(shell.titleBar.isShown)
        assertEquals("Step 1 of 4", shell.titleBar.mMainTitle)
    }
}
