/*
 * Parcelable user record, generated by @Parcelize; every field is nullable, and only isRecently
 * has a default, false.
 */
package com.ixrodex.spaces.delegate.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DelegateUserEntity(
        val company: String?,
        val id: String?,
        val name: String?,
        val photo: String?,
        val title: String?,
        val isRecently: Boolean? = false) : Parcelable
