package com.ixrodex.guided.entities

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A self-guided tour with its stops (ordered by index); audio is the stop's recording, id its
 * placemark in the live map venue venueId.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class TourDetailEntity(
    val tourId: String = "",
    val title: String = "",
    val description: String? = null,
    val image: String? = null,
    val credits: String? = null,
    val stops: List<Stop> = emptyList()
) : Parcelable {

    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Stop(
        val id: String = "",
        val index: Int = 0,
        val title: String = "",
        val script: String = "",
        val stopImg: String? = null,
        val stopName: String = "",
        val audio: String? = null,
        val venueId: String? = null
    ) : Parcelable
}
