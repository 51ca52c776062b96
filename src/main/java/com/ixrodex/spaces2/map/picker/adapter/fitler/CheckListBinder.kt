/*
 * Binds a check list row for an ItemBinderEntity. It shows the name, attaches a listener that
 * reports toggles, then sets the checked and enabled state, with required items forced checked and
 * disabled. updatedCheckStyles colors the row from the required flag first and the live checked
 * state second, and runs both at bind time and on every toggle.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity
import com.ixrodex.utils.ext.changeResourceColor
import com.melvetix.common.ext.color

class CheckListBinder(
    override var onItemSelected: (Boolean, ItemBinderEntity) -> Unit
) : AndroidxViewBinder<CheckListEntity>(), FilterViewBinder<ItemBinderEntity> {
    override fun getLayoutId(): Int =
        R.layout.spaces2_available_drawer_item_check

    override fun onBindView(itemView: View, data: CheckListEntity, index: Int) {
        itemView.findViewById<TextView>(R.id.spaces2_available_drawer_check_name).text =
            data.item?.name
        // This assignment replaces any earlier listener. Because it comes before isChecked is set
        // below, a state change made by the bind itself reaches onItemSelected with this data.
        itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).setOnCheckedChangeListener { _, isChecked ->
            onItemSelected.invoke(isChecked, data)
            updatedCheckStyles(itemView, data.item?.required == true)
        }

        // A required item stays checked and cannot be toggled by the user, whatever data.isChecked
        // holds.
        if (data.item?.required == true) {
            itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).isChecked = true
            itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).isEnabled =
                false
        } else {
            itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).isChecked =
                data.isChecked
            itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).isEnabled = true
        }

        updatedCheckStyles(itemView, data.item?.required == true)
    }

    private fun updatedCheckStyles(itemView: View, disable: Boolean) {
        // Alpha is reset first because a recycled view may still carry the 0.5 set for a required
        // item.
        itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).alpha = 1f
        // Required wins over the checked state. A required item shows the tick color, the selected
        // tint and half alpha, while an unchecked optional item gets a transparent background and
        // the unselected tint.
        if (disable) {
            itemView.findViewById<FrameLayout>(R.id.spaces2_available_drawer_check_box_background)
                .setBackgroundColor(
                    itemView.color(R.color.spaces2_checkbox_tick)
                )
            itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box)
                .background.changeResourceColor(R.color.spaces2_checkbox_selected)
            itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).alpha = 0.5f
        } else if (itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).isChecked) {
            itemView.findViewById<FrameLayout>(R.id.spaces2_available_drawer_check_box_background)
                .setBackgroundColor(
                    itemView.color(R.color.spaces2_checkbox_tick)
                )
            itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box)
                .background.changeResourceColor(R.color.spaces2_checkbox_selected)
        } else {
            itemView.findViewById<FrameLayout>(R.id.spaces2_available_drawer_check_box_background)
                .setBackgroundColor(Color.TRANSPARENT)
            itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box)
                .background.changeResourceColor(R.color.spaces2_checkbox_unselected)
        }
    }

}
