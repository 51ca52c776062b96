/*
 * Wraps turn-by-turn banner display as a function that hands a list of banners to the holder to
 * build a view pager.
 */
package com.ixrodex.jibemap.solvatec

import com.ixrodex.jibemap.views.WayFindBanner
import java.util.ArrayList

internal class SolvatecStageControlCreateTurnBanners(
  private val control: SolvatecStageControl,
) : (ArrayList<WayFindBanner>) -> Unit {
  override fun invoke(banners: ArrayList<WayFindBanner>) {
    with(control) {
      holder.createTurnByTurnViewPager(banners)
    }
  }
}
