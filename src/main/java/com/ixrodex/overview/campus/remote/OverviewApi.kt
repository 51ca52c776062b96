/*
 * Requests the campus announcement and the bulletin notifications for the current meeting through
 * a Retrofit service; each wrapper takes the id from meeting(), subscribes on the io scheduler and
 * delivers its result on the Android main thread.
 */
package com.ixrodex.overview.campus.remote

import com.ixrodex.api.BasicApi
import com.ixrodex.notifications.source.entities.OverviewNotification
import com.ixrodex.overview.source.entites.Announcement
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query

class OverviewApi : BasicApi<OverviewApi.OverviewService>(OverviewService::class.java) {

    fun announcement(): Single<Announcement> {
        return api.announcement(meeting().id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNotifications(): Single<ArrayList<OverviewNotification>> {
        // The constant 1 is sent as the isBulletin query flag.
        return api.getNotifications(meeting().id, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Paths are root-relative, and meetingId is added as a query parameter.
     */
    interface OverviewService {
        @GET("/m/announcement/")
        fun announcement(@Query("meetingId") meetingId: String): Single<Announcement>

        @GET("/m/notifications/")
        fun getNotifications(
            @Query("meetingId") meetingId: String,
            @Query("isBulletin") isBulletin: Int
        ): Single<ArrayList<OverviewNotification>>
    }
}
