/*
 * Value object for a start and end date and time, all kept as strings, where equality, hashing and
 * the text form all use the same four fields.
 */
package com.ixrodex.spaces2.sources.entities

open class AvailabilityDateTimeEntity(
    open val startDate: String,
    open var startTime: String,
    open val endDate: String,
    open var endTime: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this is an is check, a subclass instance equals a base instance that holds the
        // same four strings.
        if (other !is AvailabilityDateTimeEntity) return false

        return startDate == other.startDate && startTime == other.startTime && endDate == other.endDate && endTime == other.endTime
    }

    override fun hashCode(): Int {
        var result = startDate.hashCode()
        // startTime and endTime are mutable and feed the hash, so changing them after the object
        // becomes a hash set entry or map key changes its hash.
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "(startDate='$startDate', startTime='$startTime', endDate='$endDate', endTime='$endTime')"
    }


}
