/*
 * While the health form is expired, routing to it gives no fragment and starts HealthFormActivity
 * instead. Confirming the form finishes that activity and clears the expiry, and the same route
 * then yields HealthFromFragment.
 */
package com.ixrodex.special.health

import com.ixrodex.BackendRule
import com.ixrodex.plugin.healthform.HealthFormActivity
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HealthFormTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun expiredFormAsksConfirmThenRouteOpensTheForm() {
        assertTrue(HealthFromHelper.isExpired)
        val start = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        // A null result here goes with a started activity, read on the next line.
        assertEquals(null, SimpleRouter.P_HEALTH_FORM.getFragment(start, null))
        // The intent the router started is reused to build the form activity.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HealthFormActivity::class.java.name, next.component!!.className)
        val form = Robolectric.buildActivity(HealthFormActivity::class.java, next).setup().get()
        backend.pass { "No symptoms" in backend.screen(form) }
        assertTrue(backend.screen(form), "No symptoms" in backend.screen(form))
        backend.tap(form.window.decorView, "Confirm")
        // Confirm closes the form activity.
        assertTrue(form.isFinishing)
        assertFalse(HealthFromHelper.isExpired)
        assertTrue(SimpleRouter.P_HEALTH_FORM.getFragment(start, null) is HealthFromFragment)
    }
}
