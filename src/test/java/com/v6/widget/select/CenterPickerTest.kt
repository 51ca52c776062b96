/*
 * Exercises the center and bottom pickers with three fixed items, a preset of a, and a listener
 * that records what is reported. In single choice, a tap on the third row replaces the preset. In
 * multi choice, taps on all three rows turn a off and b and c on. The bottom picker's done button
 * reports the preset id, or the first item when the preset is empty.
 */
package com.v6.widget.select

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrozo.ixrodex.R
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CenterPickerTest {
    private class Item(private val id: String, private val name: String) : PickerEntity {
        override fun getId() = id
        override fun getName() = name
    }

    private fun pick(single: Boolean, taps: List<Int>): List<String> {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var picked: List<String> = emptyList()
        val dialog = CenterPickerBuilder(activity).apply {
            isSingleChoice = single
            data = listOf(Item("a", "Alpha"), Item("b", "Beta"), Item("c", "Gamma"))
            selectedId = mutableListOf("a")
            // Copies the reported list, so later changes inside the picker cannot alter the
            // recorded ids.
            setListener { picked = ArrayList(it) }
        }.build()
        dialog.show()
        val list = dialog.findViewById<RecyclerView>(R.id.content)
        // Measures and lays out the list by hand, so its rows exist as view holders before any
        // tap.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Idles after each tap so the click's effects run before the next tap.
        taps.forEach { (list.findViewHolderForAdapterPosition(it)!!.itemView as CheckedTextView).performClick(); OldApp.idle(50) }
        // Closes the picker here if it is still showing, then idles, before the recorded ids are
        // read.
        if (dialog.isShowing) dialog.dismiss()
        OldApp.idle(50)
        return picked
    }

    @Test
    fun singleAndMultiChoice() {
        assertEquals(listOf("c"), pick(true, listOf(2)))
        // a starts selected, so tapping it removes it, while b and c are added, giving [b, c].
        assertEquals(listOf("b", "c"), pick(false, listOf(0, 1, 2)))
    }

    @Test
    fun bottomPickerReportsPresetOrWheelItem() {
        fun done(selected: String): String? {
            val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            var picked: String? = null
            val dialog = BottomPickerBuilder(activity).apply {
                data = listOf(Item("a", "Alpha"), Item("b", "Beta"), Item("c", "Gamma"))
                selectedId = selected
                setListener { picked = it }
            }.build()
            dialog.show()
            dialog.findViewById<android.view.View>(R.id.done).performClick()
            OldApp.idle(50)
            return picked
        }
        assertEquals("b", done("b"))
        // With an empty preset, the first item, a, is reported.
        assertEquals("a", done(""))
    }
}
