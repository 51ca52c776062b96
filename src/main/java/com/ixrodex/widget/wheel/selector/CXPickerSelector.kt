package com.ixrodex.widget.wheel.selector

import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity

/**
 * A one-wheel picker over items, labelled by the items block; Done reports the item on the wheel.
 */
class CXPickerSelector(private val activity: AppCompatActivity) {

    fun <T> items(items: List<T>, label: (T) -> String) = Picker(activity, items, label)
}

class Picker<T>(private val activity: AppCompatActivity, private val items: List<T>, private val label: (T) -> String) {
    private var selected: T? = null
    private var onItemSelected: (T) -> Unit = {}

    fun selected(item: T?) = apply { selected = item }

    fun onItemSelected(block: (T) -> Unit) = apply { onItemSelected = block }

    fun show(): Dialog {
        val dialog = Dialog(activity)
        val picker = NumberPicker(activity).apply {
            minValue = 0
            maxValue = (items.size - 1).coerceAtLeast(0)
            if (items.isNotEmpty()) displayedValues = items.map(label).toTypedArray()
            value = items.indexOf(selected).coerceAtLeast(0)
            wrapSelectorWheel = false
        }
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(activity).apply {
                text = activity.getString(android.R.string.ok)
                setOnClickListener {
                    items.getOrNull(picker.value)?.let(onItemSelected)
                    dialog.dismiss()
                }
            })
            addView(picker)
        })
        dialog.show()
        return dialog
    }
}
