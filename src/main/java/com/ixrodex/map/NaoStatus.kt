/*
 * Lists five status values, from out of service to coarse location.
 */
package com.ixrodex.map

enum class NaoStatus {
    NAO_OUT_OF_SERVICE, NAO_TEMPORARY_UNAVAILABLE, NAO_FIX_AVAILABLE, NAO_FIX_UNAVAILABLE, NAO_COARSE_LOCATION
}
