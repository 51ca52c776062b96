/*
 * Runs a fixed chain of interceptors, each given a callback that starts the next one, and offers
 * the navigation methods they end with. The to* methods store any given meeting in GlobalHelper
 * and all lead into toMec. toMec opens one of two home activities carrying the push, or the launch
 * screen when there is no user.
 */
package com.ixrodex.redirect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ixrodex.AppConfig
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.mec.MecActivity
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.notifications.source.entities.PushEntity
import com.ixrodex.redirect.interceptor.CallbackInterceptor
import com.ixrodex.redirect.interceptor.MeetingInterceptor
import com.ixrodex.redirect.interceptor.NfcInterceptor
import com.ixrodex.splash.launch.LaunchActivity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity

/**
 * Entry of deep links (ixrodex-warnermedia://…) and notification taps: runs the interceptors in
 * order, the last of which opens the right home and finishes this activity.
 */
class RouterActivity : BasicActivity() {

    private val interceptors by lazy {
        listOf(CallbackInterceptor(), NfcInterceptor(), MeetingInterceptor().also {
            // Only MeetingInterceptor gets a loader, which turns showLoading or closeLoading with
            // "router" on and off.
            it.loader = { loading -> if (loading) showLoading("router") else closeLoading("router") }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRouterBeforeWorks(this)
        intercept(0)
    }

    private fun intercept(index: Int) {
        // An index past the last interceptor gives null, which ends the chain. An interceptor that
        // never calls its callback also ends it there.
        interceptors.getOrNull(index)?.intercept(this) { intercept(index + 1) }
    }

    fun toLaunch() {
        LaunchActivity.start(this)
        finish()
    }

    fun toMec(push: PushEntity, x: Any? = null, isQrOrNfc: Boolean = false) {
        if (GlobalHelper.user == null) return toLaunch()
        // Mec2Activity opens only when AppConfig.isReplaceMecTo2 is set and the user is neither
        // prehire nor kiosk; otherwise MecActivity opens.
        val home = if (AppConfig.isReplaceMecTo2 && !GlobalHelper.isPrehireOrKioskUser()) Mec2Activity::class.java
        else MecActivity::class.java
        startActivity(Intent(this, home).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a running home activity, which then gets the push
            // through onNewIntent instead of a new instance.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("PUSH_ENTITY", push)
        })
    }

    fun toCampus(meeting: Meeting, push: PushEntity, x: Any? = null, isQrOrNfc: Boolean = false) {
        GlobalHelper.meeting = meeting
        toMec(push, x, isQrOrNfc)
    }

    fun toCommunity(meeting: Meeting, push: PushEntity) {
        GlobalHelper.meeting = meeting
        toMec(push)
    }

    fun toMeeting(meeting: Meeting, push: PushEntity) {
        GlobalHelper.meeting = meeting
        toMec(push)
    }

    fun toPodPlaying(meeting: Meeting, push: PushEntity) {
        GlobalHelper.meeting = meeting
        // A push without a link gets the podcast route's deep link.
        if (push.link.isEmpty()) push.link = SimpleRouter.P_PODCAST.cxDLs()
        toMec(push)
    }

    companion object {

        /**
         * Runs on every router start, before the interceptors.
         */
        var setRouterBeforeWorks: (Activity) -> Unit = {}

        /**
         * Opens an in-app link, first switching to its meeting when it names another known one.
         */
        fun appDeepLinkTo(activity: BasicActivity, action: String?, meetingId: String? = null) {
            if (action.isNullOrEmpty()) return
            // The meeting switches only when a different id is given and that meeting is in
            // GlobalHelper.meetings. Otherwise the current meeting stays, and the action is still
            // routed.
            if (!meetingId.isNullOrEmpty() && meetingId != GlobalHelper.meeting?.id) {
                GlobalHelper.meetings?.firstOrNull { it.id == meetingId }?.let { GlobalHelper.meeting = it }
            }
            SimpleRouter.analysisUrl(activity, action)
        }
    }
}
