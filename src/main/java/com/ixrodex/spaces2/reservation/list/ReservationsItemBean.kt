/*
 * Holds one list row: a reservation paired with the day it is shown under.
 */
package com.ixrodex.spaces2.reservation.list

import com.ixrodex.spaces2.reservation.entities.ReservationEntity

import java.time.ZonedDateTime

data class ReservationsItemBean(
    val reservation: ReservationEntity,
    val date: ZonedDateTime,
)
