/*
 * An empty Parcelable type; its parcel carries no fields or values.
 */
package com.ixrodex.attendees.source.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class OrgStructureData : Parcelable
