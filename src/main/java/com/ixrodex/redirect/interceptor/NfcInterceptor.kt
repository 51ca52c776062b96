/*
 * Rewrites an incoming NFC deep link into an internal "dl" link before routing continues. A URI
 * matches when its scheme is "ixrodex-warnermedia" and its host is "nfc", compared without case,
 * and it has a non-empty first path segment. If SimpleRouter already knows that segment, routing
 * goes on unchanged. Otherwise NFCApi looks the segment up as a tag, which needs both a meetingId
 * and an id. Desk and room tags become a p_quick_booking link; any other tag type first loads
 * e-content and becomes a p_econtent_detail link. The new link replaces context.intent.data, and
 * next is called once the link is replaced or a request fails.
 */
package com.ixrodex.redirect.interceptor

import android.net.Uri


import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.showError
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.mock.cxMock
import com.ixrodex.mock.tagGb
import com.ixrodex.networks.nfc.source.NFCApi
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.interceptor.Interceptor
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Single

class NfcInterceptor :
    Interceptor<RouterActivity>() {

    override fun intercept(
        context: RouterActivity,
        next: () -> Unit
    ) {
        cxMock.tLog(tagGb, "APP Router: NfcInterceptor: handling...")

        // A missing intent or a URI without data skips the block and reaches the plain next call
        // at the end.
        context.intent?.data?.run {
            val host = this.host.orEmpty()
            val protocol = this.scheme.orEmpty()
            val tags = this.pathSegments
            val tagsValueString = tags.firstOrNull()

            if (protocol.equals("ixrodex-warnermedia", true)
                && host.equals("nfc", true)
                && !tagsValueString.isNullOrEmpty()
            ) {
                cxMock.tLog(tagGb, "APP Router: NfcInterceptor: rule matched...")
                cxMock.tLog(tagGb, "APP Router: NfcInterceptor: calling API: /m/qrcode/getInfo...")
                val r = SimpleRouter.get(tagsValueString)
                // SimpleRouter.P_404 marks an unknown segment, which maps to an empty path here so
                // the segment is treated as an NFC tag id.
                val path = if (r == SimpleRouter.P_404) "" else r.path
                if (path.isNotEmpty()) {
                    next.invoke()
                    return
                }
                // The tag request is bound to the activity lifecycle through AutoDispose, so if it
                // is disposed neither callback runs and next is not called.
                NFCApi
                    .getTag(tagsValueString)
                    .subscribeIO()
                    .observeMain()
                    .flatMap {
                        // meetingId is checked before id, so a tag missing both reports the
                        // meeting id error; either error goes to the error consumer, which keeps
                        // the original URI.
                        when {
                            it.meetingId.isNullOrEmpty() -> {
                                Single.error(RuntimeException("Meeting id can not be empty"))
                            }
                            it.id.isNullOrEmpty() -> {
                                Single.error(RuntimeException("Tag id can not be empty"))
                            }
                            else -> {
                                Single.just(it)
                            }
                        }
                    }.`as`(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(context.lifecycle)
                        )
                    )
                    .subscribe({
                        //here update intent's data(dl link)

                        if (!it.type.equals("desk", true) && !it.type.equals("room", true)) {
                            // A null type compares unequal to both values, so it also takes this
                            // e-content branch. The earlier flatMap check ensures id is non-null
                            // here.
                            NFCApi.getEContent(it.id!!)
                                .subscribeIO()
                                .observeMain()
                                .showError(context) {
                                    // The callback given to showError finishes the RouterActivity.
                                    context.finish()
                                }
                                .toApiEntity()
                                .subscribe({ eContent ->
                                    cxMock.tLog(
                                        tagGb,
                                        "APP Router: NfcInterceptor: get econtent info"
                                    )
                                    // The link keeps the scheme of the incoming URI and uses the
                                    // fixed authority "dl". Its values come from the e-content,
                                    // except meetingId, which comes from the tag.
                                    val link = Uri.Builder()
                                        .scheme(this.scheme)
                                        .authority("dl")
                                        .appendPath("p_econtent_detail")
                                        .appendQueryParameter(
                                            "isRestrictAccess",
                                            eContent.restrictAccess.toString()
                                        )
                                        .appendQueryParameter(
                                            "restrictAccessEmail",
                                            eContent.restrictAccessEmail
                                        )
                                        .appendQueryParameter("description", eContent.description)
                                        .appendQueryParameter("title", eContent.title)
                                        .appendQueryParameter("fileType", eContent.fileType)
                                        .appendQueryParameter("isShare", eContent.share.toString())
                                        .appendQueryParameter("source", eContent.source)
                                        .appendQueryParameter("link", eContent.link)
                                        .appendQueryParameter("type", eContent.type)
                                        .appendQueryParameter("id", eContent.id)
                                        .appendQueryParameter("meetingId", it.meetingId)
                                        .build()
                                    // The next interceptor reads this replaced data instead of the
                                    // NFC URI.
                                    context.intent.data = link
                                    cxMock.tLog(
                                        tagGb,
                                        "APP Router: NfcInterceptor: update intent data: $link"
                                    )
                                    next.invoke()
                                }, { error ->
                                    error.printStackTrace()
                                    // On failure the intent still holds the original NFC URI when
                                    // routing continues.
                                    next.invoke()
                                })
                        } else {
                            cxMock.tLog(tagGb, "APP Router: NfcInterceptor: get tag info")
                            // For desk and room tags the tag id is sent as resourceId, and no
                            // second request is made.
                            val link = Uri.Builder()
                                .scheme(this.scheme)
                                .authority("dl")
                                .appendPath("p_quick_booking")
                                .appendQueryParameter("meetingId", it.meetingId)
                                .appendQueryParameter("type", it.type)
                                .appendQueryParameter("bookingType", it.bookingType)
                                .appendQueryParameter("resourceId", it.id)
                                .appendQueryParameter("inMeeting", it.inMeeting)
                                .build()
                            context.intent.data = link
                            cxMock.tLog(
                                tagGb,
                                "APP Router: NfcInterceptor: update intent data: $link"
                            )
                            next.invoke()
                        }

                    }, {
                        it.printStackTrace()
                        next.invoke()
                    })

                // This return stops the synchronous next call below, because next is invoked later
                // from the asynchronous callbacks.
                return
            }
        }
        // URIs that do not match the NFC rule pass through untouched.
        next.invoke()
    }
}
