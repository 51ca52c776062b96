/*
 * Handles router links whose host is callback or ixrodex.callback. For these, a non-empty token
 * query parameter sends a broadcast and stores the token as the global user, then the router opens
 * the launch screen and finishes. Intents without data, or with any other host, go to the next
 * interceptor.
 */
package com.ixrodex.redirect.interceptor

import com.ixrodex.mock.cxMock
import com.ixrodex.mock.tagGb
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.redirect.RouterBroadcastHelper
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.interceptor.Interceptor

class CallbackInterceptor : Interceptor<RouterActivity>() {

    override fun intercept(context: RouterActivity, next: () -> Unit) {
        cxMock.tLog(tagGb, "APP Router: CallbackInterceptor: handling...")
        val action = context.intent
            ?.data
            ?: return next()

        if (action.host != "callback" && action.host != "ixrodex.callback") {
            return next()
        }

        cxMock.tLog(tagGb, "APP Router: CallbackInterceptor: rule matched...")
        action.getQueryParameter("token")
            .also {
                if (!it.isNullOrEmpty()) {
                    cxMock.tLog(tagGb, "APP Router: CallbackInterceptor: get token: $it")
                    RouterBroadcastHelper(context, context)
                        .send(RouterBroadcastHelper.Event.onCustomTabSSoReturnToken)

                    // The global user is replaced by a new entity that holds only the token, so no
                    // earlier user fields are kept.
                    GlobalHelper.user = UserEntity().also { u -> u.token = it }
                } else {
                    cxMock.tLog(tagGb, "APP Router: CallbackInterceptor: token can not be emtpy")
                }
            }

        // This runs for a matched host even when the token is missing or empty.
        context.toLaunch()
        context.finish()
    }
}
