/*
 * Tests the Saved news page. One item is saved through NewsApi as the signed-in user, the page is
 * opened with SimpleRouter.P_SAVE, and both tests act on its first row. Removing that row must
 * change the count line to zero and also unsave the item on the server, which a fresh SavedVM
 * confirms by loading a total of 0. A real finger drag down from the top of the list must fire the
 * list's refresh listener.
 */
package com.v6.ui.news.save

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.legacy.widget.recyclerView.IRecyclerView
import com.cyrozo.ixrodex.R
import com.ixrodex.BackendRule
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.v6.IxroDex
import com.v6.OldApp
import com.v6.data.source.NewsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedFragmentTest {
    @get:Rule
    val backend = BackendRule()

    /** Saves one news item as the signed-in user and opens the Saved page on it. */
    private fun openSavedPage(): SavedFragment {
        val activity = OldApp.main().get()
        val user = GlobalHelper.user!!
        var saved: Boolean? = null
        NewsApi(IxroDex.getInstance().apiServices, user.useremail, user.token, user.userId, "m1").saveNews("nw1", true)
            .subscribe({ saved = it }, Throwable::printStackTrace)
        // Waiting for the save result before routing makes the page's first load include nw1.
        backend.await(60) { saved != null }
        SimpleRouter.P_SAVE.start(activity)
        // The fragment shows up only after the route has been carried out, so the top fragment is
        // checked repeatedly.
        backend.pass { activity.topFragment is SavedFragment }
        return activity.topFragment as SavedFragment
    }

    @Test
    fun touchingARowsRemoveTakesItOffThePage() {
        val page = openSavedPage().requireView()
        val list = page.findViewById<RecyclerView>(R.id.recylerView)
        // Rows exist only after the adapter has data and the list has laid out.
        backend.pass { list.findViewHolderForAdapterPosition(0) != null }
        backend.touch(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.remove))
        backend.pass { "You've Saved 0 items" in backend.screenOf(page).lines() }
        assertTrue(backend.screenOf(page), "You've Saved 0 items" in backend.screenOf(page).lines())
        // the server unsaved it too: the list loads empty
        val vm = SavedVM().apply { subscribe() }
        // The new view model loads from the server, so a total of 0 means the removal reached the
        // backend.
        backend.await(60) { vm.mNewsResource.get() != null }
        assertEquals(0, vm.mNewsResource.get()!!.total)
    }

    @Test
    fun pullingARowDownAtTheTopAsksForARefresh() {
        val list = openSavedPage().requireView().findViewById<IRecyclerView>(R.id.recylerView)
        backend.pass { list.findViewHolderForAdapterPosition(0) != null }
        var refreshed = false
        // Only the flag is checked. The listener loads nothing.
        list.setOnRefreshListener { refreshed = true }
        // a finger presses the first row and drags 150dp down
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Window coordinates are used because the events are sent to the root view, which starts
        // at the window's origin.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // Ten dp in pixels. At density 2.0 each step is 20 px, so fifteen moves drag 300 px, which
        // is 150dp.
        val step = 10 * row.resources.displayMetrics.density
        // Every event shares one down time, so the views treat them as a single gesture.
        val down = SystemClock.uptimeMillis()
        // Aims at the row's centre, shifted down by dy. The last argument sets no meta keys.
        fun send(action: Int, dy: Float) = row.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + row.width / 2f, at[1] + row.height / 2f + dy, 0))
        send(MotionEvent.ACTION_DOWN, 0f)
        // Fifteen small moves let the list follow the drag step by step, rather than seeing one
        // jump.
        for (i in 1..15) send(MotionEvent.ACTION_MOVE, i * step)
        send(MotionEvent.ACTION_UP, 15 * step)
        assertTrue(refreshed)
    }
}
