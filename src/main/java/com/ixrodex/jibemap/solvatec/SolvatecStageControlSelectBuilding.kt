/*
 * Turns a picked list position into a building and switches the displayed venue to that building.
 */
package com.ixrodex.jibemap.solvatec

import com.zentario.jmapandroidsdk.components.Venue

internal class SolvatecStageControlSelectBuilding(
  private val control: SolvatecStageControl,
  private val buildingsToSelect: List<Venue>,
) : (Int) -> Unit {
  override fun invoke(index: Int) {
    with(control) {
      // An index outside buildingsToSelect throws IndexOutOfBoundsException from the list access.
      holder.jMapSwitchDisplayVenue(buildingsToSelect[index].id)
    }
  }
}
