/*
 * Handles a tap on an external-link button by passing the fragment's activity and the entity's
 * link to SimpleRouter.analysisUrl. The tapped TextView is ignored.
 */
package com.ixrodex.spaces2.reservation.detail

import android.widget.TextView
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.entities.ExternalLinkButtonsEntity

internal class ExternalLinkClickLambda(
    private val fragment: ReservationEditFragment,
    private val linkEntity: ExternalLinkButtonsEntity
) : Function1<TextView, Unit> {
    override operator fun invoke(it: TextView) {
        SimpleRouter.analysisUrl(fragment.basicActivity, linkEntity.link)
    }
}
