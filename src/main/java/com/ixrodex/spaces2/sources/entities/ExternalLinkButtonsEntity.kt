/*
 * Holds a button's label and link and lets Android pass it between components as a Parcel. The
 * private constructor reads the two strings back in the same order that writeToParcel writes them.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class ExternalLinkButtonsEntity(val label: String? = null,
                                     val link: String? = null) : Parcelable {

    private constructor(`in`: Parcel) : this(label = `in`.readString(),
            link = `in`.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExternalLinkButtonsEntity> =
                object : Parcelable.Creator<ExternalLinkButtonsEntity> {
                    override fun createFromParcel(`in`: Parcel): ExternalLinkButtonsEntity {
                        return ExternalLinkButtonsEntity(`in`)
                    }

                    override fun newArray(size: Int): Array<ExternalLinkButtonsEntity?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
