/*
 * A shared function that does nothing, for places that need a callback but have no action.
 */
package com.ixrodex.jibemap.solvatec

internal object SolvatecStageControlNoOp : () -> Unit {
  override fun invoke() {
  }
}
