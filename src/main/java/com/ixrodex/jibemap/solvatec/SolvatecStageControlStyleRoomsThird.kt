/*
 * Popup callback that restyles the rooms through the control when invoked.
 */
package com.ixrodex.jibemap.solvatec

internal class SolvatecStageControlStyleRoomsThird(
    private val control: SolvatecStageControl
) : () -> Unit {
  override fun invoke() {
    control.styleRooms()
  }
}
