package com.ixrodex.podcast.data

import com.google.gson.annotations.SerializedName

/**
 * An episode in the user's playlist; duration in seconds.
 */
data class PlayListItem(
    val id: String = "",
    val title: String = "",
    val image: String = "",
    @SerializedName("seriesTitle") val podcastName: String = "",
    @SerializedName("publishDate") val dateCreated: String = "",
    @SerializedName("episodeIndex") val index: Int = 0,
    val duration: Int = 0,
    val isPlayed: Boolean = false,
    val sourceUrl: String = "",
    val fileUrl: String = ""
)
