/*
 * Binds a notification result row: the loading flag selects placeholder or content, and the image
 * and title come from a UniversalSearchItem. On tap, the row records a tracking event with the
 * item's type name and hands the raw action string to SimpleRouter.analysisUrl, which does all the
 * routing.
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

class USNotificationsVH(val view: View) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {
        visible(view.findViewById<LinearLayout>(R.id.universal_search_item_empty_content), item.loading)
        visible(view.findViewById<ConstraintLayout>(R.id.universal_search_item_content), !item.loading)
        val entity = item.entity
        // Removes any listener that an earlier bind of this view set through setOnClickListener.
        view.setOnClickListener(null)
        if (entity is UniversalSearchItem) {
            universalImage(view.findViewById(R.id.universal_search_notifications_image), entity.image)
            view.findViewById<ImageView>(R.id.universal_search_notifications_image).contentDescription = entity.title
            view.findViewById<TextView>(R.id.universal_search_notifications_title).text = entity.title
            view.onClick {
                CxMetrics.tracking(15, entity.title, item.type?.name ?: "")
                // Routing uses BasicActivity.availableActivity rather than the row's own context,
                // so this handler makes no BasicActivity check on the view.
                SimpleRouter.analysisUrl(BasicActivity.availableActivity, entity.action)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): USNotificationsVH {
            val view = parent.inflate(R.layout.universal_search_notifications_item, false)
            return USNotificationsVH(view)
        }
    }
}
