/*
 * Binds a UniversalSearchItem search result into a person row: an avatar built from the title's
 * first and last words, the full title as the name, optional email and department, a tap that
 * opens the attendee detail screen, and a find button that opens the person's placemark on a map.
 * onBind first toggles the empty and content layouts by item.loading. It then clears the row click
 * listener, so a recycled view never keeps an earlier row's handler.
 */
package com.ixrodex.universal.binder

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.map.CXMap
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.universal.source.entities.UniversalSearchItem
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.visible

class USPeopleVH(val view: View) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {
        view.findViewById<LinearLayout>(R.id.universal_search_item_empty_content).visible(item.loading)
        view.findViewById<ConstraintLayout>(R.id.universal_search_item_content).visible(!item.loading)
        // This runs before the cast, so an entity of another type or a non-BasicActivity context
        // leaves the row with no tap action.
        view.setOnClickListener(null)
        (item.entity as? UniversalSearchItem)?.let { entity ->
            val nameParts = entity.title.split(" ")
            val firstName = nameParts.firstOrNull() ?: ""
            val lastName = nameParts.lastOrNull() ?: ""
            view.findViewById<AvatarView>(R.id.universal_search_people_avatar).bindAvatar(firstName, lastName, entity.image)
            view.findViewById<TextView>(R.id.universal_search_people_name).text = entity.title
            view.findViewById<TextView>(R.id.universal_search_people_email).setTextOrGone(entity.email)
            view.findViewById<TextView>(R.id.universal_search_people_department).setTextOrGone(entity.department)
            // Without a BasicActivity, onBind returns here, so the row click and the find button's
            // visibility and listener below are all skipped.
            val activity = view.context as? BasicActivity ?: return
            view.setOnClickListener {
                // The attendee id from the action uri is passed only when present
                SimpleRouter.P_ATTENDEES_DETAIL.start(activity, bundle = Bundle().apply {
                    // The id is looked up under the "attendeeId" key of the map that analysisUri
                    // builds from entity.action. It is stored under the route's own path as the
                    // bundle key.
                    val attendeeId = SimpleRouter.analysisUri(entity.action)["attendeeId"]
                    if (!attendeeId.isNullOrEmpty()) putString(SimpleRouter.P_ATTENDEES_DETAIL.path, attendeeId)
                })
            }
            val placemarkId = entity.placemarkId
            // gone receives true when placemarkId is empty.
            view.findViewById<LinearLayout>(R.id.universal_search_people_find).gone(placemarkId.isEmpty())
            view.findViewById<LinearLayout>(R.id.universal_search_people_find).setOnClickListener {
                // Both branches use entity.mapId as the venue and fall back to CXMap.mAppId when
                // it is null.
                if (AppConfig.includeJBMap) {
                    SimpleRouter.analysisUrl(view.context as BasicActivity, "p_zentario_map?placemark=${placemarkId}&venueId=${entity.mapId ?: CXMap.mAppId}")
                } else {
                    CXMap.map().toRoom(activity, placemarkId, false, entity.mapId ?: CXMap.mAppId)
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): USPeopleVH {
            return USPeopleVH(parent.inflate(R.layout.universal_search_people_item, false))
        }
    }
}
