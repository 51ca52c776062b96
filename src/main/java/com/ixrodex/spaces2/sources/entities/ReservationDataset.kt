package com.ixrodex.spaces2.sources.entities

/**
 * Pairs one reservation with its series; both ids are required.
 */
data class ReservationDataset(
    val reservationId : String,
    val seriesId : String
) {
    /**
     * The server's text for the failed request that named this reservation.
     */
    var message: String? = null
}
