/*
 * Shows the destination popup with a Go action and picks how to mark the target from the runtime
 * type of baseModel. For waypoints and destinations it either pins an icon or highlights the
 * matching units, depending on the pinLocationIcon setting. For path types and amenities it pins
 * an icon only when that setting is on. Any other type of baseModel shows nothing.
 */
package com.ixrodex.jibemap.solvatec

import com.ixrodex.jibemap.api.DestinationBean
import com.zentario.jmapandroidsdk.components.Amenity
import com.zentario.jmapandroidsdk.components.BaseModel
import com.zentario.jmapandroidsdk.components.Destination
import com.zentario.jmapandroidsdk.components.PathType
import com.zentario.jmapandroidsdk.components.Waypoint

internal class SolvatecStageControlShowRoutingPopup(
  private val baseModel: BaseModel,
  private val control: SolvatecStageControl,
  private val wayPoint: Waypoint,
  private val dstBean: DestinationBean,
) : () -> Unit {
  override fun invoke() {
    when (baseModel) {
      is Waypoint -> {
        // Marking errors are printed and swallowed.
        try {
          with(control) {
            if (JibeSettingActivity.pinLocationIcon) {
              jMapAddTargetIcon(jController, wayPoint)
            } else {
              jMapHighlightTheUnit(arrayOf(jController.getUnitFromWaypoint(wayPoint)))
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
        // The popup sits outside the try, so it still shows if pinning or highlighting failed.
        control.holder.showCustomPopWithGo(dstBean.name, dstBean.fullLocation, wayPoint,
          SolvatecStageControlStyleRoomsFirst(control)
        )
      }
      is PathType, is Amenity -> {
        with(control) {
          if (JibeSettingActivity.pinLocationIcon) {
            jMapAddTargetIcon(jController, wayPoint)
          }
        }
        control.holder.showCustomPopWithGo(dstBean.name, dstBean.fullLocation, wayPoint,
          SolvatecStageControlStyleRoomsSecond(control)
        )
      }
      is Destination -> {
        // Here the popup is inside the try, so an exception while marking also skips the popup.
        try {
          with(control) {
            if (JibeSettingActivity.pinLocationIcon) {
              jMapAddTargetIcon(jController, wayPoint)
            } else {
              // Highlights every unit tied to the destination, while the waypoint branch
              // highlights a single unit.
              jMapHighlightTheUnit(jController.getUnitsFromDestination(baseModel))
            }
            holder.showCustomPopWithGo(dstBean.name, dstBean.fullLocation, wayPoint,
                    SolvatecStageControlStyleRoomsThird(this)
            )
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }
}
