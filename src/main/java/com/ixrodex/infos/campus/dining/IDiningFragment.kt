/*
 * Reuses InfosFragment for the "dining" type with an empty title, so the page's title shows.
 */
package com.ixrodex.infos.campus.dining

import com.ixrodex.infos.campus.InfosFragment
import com.ixrodex.infos.campus.InfosFragment.Companion.withArgs

/**
 * The campus' places to eat.
 */
class IDiningFragment : InfosFragment() {
    companion object {
        fun instance(): IDiningFragment = IDiningFragment().withArgs("dining")
    }
}
