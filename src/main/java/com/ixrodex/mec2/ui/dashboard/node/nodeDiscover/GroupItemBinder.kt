/*
 * Binds a group row. The row shows the group's name and a badge that counts the children with
 * tempIsSelected set. Clicking the row hands the group to discoverCheckStatus.onGroupItemClick.
 */
package com.ixrodex.mec2.ui.dashboard.node.nodeDiscover

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible

class GroupItemBinder( private val discoverCheckStatus: DiscoverCheckStatus) : AndroidxViewBinder<GroupItem>() {
    override fun getLayoutId(): Int {
        return R.layout.mec2_discover_filter_popup_group_item_
    }

    override fun onBindView(itemView: View, data: GroupItem, index: Int) {
        val groupItem = data.groupData

        itemView.findViewById<TextView>(R.id.filter_label).text = groupItem.name

        // number of selected children in this group
        val items = groupItem.items;

        // Null children give a count of 0.
        val selectedNumber = items?.count { it.tempIsSelected } ?: 0
        itemView.findViewById<TextView>(R.id.filter_selected_number).text = "$selectedNumber"
        itemView.findViewById<TextView>(R.id.filter_selected_number).visible(selectedNumber > 0)

        // When every child is selected, say 3 of 3, the badge reads "All" instead of 3. With no
        // children, 0 equals size 0, but the badge stays hidden.
        if (selectedNumber == items?.size) {
            itemView.findViewById<TextView>(R.id.filter_selected_number).text = "All"
        }

        itemView.onClick {
            discoverCheckStatus.onGroupItemClick(groupItem)
        }
    }
}
