/*
 * Meeting record; JSON keys venue_name and tech_cafes fill venueName and techCafes, the latter
 * nullable.
 */
package com.ixrodex.spaces.book.cafe.entity

import com.google.gson.annotations.SerializedName

data class Meeting(
    val id: String,
    val name: String = "",
    val venue: String = "",
    @SerializedName("venue_name")
    val venueName: String = "",
    @SerializedName("tech_cafes")
    val techCafes: List<TechCafeWrapper>? = null
)
