package com.ixrodex.podcast.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A podcast series; [episodes] only comes with the series detail.
 */
@Parcelize
data class PodcastEntity(
    val id: String = "",
    val title: String = "",
    val image: String? = null,
    val description: String = "",
    val author: String = "",
    var isSubscribe: Boolean = false,
    val episodes: List<NewsArrItem>? = null
) : Parcelable
