/*
 * Moves the map toward the next route point with the current rotation and the control's mapScale.
 * This happens only when the compass is unlocked. The transform is posted to the stage, and its
 * completion callback stores the toward index and clears the location-update flag.
 */
package com.ixrodex.jibemap.solvatec

import android.graphics.PointF

internal class SolvatecStageControlTransformWithRotation(
  private val control: SolvatecStageControl,
  private val startPoint: PointF,
  private val towardPoint: PointF,
  private val newPosition: PointF,
  private val currentTowardWpIndex: Int,
) : () -> Unit {
  override fun invoke() {
    with(control) {
      // In any other compass state nothing runs, including the completion callback, so
      // lastTowardPointIndex and isFixUserLocationUpdating keep their values.
      if (currentCompassState == SolvatecStageControl.CompassState.UNLOCKED) {
        stage.post {
          transform2NPlus(
              jController, getMapRotation(), SolvatecStageControl.mapScale, startPoint,
              towardPoint, newPosition,
              SolvatecStageControlUpdateTowardIndex(control, currentTowardWpIndex)
          )
        }
      }
    }
  }
}
