/*
 * Opens the concierge web page in WebActivity under the title Concierge. The current meeting's id
 * goes in the meetingId query parameter, or an empty string when that id is null.
 */
package com.v6.ui.concierge

import android.content.Context
import com.ixrodex.AppConfig
import com.tool.WebActivity
import com.v6.utils.CXGlobalTools

/**
 * The meeting's concierge page.
 */
class ConciergeActivity {
    companion object {
        fun toConciergeActivity(context: Context) {
            val meetingId = CXGlobalTools.currentMeeting.id ?: ""
            WebActivity.go(context, AppConfig.getUrlBuilder("views/concierge.html").addQueryParameter("meetingId", meetingId).build().toString(), "Concierge")
        }
    }
}
