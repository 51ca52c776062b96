package com.v6.ui.news.save

import com.ixrodex.BackendRule
import com.ixrodex.utils.GlobalHelper
import com.v6.IxroDex
import com.v6.OldApp
import com.v6.data.source.NewsApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedVMTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun savedNewsListedThenRemoved() {
        OldApp.meeting()
        val vm = SavedVM()
        val user = GlobalHelper.user!!
        var saved: Boolean? = null
        NewsApi(IxroDex.getInstance().apiServices, user.useremail, user.token, user.userId, "m1").saveNews("nw1", true)
            .subscribe({ saved = it }, Throwable::printStackTrace)
        backend.await(60) { saved != null }
        vm.subscribe()
        backend.await(60) { vm.mNewsResource.get() != null }
        assertEquals(1, vm.mNewsResource.get()!!.total)
        assertEquals("nw1", vm.mNewsResource.get()!!.data[0].id)

        var removed: Boolean? = null
        vm.onRemoveEvent("nw1").subscribe({ removed = it }, Throwable::printStackTrace)
        backend.await(60) { removed != null }
        assertEquals(true, removed)
        vm.onRefreshList()
        backend.await(60) { vm.mNewsResource.get()!!.total == 0 }
        assertEquals(0, vm.mNewsResource.get()!!.total)
    }
}
