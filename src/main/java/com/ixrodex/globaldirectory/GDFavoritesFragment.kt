/*
 * Shows the meeting's favorite attendees, with a search bar above the list and an empty-state
 * overlay that also hosts pull-to-refresh. Each emission of the search patch's entity drives a
 * load through AttendeesPatch, and the load callback then picks between the list and the overlay.
 * cacheObserver keeps a snapshot of the last conditions that were loaded, so repeated emissions
 * with equal conditions only end the refresh animation. Clearing it before notifyChanged forces a
 * real reload, which pull-to-refresh and becoming visible both do.
 */
package com.ixrodex.globaldirectory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixrodex.R
import com.ixrodex.globaldirectory.attendees.patch.AttendeesPatch
import com.ixrodex.globaldirectory.attendees.patch.Overlay
import com.ixrodex.globaldirectory.attendees.patch.OverlayPatch
import com.ixrodex.globaldirectory.attendees.patch.globaldirectory.GlobalDirectorySearchEntity
import com.ixrodex.globaldirectory.attendees.patch.globaldirectory.GlobalDirectorySearchPatch
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class GDFavoritesFragment : BasicFragment() {


    /**
     * Copy of the search conditions last sent to the list; compared with == to skip duplicate
     * loads, and null means the next emission always reloads.
     */
    private var cacheObserver: GlobalDirectorySearchEntity? = null

    /**
     * Assigned in onViewCreated; until then the safe calls in onSupportVisible and refreshData do
     * nothing.
     */
    private var gdSearch: GlobalDirectorySearchPatch? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.attendees_gd_favorites_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Init Overlay patch.
        val fragmentGdContentOverlayPatch =
            OverlayPatch(view.findViewById(R.id.attendees_patch_favorites_overlay)).apply {
                // The overlay starts with the default no-favorites message before any load
                // finishes.
                bind(
                    Overlay(
                        R.drawable.attendees_gd_falist_cover_logo,
                        "No Favorites",
                        "To add people to Favorites, click on the star icon next to their name in their profile screen"
                    ),
                    hasRefresh = true
                )
            }
        // Favorites patch.
        val patch = AttendeesPatch(
            this,
            view.findViewById<SmartRefreshLayout>(R.id.attendees_patch_list),
            "1"
        ).apply {
            // Called after each load; hasData decides whether the list or the overlay is shown.
            setOnLoadedGlobalDirectory { hasData ->
                if (hasData) {
                    // The list's visibility change is posted to the view's queue, so it runs after
                    // this callback, while the overlay and search bar change at once.
                    view.findViewById<View>(R.id.attendees_patch_list).post {
                        view.findViewById<View>(R.id.attendees_patch_list).visible()
                    }
                    fragmentGdContentOverlayPatch.hide()
                    view.findViewById<View>(R.id.attendees_patch_gd_search).visible()
                } else {
                    view.findViewById<View>(R.id.attendees_patch_list).post {
                        view.findViewById<View>(R.id.attendees_patch_list).gone()
                    }
                    // An empty checkIn means no filter was applied, so an empty result means no
                    // favorites at all; with a filter, the empty result is shown as no matching
                    // results.
                    if (gdSearch?.globalDirectorySearchEntity?.get()?.checkIn.isNullOrEmpty()) {
                        fragmentGdContentOverlayPatch.bind(
                            Overlay(
                                R.drawable.attendees_gd_falist_cover_logo,
                                "No Favorites",
                                "To add people to Favorites, click on the star icon next to their name in their profile screen"
                            ),
                            hasRefresh = true
                        )
                    } else {
                        fragmentGdContentOverlayPatch.bind(
                            Overlay(desc = "No matching results"),
                            hasRefresh = true
                        )
                    }
                    fragmentGdContentOverlayPatch.show()
                    // gone receives whether the checkIn filter is empty.
                    view.findViewById<View>(R.id.attendees_patch_gd_search).gone(
                        gdSearch?.globalDirectorySearchEntity?.get()?.checkIn.isNullOrEmpty()
                    )
                }
                // The refresh indicator is stopped whichever branch ran.
                view.findViewById<SmartRefreshLayout>(R.id.attendees_patch_favorites_overlay)
                    .finishRefresh()
            }
            setOnItemClickListener { bean ->
                if (!bean.id.isNullOrEmpty()) {
                    pop()
                    // The signed-in user's own id opens the profile screen; any other id is passed
                    // to the detail route under the route's path key.
                    if (bean.id == GlobalHelper.getUser()?.attendeeId) {
                        SimpleRouter.P_USER_PROFILE.start(basicActivity, 0)
                    } else {
                        SimpleRouter.P_ATTENDEES_DETAIL.start(basicActivity, 0, Bundle().apply {
                            putString(SimpleRouter.P_ATTENDEES_DETAIL.path, bean.id)
                        })
                    }
                }
            }
            // Attribute clicks are forwarded only when the parent is a GDHomeFragment and are
            // dropped otherwise.
            setOnAttributesClick {
                (parentFragment as? GDHomeFragment)?.toAttributes(it)
            }
        }
        // Init search patch.
        gdSearch = GlobalDirectorySearchPatch(
            this,
            view.findViewById(R.id.attendees_patch_gd_search)
        ).also { patchMeta ->
            patchMeta.bind(isFavorites = true, meetingId = GlobalHelper.getMeeting()?.id)
            patchMeta.setLoader { isLoading ->
                val loaderBar =
                    requireView().findViewById<LinearLayoutCompat>(R.id.attendees_patch_gd_fav_loading)
                // requireView throws if this runs after the fragment's view has been destroyed.
                if (isLoading) {
                    loaderBar?.visible()
                } else {
                    loaderBar?.gone()
                }
            }
        }
        // On search state values observable.
        gdSearch?.apply {
            // observeForever is not tied to a lifecycle, so this observer stays registered until
            // it is removed.
            globalDirectorySearchEntity?.observeForever {
                if (cacheObserver == it) {
                    // Same search conditions: finish refreshing without reloading.
                    view.findViewById<SmartRefreshLayout>(R.id.attendees_patch_favorites_overlay)
                        .finishRefresh()
                    return@observeForever
                }
                // A copy is stored so that later in-place changes to the emitted entity cannot
                // make it equal to the cache.
                cacheObserver = it.copy()
                // keywordType values are joined with commas; for example, values "a" and "b" are
                // sent as "a,b".
                patch.refreshGlobalDirectory(
                    it.keyword,
                    it.keywordType.joinToString(",") { i -> i.value },
                    it.checkIn,
                    it.checkInEnable
                )
            }
        }
        // Pull to refresh re-runs the current search.
        view.findViewById<SmartRefreshLayout>(R.id.attendees_patch_favorites_overlay)
            .setOnRefreshListener {
                // Clearing the cache makes the re-emitted, unchanged conditions load again.
                cacheObserver = null
                gdSearch?.globalDirectorySearchEntity?.notifyChanged()
            }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the fragment becomes visible it hides the keyboard and forces a full reload.
        hideSoftInput()
        cacheObserver = null
        gdSearch?.globalDirectorySearchEntity?.notifyChanged()
    }

    fun refreshData() {
        // cacheObserver is kept, so if the conditions are unchanged the observer only finishes
        // refreshing and does not reload.
        gdSearch?.globalDirectorySearchEntity?.notifyChanged()
    }

    companion object {
        fun instance() = GDFavoritesFragment().apply {
            arguments = Bundle()
        }
    }
}
