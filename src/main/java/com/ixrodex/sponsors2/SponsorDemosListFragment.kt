/*
 * Shows sponsor demo groups that the user narrows with filters, search and bookmarks. loadSponsors
 * fetches through CxSponsors, keeps the groups in sponsorListCache, sets up Sponsor2Filter and
 * renders the filtered result through SponsorDemosRender. Each later filter, search or bookmark
 * change runs doFilter over that same cache without fetching again. Pull to refresh reloads, and a
 * detail id argument opens the matching item's popup once data arrives.
 */
package com.ixrodex.sponsors2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.ixrodex.R
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.melvetix.ext.load
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlinx.coroutines.launch

class SponsorDemosListFragment : BasicFragment() {

    /**
     * Lazy so the view lookup happens only after onCreateView has inflated the layout; touching it
     * earlier makes requireView throw.
     */
    private val viewRender: SponsorDemosRender by lazy {
        SponsorDemosRender(requireView().findViewById(R.id.sponsor2_main_list))
    }
    private val sponsor2Filter: Sponsor2Filter by lazy {
        Sponsor2Filter(basicActivity, requireView().findViewById(R.id.sponsor2_filter_layout))
    }
    private val sponsorApi: CxSponsors by lazy { CxSponsors(basicActivity) }

    /**
     * Holds the last fetched groups and stays empty until a load returns data, so filtering before
     * then works on an empty list.
     */
    private var sponsorListCache: List<SponsorGroup> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sponsor2_main_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("title") ?: getString(R.string.Sponsors2_demo)
        // A value such as "a,b" becomes [a, b]; it is null when the argument is absent.
        val filterIds = arguments?.getString("filterIds")?.split(",")
        val detailId = arguments?.getString("detailId")
        notifyReceiveTitle(title)

        sponsor2Filter.bindSearchEdit { doFilter() }
        sponsor2Filter.bindOnFilterApply { doFilter() }
        viewRender.bindOnBookmarkChange { doFilter() }
        sponsor2Filter.bindOnNoSavedSponsor {
            view.findViewById<View>(R.id.sponsor2_main_list).gone()
            doFilter()
        }
        sponsor2Filter.bindOnHasFilteredResult {
            view.findViewById<View>(R.id.sponsor2_main_list).visible()
        }
        // Refresh calls loadSponsors with its defaults, so no filter ids are passed and no detail
        // popup opens again.
        view.findViewById<SmartRefreshLayout>(R.id.refresh_view)
            .setOnRefreshListener { loadSponsors() }

        loadSponsors(filterIds, detailId)
    }

    fun doFilter() {
        viewRender.renderList2Adapter(sponsor2Filter.getFilteredList(sponsorListCache))
    }

    private fun loadSponsors(filterIds: List<String>? = emptyList(), id: String? = "") {
        // The view lifecycle scope cancels this coroutine when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            basicActivity.showLoading("getDemos")
            // A null response or null data skips all rendering, but the refresh spinner and
            // loading indicator below are still closed.
            sponsorApi.getDemos()?.data?.let { data ->
                sponsorListCache = data.groups ?: emptyList()
                sponsor2Filter.setFilter(
                    filters = data.filters,
                    filterIds = filterIds ?: emptyList())
                sponsor2Filter.renderAllFilters(data.filters ?: emptyList())
                viewRender.renderList2Adapter(sponsor2Filter.getFilteredList(sponsorListCache))
                data.pageInfo.pageName.takeIf { it.isNotEmpty() }?.let {
                    notifyReceiveTitle(it)
                }

                data.pageInfo.topImage.let { url ->
                    val headerImg = requireView().findViewById<ImageView>(R.id.sponsor2_header_img)
                    // An empty topImage hides the header rather than leaving an earlier image
                    // showing.
                    if (url.isNotEmpty()) {
                        headerImg.load(url)
                        headerImg.visible()
                    } else {
                        headerImg.gone()
                    }
                }

                // a given detail id opens the popup of the matching item
                id.takeIf { !it.isNullOrEmpty() }?.let { act_id ->
                    val temp = ArrayList<GroupItem>()
                    // Flattens every group so the id is found whichever group holds it; if ids
                    // repeat, the first match wins.
                    sponsorListCache.forEach { group ->
                        temp.addAll(group.items)
                    }
                    val item = temp.find { it.id == act_id }
                    item?.let {
                        // The trailing lambda reruns doFilter, rebuilding the list from the cache.
                        SponsorDetailPopup(requireContext(), it, true) {
                            doFilter()
                        }.showPopup()
                    }
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()

            basicActivity.closeLoading("getDemos")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the "getDemos" loading again because a cancelled load never reaches its own
        // closeLoading call.
        basicActivity.closeLoading("getDemos")
    }

    companion object {
        fun newInstance(title: String = "Demo", filterIds: String? = null, detailId: String? = null): SponsorDemosListFragment {
            return SponsorDemosListFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("filterIds", filterIds)
                    putString("detailId", detailId)
                }
            }
        }
    }
}
