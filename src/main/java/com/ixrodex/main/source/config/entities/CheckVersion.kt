/*
 * Holds version and link settings for both platforms and compares the running app's version, taken
 * from the app_version string resource, against a minimum and a current Android version. Both
 * checks turn a dotted version into one number, major times 1000000 plus minor times 10000 plus
 * patch, and compare the two numbers with less-than. Parceling writes and reads all six strings in
 * declaration order.
 */
package com.ixrodex.main.source.config.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.ixrodex.R

data class CheckVersion(val iosMinVersion : String = "3.0.0",
                        val androidCurrentVersion: String = "0.9.5",
                        val iosCurrentVersion : String = "",
                        val androidLink : String = "",
                        var androidMinVersion : String = "",
                        val iosLink : String = "") : Parcelable {

    fun isBelowMiniVersion(context: Context): Boolean {
        // substring(1) drops the first character of the resource value, so only the rest is split
        // on dots.
        val versionArr = context.getString(R.string.app_version).substring(1, context.getString(R.string.app_version).length)
                .split("\\.".toRegex()).toTypedArray()
        val minVersionArr = androidMinVersion.split("\\.".toRegex()).toTypedArray()
        // For example, app parts 1.2.9 give 1020009 and a minimum of "1.3.0" gives 1030000, so the
        // result is true. An empty androidMinVersion yields 0, and no version is below 0.
        return getVersionNumber(versionArr) < getVersionNumber(minVersionArr)
    }

    fun isBelowLatestVersion(context: Context) : Boolean {
        val versionArr = context.getString(R.string.app_version).substring(1, context.getString(R.string.app_version).length).split("\\.".toRegex()).toTypedArray()
        val minVersionArr = androidCurrentVersion.split("\\.".toRegex()).toTypedArray()
        // Same comparison against androidCurrentVersion. Its default of "0.9.5" gives 90005.
        return getVersionNumber(versionArr) < getVersionNumber(minVersionArr)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun getVersionNumber(arr :Array<String>): Long {
        // Missing parts count as 0, so "2" equals "2.0.0". A part that is not a number throws, and
        // the exception is logged, which makes the whole result 0.
        return try {
            arr.getOrNull(0).getInt()*1000000L + arr.getOrNull(1).getInt()*10000L +
                    arr.getOrNull(2).getInt()
        } catch (ex: Exception) {
            Log.e(javaClass.name, ex.message, ex)
            0
        }

    }

    private fun String?.getInt() : Int {
        return if (this.isNullOrEmpty()) {
            0
        } else {
            this.toInt()
        }
    }

    /**
     * Each read is forced non-null with !!, which matches the non-null fields that writeToParcel
     * writes in this same order.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iosMinVersion)
        parcel.writeString(androidCurrentVersion)
        parcel.writeString(iosCurrentVersion)
        parcel.writeString(androidLink)
        parcel.writeString(androidMinVersion)
        parcel.writeString(iosLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckVersion> {
            override fun createFromParcel(parcel: Parcel): CheckVersion {
                return CheckVersion(parcel)
            }

            override fun newArray(size: Int): Array<CheckVersion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
