package com.ixrodex.redirect

import android.os.Bundle
import android.os.Looper
import com.ixrodex.BackendRule
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.universal.UniversalSearchInfiniteScrollFragment
import com.ixrodex.universal.source.remote.UniversalSearchType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Walks the whole route table from the home screen: each route opens its page or acts, none fails to open. */
@RunWith(RobolectricTestRunner::class)
class RouteTableTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun everyRouteOpensItsPageOrActs() {
        val home = Robolectric.buildActivity(Mec2Activity::class.java).setup().get()
        backend.await(3) { false }
        val failures = mutableListOf<String>()
        val routes = SimpleRouter.values().sortedBy { it.name.startsWith("ACTION_LOGOUT") }
        for (route in routes) {
            try {
                val args = if (route == SimpleRouter.P_UNIVERSAL_SEARCH_SCROLL) Bundle().apply {
                    putString(UniversalSearchInfiniteScrollFragment.PARAM_SEARCH_TYPE, UniversalSearchType.values().first().name)
                } else null
                route.start(home, 0, args)
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: Throwable) {
                failures += "${route.name}: $e"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
