/*
 * Route-creation error handler. It logs the error, toasts its message and closes turn-by-turn.
 */
package com.ixrodex.jibemap.solvatec

internal class SolvatecStageControlShowRouteError(
  private val control: SolvatecStageControl,
) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    with(control) {
      error.printStackTrace()
      // A null message falls back to a fixed text, so the toast always has content.
      val msg = error.message ?: "data error, can find a path."
      holder.toastS(msg)
      holder.onTurnByTurnClosed()
    }
  }
}
