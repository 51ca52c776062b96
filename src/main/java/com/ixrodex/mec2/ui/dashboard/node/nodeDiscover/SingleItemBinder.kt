/*
 * Binds one selectable filter row: its label, a checkbox that mirrors tempIsSelected, and a
 * home-campus icon. The icon shows when the user's homeCampusName equals the item's name. Clicking
 * a row that has children opens it as a group. Clicking a leaf flips tempIsSelected and reports
 * the new value to discoverCheckStatus.
 */
package com.ixrodex.mec2.ui.dashboard.node.nodeDiscover

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible

class SingleItemBinder(private val discoverCheckStatus: DiscoverCheckStatus) : AndroidxViewBinder<SingleItem>() {
    override fun getLayoutId(): Int {
        return R.layout.mec2_discover_filter_popup_item
    }

    override fun onBindView(itemView: View, data: SingleItem, index: Int) {
        val singleItem = data.single

        itemView.findViewById<ImageView>(R.id.mec2_popup_home_campus).visible(GlobalHelper.user?.homeCampusName == data.single.name)

        itemView.findViewById<TextView>(R.id.filter_label).text = singleItem.name
        itemView.findViewById<CheckBox>(R.id.filter_checkBox).isChecked = singleItem.tempIsSelected

        // Checkbox taps go to the row's click handler, which then sets the checkbox from
        // tempIsSelected, so the two stay in step.
        itemView.findViewById<CheckBox>(R.id.filter_checkBox).onClick { itemView.performClick() }

        itemView.onClick {
            // sub group select
            if (!singleItem.items.isNullOrEmpty()) {
                discoverCheckStatus.onGroupItemClick(singleItem)
            } else {
                singleItem.tempIsSelected = !singleItem.tempIsSelected
                // Updates the checkbox directly, without rebinding the row.
                itemView.findViewById<CheckBox>(R.id.filter_checkBox).isChecked = singleItem.tempIsSelected

                discoverCheckStatus.onItemCheckChange(singleItem.tempIsSelected)
            }
        }
    }
}
