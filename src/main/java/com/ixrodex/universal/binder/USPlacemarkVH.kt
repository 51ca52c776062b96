/*
 * Binds a Placemark search result into the desks row layout: a fixed point-of-interest icon, the
 * name as title and image description, a row tap that opens the placemark on a map, a schedule
 * button hidden on every bind, and a find button shown only when the placemark has an id. As in
 * the other binders, the empty and content layouts follow item.loading, and the row click is
 * cleared before the cast.
 */
package com.ixrodex.universal.binder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.map.CXMap
import com.ixrodex.map.entity.Placemark
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.visible

class USPlacemarkVH(val view: View) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {
        view.findViewById<LinearLayout>(R.id.universal_search_item_empty_content).visible(item.loading)
        view.findViewById<ConstraintLayout>(R.id.universal_search_item_content).visible(!item.loading)
        view.setOnClickListener(null)
        (item.entity as? Placemark)?.also { entity ->
            val iv = R.drawable.universal_search_item_poi.toString()
            view.findViewById<ImageView>(R.id.universal_search_desks_image).contentDescription = entity.name ?: ""
            view.findViewById<ImageView>(R.id.universal_search_desks_image).universalImage(iv)
            view.findViewById<TextView>(R.id.universal_search_desks_title).text = entity.name ?: ""
            // With the JB map, a tap opens the placemark on the JB map in the app's venue; otherwise
            // it opens the room. Either way "" stands for a null id.
            view.setOnClickListener {
                if (AppConfig.includeJBMap) {
                    // The venue here is always CXMap.mAppId, never a per-placemark map id.
                    SimpleRouter.analysisUrl(view.context as BasicActivity, "p_zentario_map?placemark=${entity.id ?: ""}&venueId=${CXMap.mAppId}")
                } else {
                    // The context must be an Activity. The hard cast throws ClassCastException
                    // otherwise.
                    CXMap.map().toRoom(view.context as Activity, entity.id ?: "", false)
                }
            }
            // gone() is called with no argument on every Placemark bind, since this row offers no
            // booking.
            view.findViewById<LinearLayout>(R.id.universal_search_desks_schedule).gone()
            // With a null or empty id the find button is hidden, but the row tap above still runs
            // with "".
            view.findViewById<LinearLayout>(R.id.universal_search_desks_find).gone(entity.id.isNullOrEmpty())
        }
    }

    companion object {
        fun create(parent: ViewGroup): USPlacemarkVH {
            return USPlacemarkVH(parent.inflate(R.layout.universal_search_desks_item, false))
        }
    }
}
