/*
 * Holds one beacon's id, major and minor, all nullable and null by default.
 */
package com.cyrozo.ixrodex.beacon

class BeaconTo(var beaconId: String? = null, var major: String? = null, var minor: String? = null)
