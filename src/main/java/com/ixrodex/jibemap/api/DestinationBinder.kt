/*
 * Fills one destination row of the search list: the name goes in the title, the full location goes
 * in the type line, the loading spinner is hidden, and the row gets the main background colour.
 */
package com.ixrodex.jibemap.api

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.gone

class DestinationBinder : AndroidxViewBinder<DestinationBean>(){

    override fun getLayoutId(): Int {
        return R.layout.jibe_search_item_destination
    }

    override fun onBindView(itemView: View, data: DestinationBean, index: Int) {
        itemView.findViewById<TextView>(R.id.tv_title).text = data.name
        itemView.findViewById<TextView>(R.id.tv_type).text = data.fullLocation
        // The padding is set from the view's own current values.
        itemView.setPadding(itemView.paddingStart, itemView.paddingTop, itemView.paddingRight, itemView.paddingBottom)
        itemView.findViewById<ProgressBar>(R.id.pb_loading).gone()
        itemView.setBackgroundResource(R.color.main_background)
    }

}
