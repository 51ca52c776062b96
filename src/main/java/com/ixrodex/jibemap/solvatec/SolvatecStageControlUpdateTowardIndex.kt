/*
 * Completion callback for a map transform. It records the index being moved toward, then clears
 * isFixUserLocationUpdating.
 */
package com.ixrodex.jibemap.solvatec

internal class SolvatecStageControlUpdateTowardIndex(
  private val control: SolvatecStageControl,
  private val currentTowardWpIndex: Int,
) : () -> Unit {
  override fun invoke() {
    control.lastTowardPointIndex = currentTowardWpIndex
    control.isFixUserLocationUpdating = false
  }
}
