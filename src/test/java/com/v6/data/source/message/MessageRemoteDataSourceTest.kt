/*
 * Checks the message data source against the backend that BackendRule runs. A message is sent as
 * the default signed-in user, then the test signs in as another account. That account's inbox and
 * chat must then hold the message from u2. Each call builds a fresh source from GlobalHelper.user,
 * so changing that user between calls changes whose token and user id the requests carry.
 */
package com.v6.data.source.message

import com.cyrozo.ixrodex.greendao.ChatItem
import com.cyrozo.ixrodex.greendao.InboxItem
import com.ixrodex.BackendRule
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.utils.GlobalHelper
import com.v6.IxroDex
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageRemoteDataSourceTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Reads GlobalHelper.user on every call, so a source built after the later login sends that
     * account's token and id instead of the first user's.
     */
    private fun source() = GlobalHelper.user!!.let { MessageRemoteDataSource(IxroDex.getInstance().apiServices, it.token, "m1", it.userId) }

    /**
     * Returns the Boolean that sendMsg emits. An error sets null, which the await condition never
     * accepts, so a failed send is never counted as finished.
     */
    private fun send(to: String, text: String): Boolean? {
        var sent: Boolean? = null
        source().sendMsg(to, text).subscribe({ sent = it }, { sent = null })
        backend.await { sent != null }
        return sent
    }

    @Test
    fun sentMessageReachesTheOthersInboxAndChat() {
        assertEquals(true, send("u1", "Lunch at noon?"))
        // An unknown recipient id is expected to emit false, not an error.
        assertEquals(false, send("nobody", "Hello"))

        GlobalHelper.user = UserApi().login("alex.morgan@campus.example", "Campus#2026").blockingGet()
        var inbox: List<InboxItem>? = null
        source().getInboxList(0).subscribe { inbox = it }
        backend.await { inbox != null }
        // Exactly one conversation, with u2 as the other party and one unread message.
        assertEquals(listOf("u2" to 1), inbox!!.map { it.attendeeId to it.unread })
        assertEquals("Lunch at noon?", inbox!![0].lastMessage)

        var chat: List<ChatItem>? = null
        source().getChatList(0, "u2").subscribe { chat = it }
        backend.await { chat != null }
        // isMe is false because this account is reading a message the other account wrote.
        assertEquals(listOf("Lunch at noon?" to false), chat!!.map { it.message to it.isMe })
    }
}
