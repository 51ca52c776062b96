/*
 * Null-tolerant, inclusive ZonedDateTime comparisons in which a null bound gives false. isEqual
 * compares instants, so the same moment in different zones counts as the same.
 */
package com.melvetix.ext

import com.melvetix.common.ext.milliOfDay

import java.time.ZonedDateTime

fun ZonedDateTime.isAfterOrSame(target: ZonedDateTime?) = when (target) {
    null -> false
    else -> this.isAfter(target) || this.isEqual(target)
}

fun ZonedDateTime.isBeforeOrSame(target: ZonedDateTime?) = when (target) {
    null -> false
    else -> this.isBefore(target) || this.isEqual(target)
}

fun ZonedDateTime.isBetween(targetStartDateTime: ZonedDateTime?, targetEndDateTime: ZonedDateTime?) = when {
    targetStartDateTime == null -> false
    targetEndDateTime == null -> false
    else -> this.isAfterOrSame(targetStartDateTime) && this.isBeforeOrSame(targetEndDateTime)
}

fun ZonedDateTime?.is12AM(): ZonedDateTime? = this?.let{
    // When milliOfDay() returns 0, the value moves back one day with the same time of day;
    // otherwise it is returned unchanged, and a null receiver stays null.
    if (this.milliOfDay() == 0L) {
        this.minusDays(1L)
    } else {
        this
    }
}
