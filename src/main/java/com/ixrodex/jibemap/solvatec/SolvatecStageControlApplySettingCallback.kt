/*
 * Implements the map-shown callback with all three hooks empty, so a map can be shown while its
 * progress and errors are ignored.
 */
package com.ixrodex.jibemap.solvatec

import com.zentario.jmapandroidsdk.jcontroller.JController
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable

class SolvatecStageControlApplySettingCallback internal constructor() :
  JController.OnMapShownCallback {
  override fun onBeforeMapShown(mapDrawable: MapDrawable) {
  }

  override fun onMapShown() {
  }

  override fun onError(errorMsg: String?) {
  }
}
