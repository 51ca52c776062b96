/*
 * Listener that shows the resource status view when the resource list has items, and hides it when
 * the list is null or empty.
 */
package com.ixrodex.spaces2.map

import android.view.View
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible

/**
 * Shows the resource status view only when there are resources
 */
internal class ResourceStatusVisibility(
    private val rootView: View
) : (ArrayList<ResourceEntity>?) -> Unit {
    override fun invoke(resources: ArrayList<ResourceEntity>?) {
        // A null list counts as empty, so the view is hidden then too.
        if (resources.isNullOrEmpty()) {
            rootView.findViewById<View>(R.id.spaces2_map_resource_status).gone()
        } else {
            rootView.findViewById<View>(R.id.spaces2_map_resource_status).visible()
        }
    }
}
