package com.ixrodex.spaces2.sources.entities

/**
 * Reservations already holding a resource in a date range.
 */
class ReservedSpacesEntity(val reservedSpaces: Int)
