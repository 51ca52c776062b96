/*
 * Binds a ResourceEntity search result (a bookable space) into a row: a type icon, the name with
 * floor and building, a find button that opens the resource on a map, and a schedule button that
 * opens a quick-booking dialog. The icon comes from the view model's spaces2Types, matched on the
 * entity's type, which is why create takes the UniversalSearchVM. Unlike the other binders, onBind
 * does not clear the row click listener. CxMetrics.tracking counts taps on both buttons.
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
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.widget.QuicklyBookDialog
import com.ixrodex.universal.UniversalSearchVM
import com.ixrodex.utils.ext.loadOrGone
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView

class USSpaces2VH(val view: View, val vm: UniversalSearchVM) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {
        view.findViewById<LinearLayout>(R.id.universal_search_item_empty_content).visible(item.loading)
        view.findViewById<ConstraintLayout>(R.id.universal_search_item_content).visible(!item.loading)
        (item.entity as? ResourceEntity)?.let { entity ->
            val spaces2TypeItem = vm.spaces2Types.firstOrNull { it.type == entity.type }
            if (!spaces2TypeItem?.icon.isNullOrEmpty()) {
                // The match is case-sensitive. A "files/..." icon is loaded as given, while any
                // other name gets a prefix: icon "desk" becomes "spaces2_ic_desk". The plain image
                // then shows the dot background drawable.
                if (spaces2TypeItem.icon?.contains("files/", false) == true) {
                    view.findViewById<SVGImageColorView>(R.id.universal_search_spaces2_image_remote).loadOrGone(spaces2TypeItem.icon)
                } else {
                    view.findViewById<SVGImageColorView>(R.id.universal_search_spaces2_image_remote).loadOrGone("spaces2_ic_${spaces2TypeItem.icon}")
                }
                view.findViewById<ImageView>(R.id.universal_search_spaces2_image).universalImage(R.drawable.universal_search_item_dot_background.toString())
            } else {
                view.findViewById<SVGImageColorView>(R.id.universal_search_spaces2_image_remote).gone()
                // With no type icon, rooms and virtual resources get the room drawable and
                // everything else gets the desk drawable.
                val iv = if (entity.isRoomOrVirtual()) R.drawable.universal_search_item_room.toString() else R.drawable.universal_search_item_desk.toString()
                view.findViewById<ImageView>(R.id.universal_search_spaces2_image).universalImage(iv)
            }
            view.findViewById<ImageView>(R.id.universal_search_spaces2_image).contentDescription = entity.name ?: ""
            // Name "A1", floor "2F" and building "HQ" give "A1\n2F / HQ". A null part is printed
            // as "null" by the string template.
            view.findViewById<TextView>(R.id.universal_search_spaces2_title).text = "${entity.name}\n${entity.floorName} / ${entity.buildingName}"

            // Without a BasicActivity, both buttons keep whatever visibility and listeners they
            // had before.
            val activity = view.context as? BasicActivity ?: return
            // A resource can be located by its external id together with its building's external
            // id, or by its map points together with its floor id.
            val canLocation = (!entity.externalId.isNullOrEmpty() && !entity.buildingExternalId.isNullOrEmpty()) || (!entity.points.isNullOrEmpty() && !entity.floorId.isNullOrEmpty())
            view.findViewById<LinearLayout>(R.id.universal_search_spaces2_find).gone(!canLocation)
            view.findViewById<LinearLayout>(R.id.universal_search_spaces2_find).setOnClickListener {
                // With no externalId, the spaces2 map screen gets the parcelled entity only when
                // both config flags are set. The early return also skips tracking(11).
                entity.externalId.isNullOrEmpty().let { isEmpty ->
                    if (isEmpty) {
                        if (AppConfig.hasDirection2AvailableMap && AppConfig.isReplaceSpaces1toSpaces2) SimpleRouter.P_SPACES2_MAP_RESOURCE.start(activity, bundle = Bundle().apply { putParcelable("ResourceEntity", entity) })
                        return@setOnClickListener
                    }
                    // With an externalId, the JB map uses buildingExternalId as the venue, while
                    // toRoom uses the app's default venue.
                    if (AppConfig.includeJBMap) {
                        SimpleRouter.analysisUrl(view.context as BasicActivity, "p_zentario_map?placemark=${entity.externalId}&venueId=${entity.buildingExternalId}")
                    } else {
                        CXMap.map().toRoom(view.context as Activity, entity.externalId ?: "", false)
                    }
                }
                CxMetrics.tracking(11)
            }
            // Booking needs a resourceId and an active value other than "false" in any case, so
            // null counts as active. It also needs the parking flag to be anything but false (null
            // counts), or non-empty points. With the flag false and no points, the button is
            // hidden.
            val canBooking = !entity.resourceId.isNullOrEmpty() && !entity.active.equals("false", true) && (AppConfig.showParkingSchedulingWithoutMapPoints != false || !entity.points.isNullOrEmpty())
            view.findViewById<LinearLayout>(R.id.universal_search_spaces2_schedule).gone(!canBooking)
            view.findViewById<LinearLayout>(R.id.universal_search_spaces2_schedule).onClick {
                // The tap is counted before the context check, so it is recorded even if no dialog
                // opens.
                CxMetrics.tracking(9)
                QuicklyBookDialog(view.context as? BasicActivity ?: return@onClick, entity).showWithLoadData(inMeeting = true)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, vm: UniversalSearchVM): USSpaces2VH {
            return USSpaces2VH(parent.inflate(R.layout.universal_search_spaces2_item, false), vm)
        }
    }
}
