/*
 * Models a notification for display and renders its send time as relative text: ago() parses
 * sentDateTime through AppTime into a timestamp, turns that into a duration string, and returns
 * either the localized "now" text or the duration wrapped in the time_ago template.
 */
package com.ixrodex.notifications.source.entities

import com.ixrodex.R
import com.ixrodex.basic.BusinessApp
import com.ixrodex.utils.AppTime
import com.melvetix.common.ext.string

data class GlobalNotify(
    var sentDateTime: String,
    val action: String? = null,
    var linkType: String? = null,
    var bulletinImage: String? = null,
    var linkTo: String? = null,
    var completed: Boolean = false,
    var source: String? = null,//消息发送者
    var isRead: Boolean = false,
    //这个字段区分是否是 MessageCenter的bulletin
    var isBulletin: Boolean = false,
    var message: String? = null,
    var id: String? = null,
    var name: String? = null,
    val meetingName: String = "",
    val meetingId: String = ""
) {
    //获取当前信息是什么时候的
    fun ago(): String {
        return StringBuilder().apply {
            val timeAgo = AppTime.toDuration(AppTime.timestamp(sentDateTime))
            // The comparison ignores case, so a duration that already reads as the localized "now"
            // is shown alone instead of being placed inside the time_ago template.
            if (timeAgo.equals(BusinessApp.instance().string(R.string.now), true)) {
                append(BusinessApp.instance().string(R.string.now))
            } else {
                append(BusinessApp.instance().string(R.string.time_ago, timeAgo))
            }
        }.toString()
    }
}
