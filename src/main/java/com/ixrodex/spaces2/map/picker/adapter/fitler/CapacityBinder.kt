/*
 * Builds a single-choice row of capacity check boxes inside a RadioGroup, one per item, and
 * reports each deselection and selection through onItemSelected. The current choice lives in
 * locals captured by every box's click handler, so it starts empty on each bind. Items already
 * checked or marked required are selected during binding by simulating a click, which also fires
 * the callback; once a required item is selected, further clicks are ignored.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick

class CapacityBinder(
    override var onItemSelected: (Boolean, ItemBinderEntity) -> Unit,
) : AndroidxViewBinder<CapacitiesEntity>(),
    FilterViewBinder<ItemBinderEntity> {
    override fun getLayoutId(): Int =
        R.layout.spaces2_available_drawer_item_radios

    @SuppressLint("SetTextI18n")
    override fun onBindView(itemView: View, data: CapacitiesEntity, index: Int) {
        // Vertical stays only when there are no items, because each inflated item switches the
        // group to horizontal.
        itemView.findViewById<RadioGroup>(R.id.spaces2_available_drawer_item_radios).orientation = LinearLayout.VERTICAL
        var oldCheckedChild: CheckBox? = null
        val parent = itemView.findViewById<RadioGroup>(R.id.spaces2_available_drawer_item_radios)
        parent.removeAllViews()
        // Shared by all click handlers of this bind: the entity currently chosen, with
        // oldCheckedChild holding its view.
        var selected: CapacityEntity? = null
        data.items?.forEach { entity ->
            parent.inflate(R.layout.spaces2_available_drawer_item_capacity, false).also {
                parent.orientation = LinearLayout.HORIZONTAL
                it.layoutParams = RadioGroup.LayoutParams(0, WRAP_CONTENT).apply {
                    weight = 1f
                }
                it.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity).text =
                    entity.item?.name
                it.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity).onClick { subCheckBox ->
                    // A required selection can't be switched away from.
                    val requiredNotAllowCancel = selected?.item?.required == true
                    if (requiredNotAllowCancel) return@onClick
                    // The previous choice is reported as false before the new one is reported as
                    // true. Clicking the current box again reports false and then true for the
                    // same entity and leaves it checked.
                    if (selected != null) onItemSelected(false, selected!!)
                    selected?.isChecked = false
                    oldCheckedChild?.isChecked = false
                    oldCheckedChild = subCheckBox
                    selected = null
                    subCheckBox.isChecked = true
                    onItemSelected(true, entity)
                    selected = entity
                    selected?.isChecked = true
                }
                // Runs the handler above, so checked or required entities become the selection and
                // the callback fires during bind. With two checked entries the later one wins
                // unless the earlier one is required. Required entries are shown at half opacity.
                if (entity.isChecked || entity.item?.required == true) {
                    it.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity).performClick()
                    if (entity.item?.required == true)
                        it.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity).alpha = 0.5f
                    else it.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity).alpha = 1.0f
                }
                parent.addView(it)
            }
        }
    }
}
