package com.ixrodex.jibemap.api

import android.location.Location

/**
 * The "current location" search row; location is null while no valid fix exists.
 */
class LocationBean(var location: Location?)
