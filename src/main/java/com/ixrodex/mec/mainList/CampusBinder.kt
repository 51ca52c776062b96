/*
 * Binds one campus row: its name, banner, current-campus marker, unread badge and drag grabber.
 * Visibility reads AppConfig and GlobalHelper each time the row is bound, so rebinding reflects a
 * changed default campus or user.
 */
package com.ixrodex.mec.mainList

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.bindImageUrl
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible

class CampusBinder : AndroidxViewBinder<CampusBean>() {

    override fun getLayoutId() = R.layout.mec_item_campus

    var onFilterClickListener: () -> Unit = {}

    @SuppressLint("SetTextI18n")
    override fun onBindView(itemView: View, data: CampusBean, index: Int) {
        // In campus-only mode the info layout is hidden for every row.
        if (AppConfig.isOnlyCampus) {
            val campusInfoLayout: RelativeLayout = itemView.findViewById(R.id.campus_info_layout)
            campusInfoLayout.gone()
        }
        // The meeting name doubles as the accessibility label for the whole row.
        itemView.contentDescription = data.meeting.name
        itemView.findViewById<TextView>(R.id.campus_name).text = data.meeting.name
        val currentIcView = itemView.findViewById<ImageView>(R.id.campus_current_ic)
        // The marker is shown only on the campus whose id equals GlobalHelper's default campus.
        currentIcView.visible(data.meeting.id == GlobalHelper.getDefaultCampus())
        val banner = itemView.findViewById<ImageView>(R.id.banner)
        banner.bindImageUrl(AppConfig.getImageUrl(data.meeting.listLogo), R.color.main_bg_translucent)

        val messages = data.meeting.messageInfo.unreadMessages
        val notifications = data.meeting.messageInfo.unreadNotifications
        // Unread messages and notifications share one badge.
        val totals = messages + notifications
        val countsView = itemView.findViewById<TextView>(R.id.mec_badges_count)
        // The badge is hidden at zero. For example, 60 messages plus 45 notifications gives 105,
        // which is more than 99, so the badge shows "99+"; a total of 7 shows "7".
        countsView.gone(totals == 0)
        val text = if (totals > 99) "99+" else totals.toString()
        itemView.findViewById<TextView>(R.id.mec_badges_count).text = text
        // the grabber is shown only for campuses that are neither pinned nor the user's home campus
        itemView.findViewById<ImageView>(R.id.mec_item_campus_grabber).gone(!(AppConfig.hasMecSelector && data.meeting.pined != "true" && GlobalHelper.getUser()?.homeCampus != data.meeting.id))
    }

}
