/*
 * Binds a news result row. The loading flag selects placeholder or content, and the image, title,
 * subtitle and time come from a UniversalSearchItem. A tap, wired only when the view's context is
 * a BasicActivity, records a tracking event. It then opens the news details route with the news id
 * read from the action.
 */
package com.ixrodex.universal.binder

import android.os.Bundle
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
import com.melvetix.common.ext.visible

class USNewsVH(val view: View) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {
        visible(view.findViewById<LinearLayout>(R.id.universal_search_item_empty_content), item.loading)
        visible(view.findViewById<ConstraintLayout>(R.id.universal_search_item_content), !item.loading)
        val entity = item.entity
        // Removes any listener from an earlier bind, so rows without a UniversalSearchItem do not
        // stay clickable.
        view.setOnClickListener(null)
        if (entity is UniversalSearchItem) {
            universalImage(view.findViewById(R.id.universal_search_news_image), entity.image)
            view.findViewById<ImageView>(R.id.universal_search_news_image).contentDescription = entity.title
            view.findViewById<TextView>(R.id.universal_search_news_title).text = entity.title
            view.findViewById<TextView>(R.id.universal_search_news_subtitle).text = entity.subtitle
            view.findViewById<TextView>(R.id.universal_search_news_time).text = entity.dateTime
            (view.context as? BasicActivity)?.let { context ->
                view.setOnClickListener {
                    // The event carries the result type's name, or an empty string when the item
                    // has no type.
                    CxMetrics.tracking(12, entity.title, item.type?.name ?: "")

                    val simpleRouter = SimpleRouter.P_NEWS_DETAILS
                    val args = Bundle()
                    val newsId = SimpleRouter.analysisUri(entity.action)["newsId"] as? String
                    // The id is stored under the route's own path as the key. A missing or empty
                    // id still opens the route, with an empty bundle.
                    if (!newsId.isNullOrEmpty()) {
                        args.putString(SimpleRouter.P_NEWS_DETAILS.path, newsId)
                    }
                    simpleRouter.start(context, bundle = args)
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): USNewsVH {
            val view = parent.inflate(R.layout.universal_search_news_item, false)
            return USNewsVH(view)
        }
    }
}
