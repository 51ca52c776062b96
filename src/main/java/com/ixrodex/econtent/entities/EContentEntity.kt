package com.ixrodex.econtent.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One eContent item of an agenda; [isBriefcase] is "true" when it is in the user's briefcase.
 */
@Parcelize
data class EContentEntity(
    val id: String = "",
    val title: String = "",
    val fileType: String = "",
    val type: String = "",
    @SerializedName("isShare") val share: Boolean? = null,
    val link: String = "",
    val description: String? = null,
    var isBriefcase: String? = null
) : Parcelable
