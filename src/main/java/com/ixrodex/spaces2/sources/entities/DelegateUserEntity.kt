/*
 * Parcelable description of a delegate user. Every field is nullable and defaults to null, and the
 * recent-booking count and date are kept as strings.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DelegateUserEntity(
        val company: String? = null,
        val id: String? = null,
        val name: String? = null,
        val image: String? = null,
        val title: String? = null,
        val recentlyBookDate: String? = null,
        val department: String? = null,
        val email: String? = null,
        val recentlyCount: String? = null
) : Parcelable
