/*
 * Button handler that hands the external link's URL, with the fragment's activity, to
 * SimpleRouter.analysisUrl for routing. The tapped button itself is not read.
 */
package com.ixrodex.spaces2.book

import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.entities.ExternalLinkButtonsEntity
import com.ixrodex.widget.CButton

class BookFragmentSuccessDialogLinkOpen(
    private val bookFragment: BookFragment,
    private val externalLink: ExternalLinkButtonsEntity
) : (CButton) -> Unit {
    override fun invoke(button: CButton) {
        SimpleRouter.analysisUrl(bookFragment.basicActivity, externalLink.link)
    }
}
