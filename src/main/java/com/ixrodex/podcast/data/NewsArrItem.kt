package com.ixrodex.podcast.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One episode of a series; duration in seconds.
 */
@Parcelize
data class NewsArrItem(
    val id: String = "",
    val seriesId: String = "",
    val seriesTitle: String = "",
    val episodeIndex: String = "",
    @SerializedName("publishDate") val dateCreated: String = "",
    val duration: Int = 0,
    val title: String = "",
    val description: String = "",
    val image: String = "",
    @SerializedName("inPlaylist") var isAdded: Boolean = false,
    val sourceUrl: String = "",
    val fileUrl: String = "",
    var isPlayed: Boolean = false
) : Parcelable
