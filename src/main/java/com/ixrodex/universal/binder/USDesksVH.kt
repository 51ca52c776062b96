/*
 * Binds a desk or room search row from a ResourceEntity. The image is a built-in drawable chosen
 * by isRoom, and the title shows the name over floor and building. Tapping the row opens a map,
 * with the target chosen by whether the resource has an externalId and by AppConfig flags. The
 * schedule control opens an availability popup and is hidden when scheduling data is lacking. The
 * find control's visibility follows the location data.
 */
package com.ixrodex.universal.binder

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrodex.AppConfig
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.map.CXMap
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.entities.ResourceEntity
import com.ixrodex.spaces.svgmap.SVGMapActivity
import com.ixrodex.spaces.widget.available.dialog.getAvailable2Popup
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.visible

class USDesksVH(val view: View) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {
        view.findViewById<LinearLayout>(R.id.universal_search_item_empty_content).visible(item.loading)
        view.findViewById<ConstraintLayout>(R.id.universal_search_item_content).visible(!item.loading)

        val entity = item.entity
        view.setOnClickListener(null)
        if (entity is ResourceEntity) {
            val defaultUrl: String = when {
                // The drawable resource id is passed as its decimal string, because universalImage
                // takes a string.
                entity.isRoom -> "${R.drawable.universal_search_item_room}"
                else -> "${R.drawable.universal_search_item_desk}"
            }
            view.findViewById<ImageView>(R.id.universal_search_desks_image).contentDescription = entity.name ?: ""
            view.findViewById<ImageView>(R.id.universal_search_desks_image).universalImage(defaultUrl)

            // The text reads, for example, "D12\nF3 / B1": the name on the first line, then floor
            // and building.
            view.findViewById<TextView>(R.id.universal_search_desks_title).text = "${entity.name}\n${entity.floorName} / ${entity.buildingName}"
            val activity = view.context as? BasicActivity ?: return

            view.setOnClickListener {
                // With no externalId, a tap only navigates when hasDirection2AvailableMap is set,
                // and then no metric is sent. The Spaces2 route receives the entity as the
                // Parcelable "ResourceEntity"; otherwise SVGMapActivity opens with it.
                if (entity.externalId.isNullOrEmpty()) {
                    if (AppConfig.hasDirection2AvailableMap) {
                        if (AppConfig.isReplaceSpaces1toSpaces2) SimpleRouter.P_SPACES2_MAP_RESOURCE.start(activity, bundle = Bundle().apply { putParcelable("ResourceEntity", entity) })
                        else SVGMapActivity.start(view.context, entity)
                    }
                } else {
                    // With an externalId, metric 11 is always sent, then either the route string
                    // or CXMap.toRoom is used, per includeJBMap.
                    CxMetrics.tracking(11)
                    // This builds a map route like "p_zentario_map?placemark=R1&venueId=B1" from
                    // the resource and building external ids.
                    if (AppConfig.includeJBMap) SimpleRouter.analysisUrl(view.context as BasicActivity, "p_zentario_map?placemark=${entity.externalId}&venueId=${entity.buildingExternalId}")
                    else CXMap.map().toRoom(view.context as Activity, entity.externalId ?: "", false)
                }
            }

            val schedule = view.findViewById<LinearLayout>(R.id.universal_search_desks_schedule)
            // The listener is set even when the control is hidden below. The popup kind is "Room"
            // or "Desk", from isRoom.
            schedule.setOnClickListener {
                CxMetrics.tracking(9)
                getAvailable2Popup(if (entity.isRoom) "Room" else "Desk", entity, activity)
            }
            // points?.isEmpty() != false is true for both null and empty points. For example,
            // points null gives null != false, which is true, so the control is hidden. An active
            // value of "False" in any case also hides it.
            schedule.gone(entity.resourceId.isNullOrEmpty() || entity.points?.isEmpty() != false || entity.active.equals("false", ignoreCase = true))

            val find = view.findViewById<LinearLayout>(R.id.universal_search_desks_find)
            // Hidden only when there is no externalId and either floorId or points is missing. Any
            // externalId keeps it shown.
            find.gone(entity.externalId.isNullOrEmpty() && (entity.floorId.isNullOrEmpty() || entity.points.isNullOrEmpty()))
        }
    }

    companion object {
        fun create(parent: ViewGroup): USDesksVH {
            val view = parent.inflate(R.layout.universal_search_desks_item)
            return USDesksVH(view)
        }
    }
}
