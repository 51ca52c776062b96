/*
 * Carries one space type's settings (rules, filters, actions, booking fields, link buttons and
 * several string flags) and lets Android move it between components as a Parcelable. writeToParcel
 * flattens every property in one fixed order, and Creator.createFromParcel reads the values back
 * in that same order. Nested items are written and read by their own writeToParcel and CREATOR.
 * The two methods share no state but must stay in step: adding, removing or reordering a field on
 * one side only shifts every later read and corrupts the rest of the object.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Every property defaults to null, so any subset can be built. filters is the only var, so it
 * alone can be reassigned after construction.
 */
data class Spaces2TypesEntity constructor(

	val rules: List<RulesEntity?>? = null,
	var filters: ArrayList<FilterEntity?>? = null,
	val actions: List<ActionEntity?>? = null,
	val meetingId: String? = null,
	val name: String? = null,
	val icon: String? = null,
	val objectName: String? = null,
	val objectNameIcon: String? = null,
	val usableAdvanceBookingLimit: Int? = null,
	val index: Int? = null,
	val bookingFields: List<BookingFieldsItem?>? = null,
	val type: String? = null,
	val lastModified: String? = null,
	val dateCreated: String? = null,
	val spacesAttributeType: String? = null,
	val allowDelegateBooking: String? = null,
	val allowColleagueBookingsSharing: String? = null,
	val allowOverlappingBookings: String? = null,
	val externalLinkButtons: List<ExternalLinkButtonsEntity?>? = null,
	val isCapacity: String? = null,
	val standardBookingDuration: StandardBookingDuration? = null
) : CXParcelable() {

	// Each nullable value is preceded by a 0/1 presence flag; lists also carry their size
	override fun writeToParcel(dest: Parcel, flags: Int) {

		// Copying the property into a local pins the list, so the size written and the elements
		// looped over come from the same reference.
		val rules = this.rules
		if (rules == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The count goes before the elements so the reader knows how many to read. For
			// example, [a, null] writes 1, 2, 1, then a's own fields, then 0.
			dest.writeInt(rules.size)
			for (entity in rules) {
				if (entity == null) {
					dest.writeInt(0)
					continue
				}
				dest.writeInt(1)
				// The nested entity writes its fields inline, so its CREATOR must consume exactly
				// what it wrote, or every field after it is misread.
				entity.writeToParcel(dest, flags)
			}
		}
		// filters is a var, so this local copy is what lets the compiler smart-cast it to non-null
		// below.
		val filters = this.filters
		if (filters == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(filters.size)
			for (entity in filters) {
				if (entity == null) {
					dest.writeInt(0)
					continue
				}
				dest.writeInt(1)
				entity.writeToParcel(dest, flags)
			}
		}
		val actions = this.actions
		if (actions == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(actions.size)
			for (entity in actions) {
				if (entity == null) {
					dest.writeInt(0)
					continue
				}
				dest.writeInt(1)
				entity.writeToParcel(dest, flags)
			}
		}
		// writeString records null itself, so strings need no presence flag, unlike the Int? and
		// list fields.
		dest.writeString(meetingId)
		dest.writeString(name)
		dest.writeString(icon)
		dest.writeString(objectName)
		dest.writeString(objectNameIcon)
		val usableAdvanceBookingLimit = this.usableAdvanceBookingLimit
		if (usableAdvanceBookingLimit == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// writeInt cannot represent null, hence the flag. For example, null becomes 0, and 5
			// becomes 1 then 5.
			dest.writeInt(usableAdvanceBookingLimit)
		}
		val index = this.index
		if (index == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(index)
		}
		val bookingFields = this.bookingFields
		if (bookingFields == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(bookingFields.size)
			for (item in bookingFields) {
				if (item == null) {
					dest.writeInt(0)
					continue
				}
				dest.writeInt(1)
				item.writeToParcel(dest, flags)
			}
		}
		dest.writeString(type)
		dest.writeString(lastModified)
		dest.writeString(dateCreated)
		dest.writeString(spacesAttributeType)
		dest.writeString(allowDelegateBooking)
		dest.writeString(allowColleagueBookingsSharing)
		dest.writeString(allowOverlappingBookings)
		val externalLinkButtons = this.externalLinkButtons
		if (externalLinkButtons == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(externalLinkButtons.size)
			for (entity in externalLinkButtons) {
				if (entity == null) {
					dest.writeInt(0)
					continue
				}
				dest.writeInt(1)
				entity.writeToParcel(dest, flags)
			}
		}
		dest.writeString(isCapacity)
		val standardBookingDuration = this.standardBookingDuration
		if (standardBookingDuration == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// This must stay the last value written, mirroring the final read in createFromParcel.
			standardBookingDuration.writeToParcel(dest, flags)
		}
	}

	/**
	 * Returning 0 declares no special contents such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Spaces2TypesEntity> {

		override fun createFromParcel(source: Parcel): Spaces2TypesEntity {
			val rules: ArrayList<RulesEntity?>?
			if (source.readInt() == 0) {
				rules = null
			} else {
				// The count is read only when the presence flag was nonzero, matching the writer,
				// which emits a size only for non-null lists.
				val size = source.readInt()
				rules = ArrayList(size)
				for (i in 0 until size) {
					// A 0 flag adds a null in place, so the rebuilt list keeps the original length
					// and each element's index.
					rules.add(if (source.readInt() == 0) null else RulesEntity.CREATOR.createFromParcel(source))
				}
			}
			val filters: ArrayList<FilterEntity?>?
			if (source.readInt() == 0) {
				filters = null
			} else {
				val size = source.readInt()
				filters = ArrayList(size)
				for (i in 0 until size) {
					filters.add(if (source.readInt() == 0) null else FilterEntity.CREATOR.createFromParcel(source))
				}
			}
			val actions: ArrayList<ActionEntity?>?
			if (source.readInt() == 0) {
				actions = null
			} else {
				val size = source.readInt()
				actions = ArrayList(size)
				for (i in 0 until size) {
					actions.add(if (source.readInt() == 0) null else ActionEntity.CREATOR.createFromParcel(source))
				}
			}
			val meetingId = source.readString()
			val name = source.readString()
			val icon = source.readString()
			val objectName = source.readString()
			val objectNameIcon = source.readString()
			// The flag is read first and the value only when it is nonzero, reproducing the
			// two-int layout from writeToParcel.
			val usableAdvanceBookingLimit = if (source.readInt() == 0) null else source.readInt()
			val index = if (source.readInt() == 0) null else source.readInt()
			val bookingFields: ArrayList<BookingFieldsItem?>?
			if (source.readInt() == 0) {
				bookingFields = null
			} else {
				val size = source.readInt()
				bookingFields = ArrayList(size)
				for (i in 0 until size) {
					bookingFields.add(if (source.readInt() == 0) null else BookingFieldsItem.CREATOR.createFromParcel(source))
				}
			}
			val type = source.readString()
			val lastModified = source.readString()
			val dateCreated = source.readString()
			val spacesAttributeType = source.readString()
			val allowDelegateBooking = source.readString()
			val allowColleagueBookingsSharing = source.readString()
			val allowOverlappingBookings = source.readString()
			val externalLinkButtons: ArrayList<ExternalLinkButtonsEntity?>?
			if (source.readInt() == 0) {
				externalLinkButtons = null
			} else {
				val size = source.readInt()
				externalLinkButtons = ArrayList(size)
				for (i in 0 until size) {
					externalLinkButtons.add(if (source.readInt() == 0) null else ExternalLinkButtonsEntity.CREATOR.createFromParcel(source))
				}
			}
			val isCapacity = source.readString()
			// The test here is != 0 rather than == 0, but the meaning is the same: any nonzero
			// flag means the object follows.
			val standardBookingDuration = if (source.readInt() != 0) StandardBookingDuration.CREATOR.createFromParcel(source) else null
			// Arguments follow the constructor's positional order. The rebuilt ArrayLists also
			// satisfy the List-typed parameters.
			return Spaces2TypesEntity(
				rules, filters, actions, meetingId, name, icon, objectName, objectNameIcon,
				usableAdvanceBookingLimit, index, bookingFields, type, lastModified, dateCreated,
				spacesAttributeType, allowDelegateBooking, allowColleagueBookingsSharing,
				allowOverlappingBookings, externalLinkButtons, isCapacity, standardBookingDuration
			)
		}

		override fun newArray(size: Int): Array<Spaces2TypesEntity?> {
			return arrayOfNulls(size)
		}
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Spaces2TypesEntity> = Creator()
	}
}
