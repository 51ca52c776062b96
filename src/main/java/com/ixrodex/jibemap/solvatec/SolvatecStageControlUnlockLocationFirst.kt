/*
 * Callback that clears the control's isFixUserLocationUpdating flag when invoked.
 */
package com.ixrodex.jibemap.solvatec

internal class SolvatecStageControlUnlockLocationFirst(
    private val control: SolvatecStageControl
) : () -> Unit {
  override fun invoke() {
    control.isFixUserLocationUpdating = false
  }
}
