/*
 * Subscription hook for route creation that shows the loading indicator under a route-creation key
 * when a subscriber attaches.
 */
package com.ixrodex.jibemap.solvatec

import io.reactivex.disposables.Disposable

internal class SolvatecStageControlShowLoadingOnSubscribe(
  private val control: SolvatecStageControl,
) : (Disposable) -> Unit {
  override fun invoke(d: Disposable) {
    control.ctx.showLoading("RouteCreationKey")
  }
}
