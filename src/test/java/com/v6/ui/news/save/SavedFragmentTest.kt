package com.v6.ui.news.save

import androidx.recyclerview.widget.RecyclerView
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

    @Test
    fun touchingARowsRemoveTakesItOffThePage() {
        val activity = OldApp.main().get()
        val user = GlobalHelper.user!!
        var saved: Boolean? = null
        NewsApi(IxroDex.getInstance().apiServices, user.useremail, user.token, user.userId, "m1").saveNews("nw1", true)
            .subscribe({ saved = it }, Throwable::printStackTrace)
        backend.await(60) { saved != null }
        SimpleRouter.P_SAVE.start(activity)
        backend.pass { activity.topFragment is SavedFragment }
        val page = (activity.topFragment as SavedFragment).requireView()
        val list = page.findViewById<RecyclerView>(R.id.recylerView)
        backend.pass { list.findViewHolderForAdapterPosition(0) != null }
        backend.touch(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.remove))
        backend.pass { "You've Saved 0 items" in backend.screenOf(page).lines() }
        assertTrue(backend.screenOf(page), "You've Saved 0 items" in backend.screenOf(page).lines())
        // the server unsaved it too: the list loads empty
        val vm = SavedVM().apply { subscribe() }
        backend.await(60) { vm.mNewsResource.get() != null }
        assertEquals(0, vm.mNewsResource.get()!!.total)
    }
}
