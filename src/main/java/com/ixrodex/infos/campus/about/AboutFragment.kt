/*
 * Reuses InfosFragment for the "about" type with an empty title, so the page's title shows.
 */
package com.ixrodex.infos.campus.about

import com.ixrodex.infos.campus.InfosFragment
import com.ixrodex.infos.campus.InfosFragment.Companion.withArgs

/**
 * "About this campus".
 */
class AboutFragment : InfosFragment() {
    companion object {
        fun instance(): AboutFragment = AboutFragment().withArgs("about")
    }
}
