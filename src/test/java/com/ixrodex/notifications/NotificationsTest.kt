/*
 * Tests push handling and the notification center against BackendRule's backend. The first test
 * follows a push from Push.onReceived to the posted notification, then through RouterActivity to
 * Mec2Activity carrying the push entity. It also checks that both LoginFragment.registerPushToken
 * and a token refresh in the messaging service reach the backend's collected endpoint. The other
 * tests open the center by route, mark all as read and delete through NotifyCenterApi, and check
 * that a load-more that fails while offline fetches the missing rows once the device is back
 * online.
 */
package com.ixrodex.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.notifications.global.NotifyCenterFragment
import com.ixrodex.notifications.global.api.NotifyCenterApi
import com.ixrodex.notifications.push.Push
import com.ixrodex.notifications.source.entities.PushEntity
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.user.ui.login.LoginFragment
import com.melvetix.common.base.BasicFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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

    /**
     * A getter, so every use reads the application of the current test run.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()

    @Test
    fun pushIsShownOpensItsLinkAndTokenIsRegistered() {
        // The payload's link names the route that the tap should carry through to the home
        // activity.
        Push.onReceived("""{"title":"Desk ready","message":"Your desk is booked","link":"p_spaces2","pid":"n9","mid":""}""", ctx)
        val shown = shadowOf(ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Desk ready", shadowOf(shown).contentTitle)
        // The notification's PendingIntent is unwrapped to its saved Intent, which must target
        // RouterActivity.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(RouterActivity::class.java.name, tap.component?.className)

        // Launching RouterActivity with that intent must start the home activity, carrying the
        // push entity as a parcelable extra.
        Robolectric.buildActivity(RouterActivity::class.java, tap).setup()
        val home = shadowOf(ctx).nextStartedActivity
        assertEquals(Mec2Activity::class.java.name, home.component?.className)
        assertEquals("p_spaces2", home.getParcelableExtra<PushEntity>("PUSH_ENTITY")?.link)

        LoginFragment.registerPushToken()
        // The collected endpoint echoes what the backend received. It is polled until the body
        // holds the registration for user u2.
        backend.await { "\"user_id\":\"u2\"" in java.net.URL(backend.backend.url() + "m/collected").readText() }
        assertTrue("\"user_id\":\"u2\"" in java.net.URL(backend.backend.url() + "m/collected").readText())

        // a new token from the push service reaches the backend too
        Robolectric.setupService(com.melvirex.gcm.FcmListenerService::class.java).onNewToken("fcm-new")
        // The refreshed token must reach the same endpoint as the first registration.
        backend.await { "fcm-new" in java.net.URL(backend.backend.url() + "m/collected").readText() }
        assertTrue("fcm-new" in java.net.URL(backend.backend.url() + "m/collected").readText())
    }

    @Test
    fun notificationCenterListsReadsAllAndDeletes() {
        // A blank BasicFragment only supplies a host activity to route from.
        val a = backend.host(BasicFragment())
        SimpleRouter.P_NOTIFY_CENTER.start(a)
        backend.await { "Desk booking reminder" in backend.screen(a).lines() }
        assertTrue("Desk booking reminder" in backend.screen(a).lines())
        val center = a.topFragment as NotifyCenterFragment

        val api = NotifyCenterApi()
        assertTrue(runBlocking { api.notification(0, unread = true, meetingId = "", poll = false) }.data!!.isNotEmpty())
        center.readAll()
        // readAll works asynchronously, so the unread list is polled until it is empty.
        backend.await { runBlocking { api.notification(0, unread = true, meetingId = "", poll = false) }.data!!.isEmpty() }
        assertEquals(0, runBlocking { api.notification(0, unread = true, meetingId = "", poll = false) }.data!!.size)

        val all = runBlocking { api.notification(0, unread = false, meetingId = "", poll = false) }.data!!
        // Deletes the first notification, after which the full list must be exactly one shorter.
        runBlocking { api.delNotification(arrayOf(all.first().id!!)) }
        val left = runBlocking { api.notification(0, unread = false, meetingId = "", poll = false) }.data!!
        assertEquals(all.size - 1, left.size)
    }

    @Test
    fun aFailedLoadMoreAsksForTheSamePageAgain() {
        // The admin login supplies the token that the send endpoint takes as a query parameter.
        val admin = UserApi().login("alex.morgan@campus.example", "Campus#2026").blockingGet()
        // Sends 20 notices to u2 so the list spans more than one page; the first page is expected
        // to show exactly 20 rows.
        repeat(20) {
            val send = java.net.URL(backend.backend.url() + "m/notificationApp/send?token=" + admin.token).openConnection() as java.net.HttpURLConnection
            send.requestMethod = "POST"
            send.doOutput = true
            send.setRequestProperty("Content-Type", "application/json")
            send.outputStream.use { out -> out.write("""{"subject":"Notice $it","message":"Note $it","participantType":"selected","participants":["u2"]}""".toByteArray()) }
            assertEquals(200, send.responseCode)
        }
        val a = backend.host(BasicFragment())
        SimpleRouter.P_NOTIFY_CENTER.start(a)
        backend.await { (a.topFragment as? NotifyCenterFragment)?.ncAllFragment?.view != null }
        // Walks the view tree by position: the center's all tab holds a SmartRefreshLayout, whose
        // first child wraps the RecyclerView.
        val list = ((a.topFragment as NotifyCenterFragment).ncAllFragment.requireView() as ViewGroup).getChildAt(0) as SmartRefreshLayout
        val rows = ((list.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView).adapter!!
        backend.await { rows.itemCount == 20 }
        // Drags upward by 800 px, from y 900 to y 100, to trigger load-more. It then waits until
        // no visible ProgressBar child remains, meaning the request has ended.
        fun loadMore() {
            val t = SystemClock.uptimeMillis()
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 900f, 0))
            list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
            backend.await { (0 until list.childCount).map { list.getChildAt(it) }.none { it is ProgressBar && it.visibility == View.VISIBLE } }
        }
        // The first load-more runs offline and fails. The second, online, must still bring the
        // missing rows, so the list grows from 20 to 25.
        backend.online(false)
        loadMore()
        backend.online(true)
        loadMore()
        backend.await { rows.itemCount == 25 }
        assertEquals(25, rows.itemCount)
    }
}
