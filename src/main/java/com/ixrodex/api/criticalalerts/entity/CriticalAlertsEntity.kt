/*
 * Carries three required strings: a geofence warning, a confirm message and a secondary confirm.
 */
package com.ixrodex.api.criticalalerts.entity

data class CriticalAlertsEntity(val geofenceWarning :String, val confirmMessage:String,val secondaryConfirm :String)
