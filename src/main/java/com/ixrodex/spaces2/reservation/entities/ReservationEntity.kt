/*
 * ReservationEntity holds one reservation, read from JSON through Gson and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must stay in lockstep:
 * they use the same field order, and each nullable list or nested object is preceded by an int
 * flag, 1 when present and 0 when absent. The DateEntity fields are written last and restored
 * after construction. The extension members derive values from the first resource and from the
 * date strings, and compare the organizer and delegate with the signed-in user held in
 * GlobalHelper.
 */
package com.ixrodex.spaces2.reservation.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.utils.DateEntity
import com.ixrodex.utils.GlobalHelper
import com.google.gson.annotations.SerializedName
import com.melvetix.common.ext.string
import java.time.ZonedDateTime

data class ReservationEntity(
  val reservationId: String? = null,
  val buildingExternalId: String? = null,
  val campusName: String? = null,
  val start: String? = null,
  val resources: List<ResourceEntity>? = null,
  val meetingId: String? = null,
  val type: String? = null,
  val title: String? = null,
  val seriesId: String? = null,
  val delegate: DelegateEntity? = null,
  val checkIn: CheckInEntity? = null,
  val bookingType: String? = null,
  val organizer: OrganizerEntity? = null,
  val location: String? = null,
  var desc: String? = null,
  var attendees: List<InviteAttendeeEntity?>? = null,
  var isEditable: Boolean? = false,
  val virtualAction: String? = null,
  var virtualType: String? = null,
  var virtualName: String? = null,
  @SerializedName("imageUrl")
  private val _imageUrl: String? = null,
  var error: Boolean = false,
  val isAllDay: Boolean = false,
) : DateEntity(), Parcelable {
  /**
   * A blank or whitespace-only URL is reported as null, so callers only need a null check.
   */
  fun getImageUrl(): String? = _imageUrl?.takeIf { it.isNotBlank() }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(reservationId)
    out.writeString(buildingExternalId)
    out.writeString(campusName)
    out.writeString(start)
    // Layout is flag, size, then the items. Two resources write 1, 2, item, item; null writes a
    // single 0. An empty list writes 1, 0 and reads back as an empty list, not null.
    resources?.let {
      out.writeInt(1)
      out.writeInt(it.size)
      it.forEach { item ->
        out.writeParcelable(item, flags)
      }
    } ?: run {
      out.writeInt(0)
    }
    out.writeString(meetingId)
    out.writeString(type)
    out.writeString(title)
    out.writeString(seriesId)
    delegate?.let {
      out.writeInt(1)
      delegate.writeToParcel(out, flags)
    } ?: run {
      out.writeInt(0)
    }
    checkIn?.let {
      out.writeInt(1)
      it.writeToParcel(out, flags)
    } ?: run {
      out.writeInt(0)
    }
    out.writeString(bookingType)
    organizer?.let {
      out.writeInt(1)
      organizer.writeToParcel(out, flags)
    } ?: run {
      out.writeInt(0)
    }
    out.writeString(location)
    out.writeString(desc)
    attendees?.let {
      out.writeInt(1)
      out.writeInt(it.size)
      it.forEach { item ->
        if (item == null) {
          out.writeInt(0)
        } else {
          out.writeInt(1)
          item.writeToParcel(out, flags)
        }
      }
    } ?: run {
      out.writeInt(0)
    }
    // The nullable Boolean takes two ints: presence, then value. Null writes 0, true writes 1, 1
    // and false writes 1, 0.
    isEditable?.let {
      out.writeInt(1)
      out.writeInt(if (it) 1 else 0)
    } ?: run {
      out.writeInt(0)
    }
    out.writeString(virtualAction)
    out.writeString(virtualType)
    out.writeString(virtualName)
    out.writeString(_imageUrl)
    out.writeInt(if (error) 1 else 0)
    out.writeInt(if (isAllDay) 1 else 0)
    // These DateEntity fields are not constructor parameters, so they go at the end of the parcel
    // and are assigned after construction.
    out.writeString(startDate)
    out.writeString(startTime)
    out.writeString(endDate)
    out.writeString(endTime)
    out.writeString(timezone)
  }

  class Creator : Parcelable.Creator<ReservationEntity> {
    /**
     * Constructor arguments are read positionally, and Kotlin evaluates them left to right, so the
     * reads follow the write order. A new field must be inserted at the same position here and in
     * writeToParcel.
     */
    override fun createFromParcel(parcel: Parcel): ReservationEntity = ReservationEntity(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readInt().let {
        val list = mutableListOf<ResourceEntity>()
        for (i in 0 until it) {
          // Each ResourceEntity is read with ReservationEntity's class loader to match the
          // writeParcelable calls.
          list.add(parcel.readParcelable(ReservationEntity::class.java.classLoader))
        }
        list
      },
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else DelegateEntity.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() == 0) null else CheckInEntity.CREATOR.createFromParcel(parcel),
      parcel.readString(),
      if (parcel.readInt() == 0) null else OrganizerEntity.CREATOR.createFromParcel(parcel),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readInt().let {
        val list = mutableListOf<InviteAttendeeEntity?>()
        for (i in 0 until it) {
          list.add(if (parcel.readInt() == 0) null else  InviteAttendeeEntity.CREATOR.createFromParcel(parcel))
        }
        list
      },
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readInt() != 0,
      parcel.readInt() != 0
    ).apply {
      // Reading these last works only because writeToParcel writes them after every constructor
      // field.
      startDate = parcel.readString()
      startTime = parcel.readString()
      endDate = parcel.readString()
      endTime = parcel.readString()
      timezone = parcel.readString()
    }

    override fun newArray(size: Int): Array<ReservationEntity?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ReservationEntity> = Creator()
  }
}

