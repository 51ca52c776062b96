/*
 * Binds a group header row: a title built from name and additional, an optional arrow, and an
 * expand handler on the adapter that turns the arrow as its group opens or closes.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.rotateObjAnim
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.recycleView.ExpandAdapter

class HeaderBinder : AndroidxViewBinder<HeaderEntity>() {
    override fun getLayoutId(): Int =
        R.layout.spaces2_available_drawer_item_header

    override fun onBindView(itemView: View, data: HeaderEntity, index: Int) {
        // When additional is set, the title joins both with a space, so name Floor and additional
        // 3 give Floor 3. A null or empty additional leaves just the name.
        if (data.additional.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.spaces2_available_drawer_item_header).text =
                data.name
        } else {
            itemView.findViewById<TextView>(R.id.spaces2_available_drawer_item_header).text =
                "${data.name} ${data.additional}"
        }

        itemView.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_item_down_arrow)
            .visible(data.hasArrow)

        // Rotate the arrow when a group is expanded or collapsed
        (adapter as? ExpandAdapter)?.onItemExpandCollapse = { nodeWrap, _, view ->
            if (nodeWrap.isExpanded) {
                // The handler turns the arrow in the view it is passed, not in this itemView. Each
                // bind reassigns the adapter's single handler.
                view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_item_down_arrow)
                    .rotateObjAnim(0f, -180f, 0L)
            } else {
                view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_item_down_arrow)
                    .rotateObjAnim(180f, 0f, 0L)
            }
        }
    }
}
