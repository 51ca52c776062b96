/*
 * Signed in through BackendRule's argument as a different account, the test opens
 * ShareWithFragment and checks that a colleague already shared offers Remove. It then searches for
 * another colleague, adds them, and confirms on the server that both ids are shared.
 */
package com.ixrodex.spaces2.settings.colleagues.with

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.texts
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.map.MRMapActivity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.utils.GlobalHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareWithFragmentTest {

    @get:Rule
    val backend = BackendRule("priya.patel@campus.example")

    /**
     * Returns null when no attached row mentions the name, so an await can poll it.
     */
    private fun row(list: RecyclerView, name: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v -> texts(v).any { name in it } }

    /**
     * Ids the server lists as shared with; empty when the call or its data is null.
     */
    private fun sharedWith() = runBlocking { Spaces2Api.colleaguesApi.getColleaguesShareWith()?.data.orEmpty().map { it.id } }

    @Test
    fun sharedListShownAndColleagueAddedFromSearch() {
        // Meeting m1 without a timezone.
        GlobalHelper.meeting = Meeting().apply { id = "m1" }
        val fragment = ShareWithFragment.instance()
        Robolectric.buildActivity(MRMapActivity::class.java).setup().get().loadRootFragment(android.R.id.content, fragment)
        backend.await(60) { fragment.view != null }
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.spaces2_colleague_share_with_list)
        backend.await(60) { row(list, "Alex Morgan") != null }
        assertEquals(view.context.getString(R.string.Remove), row(list, "Alex Morgan")!!.findViewById<TextView>(R.id.spaces2_colleague_attendee_btn).text.toString())

        val input = view.findViewById<EditText>(R.id.spaces2_colleague_share_with_input)
        input.setText("jam")
        // Sends the search action, as the keyboard would after typing jam.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        backend.await(60) { row(list, "Jamie Chen") != null }
        val add = row(list, "Jamie Chen")!!.findViewById<TextView>(R.id.spaces2_colleague_attendee_btn)
        // A found colleague who is not yet shared offers Add.
        assertEquals(view.context.getString(R.string.plus_Add), add.text.toString())
        add.performClick()
        backend.await(60) { "u2" in sharedWith() }
        // Compared as sets, so the server's order does not matter.
        assertEquals(setOf("u1", "u2"), sharedWith().toSet())
    }
}
