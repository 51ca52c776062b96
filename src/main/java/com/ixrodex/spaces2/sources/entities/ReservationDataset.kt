package com.ixrodex.spaces2.sources.entities

/**
 * Pairs one reservation with its series; both ids are required.
 */
data class ReservationDataset(
    val reservationId : String,
    val seriesId : String
)
