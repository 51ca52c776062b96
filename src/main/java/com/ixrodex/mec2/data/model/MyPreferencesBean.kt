/*
 * Parcelable preference entry with an optional name and type and an enable flag that defaults to
 * true. The flag travels as an int, 1 for true and 0 for false, after the two strings.
 */
package com.ixrodex.mec2.data.model

import android.os.Parcel
import android.os.Parcelable

data class MyPreferencesBean(
     val name: String?,
     val type: String?,
     var isEnable: Boolean = true
) :
     Parcelable {

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(name)
          parcel.writeString(type)
          parcel.writeInt(if (isEnable) 1 else 0)
     }

     override fun describeContents(): Int {
          return 0
     }

     companion object CREATOR : Parcelable.Creator<MyPreferencesBean> {
          override fun createFromParcel(parcel: Parcel): MyPreferencesBean {
               return MyPreferencesBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)
          }

          override fun newArray(size: Int): Array<MyPreferencesBean?> {
               return arrayOfNulls(size)
          }
     }
}
