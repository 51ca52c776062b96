/*
 * Holds the desk, room and virtual-meeting type strings with helpers that treat room and virtual
 * meetings as one meeting kind for display names and default images. Virtual meetings can also be
 * removed from a type list or flagged for reservations.
 */
package com.ixrodex.spaces2.sources.entities

import android.content.Context
import com.ixrodex.R
import com.melvetix.common.ext.string

enum class Spaces2TypesMapping (val type: String) {
    DESK("desk"),
    ROOM("room"),
    VIRTUAL_MEETINGS("virtual_meetings");
    companion object {
        fun mappingTypeName(context: Context, type: String?, typeName: String?): String? {
            return if (type == ROOM.type || type == VIRTUAL_MEETINGS.type) {
                context.string(R.string.spaces2_meeting_mapping_name)
            } else {
                typeName
            }
        }

        fun mapping(types: ArrayList<Spaces2TypesEntity>): ArrayList<Spaces2TypesEntity> {
            // Removes entries from the caller's list itself, ignoring case, and returns that same
            // list.
            types.removeIf {
                it.type.equals(VIRTUAL_MEETINGS.type, true)
            }
            return types
        }

        fun removedAtReservations(type: String?): Boolean{
            // Unlike the checks below, this match is exact and case-sensitive.
            return arrayListOf(VIRTUAL_MEETINGS).any {  it.type == type}
        }

        fun isRoomOrVirtual(type: String?): Boolean {
            return isRoom(type) || isVirtual(type)
        }

        fun isVirtual(type: String?): Boolean {
            // This is a substring match, so any type containing "virtual_meetings" in any casing
            // counts.
            return type != null && type.contains(VIRTUAL_MEETINGS.type, true)
        }

        fun isRoom(type: String?): Boolean {
            return type != null && type.equals(ROOM.type, true)
        }

        fun String?.bookingDefaultImage(): Int {
            // Null, empty and other types share one drawable, and only room or virtual types get
            // the other.
            return if (this.isNullOrEmpty()) {
                R.drawable.spaces2_virtual_meeting
            } else {
                if (isRoomOrVirtual(this)) {
                    R.drawable.spaces2_virtual_meeting_new
                } else {
                    R.drawable.spaces2_virtual_meeting
                }
            }
        }
    }
}
