package com.ixrodex

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.api.GlobalApi
import com.ixrodex.utils.GlobalHelper

/**
 * Numbered usage metrics, posted to the metrics service through GlobalApi.
 */
class CxMetrics {
    companion object {
        private val api by lazy { GlobalApi() }

        /**
         * Posts {metricId, values, meetingId, userId, timestamp}; nothing is sent without a
         * signed-in user, and a failed post is only logged.
         */
        fun tracking(id: Int, vararg args: String) {
            val user = GlobalHelper.user ?: return
            if (user.token.isEmpty()) return
            val event = JsonObject().apply {
                addProperty("metricId", id)
                add("values", JsonArray().apply { args.forEach { add(it) } })
                addProperty("meetingId", GlobalHelper.meeting?.id ?: "")
                addProperty("userId", user.userId)
                addProperty("timestamp", System.currentTimeMillis())
            }
            runCatching {
                api.trackEvent2CmsV2(event).subscribe({}, { it.printStackTrace() })
            }.onFailure { it.printStackTrace() }
        }
    }
}
