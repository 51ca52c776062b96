/*
 * Wraps two reads used for booking: a Retrofit call returning meetings keyed by String to Region,
 * and a free/busy query over resource ids. freeBusy sends its millisecond window to the rooms
 * service in seconds. It then rewrites each busy interval back to milliseconds in place and sets
 * four flags for whether the resource is busy in the 30, 60, 90 or 120 minutes from timeMin.
 */
package com.ixrodex.spaces.book.cafe.remote

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.spaces.SpacesBus
import com.ixrodex.spaces.book.cafe.entity.Region
import com.ixrodex.spaces.entities.ResourceFreeBusyDecorator
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET

class TechCafeApi : BasicApi<TechCafeApi.TechCafeService>(TechCafeApi.TechCafeService::class.java) {
    interface TechCafeService {
        @GET("/m/getAllMeetings")
        fun getAllMeetings(): Single<Map<String, Region>>
    }

    /**
     * The request runs on the IO scheduler, and results are delivered on the Android main thread.
     */
    fun getAllMeetings(): Single<Map<String, Region>> =
            api.getAllMeetings()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    fun freeBusy(timeMin: Long, timeMax: Long, ids: List<String>): Single<List<ResourceFreeBusyDecorator>> {
        // Integer division truncates, so 1,700,000,000,999 ms becomes 1,700,000,000 s.
        val timeMinSecond = timeMin / 1000
        val timeMaxSecond = timeMax / 1000
        // The rooms API works in seconds; busy times are converted back to milliseconds
        return SpacesBus.rooms().getRoomsAvailable(timeMinSecond, timeMaxSecond, ids).toApiEntity()
            .map {
                it.forEach { decorator ->
                    decorator.busy_time.forEach { busy ->
                        busy.start = busy.start * 1000
                        busy.end = busy.end * 1000
                        // Every window starts at the caller's original timeMin; 1000 * 60 * 30L is
                        // 1,800,000 ms. The flags are only ever set to true here, so a single
                        // matching busy interval is enough to mark a window busy.
                        if (ResourceFreeBusyDecorator.isBusy(timeMin, timeMin + 1000 * 60 * 30L, busy.start, busy.end)) decorator.busy30 =
                            true
                        if (ResourceFreeBusyDecorator.isBusy(timeMin, timeMin + 1000 * 60 * 60L, busy.start, busy.end)) decorator.busy60 =
                            true
                        if (ResourceFreeBusyDecorator.isBusy(timeMin, timeMin + 1000 * 60 * 90L, busy.start, busy.end)) decorator.busy90 =
                            true
                        if (ResourceFreeBusyDecorator.isBusy(timeMin, timeMin + 1000 * 60 * 120L, busy.start, busy.end)) decorator.busy120 =
                            true
                    }
                }
                it
            }.subscribeOn(Schedulers.io())
    }
}
