/*
 * Drives AttendeeVm on a plain BaseFragment that the main screen hosts, loading attendee u3 from
 * the test backend. The first test checks that a follow toggle is stored on the server: a second
 * view model loaded on the same page sees the flipped value. It also checks that connect marks the
 * request as pending. The second test takes the backend offline and expects a failed connect to
 * leave no loading line on screen.
 */
package com.v6.ui.attendee.detail

import com.cyrozo.ixrodex.ui.main.MainActivity
import com.ixrodex.BackendRule
import com.v6.BaseFragment
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttendeeVmTest {
    @get:Rule
    val backend = BackendRule()

    /** Shows an empty page on the older program's home, as the attendee screens are hosted. */
    private fun page() = BaseFragment<MainActivity>().also { OldApp.main().get().start(it); OldApp.idle() }

    /** Loads attendee u3 into a new AttendeeVm on [page]. */
    private fun loaded(page: BaseFragment<MainActivity>) = AttendeeVm(page).also { vm ->
        vm.loadAttendee("u3").subscribe({}, Throwable::printStackTrace)
        // The attendee field is filled asynchronously, so the helper returns only after it is
        // non-null.
        backend.await(60) { vm.attendee.get() != null }
    }

    @Test
    fun followFlipsAndConnectIsPending() {
        val page = page()
        val vm = loaded(page)
        val before = vm.attendee.get()!!.isFollow
        vm.updateFollow()
        // Waits for the flag itself to change, because nothing returned from updateFollow is
        // observed.
        backend.await(60) { vm.attendee.get()!!.isFollow != before }
        assertEquals(!before, vm.attendee.get()!!.isFollow)

        // A new view model reloads from the backend, so an unchanged value here would mean the
        // toggle was only local.
        val again = loaded(page)
        assertEquals(!before, again.attendee.get()!!.isFollow)

        var connected: Boolean? = null
        again.connect().subscribe({ connected = it }, Throwable::printStackTrace)
        backend.await(60) { connected != null }
        assertEquals(true, again.attendee.get()!!.isConnectPending)
    }

    @Test
    fun failedConnectClosesTheLoading() {
        val page = page()
        val vm = loaded(page)
        // Runs pending main-thread work first, so only the connect request meets the offline
        // backend.
        OldApp.idle()
        backend.online(false)
        var failed = false
        vm.connect().subscribe({}, { failed = true })
        backend.await(60) { failed }
        OldApp.idle()
        val screen = backend.screen(page.requireActivity())
        // Compares whole lines, so only a line reading exactly Loading... counts as the loading
        // still showing.
        assertFalse(screen, "Loading..." in screen.lines())
    }
}
