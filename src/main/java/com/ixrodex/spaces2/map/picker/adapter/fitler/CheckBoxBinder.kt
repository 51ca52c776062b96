/*
 * Binds a filter row holding a check box and a name. Each bind shows the entity's checked state,
 * forcing it on when its filter is required, and reports a checked row through onItemSelected. It
 * dims required rows, then attaches a listener that restyles the row and reports every later
 * toggle. updatedCheckStyles reads the check box itself, so it has to run after isChecked is set.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.spaces2.map.picker.adapter.entities.BinderEntity
import com.ixrodex.utils.ext.changeResourceColor
import com.melvetix.common.ext.color

class CheckBoxBinder(
    override var onItemSelected: (Boolean, BinderEntity) -> Unit
) : AndroidxViewBinder<CheckBoxEntity>(), FilterViewBinder<BinderEntity> {
    override fun getLayoutId(): Int =
        R.layout.spaces2_available_drawer_item_check

    override fun onBindView(itemView: View, data: CheckBoxEntity, index: Int) {
        // The previous listener is removed first, so setting isChecked below on a recycled view
        // does not report a change for the item bound before.
        itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box)
            .setOnCheckedChangeListener(null)
        itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).isChecked =
            data.isChecked || data.filter?.required == true

        // This runs on every bind, so a row that is already checked, or required, reports true
        // each time it is bound or rebound.
        if (itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).isChecked) {
            onItemSelected.invoke(true, data)
        }

        if (data.filter?.required == true) {
            itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).alpha = 0.5f
        } else {
            itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).alpha = 1f
        }

        updatedCheckStyles(itemView)

        itemView.findViewById<TextView>(R.id.spaces2_available_drawer_check_name).text =
            data.filter?.name

        itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box)
            .setOnCheckedChangeListener { check, isChecked ->
                updatedCheckStyles(itemView)
                onItemSelected.invoke(isChecked, data)
            }
    }

    /**
     * Colors come from the check box's current state: checked gives the tick color behind it and
     * the selected tint, while unchecked gives a transparent background and the unselected tint.
     */
    private fun updatedCheckStyles(itemView: View) {
        if (itemView.findViewById<CheckBox>(R.id.spaces2_available_drawer_check_box).isChecked) {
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
