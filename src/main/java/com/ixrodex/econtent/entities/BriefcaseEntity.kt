package com.ixrodex.econtent.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One item of the user's briefcase.
 */
@Parcelize
data class BriefcaseEntity(
    @SerializedName("id") val contentId: String = "",
    val title: String = "",
    val fileType: String = "",
    val type: String = "",
    @SerializedName("isShare") val share: Boolean? = null,
    val link: String = "",
    @SerializedName("description") val briefCaseName: String? = null
) : Parcelable
