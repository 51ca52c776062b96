/*
 * Carries the news response: an optional notification flag, content types and news filters, each
 * nullable, and converts them to and from a Parcel. The writer uses presence flags, and the
 * Creator must read the fields back in the same order: flag, contentTypes, filters. Each list
 * element is written and read by its own type's parceling code, so nested filters also carry their
 * podcast lists. The companion CREATOR is the entry point Parcel uses for reading.
 */
package com.ixrodex.mec2.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class NewsRepsonseEntity(
        var sendPreferenceNotification: Boolean? = null,
        var contentTypes: ArrayList<ContentTypeEntity>? = null,
        var filters: ArrayList<NewsFilterEntity>? = null
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copies the var into a local so the null check smart-casts it; a mutable property could
        // not be smart-cast.
        val sendPreferenceNotification = this.sendPreferenceNotification
        if(sendPreferenceNotification==null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            // The Boolean is stored as an int, so null becomes [0], true becomes [1, 1] and false
            // becomes [1, 0].
            parcel.writeInt(if (sendPreferenceNotification) 1 else 0)
        }

        val contentTypes = this.contentTypes
        if(contentTypes==null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            // The size precedes the elements so the reader knows how many ContentTypeEntity
            // records to read.
            parcel.writeInt(contentTypes.size)
            for (entity in contentTypes) {
                entity.writeToParcel(parcel, flags)
            }
        }

        val filters = this.filters
        if(filters==null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeInt(filters.size)
            for (entity in filters) {
                // Each filter writes its own flags, strings and podcast list in place, so this
                // stream holds the full nested data.
                entity.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NewsRepsonseEntity> {
        override fun createFromParcel(parcel: Parcel): NewsRepsonseEntity {
            // Reads [1, 0] back as false and a lone [0] as null, mirroring the write above.
            val sendPreferenceNotification = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var contentTypes: ArrayList<ContentTypeEntity>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                contentTypes = ArrayList(size)
                for (i in 0 until size) {
                    contentTypes.add(ContentTypeEntity.CREATOR.createFromParcel(parcel))
                }
            }
            var filters: ArrayList<NewsFilterEntity>? = null
            // A flag of 0 leaves filters null, which differs from a present but empty list written
            // as [1, 0].
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                filters = ArrayList(size)
                for (i in 0 until size) {
                    filters.add(NewsFilterEntity.CREATOR.createFromParcel(parcel))
                }
            }
            return NewsRepsonseEntity(sendPreferenceNotification, contentTypes, filters)
        }

        override fun newArray(size: Int): Array<NewsRepsonseEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsRepsonseEntity> = Creator()
    }
}
