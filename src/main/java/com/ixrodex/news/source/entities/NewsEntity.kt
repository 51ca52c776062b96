package com.ixrodex.news.source.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One news item or member post; dateCreated is in epoch milliseconds.
 */
@Parcelize
data class NewsEntity(
    val id: String = "",
    val title: String = "",
    @SerializedName("contentType") val type: String = "",
    val timezone: String = "UTC",
    val contentTypeName: String = "",
    val dateCreated: Long = 0,
    val content: String = "",
    val link: String? = null,
    val contentImage: String? = null,
    val thumbnailImage: String = "",
    val isSaved: Boolean = false,
    val isLike: Boolean = false,
    val commentsCount: Int = 0
) : Parcelable {

    val isMemberPost: Boolean
        get() = type == "uImage" || type == "uVideo" || type == "uMessage"

    val timestamp: Long
        get() = dateCreated
}
