/*
 * Loads the main page's news list, then likes and unlikes the first row by touch. After each
 * change it checks the row's selected state, its count and the backend's isLike for that item.
 */
package com.cyrozo.ixrodex.ui.main.news

import androidx.recyclerview.widget.RecyclerView
import com.cyrozo.ixrodex.ui.main.MainPage
import com.ixrodex.BackendRule
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentViewHolderTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun likeTouchFlipsRowAndServerBesideSaveAndShare() {
        val list = OldApp.main().get().findFragment(MainPage::class.java)!!.view as RecyclerView
        backend.await(60) { list.adapter!!.itemCount > 0 }
        val row = OldApp.layout(list).findViewHolderForAdapterPosition(0) as ContentViewHolder
        val id = row.mBinding.data!!.id
        // Refetches the feed from the backend on each call and finds the item by id, so the check
        // reads the server's state rather than the row's.
        fun serverLikes() = OldApp.get(backend.backend, "m/v6/news?meetingId=m1&filter=0").asJsonObject["data"].asJsonArray
            .first { it.asJsonObject["id"].asString == id }.asJsonObject["isLike"].asBoolean

        assertEquals(listOf("Save", "Share"), listOf(row.mBinding.layoutSave, row.mBinding.layoutShare).map { backend.screenOf(it) })
        backend.touch(row.mBinding.chkLike)
        backend.await(60) { row.mBinding.chkLike.isSelected }
        assertEquals(" 1", row.mBinding.tvLike.text.toString())
        assertEquals(true, serverLikes())

        // The second touch goes to the count label rather than the checkbox, and it still reverses
        // the like.
        backend.touch(row.mBinding.tvLike)
        backend.await(60) { !row.mBinding.chkLike.isSelected }
        assertEquals(" 0", row.mBinding.tvLike.text.toString())
        assertEquals(false, serverLikes())
    }
}
