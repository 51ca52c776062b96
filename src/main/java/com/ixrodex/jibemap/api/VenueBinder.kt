/*
 * Fills one venue row of the search list. The venue id becomes the title text under a fixed
 * "Building" label on a light grey background, and the loading spinner follows the bean's loading
 * flag.
 */
package com.ixrodex.jibemap.api

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.color
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible

class VenueBinder : AndroidxViewBinder<VenueBean>(){

    override fun getLayoutId(): Int {
        return R.layout.jibe_search_item_venue
    }

    override fun onBindView(itemView: View, data: VenueBean, index: Int) {
        itemView.findViewById<TextView>(R.id.tv_title).text = "${data.venueId}"
        itemView.findViewById<TextView>(R.id.tv_type).text = "Building"
        itemView.setBackgroundColor(itemView.color(R.color.grey_light))
        // Visibility is set in both branches, so the spinner reflects only this bean's flag and
        // not whatever the view showed before.
        if (data.loading) {
            itemView.findViewById<ProgressBar>(R.id.pb_loading).visible()
        } else {
            itemView.findViewById<ProgressBar>(R.id.pb_loading).gone()
        }
        itemView.layoutParams.height = 1
    }

}
