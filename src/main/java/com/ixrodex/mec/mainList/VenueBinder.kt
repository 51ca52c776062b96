package com.ixrodex.mec.mainList

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.utils.ext.setNumOrGone
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.rotateObjAnim
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.recycleView.ExpandAdapter

class VenueBinder : AndroidxViewBinder<VenueBean>() {

    override fun getLayoutId() = R.layout.mec_item_venue

    override fun onBindView(itemView: View, data: VenueBean, index: Int) {
        itemView.findViewById<ImageView>(R.id.mec_item_meeting_image).contentDescription =
            data.venue.name
        itemView.findViewById<TextView>(R.id.venue_title).text = data.venue.name
        itemView.findViewById<TextView>(R.id.venue_desc).text = data.venue.description
        itemView.findViewById<TextView>(R.id.sub_title1).text = data.venue.venueSubtitle1
        itemView.findViewById<TextView>(R.id.sub_title2).text = data.venue.venueSubtitle2
        itemView.findViewById<SVGImageColorView>(R.id.venue_rotate_icon).visible(data.showRotateIcon)


        val messages = data.meeting.messageInfo.unreadMessages
        val notifications = data.meeting.messageInfo.unreadNotifications
        val totals = messages + notifications

        val unreadView = itemView.findViewById<TextView>(R.id.unread)

        // Badge shows combined unread messages and notifications.
        unreadView.setNumOrGone(totals)

        (getAdapter() as? ExpandAdapter)?.apply {
            setOnItemExpandCollapse { item, position, view ->
                if (item.isExpanded) {
                    view.findViewById<SVGImageColorView>(R.id.venue_rotate_icon)
                        .rotateObjAnim(0F, -180F)
                    itemView.findViewById<TextView>(R.id.unread).gone()
                } else {
                    view.findViewById<SVGImageColorView>(R.id.venue_rotate_icon)
                        .rotateObjAnim(180F, 0F)
                    itemView.findViewById<TextView>(R.id.unread).setNumOrGone(totals)
                }
            }
        }

        // dontTransform stops Glide from applying the ImageView's scale-type transformation, so
        // the image loads unchanged.
        Glide.with(itemView.context)
            .load(AppConfig.getImageUrl(data.venue.listImage))
            .apply(RequestOptions().dontTransform())
            .into(itemView.findViewById<ImageView>(R.id.mec_item_meeting_image))
    }
}
