/*
 * OkHttp interceptor whose intercept throws IllegalStateException rather than proceeding down the
 * chain.
 */
package com.ixrodex.mdm

import okhttp3.Interceptor
import okhttp3.Response

class TokenExpireInterceptor: Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        error("This should never be called.")
    }

}
