/*
 * Gathers a reservation request's JSON body, outcome flag, message and any colliding reservations.
 */
package com.ixrodex.spaces2.sources.entities

import org.json.JSONObject

class ReservationResult {
    var resultMessage : String? = null
    var isFailed : Boolean = false
    val collidingReservations: ArrayList<ReservationDataset> = ArrayList()

    var requestBody : JSONObject = JSONObject()
}
