/*
 * Wraps the dashboard Retrofit service so callers get suspend functions, and each one runs its
 * request inside safeCall. The class hands DashboardService to BasicApi and reaches the endpoints
 * through the inherited api instance. Both overview and campusOverview call the same PATCH
 * endpoint and differ only in the JSON body: one sends a time window and the other a meeting id.
 * Each also sends a notification interval read from the local key-value table. The remaining
 * methods forward plain GET calls unchanged.
 */
package com.ixrodex.mec2.data.source.network

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.mec2.data.model.BannerEntity
import com.ixrodex.mec2.data.model.DashboardEntity
import com.ixrodex.mec2.data.model.DigitalBusinessCardData
import com.ixrodex.mec2.data.model.MyDaySiteEntity
import com.ixrodex.mec2.data.model.MySitesEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.melvetix.common.ext.max
import com.melvetix.common.ext.min
import com.melvetix.db.InfDatabase
import java.time.ZonedDateTime
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

class DashboardApi : BasicApi<DashboardApi.DashboardService>(DashboardService::class.java) {

    interface DashboardService {
        /**
         * Takes its filter as a JSON body, which the two overview methods below build.
         */
        @PATCH("/m/dashboard/overview")
        fun overview(@Body body: JsonObject): ApiResponse<DashboardEntity>

        @GET("/m/digitalBusinessCard")
        fun getDigitalBusinessCard(): ApiListResponse<DigitalBusinessCardData>

        @GET("/m/dashboard/my_sites")
        fun getMySites(): ApiResponse<List<MySitesEntity>>

        @GET("/m/dashboard/sites")
        fun getMyDaySites(): ApiListResponse<MyDaySiteEntity>

        @GET("/m/dashboard/banner")
        fun getDashboardBanners(): ApiListResponse<BannerEntity>
    }

    suspend fun overview() = safeCall {
        // These bounds come from the min and max extensions applied to the current time, and are
        // sent as epoch seconds.
        val start = ZonedDateTime.now().min()
        val end = ZonedDateTime.now().max()
        // Stored value from the local key-value table, 0 when missing or unreadable
        val notificationsViewedInterval: Long = try {
            InfDatabase.getInstance().getKVDao().query("notificationsViewedInterval")?.let {
                // A stored text of 120 parses to 120. Text that Gson cannot read as a Long throws,
                // and the catch below turns that into 0.
                Gson().fromJson<Long>(it.value, object : TypeToken<Long>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: 0L
        val body = JsonObject().apply {
            addProperty("st", start.toEpochSecond())
            addProperty("et", end.toEpochSecond())
            addProperty("notificationsViewedInterval", notificationsViewedInterval)
        }
        api.overview(body)
    }

    /**
     * Calls the same overview endpoint for one meeting: the body carries meetingId instead of st
     * and et, so no time window is sent.
     */
    suspend fun campusOverview(meetingId: String) = safeCall {
        // Stored value from the local key-value table, 0 when missing or unreadable
        val notificationsViewedInterval: Long = try {
            InfDatabase.getInstance().getKVDao().query("notificationsViewedInterval")?.let {
                Gson().fromJson<Long>(it.value, object : TypeToken<Long>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: 0L
        val body = JsonObject().apply {
            addProperty("meetingId", meetingId)
            addProperty("notificationsViewedInterval", notificationsViewedInterval)
        }
        api.overview(body)
    }

    suspend fun getMySites() = safeCall {
        api.getMySites()
    }

    suspend fun getMyDaySites() = safeCall {
        api.getMyDaySites()
    }

    suspend fun getDashboardBanners() = safeCall {
        api.getDashboardBanners()
    }

    suspend fun getDigitalBusinessCard() = safeCall {
        api.getDigitalBusinessCard()
    }
}
