/*
 * Parcelable data that AgendaDetailFragment receives in its arguments: a session with its
 * speakers. Gson reads the JSON field location into room, and the flags isMyAgenda and reminder
 * drive the labels of the detail page's action buttons.
 */
package com.ixrodex.agenda

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Speaker(val id: String? = null, val name: String? = null) : Parcelable

/**
 * One agenda session with what its detail page shows.
 */
@Parcelize
data class AgendaDetailVo(
    val id: String = "",
    val name: String = "",
    val description: String? = null,
    @SerializedName("location") val room: String? = null,
    val startDate: String = "",
    val endDate: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val speakers: List<Speaker>? = null,
    val eContents: List<String>? = null,
    var isMyAgenda: Boolean = false,
    var reminder: Boolean = false
) : Parcelable
