package com.ixrodex.spaces.entities

/**
 * A busy interval; the rooms API sends epoch seconds, TechCafeApi turns them into millis.
 */
data class ResourceBusyTime(var start: Long = 0, var end: Long = 0)
