/*
 * Lists bulletin notifications with image, title and message under one shared header. setEntities
 * installs the list, onBind fills each row, and a tap opens the entity's action URL or route,
 * removes it from the list, marks it read through NotificationsSource and redraws everything.
 */
package com.ixrodex.overview.campus.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.notifications.source.NotificationsSource
import com.ixrodex.notifications.source.entities.OverviewNotification
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.bindImage
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick

class NotificationsAdapter(val name: String="Campus Bulletin") :
    RecyclerView.Adapter<NotificationsAdapter.NotificationsViewHolder>() {

    var mEntities: ArrayList<OverviewNotification> = arrayListOf()

    /**
     * Adopts the caller's list instance rather than copying it, so later removals on click also
     * shrink the caller's list.
     */
    fun setEntities(entities: ArrayList<OverviewNotification>) {
        mEntities.clear()
        this.mEntities = entities
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsViewHolder {
        val view =
            parent.inflate(R.layout.overview_campus_fragment_notification_item, false)
        view.apply {
            // Every row gets the same header, set once at creation from the constructor name.
            findViewById<TextView>(R.id.overview_campus_notification_header).text = name
        }
        return NotificationsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mEntities.size
    }

    override fun onBindViewHolder(holder: NotificationsViewHolder, position: Int) {
        holder.onBind(mEntities[position])
    }

    inner class NotificationsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun onBind(entity: OverviewNotification) {

            // A null or empty bulletinImage shows the bundled drawable; otherwise the name is
            // turned into a URL by AppConfig.getImageUrl and bound with that drawable passed
            // alongside.
            if (!entity.bulletinImage.isNullOrEmpty()) {
                val url = AppConfig.getImageUrl(entity.bulletinImage)
                view.findViewById<ImageView>(R.id.overview_campus_notification_image).bindImage(
                    url,
                    R.drawable.overview_campus_notification_image
                )
            } else {
                view.findViewById<ImageView>(R.id.overview_campus_notification_image)
                    .setImageResource(R.drawable.overview_campus_notification_image)
            }

            view.findViewById<TextView>(R.id.overview_campus_notification_title).text = entity.name
            view.findViewById<TextView>(R.id.overview_campus_notification_desc).text = entity.message


            view.onClick {
                // If the view's context is not a BasicActivity the tap does nothing, including no
                // removal or read marking.
                val activity = view.context as? BasicActivity ?: return@onClick

                // A non-empty action URL wins; otherwise the route is opened only when linkType
                // is set.
                if (!entity.action.isNullOrEmpty()) {
                    // The URL is handled against BasicActivity.availableActivity, which may differ
                    // from this row's activity, and is posted to this activity's UI thread.
                    val ixroDex = BasicActivity.availableActivity
                    activity.runOnUiThread {
                        SimpleRouter.analysisUrl(ixroDex, entity.action)
                    }

                } else if (entity.linkType != null) {
                    SimpleRouter.get(entity.linkType!!)
                        .start(
                            activity, bundle = Bundle().apply {
                                // linkTo is passed under the route's own path as the bundle key.
                                putString(SimpleRouter.get(entity.linkType!!).path, entity.linkTo)
                            }
                        )
                }
                mEntities.remove(entity)

                // Requires a non-null id; the !! throws otherwise, after the entity has already
                // been removed.
                NotificationsSource.readNotification(entity.id!!)
                notifyDataSetChanged()
            }

        }
    }
}
