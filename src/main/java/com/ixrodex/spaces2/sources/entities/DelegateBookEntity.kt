/*
 * Parcelable delegate booking that names the user it is made for and carries a desk or room
 * booking, selected by bookingType.
 */
package com.ixrodex.spaces2.sources.entities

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
        val room: RoomBookEntity? = null
) : Parcelable
