/*
 * Popup tap callback whose action and close handlers both do nothing, so button taps cause no work
 * here.
 */
package com.ixrodex.jibemap.solvatec

import com.zentario.mapuikit.PopupDrawable

class SolvatecStageControlPopupTapCallback internal constructor() :
  PopupDrawable.OnPopupTapCallback {
  override fun onActionButtonTapped() {
  }

  override fun onCloseButtonTapped() {
  }
}
