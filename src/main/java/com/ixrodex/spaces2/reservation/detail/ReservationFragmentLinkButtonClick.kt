/*
 * Click handler for an external link button: it ignores the clicked CButton and passes the
 * captured entity's link to SimpleRouter.analysisUrl with the fragment's basicActivity.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.entities.ExternalLinkButtonsEntity
import com.ixrodex.widget.CButton

internal typealias LinkButtonClickListener = (it: CButton) -> Unit

internal class ReservationFragmentLinkButtonClick(
    private val fragment: ReservationFragment,
    private val linkEntity: ExternalLinkButtonsEntity
) : LinkButtonClickListener {

    override fun invoke(_it: CButton) {
        SimpleRouter.analysisUrl(fragment.basicActivity, linkEntity.link)
    }

}
