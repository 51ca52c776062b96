/*
 * Binds a group row. It puts the wrapped entry's name in the label and passes taps on the row to
 * the group-click handler of NewsFilterCheckStatus.
 */
package com.ixrodex.news.ui.list

import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.onClick

class GroupItemBinder(
    private val discoverCheckStatus: NewsFilterCheckStatus,
) :
    AndroidxViewBinder<GroupItem>() {
    override fun getLayoutId(): Int {
        return R.layout.mec2_discover_filter_popup_group_item_
    }

    override fun onBindView(itemView: View, data: GroupItem, index: Int) {
        val groupData = data.groupData
        itemView.findViewById<TextView>(R.id.filter_label).run {
            text = groupData.name
        }

        // The click listener is on the whole row view, not only on the label.
        itemView.onClick {
            discoverCheckStatus.onGroupItemClick(groupData)
        }
    }
}
