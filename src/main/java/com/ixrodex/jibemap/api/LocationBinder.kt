/*
 * Binds the current-location row into the destination row layout, showing the fix's coordinates or
 * a searching text.
 */
package com.ixrodex.jibemap.api

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.visible

/**
 * Binds the "current location" row; the spinner runs while there is no valid fix.
 */
class LocationBinder : AndroidxViewBinder<LocationBean>() {

    override fun getLayoutId(): Int {
        return R.layout.jibe_search_item_destination
    }

    override fun onBindView(itemView: View, data: LocationBean, index: Int) {
        itemView.findViewById<TextView>(R.id.tv_title).text = "Current Location"
        val location = data.location
        // Coordinates are printed unrounded: latitude 40.5 and longitude -74.25 give "40.5,
        // -74.25".
        itemView.findViewById<TextView>(R.id.tv_type).text =
            if (location == null) "Searching for your location..." else "${location.latitude}, ${location.longitude}"
        // The spinner shows exactly while the text says the location is being searched.
        itemView.findViewById<ProgressBar>(R.id.pb_loading).visible(location == null)
    }
}
