/*
 * Loads the attendee list and single attendee records over Retrofit. Each public method takes a
 * call from the inner Api interface, subscribes it on the IO scheduler and observes it on the
 * Android main thread, so callers can update views straight from the result. The list call reads
 * the current meeting's id and sends a fixed page size; the detail call returns the whole
 * ApiResponse envelope, so the caller must check success itself.
 */
package com.ixrodex.attendees.source.remote

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.attendees.source.entities.AttendeeEntity
import com.ixrodex.attendees.source.entities.AttendeesEntity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query

class AttendeeApi : BasicApi<AttendeeApi.Api>(Api::class.java) {

    /**
     * One page of PAGE_SIZE people whose name contains keyword.
     */
    fun getAttendees(pageIndex: Int, company: String? = null, keyword: String? = null, tag: String? = null): Single<AttendeesEntity> {
        // Retrofit leaves out a @Query parameter whose value is null, so a null keyword, company
        // or tag sends no filter. pageIndex is passed through unchanged as the index parameter.
        return api.getAttendees(meeting().id, PAGE_SIZE, pageIndex, keyword, company, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The caller gets the envelope rather than bare data, so a failed or unauthorized answer still
     * reaches onSuccess.
     */
    fun getAttendee(attendeeId: String): Single<ApiResponse<AttendeeEntity>> {
        return api.getAttendee(attendeeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    interface Api {
        /**
         * With Retrofit, a path that starts with "/" is resolved against the host root, and any
         * path in the base URL is dropped.
         */
        @GET("/m/v2/attendees/")
        fun getAttendees(
                @Query("meetingId") meetingId: String,
                @Query("pageSize") pageSize: Int,
                @Query("index") index: Int,
                @Query("keyword") keyword: String?,
                @Query("company") company: String?,
                @Query("tag") tag: String?
        ): Single<AttendeesEntity>

        @GET("/m/attendee")
        fun getAttendee(@Query("attendeeId") attendeeId: String): Single<ApiResponse<AttendeeEntity>>
    }

    companion object {
        /**
         * Matches the pageSize default in AttendeesEntity, whose hasMore() reads the page size the
         * server sends back.
         */
        const val PAGE_SIZE = 20
    }
}
