/*
 * Describes one loading request: a key matching show and close calls, optional text, and whether a
 * tap may dismiss it. It is parcelled by hand, so writeToParcel and createFromParcel must keep the
 * order key, desc, cancelable.
 */
package com.melvetix.common.base.loading

import android.os.Parcel
import android.os.Parcelable

data class LoadingEntity(
	val key: String,
	val desc: String = "",
	val cancelable: Boolean = false,
) : Parcelable {

	override fun writeToParcel(
		out: Parcel,
		flags: Int,
	) {
		out.writeString(key)
		out.writeString(desc)
		out.writeInt(if (cancelable) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<LoadingEntity> {
		override fun createFromParcel(parcel: Parcel): LoadingEntity {
			// The !! reads hold because key and desc are non-null, so writeToParcel never writes a
			// null string.
			return LoadingEntity(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<LoadingEntity?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LoadingEntity> = Creator()
	}
}
