/*
 * Loads reservations for a time window from the shared Spaces2 reservations API.
 */
package com.ixrodex.mec2.data.repository

import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.melvetix.common.ext.fullMax
import java.time.ZonedDateTime

class MyDayRepository {
    suspend fun getDashboard(selectedDate: ZonedDateTime?): ApiListResponse<ReservationEntity>? {
        // A null date returns null with no network call. Otherwise the window runs from the date's
        // epoch second to the epoch second of its fullMax() value, and both bounds are sent as
        // decimal strings.
        return selectedDate?.let {
            val monthStartDate = it.toEpochSecond()
            val monthEndDate = it.fullMax().toEpochSecond()
            return Spaces2Api.reservationsApi.getDashboard(
                "${monthStartDate}",
                "${monthEndDate}"
            )
        }
    }
}
