/*
 * Checks Mec2ViewModel's news paging. A refresh load emits a pair whose first value is true and
 * sets currentIndex to 1, and a following non-refresh load advances it to 2. Setting meetingId to
 * a new value resets the index to 0.
 */
package com.ixrodex.mec2

import com.ixrodex.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Mec2ViewModelTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun newsPagesAdvanceAndResetOnMeetingChange() {
        val vm = Mec2ViewModel()
        vm.meetingId.value = "m1"
        // The last argument true asks for a refresh, which shows up as the first value of the
        // emitted pair.
        vm.getNews("", "", false, "m1", true)
        backend.await { vm.news.value != null }
        val (refresh, page) = vm.news.value!!
        assertTrue(refresh)
        assertTrue(page!!.data.isNotEmpty())
        assertEquals(1, vm.currentIndex)
        vm.getNews("", "", false, "m1", false)
        backend.await { vm.news.value?.first == false }
        assertEquals(2, vm.currentIndex)
        // The reset is driven only by the meetingId change, with no further getNews call.
        vm.meetingId.value = "m2"
        backend.await { vm.currentIndex == 0 }
        assertEquals(0, vm.currentIndex)
    }
}
