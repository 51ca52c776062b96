/*
 * Stops outgoing requests early when the app reports no network and answers with a made-up 503
 * response. It also shows a toast once for each offline stretch. isToastShown is the only state:
 * the first offline request sets it and the next online request clears it, so a later outage shows
 * the toast again.
 */
package com.ixrodex.api.interceptor

import android.os.Handler
import android.os.Looper
import com.ixrodex.R
import com.ixrodex.basic.BusinessApp
import com.ixrodex.utils.ext.isNetworkAvailable
import com.melvetix.common.ext.toast
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class NoInternetInterceptor(private val context: BusinessApp) : Interceptor {

    private var isToastShown = false

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!context.isNetworkAvailable()) {
            if (!isToastShown) {
                isToastShown = true
                // Interceptors can run on a background thread, so the toast is posted to the main
                // looper.
                Handler(Looper.getMainLooper()).post {
                    context.toast(context.getString(R.string.no_internet_connection))
                }
            }
            // The chain is never called here. Callers get a 503 status with a JSON error body, not
            // a network failure.
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(503)
                .message(context.getString(R.string.no_internet_connection))
                .body(
                    ResponseBody.create(
                        "application/json".toMediaTypeOrNull(),
                        "{\"error\":\"${context.getString(R.string.no_internet_connection)}\"}"
                    )
                )
                .build()
        }
        // Clearing the flag here lets the toast show again the next time the network drops.
        isToastShown = false

        return chain.proceed(chain.request())
    }
}
