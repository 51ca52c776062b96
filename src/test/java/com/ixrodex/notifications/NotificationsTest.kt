package com.ixrodex.notifications

import android.app.NotificationManager
import android.content.Context
import com.ixrodex.BackendRule
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.notifications.global.NotifyCenterFragment
import com.ixrodex.notifications.global.api.NotifyCenterApi
import com.ixrodex.notifications.push.Push
import com.ixrodex.notifications.source.entities.PushEntity
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.user.ui.login.LoginFragment
import com.melvetix.common.base.BasicFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @get:Rule
    val backend = BackendRule()

    private val ctx get() = RuntimeEnvironment.getApplication()

    @Test
    fun pushIsShownOpensItsLinkAndTokenIsRegistered() {
        Push.onReceived("""{"title":"Desk ready","message":"Your desk is booked","link":"p_spaces2","pid":"n9","mid":""}""", ctx)
        val shown = shadowOf(ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Desk ready", shadowOf(shown).contentTitle)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(RouterActivity::class.java.name, tap.component?.className)

        Robolectric.buildActivity(RouterActivity::class.java, tap).setup()
        val home = shadowOf(ctx).nextStartedActivity
        assertEquals(Mec2Activity::class.java.name, home.component?.className)
        assertEquals("p_spaces2", home.getParcelableExtra<PushEntity>("PUSH_ENTITY")?.link)

        LoginFragment.registerPushToken()
        backend.await { "\"user_id\":\"u2\"" in java.net.URL(backend.backend.url() + "m/collected").readText() }
        assertTrue("\"user_id\":\"u2\"" in java.net.URL(backend.backend.url() + "m/collected").readText())

        // a new token from the push service reaches the backend too
        Robolectric.setupService(com.melvirex.gcm.FcmListenerService::class.java).onNewToken("fcm-new")
        backend.await { "fcm-new" in java.net.URL(backend.backend.url() + "m/collected").readText() }
        assertTrue("fcm-new" in java.net.URL(backend.backend.url() + "m/collected").readText())
    }

    @Test
    fun notificationCenterListsReadsAllAndDeletes() {
        val a = backend.host(BasicFragment())
        SimpleRouter.P_NOTIFY_CENTER.start(a)
        backend.await { "Desk booking reminder" in backend.screen(a).lines() }
        assertTrue("Desk booking reminder" in backend.screen(a).lines())
        val center = a.topFragment as NotifyCenterFragment

        val api = NotifyCenterApi()
        assertTrue(runBlocking { api.notification(0, unread = true, meetingId = "", poll = false) }.data!!.isNotEmpty())
        center.readAll()
        backend.await { runBlocking { api.notification(0, unread = true, meetingId = "", poll = false) }.data!!.isEmpty() }
        assertEquals(0, runBlocking { api.notification(0, unread = true, meetingId = "", poll = false) }.data!!.size)

        val all = runBlocking { api.notification(0, unread = false, meetingId = "", poll = false) }.data!!
        runBlocking { api.delNotification(arrayOf(all.first().id!!)) }
        val left = runBlocking { api.notification(0, unread = false, meetingId = "", poll = false) }.data!!
        assertEquals(all.size - 1, left.size)
    }
}
