/*
 * Binds a label row with an icon looked up by a prefixed name and a text label.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.utils.ext.loadOrGone
import com.melvetix.widget.SVGImageColorView

class LabelBinder : AndroidxViewBinder<LabelEntity>() {
    override fun getLayoutId(): Int =
        R.layout.spaces2_available_drawer_item_label

    override fun onBindView(itemView: View, data: LabelEntity, index: Int) {
        // The icon name is the prefix plus data.icon, so icon pin gives spaces2_ic_pin and a null
        // icon gives spaces2_ic_null.
        itemView.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_item_label_icon)
            .loadOrGone("spaces2_ic_${data.icon}")
        itemView.findViewById<TextView>(R.id.spaces2_available_drawer_item_label_label).text =
            data.name
    }
}
