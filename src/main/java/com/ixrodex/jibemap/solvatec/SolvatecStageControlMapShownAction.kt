/*
 * Runs after the map is shown. On the first showing it applies the stored rotation offset and
 * keeps the current scale. In every case it then calls the given callback.
 */
package com.ixrodex.jibemap.solvatec

import com.ixrodex.jibemap.SolvatecMainActivity
import com.zentario.jmapandroidsdk.rendering_engine.Transform

internal class SolvatecStageControlMapShownAction(
  private val fromInit: Boolean,
  private val control: SolvatecStageControl,
  private val cb: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    if (fromInit) {
      // Only set rotation offset for the first time map shown
      with(control) {
        // A zero offset skips the transform, so an unrotated map is left as it is.
        if (SolvatecMainActivity.mapRotationOffset != 0f) {
          val degree = SolvatecMainActivity.mapRotationOffset
          jController.setMapTransform(
              Transform(
                  stage.mapView.currentScale,
                  null,
                  degree
              ), 200, null
          )
        }
      }
    }
    // cb is called after the transform request returns, whether or not a rotation was applied.
    cb()
  }
}
