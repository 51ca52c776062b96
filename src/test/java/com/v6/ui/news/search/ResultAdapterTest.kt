/*
 * Searches the news for cafe through HomeDataSource, loads the results into a ResultAdapter that
 * OldApp shows as rows, and checks the text on screen. Tapping the first row must send a metric
 * containing the article's title, which the backend's m/collected record then holds.
 */
package com.v6.ui.news.search

import com.ixrodex.BackendRule
import com.ixrodex.utils.GlobalHelper
import com.v6.IxroDex
import com.v6.OldApp
import com.v6.data.source.HomeDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultAdapterTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun searchShowsMatchingRowsAndTapIsTracked() {
        val activity = OldApp.main().get()
        val adapter = ResultAdapter(activity)
        HomeDataSource(IxroDex.getInstance().apiServices, GlobalHelper.user).searchNewsRes("", "", "", "0", "cafe", true)
            .subscribe({ adapter.setData(it.data) }, Throwable::printStackTrace)
        // The search is asynchronous, so the test waits until the adapter has rows.
        backend.await(60) { adapter.itemCount > 0 }
        val list = OldApp.rows(activity, adapter)
        // The trimmed text of the whole list must equal one title, so any extra row would fail the
        // check.
        assertEquals("New cafe opens in Building A", backend.screenOf(list).trim())

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Reread on each call, because the metric reaches the backend some time after the click.
        val metrics = { OldApp.get(backend.backend, "m/collected").asJsonObject["metrics"].toString() }
        backend.await(60) { metrics().contains("New cafe opens in Building A") }
        assertTrue(metrics().contains("New cafe opens in Building A"))
    }
}
