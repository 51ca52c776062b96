/*
 * Feeds FCM data messages to FcmListenerService, with each payload as JSON under the message key.
 * A p_klik link is expected to store true in the KV table under NETWORKING_PUSH plus the mid. A
 * chat:<id> link is expected to emit one ChatItem on NotificationHelper's chat emitter, carrying
 * the id after the colon and the message text.
 */
package com.melvirex.gcm

import com.cyrozo.ixrodex.greendao.ChatItem
import com.google.firebase.messaging.RemoteMessage
import com.ixrodex.BackendRule
import com.melvetix.db.InfDatabase
import com.melvirex.NotificationHelper
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FcmListenerServiceTest {
    @get:Rule
    val backend = BackendRule()

    private fun receive(json: String) =
        Robolectric.setupService(FcmListenerService::class.java).onMessageReceived(RemoteMessage("fcm", mapOf("message" to json)))

    @Test
    fun klikPushSetsNetworkingFlagAndChatPushEmits() {
        // Selects meeting m1 first; both payloads carry mid m1.
        OldApp.meeting()
        receive("""{"title":"Hi","message":"Meet up","link":"p_klik:x","mid":"m1","pid":"p1","type":2}""")
        assertEquals("true", InfDatabase.getInstance().getKVDao().query(FcmListenerService.NETWORKING_PUSH + "m1")?.value)

        val chats = mutableListOf<ChatItem>()
        val sub = NotificationHelper.getChatEmitter().subscribe { chats.add(it) }
        receive("""{"title":"Sam","message":"Hello there","link":"chat:u4","mid":"m1","pid":"p2","type":2}""")
        // Runs the main looper for half a second so the emit reaches the subscriber before it is
        // disposed and the items are counted.
        OldApp.idle()
        sub.dispose()
        assertEquals(1, chats.size)
        assertEquals("u4", chats[0].userId)
        assertEquals("Hello there", chats[0].message)
    }
}
