/*
 * Builds a critical alert manager for a fragment, always returning the default implementation with
 * the given geofence flag.
 */
package com.ixrodex.criticalAlerts

import com.melvetix.common.base.BasicFragment

object CriticalAlertsManagerFactory {
    fun instance(fragment: BasicFragment, isInsideGeofence: Boolean): CriticalAlertManager =
        DefaultCriticalAlertManager(fragment, isInsideGeofence)
}
