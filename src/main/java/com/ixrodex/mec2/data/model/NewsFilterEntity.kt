/*
 * Models a news filter with an optional podcast list and makes it Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: id,
 * categoryId, name, categoryName, then items. The companion CREATOR is what Parcel looks up to
 * rebuild instances.
 */
package com.ixrodex.mec2.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class NewsFilterEntity(
        val id: Long? = null,
        val categoryId: Long? = null,
        val name: String? = null,
        val categoryName: String? = null,
        val items: ArrayList<PodcastEntity>? = null
) : Parcelable {

  // Nullable values are written as a presence flag (0/1) followed by the value
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (id == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // For example, id = 7 is written as 1 then 7, while a null id is written as 0 alone.
      parcel.writeLong(id)
    }
    if (categoryId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(categoryId)
    }
    // Parcel.writeString accepts null itself, so the two strings need no presence flag.
    parcel.writeString(name)
    parcel.writeString(categoryName)
    if (items == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The count is written before the elements so the reader knows how many podcasts to read and
      // can size the list.
      parcel.writeInt(items.size)
      for (entity in items) {
        // Each podcast is written inline with no type marker, so only PodcastEntity.CREATOR can
        // read it back at this position.
        entity.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<NewsFilterEntity> {
    override fun createFromParcel(parcel: Parcel): NewsFilterEntity {
      // Reads the flag first; a 0 means no long follows, so the next read moves on to categoryId.
      val id = if (parcel.readInt() == 0) null else parcel.readLong()
      val categoryId = if (parcel.readInt() == 0) null else parcel.readLong()
      val name = parcel.readString()
      val categoryName = parcel.readString()
      var items: ArrayList<PodcastEntity>? = null
      if (parcel.readInt() != 0) {
        val size = parcel.readInt()
        items = ArrayList(size)
        for (i in 0 until size) {
          items.add(PodcastEntity.CREATOR.createFromParcel(parcel))
        }
      }
      return NewsFilterEntity(id, categoryId, name, categoryName, items)
    }

    override fun newArray(size: Int): Array<NewsFilterEntity?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NewsFilterEntity> = Creator()
  }
}
