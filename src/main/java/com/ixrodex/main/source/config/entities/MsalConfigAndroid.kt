/*
 * Holds client settings: client id, user agent, redirect URI, a list of Authorities and a bundle
 * id, and makes them Parcelable. Writing and reading walk the fields in declaration order. The
 * Authorities list is encoded by hand, so each Authorities, and in turn its Audience, writes
 * itself into the same Parcel between redirect_uri and bundle_id.
 */
package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable

data class MsalConfigAndroid(val client_id: String? = null,
                             val authorization_user_agent: String? = null,
                             val redirect_uri: String? = null,
                             val authorities: List<Authorities?>? = null,
                             val bundle_id: String? = null) : Parcelable {
    // The list is a presence flag, a size, then a presence flag before each element
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                // Each element's flag decides between a null entry and a nested Authorities read,
                // so a list such as [a, null] comes back with its null kept in place.
                if (parcel.readInt() == 0) null else Authorities.CREATOR.createFromParcel(parcel)
            },
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(client_id)
        parcel.writeString(authorization_user_agent)
        parcel.writeString(redirect_uri)
        if (authorities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two entries with the second null write 1, 2, 1, then the first entry's
            // fields, then 0, all before bundle_id.
            parcel.writeInt(authorities.size)
            for (item in authorities) {
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(bundle_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MsalConfigAndroid> {
            override fun createFromParcel(parcel: Parcel): MsalConfigAndroid {
                return MsalConfigAndroid(parcel)
            }

            override fun newArray(size: Int): Array<MsalConfigAndroid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
