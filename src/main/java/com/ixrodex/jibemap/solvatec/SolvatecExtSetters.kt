/*
 * Function-style setters for the two indoor positioning variables in SolvatecExt.
 */
package com.ixrodex.jibemap.solvatec

fun setHasExtendIndoorSensor(value: Boolean) {
    hasExtendIndoorSensor = value
}

fun setExtendUserActuallyVenueId(value: Int) {
    extendUserActuallyVenueId = value
}
