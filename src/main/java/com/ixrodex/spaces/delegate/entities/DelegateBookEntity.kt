/*
 * Parcelable booking record naming the actual user and the booking type, with optional desk and
 * room entities; the strings default to empty and the entities to null.
 */
package com.ixrodex.spaces.delegate.entities

import android.os.Parcelable
import com.ixrodex.spaces.entities.RoomBookEntity
import com.ixrodex.spaces.entity.SeatsBookEntity
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DelegateBookEntity(
        val actualUserId: String? = "",
        val actualUserName: String? = "",
        val bookingType: String? = "",
        val desk: SeatsBookEntity? = null,
        val room: RoomBookEntity? = null) : Parcelable
