/*
 * Holds one survey notification's link, completion text, id, name and read flag, with meeting and
 * user ids defaulting to the current meeting and signed-in user at construction.
 */
package com.v6.ui.notification.notification.source

import com.v6.utils.CXGlobalTools
import com.cyrozo.ixrodex.OldIxroDex

data class SurveyEntity(
        var surveylink: String,
        var completed: String,
        var id: String,
        var name: String,
        var isRead: Boolean,
        val meetingId: String = CXGlobalTools.currentMeeting.id,
        val userId: String = OldIxroDex.getApplication().currentUser.userId
)
