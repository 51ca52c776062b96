package com.ixrodex.spaces.available

/**
 * The sources a resource's availability comes from.
 */
enum class ResourcesStatus {
    FREEBUSY,
    SENSORS,
    RELOGIX
}
