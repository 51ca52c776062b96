package com.ixrodex.api

import com.ixrodex.AppConfig
import com.ixrodex.api.interceptor.NoInternetInterceptor
import com.ixrodex.api.interceptor.cxHttpHeaderFixes
import com.ixrodex.basic.BasicConfiguration
import com.ixrodex.basic.BusinessApp
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.isNetworkAvailable
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Base of every REST client: builds the Retrofit service S against AppConfig.END_POINT.
 */
abstract class BasicApi<S>(api: Class<S>) {

    val api: S = retrofit().create(api)

    /**
     * The current meeting; an empty one when none is chosen, so meeting().id is "".
     */
    fun meeting(): Meeting = GlobalHelper.meeting ?: Meeting()

    fun user(): UserEntity = GlobalHelper.user ?: UserEntity()

    /**
     * Cache-Control for requests that may be answered from the HTTP cache while offline.
     */
    fun cache(): String? =
        if (BusinessApp.instance().isNetworkAvailable()) null else "only-if-cached, max-stale=$MAX_STALE"

    companion object {
        private const val MAX_STALE = 2592000
        private var retrofit: Retrofit? = null
        private var baseUrl: String? = null

        /**
         * Adds the cx-* headers; a header the service method already sets is kept.
         */
        internal val headerInterceptor = Interceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
            cxHttpHeaderFixes().forEach { (name, value) ->
                if (request.header(name) == null) builder.header(name, value)
            }
            chain.proceed(builder.build())
        }

        /**
         * With the ixrodex.apiHost setting, every request (absolute @Url ones too) goes to that
         * scheme, host and port; the path stays.
         */
        internal val hostInterceptor = Interceptor { chain ->
            val host = BasicConfiguration.hostOverride()
            val request = chain.request()
            if (host == null || (request.url.host == host.host && request.url.port == host.port && request.url.scheme == host.scheme)) {
                chain.proceed(request)
            } else {
                val url = request.url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }

        @Synchronized
        fun retrofit(): Retrofit {
            val endPoint = AppConfig.END_POINT
            retrofit?.takeIf { baseUrl == endPoint }?.let { return it }
            val app = BusinessApp.instance()
            val client = OkHttpClient.Builder()
                .cache(Cache(File(app.cacheDir, "http"), 10L * 1024 * 1024))
                .addInterceptor(NoInternetInterceptor(app))
                .addInterceptor(hostInterceptor)
                .addInterceptor(headerInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
            return Retrofit.Builder()
                .baseUrl(endPoint)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(BodyCallAdapterFactory())
                .build()
                .also {
                    retrofit = it
                    baseUrl = endPoint
                }
        }
    }
}
