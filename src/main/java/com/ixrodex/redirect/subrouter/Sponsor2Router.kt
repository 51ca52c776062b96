/*
 * Maps the two sponsor area paths to their fragments, using the router's hardcodeTitle as the
 * title when it is set; any other path yields null.
 */
package com.ixrodex.redirect.subrouter

import android.os.Bundle
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.sponsors2.SponsorDemosListFragment
import com.ixrodex.sponsors2.Sponsors2MainFragment
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment

/**
 * sponsor fragments router
 */
fun SimpleRouter.sponsor2Fragments(
    activity: BasicActivity,
    bundle: Bundle?,
    mappingPath: String
): BasicFragment? {
    var fragment: BasicFragment? = null
    when(mappingPath) {
        SimpleRouter.P_SPONSORS_AREA.path -> {
            fragment = Sponsors2MainFragment.newInstance(hardcodeTitle ?: "")
        }
        SimpleRouter.P_DEMOS_AREA.path -> {
            // Without hardcodeTitle, the demos list falls back to the Sponsors2_demo string;
            // filterIds and detailId are null when there is no bundle.
            fragment = SponsorDemosListFragment.newInstance(hardcodeTitle ?: activity.getString(R.string.Sponsors2_demo), bundle?.getString("filterIds"), bundle?.getString("detailId"))
        }
    }
    return fragment
}