/**
 * True only for a room-type reservation that has no resources attached.
 */
val ReservationEntity.isVirtual: Boolean
    get() = resources.isNullOrEmpty() && type == Spaces2TypesMapping.ROOM.type


/**
 * The start date and time strings are combined with the zone id "UTC" by Spaces2Helper.toDateTime.
 * endDateTime does the same with the end fields.
 */
val ReservationEntity.startDateTime: ZonedDateTime?
    get() = Spaces2Helper.toDateTime(startDate, startTime, "UTC")

val ReservationEntity.endDateTime: ZonedDateTime?
    get() = Spaces2Helper.toDateTime(endDate, endTime, "UTC")

/**
 * This and the next three properties read only the first resource and give null when the list is
 * null or empty.
 */
val ReservationEntity.resourceName: String?
    get() = resources?.firstOrNull()?.name

val ReservationEntity.campusName: String?
    get() = resources?.firstOrNull()?.campusName

val ReservationEntity.resourceTypeName: String?
    get() = resources?.firstOrNull()?.typeName

val ReservationEntity.avInstructionLink: String?
    get() = resources?.firstOrNull()?.avInstructionLink

/**
 * Returns null unless the reservation is editable and the organizer has a nonempty attendeeId.
 * When the user is the organizer, the result is "booked for" plus the delegate's name, or "booked
 * by Myself". Otherwise it is "booked by" plus the organizer's name, or null.
 */
fun ReservationEntity.bookedLabel(context: Context): String? {
    if (isEditable != true) {
        // reservation is not editable, ignore
        return null
    }
    if (organizer?.attendeeId.isNullOrEmpty()) {
        // organizer is empty, ignore
        return null
    }
    return if (organizer?.attendeeId == GlobalHelper.user?.attendeeId) {
        // For example, user userId "u1" and delegate actualUserId "u2" with name "X" give the
        // booked_for text followed by " X". If actualUserId is "u1", the result is "booked by
        // Myself".
        if (!delegate?.actualUserId.isNullOrEmpty() && !delegate?.actualUserName.isNullOrEmpty() && delegate?.actualUserId != GlobalHelper.user?.userId)
            string(context, R.string.spaces2_reservation_booked_for) + " " + delegate?.actualUserName
        else string(context, R.string.spaces2_reservation_booked_by) + " Myself"
    } else {
        // The == check on nullable ids also holds when both sides are null.
        if (delegate?.actualUserId == GlobalHelper.user?.userId && !organizer?.name.isNullOrEmpty()) string(context, R.string.spaces2_reservation_booked_by) + " " + organizer?.name
        else null
    }
}

/**
 * This uses the same guards and branches as bookedLabel, but it returns the delegate's
 * actualUserId only in the "booked for" case and null in every other case.
 */
fun ReservationEntity.delegateFor(): String? {
    if (isEditable != true) {
        // reservation is not editable, ignore
        return null
    }
    if (organizer?.attendeeId.isNullOrEmpty()) {
        // organizer is empty, ignore
        return null
    }
    return if (organizer?.attendeeId == GlobalHelper.user?.attendeeId) {
        if (!delegate?.actualUserId.isNullOrEmpty() && !delegate?.actualUserName.isNullOrEmpty() && delegate?.actualUserId != GlobalHelper.user?.userId)
            delegate?.actualUserId
        else null
    } else {
        null
    }
}
