/*
 * Fills an empty-state list item by inflating the mec2_dashboard_node_empty layout and copying the
 * EmptyUI name into tv_title and its desc into tv_decs.
 */
package com.ixrodex.mec2.ui.dashboard.node.nodeEmpty

import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.mec2.ui.dashboard.node.EmptyUI

class EmptyUIBinder: AndroidxViewBinder<EmptyUI>() {

    override fun getLayoutId(): Int {
        return R.layout.mec2_dashboard_node_empty
    }

    override fun onBindView(itemView: View, data: EmptyUI, index: Int) {
        itemView.findViewById<TextView>(R.id.tv_title).text = data.name
        itemView.findViewById<TextView>(R.id.tv_decs).text = data.desc
    }

}
