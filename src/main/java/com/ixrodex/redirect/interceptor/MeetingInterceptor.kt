/*
 * Works out which meeting a router intent refers to and opens the matching screen. The source is a
 * parcelable PushEntity extra, then a JSON message extra, then the intent's data URI with a
 * meetingId query. A meeting already cached in GlobalHelper is reused. Otherwise MeetingsApi
 * fetches it on IO with the result delivered on main, and the subscription is disposed with the
 * activity lifecycle. Most paths end in action, which picks the screen by meeting kind and
 * finishes the activity. isHandleQrcodeOrNFC marks qrcode or nfc links and is passed on to some
 * targets.
 */
package com.ixrodex.redirect.interceptor

import android.net.Uri
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.main.source.meetings.entities.isCampus
import com.ixrodex.main.source.meetings.entities.isCommunity
import com.ixrodex.main.source.meetings.entities.isMeeting
import com.ixrodex.main.source.meetings.source.MeetingsApi
import com.ixrodex.notifications.source.entities.PushEntity
import com.ixrodex.notifications.source.entities.PushEntityMapper
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.interceptor.Interceptor
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class MeetingInterceptor : Interceptor<RouterActivity>() {

    /**
     * 是否是处理二维码或者是nfc跳转的链接。
     */
    var isHandleQrcodeOrNFC = false
    private val meetingsApi by lazy { MeetingsApi() }
    /**
     * Optional progress callback: it gets true before each network fetch, and false from action or
     * when a fetch fails.
     */
    var loader: ((isHandling: Boolean) -> Unit)? = null
    override fun intercept(context: RouterActivity, next: () -> Unit) {
        var push = context.intent
            ?.getParcelableExtra<PushEntity>("PUSH_ENTITY")

        // When no parcelable push is attached, the message extra is parsed as JSON instead.
        if (push == null) {
            push = context.intent
                .extras
                ?.getString("message")
                ?.let {
                    PushEntityMapper.fromJson(it)
                }
        }

        if (null != push) {
            val uri = push.link?.let { Uri.parse(it) }
            if (uri != null) {
                // The flag changes only when the push has a link. Otherwise it keeps its value
                // from an earlier intercept call on this instance.
                isHandleQrcodeOrNFC =
                    uri.scheme == "ixrodex-warnermedia" && (uri.host == "qrcode" || uri.host == "nfc")
            }
        }

        // With no push, the data URI drives routing, and an intent without data just opens the
        // launch screen.
        if (push == null) {
            context.intent
                ?.data
                ?.also { uri ->
                    isHandleQrcodeOrNFC =
                        uri.scheme == "ixrodex-warnermedia" && (uri.host == "qrcode" || uri.host == "nfc")
                    // A missing or empty meetingId goes straight to the fallback screen without a
                    // fetch, so the non-null assertion is reached only with a real id.
                    val meetingId = uri.getQueryParameter("meetingId")
                        .also {
                            if (it.isNullOrEmpty()) {
                                action(null, uri, context)
                                return
                            }
                        }!!

                    loader?.invoke(true)
                    meetingsApi
                        .meeting(meetingId)
                        .subscribeIO()
                        .observeMain()
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context.lifecycle)))
                        .subscribe({
                            // The fetched meeting is cached globally, so a later push with the
                            // same id skips the network.
                            GlobalHelper.meeting = it
                            action(GlobalHelper.meeting!!, uri, context)
                        }, {
                            loader?.invoke(false)
                            action(null, uri, context)
                            context.finish()
                            it.printStackTrace()
                        })
                    return
                }
            return context.toLaunch()
        }

        push.mid
            .also {
                // An empty meeting id in the push sends it to the fallback screen.
                if (it.isEmpty()) {
                    action(null, push, context)
                    context.finish()
                    return
                }

                // For the beaconing id, the fallback screen opens only when no meeting is cached,
                // and the activity finishes either way.
                if (push.mid == "beaconing") {
                    if (GlobalHelper.meeting == null) {
                        context.toMec(push, null, isHandleQrcodeOrNFC)
                    }

                    context.finish()
                    return
                }

                // Reuse the cached meeting when the ids match.
                if (it == GlobalHelper.meeting?.id) {
                    action(GlobalHelper.meeting!!, push, context)
                    return
                }

                loader?.invoke(true)
                meetingsApi
                    .meeting(push.mid)
                    .subscribeIO()
                    .observeMain()
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context.lifecycle)))
                    .subscribe({
                        loader?.invoke(false)
                        GlobalHelper.meeting = it
                        action(GlobalHelper.meeting!!, push, context)
                    }, {
                        action(null, push, context)
                        it.printStackTrace()
                    })
            }
    }

    /**
     * Wraps a URI in a synthetic push. link holds the URI, mid holds the meeting id or an empty
     * string, and pid holds the current time in milliseconds, so routes from a URI never take the
     * podcasts branch.
     */
    private fun action(meeting: Meeting?, uri: Uri, activity: RouterActivity) {
        val pe = PushEntity().also {
            it.link = uri.toString()
            it.mid = meeting?.id ?: ""
            it.pid = System.currentTimeMillis().toString()
        }
        action(meeting, pe, activity)
    }

    private fun action(meeting: Meeting?, push: PushEntity, activity: RouterActivity) {
        loader?.invoke(false)
        // The first matching branch wins. A null meeting opens toMec, and pid podcasts overrides
        // the meeting kind. After that, campus, community and meeting kinds are checked in that
        // order, and anything else falls back to toMec. For example, a campus meeting pushed with
        // pid podcasts opens the podcast player.
        when {
            meeting == null -> activity.toMec(push, null, isHandleQrcodeOrNFC)
            push.pid == "podcasts" -> activity.toPodPlaying(meeting, push)
            meeting.isCampus -> activity.toCampus(meeting, push, null, isHandleQrcodeOrNFC)
            meeting.isCommunity -> activity.toCommunity(meeting, push)
            meeting.isMeeting -> activity.toMeeting(meeting, push)
            else -> activity.toMec(push, null, isHandleQrcodeOrNFC)
        }

        activity.finish()
    }
}
