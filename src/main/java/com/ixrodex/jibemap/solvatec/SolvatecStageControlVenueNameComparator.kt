/*
 * Orders venues by name using compareValues, which places null names before all others.
 */
package com.ixrodex.jibemap.solvatec

import com.zentario.jmapandroidsdk.components.Venue

class SolvatecStageControlVenueNameComparator<T> : Comparator<Venue> {
  override fun compare(a: Venue, b: Venue) = compareValues(a.name, b.name)
}
