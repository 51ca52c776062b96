/*
 * Immutable pair of default building and floor strings, both null by default.
 */
package com.ixrodex.spaces2.sources.entities

data class UserLocationEntity(val defaultBuilding: String? = null, val defaultFloor: String? = null)
