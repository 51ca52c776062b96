package com.ixrodex.notifications.source

import com.ixrodex.notifications.global.api.NotifyCenterApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Marks notifications read on the server (POST /m/global/notifications {ids, all:false}).
 */
object NotificationsSource {

    private val api by lazy { NotifyCenterApi() }

    fun readNotification(id: String) = readNotification(id, {}, {})

    fun readNotification(id: String, success: () -> Unit, failed: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val response = runCatching { api.readNotification(arrayOf(id)) }.getOrNull()
            if (response?.isSucceeded == true) success() else failed()
        }
    }
}
