/*
 * Binds one filter option row, showing a single-select or multi-select checkbox. It keeps the
 * option's pending tempIsSelected flag, the checkbox and the shared NewsFilterCheckStatus in step.
 * Every tap is funnelled through the row's own click handler.
 */
package com.ixrodex.news.ui.list

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible

class SingleItemBinder(
    val discoverCheckStatus: NewsFilterCheckStatus,
    private val singleSelectMode: Boolean,
    val onClick: (FilterSubEntity) -> Unit
) :
    AndroidxViewBinder<SingleItem>() {
    override fun getLayoutId(): Int = R.layout.global_new_popup_item

    override fun onBindView(itemView: View, data: SingleItem, index: Int) {
        val single = data.single
        // The home-campus icon is shown only on the row whose name matches the current user's
        // homeCampusName.
        itemView.findViewById<ImageView>(R.id.mec2_popup_home_campus).visible(GlobalHelper.user?.homeCampusName == data.single.name)
        itemView.findViewById<TextView>(R.id.filter_label).text = single.name
        // Only the checkbox for the current mode is shown and wired to clicks, and the other one
        // is hidden.
        val checkBox: CheckBox = if (singleSelectMode) {
            itemView.findViewById<CheckBox>(R.id.filter_checkBox_single).visible()
            itemView.findViewById<CheckBox>(R.id.filter_checkBox_multiple).gone()
            itemView.findViewById(R.id.filter_checkBox_single)
        } else {
            itemView.findViewById<CheckBox>(R.id.filter_checkBox_multiple).visible()
            itemView.findViewById<CheckBox>(R.id.filter_checkBox_single).gone()
            itemView.findViewById(R.id.filter_checkBox_multiple)
        }
        (checkBox).isChecked = single.tempIsSelected
        // Checkbox taps are routed to the row so toggling happens in one place, and the row
        // handler then overwrites whatever state the checkbox set on its own.
        checkBox.onClick {
            itemView.performClick()
        }
        itemView.onClick {
            // The flag is flipped first, then the box is synced and the shared status notified,
            // and the callback runs last, so every listener sees the new value.
            single.tempIsSelected = !single.tempIsSelected
            checkBox.isChecked = single.tempIsSelected
            discoverCheckStatus.onItemCheckChange(single, single.tempIsSelected)
            onClick(single)
        }

    }
}
