/*
 * Reads a space type's booking rules and applies them. Rule keys match case-insensitively, and
 * only the first matching rule counts. advanceBookingLimit picks the effective advance window. The
 * rule getters feed getLimitMessage, which builds the limit text, and isEnable, which checks a
 * chosen range against three rules in order: length, advance window, then hours per day.
 * mappingFirstOrNull picks a type from a list and can fall back between the room and
 * virtual-meeting kinds.
 */
package com.ixrodex.spaces2.sources.entities

import android.content.Context
import android.util.Log
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.intervalDays
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.max
import com.melvetix.common.ext.min
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toNumberOrNull
import com.melvetix.ext.toBooleanOrFalse
import java.time.ZonedDateTime

fun BookingFieldsItem?.getIcon(): String? {
    // Hyphens become underscores: "calendar-check" gives "calendar_check", and a null item or icon
    // gives null.
    return this?.icon?.replace("-","_")
}

/**
 * @return Pair(limit days, whether usableAdvanceBookingLimit is used).
 */
fun Spaces2TypesEntity?.advanceBookingLimit(): Pair<Int?, Boolean> {
    if (this == null) return null to false
    val advanceBookingLimit = rules?.firstOrNull { it?.key.equals("advanceBookingLimit", true) }?.value?.toNumberOrNull()
    val usableAdvanceBookingLimit = usableAdvanceBookingLimit
    // The usable limit wins only when a nonzero rule exists and the usable value is smaller. Rule
    // 30 with usable 10 gives (10, true), while rule 30 with usable 40, or rule 0, gives the rule
    // value with false.
    return if (advanceBookingLimit != null && advanceBookingLimit != 0 && usableAdvanceBookingLimit != null && usableAdvanceBookingLimit < advanceBookingLimit) {
        Log.d("Spaces2TypesEntity", "$type using usableAdvanceBookingLimit, advanceBookingLimit: $advanceBookingLimit, usableAdvanceBookingLimit: $usableAdvanceBookingLimit")
        usableAdvanceBookingLimit to true
    } else {
        Log.d("Spaces2TypesEntity", "$type using abl, advanceBookingLimit: $advanceBookingLimit, usableAdvanceBookingLimit: $usableAdvanceBookingLimit")
        advanceBookingLimit to false
    }
}

fun Spaces2TypesEntity?.maxBookableLength(): Int? {
    return this?.rules?.firstOrNull { it?.key.equals("maxBookableLength", true) }?.value?.toNumberOrNull()
}

fun Spaces2TypesEntity?.maxBookableHoursPerDay(): Int? {
    return this?.rules?.firstOrNull { it?.key.equals("maxBookableHoursPerDay",true) }?.value?.toNumberOrNull()
}

fun Spaces2TypesEntity?.getLimitMessage(context: Context): String? {
    val (advanceBookingLimit, usableAdvanceBookingLimit) = advanceBookingLimit()
    val maxBookableLength = this?.maxBookableLength()
    val maxBookableHoursPerDay = this?.maxBookableHoursPerDay()

    val name = this?.name
    // A name such as "Elevator" gets "an", while "Desk" or a null name gets "a".
    val matcher = !name.isNullOrEmpty() && (name.startsWith("a", true) || name.startsWith("e", true)
            || name.startsWith("i", true) || name.startsWith("o", true) || name.startsWith("u", true))
    val startsWithVowel = if (matcher) "an" else "a"
    val spaceName = name ?: "this space"

    val sbMessage = StringBuilder(context.string(R.string.spaces2_picker_advance_limit, startsWithVowel, spaceName))
    // Set once any limit has been appended; without one there is no message
    var hasLimit = false
    // A usable limit is shown even when it is zero, because the flag returned by
    // advanceBookingLimit keeps it.
    if (advanceBookingLimit != null && (!advanceBookingLimit.isNullOrZone() || usableAdvanceBookingLimit)) {
        sbMessage.append(" ${context.string(R.string.spaces2_picker_advance_limit1, advanceBookingLimit.toString())}")
        hasLimit = true
    }

    if (!maxBookableLength.isNullOrZone()) {
        // The length limit follows the advance limit after a comma, otherwise after a space.
        sbMessage.append(if (hasLimit) ", " else " ")
        sbMessage.append(context.string(R.string.spaces2_picker_advance_limit2, maxBookableLength.toString()))
        hasLimit = true
    }

    // The hours-per-day limit is left out while the type's standard booking duration is enabled.
    if (!maxBookableHoursPerDay.isNullOrZone() && !this?.standardBookingDuration?.enable.toBooleanOrFalse()) {
        sbMessage.append(" ${context.string(R.string.spaces2_picker_advance_limit3, maxBookableHoursPerDay.toString())}")
        hasLimit = true
    }
    // With nothing appended, the opening sentence is dropped and null is returned.
    return if (hasLimit) sbMessage.toString() else null
}

