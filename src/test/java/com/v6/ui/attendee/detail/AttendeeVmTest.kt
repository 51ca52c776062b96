package com.v6.ui.attendee.detail

import com.cyrozo.ixrodex.ui.main.MainActivity
import com.ixrodex.BackendRule
import com.v6.BaseFragment
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttendeeVmTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun followFlipsAndConnectIsPending() {
        val activity = OldApp.main().get()
        val page = BaseFragment<MainActivity>()
        activity.start(page)
        OldApp.idle()
        val vm = AttendeeVm(page)
        vm.loadAttendee("u3").subscribe({}, Throwable::printStackTrace)
        backend.await(60) { vm.attendee.get() != null }
        val before = vm.attendee.get()!!.isFollow
        vm.updateFollow()
        backend.await(60) { vm.attendee.get()!!.isFollow != before }
        assertEquals(!before, vm.attendee.get()!!.isFollow)

        val again = AttendeeVm(page)
        again.loadAttendee("u3").subscribe({}, Throwable::printStackTrace)
        backend.await(60) { again.attendee.get() != null }
        assertEquals(!before, again.attendee.get()!!.isFollow)

        var connected: Boolean? = null
        again.connect().subscribe({ connected = it }, Throwable::printStackTrace)
        backend.await(60) { connected != null }
        assertEquals(true, again.attendee.get()!!.isConnectPending)
    }
}
