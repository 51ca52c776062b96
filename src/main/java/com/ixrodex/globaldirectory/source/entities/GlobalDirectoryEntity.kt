/*
 * Carries one directory person record and lets it pass through Android Parcels. Its fields are
 * written in a fixed order, and Creator reads them back in that same order. Every field is
 * nullable, and the nullable Boolean isFavorite uses an extra int so that null survives the round
 * trip.
 */
package com.ixrodex.globaldirectory.source.entities

import android.os.Parcel
import android.os.Parcelable

data class GlobalDirectoryEntity(val image: String? = null,
                            val name: String? = null,
                            val skills: List<String>? = null,
                            val company: String? = null,
                            val id: String? = null,
                            val title: String? = null,
                            val email: String? = null,
                            val department: String? = null,
                            val checkedInCampus: String? = null,
                            val isFavorite: Boolean? = null,
                                 val externalId: String? = null): Parcelable {

    /**
     * Any change to the field order here must be mirrored in createFromParcel, because Parcel data
     * carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeStringList(skills)
        parcel.writeString(company)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(email)
        parcel.writeString(department)
        parcel.writeString(checkedInCampus)
        // presence flag, followed by the value only when present
        if (isFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavorite) 1 else 0)
        }
        parcel.writeString(externalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GlobalDirectoryEntity> {
        override fun createFromParcel(parcel: Parcel): GlobalDirectoryEntity {
            // Reads fields in the order writeToParcel wrote them. For isFavorite, the ints 1 then
            // 1 give true, 1 then 0 give false, and a single 0 gives null without reading a second
            // int.
            return GlobalDirectoryEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<GlobalDirectoryEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalDirectoryEntity> = Creator()
    }
}