fun Spaces2TypesEntity?.isEnable(startDate: ZonedDateTime?, endDate: ZonedDateTime?, startTime: Long?, endTime: Long?): Boolean {
    if (this == null) return false
    val newEndDate: ZonedDateTime?
    val newEndTime: Long?
    if (endTime != null && endTime == 0L) {
        newEndDate = endDate?.minusDays(1)
        newEndTime = endDate?.fullMilliOfDay()
    } else {
        newEndDate = endDate
        newEndTime = endTime
    }

    if (!isMaxBookableLengthEnabled(startDate, newEndDate)) { // limited length of booking
        return false
    } else {
        val (advanceBookingLimit, flagAdvanceBookingLimit) = advanceBookingLimit()
        val currentDate = Spaces2Helper.getDecrementDateTime().min()
        // With a limit of 7, any end date after currentDate.plusDays(7).max() rejects the range.
        if (advanceBookingLimit != null && (!advanceBookingLimit.isNullOrZone() || flagAdvanceBookingLimit)) {
            if (newEndDate != null && newEndDate.isAfter(currentDate.plusDays(advanceBookingLimit).max())) {
                return false
            }
        }

        val maxBookableHoursPerDayMinutes = rules?.firstOrNull { it?.key.equals("maxBookableHoursPerDay", true) }?.value?.toNumberOrNull()
        if (!maxBookableHoursPerDayMinutes.isNullOrZone() && startTime != null && newEndTime != null) {
            // The rule value is scaled by 3,600,000, so a rule of 8 allows 28,800,000. A start at
            // 32,400,000 and an end at 64,800,000 give 32,400,000 and fail.
            val intervalTime = (newEndTime - startTime)
            if (intervalTime > maxBookableHoursPerDayMinutes!! * 3600 * 1000) {
                return false
            }
        }
    }
    return true
}

fun Spaces2TypesEntity.isMaxBookableLengthEnabled(startDate: ZonedDateTime?, endDate: ZonedDateTime?): Boolean {
    val maxBookableLength = rules?.firstOrNull { it?.key.equals("maxBookableLength", true) }?.value?.toNumberOrNull()
    if (!maxBookableLength.isNullOrZone() && startDate != null && endDate != null) {
        val intervalDays = startDate.intervalDays(endDate)
        // A limit of n allows an intervalDays result of at most n - 1, so with 5, an interval of 4
        // passes and 5 fails. A missing date passes.
        if (intervalDays > maxBookableLength!! - 1) {
            return false
        }
    }
    return true
}

fun List<Spaces2TypesEntity>?.mappingFirstOrNull(target: String?): Spaces2TypesEntity? {
    var thisTypeItem = this?.firstOrNull {
        it.type == target
    }
    // Exact matches are case-sensitive. Only when none exists and the target is a room or virtual
    // type does the first entry of either kind stand in, so a "room" target can return a
    // "virtual_meetings" entry.
    if (thisTypeItem == null && (Spaces2TypesMapping.isRoomOrVirtual(target)) ) {
        thisTypeItem = this?.firstOrNull {
            Spaces2TypesMapping.isRoomOrVirtual(it.type)
        }
    }
    return thisTypeItem
}
