/*
 * Handles the map-shown event once per shared flag. It marks the control ready, records whether
 * the sensor's floor exists in the active venue, schedules cb and can rebuild the map UI kit. The
 * wtf flag is held by reference, so every callback sharing it runs the body only once between
 * them. Before showing, the display mode is reapplied to all units.
 */
package com.ixrodex.jibemap.solvatec

import com.zentario.jmapandroidsdk.jcontroller.JController
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable
import kotlin.jvm.internal.Ref

class SolvatecStageControlShowMapCallback internal constructor(
  private val wtf: Ref.BooleanRef,
  private val control: SolvatecStageControl,
  private val reCreateMapUIKit: Boolean,
  private val cb: () -> Unit,
) : JController.OnMapShownCallback {
  override fun onMapShown() {
    // A flag that is already set means another call got here first, so this one does nothing.
    if (wtf.element) {
      return
    }
    wtf.element = true
    with(control) {
      isReady = true
      // Finds the floor whose altitudeX equals the sensor's floor id. A null building or floor
      // list, or no match, yields null and turns the flag off.
      val floorAltitude =
        activeVenue.buildings?.allFloors?.find { f -> f.altitudeX() == sensorStatus.userActuallyFloorExternId }
      setHasExtendIndoorSensor(floorAltitude != null)
      // cb is posted to the stage with a delay of 128 instead of running inline.
      stage.postDelayed(cb, 128)
      if (reCreateMapUIKit) {
        // The rebuild is posted, so it runs after this callback returns.
        stage.post {
          this@SolvatecStageControlShowMapCallback.control.reCreateMapUIKit(jController)
        }
      }
    }
  }

  override fun onBeforeMapShown(mapDrawable: MapDrawable?) {
    control.jController.applyDisplayModeToAllUnits()
  }

  override fun onError(errorMsg: String?) {
  }
}
