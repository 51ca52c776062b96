package com.ixrodex.spaces.widget.available.dialog

import com.ixrodex.spaces.entities.ResourceEntity
import com.ixrodex.spaces2.widget.QuicklyBookDialog
import com.melvetix.common.base.BasicActivity

/**
 * The availability of a resource today, with the quick booking of spaces2.
 */
fun getAvailable2Popup(@Suppress("UNUSED_PARAMETER") type: String, entity: ResourceEntity, activity: BasicActivity) {
    QuicklyBookDialog(activity, entity).showWithLoadData(null, true)
}
