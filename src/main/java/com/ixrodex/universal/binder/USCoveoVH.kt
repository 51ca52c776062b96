/*
 * Binds a search result row for a UniversalSearchItem. It toggles the placeholder against the
 * content by the loading flag, then fills image, accessibility text, title and date text. A tap
 * records a metric and passes the action string to SimpleRouter.analysisUrl, which does the
 * routing. create inflates the row layout for a parent.
 */
package com.ixrodex.universal.binder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.universal.source.entities.UniversalSearchItem
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible

class USCoveoVH(val view: View) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {
        view.findViewById<LinearLayout>(R.id.universal_search_item_empty_content).visible(item.loading)
        view.findViewById<ConstraintLayout>(R.id.universal_search_item_content).visible(!item.loading)
        val entity = item.entity
        // Clears any listener left from a previous bind of this recycled view. A non-item entity,
        // or a context that is not a BasicActivity, leaves the row inert.
        view.setOnClickListener(null)

        if (entity is UniversalSearchItem) {
            view.findViewById<ImageView>(R.id.universal_search_coveo_image).universalImage(entity.image)
            view.findViewById<ImageView>(R.id.universal_search_coveo_image).contentDescription = entity.title

            view.findViewById<TextView>(R.id.universal_search_coveo_title).text = entity.title
            view.findViewById<TextView>(R.id.universal_search_coveo_time).text = entity.dateTime

            val activity = view.context as? BasicActivity ?: return
            view.onClick {
                // The metric carries the title and the search type's name, or an empty string when
                // the item has no type.
                CxMetrics.tracking(14, entity.title, item.type?.name ?: "")
                SimpleRouter.analysisUrl(activity, entity.action)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): USCoveoVH {
            val view = parent.inflate(R.layout.universal_search_coveo_item)
            return USCoveoVH(view)
        }
    }
}
