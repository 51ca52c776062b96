/*
 * Shows a paged, pull-to-refresh news feed whose data comes from the news LiveData of a
 * fragment-scoped Mec2ViewModel. Refresh, load-more and filter changes all call getNews with the
 * current filter ids, keyword, saved-only flag and meeting id, passing true to replace the list or
 * false to append to it. One observer receives (isRefresh, data) pairs, rebuilds displayList
 * through NewsListRender and hands it to the ExpandAdapter. A page shorter than NewsApi.PAGE_SIZE
 * ends paging and may show the empty view, whose text depends on whether any filter is active.
 */
package com.ixrodex.news.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.Mec2ViewModel
import com.ixrodex.news.source.entities.NewsEntities
import com.ixrodex.news.source.entities.NewsEntity
import com.ixrodex.news.source.remote.NewsApi
import com.ixrodex.news.ui.list.mainBinder.DefaultPostBean
import com.ixrodex.news.ui.list.mainBinder.MemberBean
import com.ixrodex.news.ui.post.PostFragment
import com.ixrodex.redirect.SimpleRouter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.ext.closeKeyBoard
import com.melvetix.ext.runDelayed
import com.melvetix.widget.recycleView.ExpandAdapter
import com.melvetix.widget.recycleView.NodeWrap

import kotlinx.android.synthetic.main.news_list_global_fragment.*

import me.drakeet.multitype.MultiTypeAdapter

/**
 * Implements FilterHandle so GlobalNewsFilter can report a changed selection back through
 * onFilterChange.
 */
class GlobalNewsListFragment : BasicFragment(), FilterHandle {
    /**
     * Stops onViewCreated from fetching the first page again when the view is recreated; once true
     * it stays true for this fragment instance.
     */
    private var isDoRefreshFirstTime = false

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun instance(): GlobalNewsListFragment {
            val f = GlobalNewsListFragment()
            val b = Bundle()
            f.arguments = b
            return f
        }
    }

    /**
     * When true, getNews is asked for saved items only; set from onFilterChange.
     */
    var onlySaved: Boolean = false
    /**
     * viewModels() with no owner argument scopes the view model to this fragment.
     */
    private val parentViewModel: Mec2ViewModel by viewModels()
    private val newsListRender: NewsListRender by lazy { NewsListRender(basicActivity, true) }
    /**
     * Built from requireView(), so it must first be touched after the view exists; onViewCreated
     * does this through loadFilters.
     */
    private val newsFilter: GlobalNewsFilter by lazy {
        this.requireView().findViewById<LinearLayoutCompat>(R.id.global_news_filter_div).let {
            GlobalNewsFilter(this, it, this)
        }
    }

    private val newsAdapter = ExpandAdapter()
    /**
     * Cleared whenever the feed is refreshed or the fragment becomes visible again.
     */
    val weeksPostsMap = HashMap<Long, java.util.ArrayList<NewsEntity>>()
    /**
     * Nodes currently shown by newsAdapter; replaced on refresh and extended on load-more.
     */
    var displayList = java.util.ArrayList<NodeWrap>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.news_list_global_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshLayout.setOnRefreshListener { doRefresh() }
        refreshLayout.setOnLoadMoreListener { doGlobalLoadMore() }
        newsListRender.registerClass2Binder(newsAdapter)
        recyclerView.layoutManager =
            newsListRender.layoutManager(newsAdapter)
        recyclerView.adapter = newsAdapter

        // Hides the keyboard first, and the 200 ms delay lets it close before the detail screen
        // starts.
        newsAdapter.setOnItemClick { nodeWrap: NodeWrap, position: Int ->
            closeKeyBoard(basicActivity)
            runDelayed(200) { toDetail(nodeWrap, position) }
        }
        newsFilter.loadFilters()
        if (!isDoRefreshFirstTime) {
            doGlobalLoadMore()
            isDoRefreshFirstTime = true
        }
        // Hidden here, so its handler runs only if the button is shown again; it logs the event,
        // opens PostFragment and refreshes the feed when that screen goes back.
        val btn_post = this.requireView().findViewById<FloatingActionButton>(R.id.btn_post)
        btn_post.gone()
        btn_post.onClick {
            CxTrackingFirebase.cxTracking("newsFeedCreate_post").submit()
            val fragment = PostFragment.instance()
            fragment.setOnBackPressed { doRefresh() }
            start(fragment)
        }


        // isRefresh selects a full replace through doGlobalRefresh; otherwise non-null data is
        // appended. The loading bar is hidden after every emission, including null data.
        parentViewModel.news.observe(viewLifecycleOwner, Observer {
            val (isRefresh, newsData) = it
            if (isRefresh) {
                doGlobalRefresh(newsData)
            } else {
                if (newsData != null) {
                    // Example: with a page size of 20, a page of 7 items ends paging, and the
                    // empty view appears only if that page and the list so far are both empty.
                    if (newsData.data.size < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        showEmptyDataView(newsData.data.isEmpty() && displayList.isEmpty())
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                    // Passing the existing displayList lets generaAllNode build on the nodes
                    // already shown, so the new page is appended.
                    displayList = newsListRender.generaAllNode(
                        displayList,
                        NewsFeedDivision.classifierAll(newsData.data)
                    )
                    newsAdapter.setData(displayList)
                    newsAdapter.notifyDataSetChanged()
                }
            }
            this.view?.findViewById<LinearLayoutCompat>(R.id.global_news_loading)?.gone()
        })
    }

    /**
     * Both bean types open the same detail route with the item's id and comments hidden, and log
     * the title as a click; any other node type does nothing.
     */
    internal fun toDetail(item: NodeWrap, position: Int) {
        if (item.raw is DefaultPostBean) {
            val itemData = (item.raw as DefaultPostBean).data
            SimpleRouter.P_NEWS_DETAILS.start(
                basicActivity, 0,
                bundleOf("newsId" to itemData.id, "showComment" to false)
            )
            CxTrackingFirebase.cxTracking("newsFeed_click_action").name(itemData.title)
                .addition1("select").submit()
            return
        }
        if (item.raw is MemberBean) {
            val itemData = (item.raw as MemberBean).data
            SimpleRouter.P_NEWS_DETAILS.start(
                basicActivity, 0,
                bundleOf("newsId" to itemData.id, "showComment" to false)
            )
            CxTrackingFirebase.cxTracking("newsFeed_click_action").name(itemData.title)
                .addition1("select").submit()
        }
    }

    var keyword: String = ""
    /**
     * A leftover search keyword triggers a reload when the fragment becomes visible again. The
     * keyword is then cleared either way, and the no-more-data state is reset so load-more works
     * again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (keyword.isNotEmpty()) {
            doRefresh()
        }
        keyword = ""
        weeksPostsMap.clear();
        refreshLayout.resetNoMoreData()
    }

    private val pageSize = NewsApi.PAGE_SIZE

    /**
     * false tells the view model that the result should be appended rather than replace the list.
     */
    private fun doGlobalLoadMore() {
        this.view?.findViewById<LinearLayoutCompat>(R.id.global_news_loading)?.visible()
        parentViewModel.getNews(
            filterIds,
            keyword, onlySaved, parentViewModel.meetingId.value ?: "", false
        )
    }

    /**
     * On null data only the refresh spinner is stopped, and the shown list is kept.
     */
    private fun doGlobalRefresh(newsData: NewsEntities?) {
        if (newsData != null) {
            refreshLayout.finishRefresh(true)
            global_news_empty_view.gone()
            if (newsData.data.size < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData()
                // Disables further load-more until doRefresh or onSupportVisible resets it.
                refreshLayout.setNoMoreData(true)
                showEmptyDataView(newsData.data.isEmpty())
            } else {
                refreshLayout.setNoMoreData(false)
                refreshLayout.finishRefresh()
            }

            // Starts from an empty list, so the old nodes are dropped.
            displayList =
                newsListRender.generaAllNode(
                    ArrayList(),
                    NewsFeedDivision.classifierAll(newsData.data)
                )
            newsAdapter.setData(displayList)
            newsAdapter.notifyDataSetChanged()
            // Scrolls to the top only when currentIndex is 0, which doRefresh and onFilterChange
            // set before fetching.
            if (parentViewModel.currentIndex == 0)
                recyclerView.smoothScrollToPosition(0)
        } else {
            refreshLayout.finishRefresh()
        }
    }

    private fun showEmptyDataView(newsDataisEmpty: Boolean) {
        if (newsDataisEmpty) {
            global_news_empty_view.visible()
            // With no meeting, filter, keyword or saved-only restriction, the feed itself is empty
            // and the message says so; otherwise it suggests changing the filter.
            if ((parentViewModel.meetingId.value ?: "").isEmpty() && filterIds.isEmpty() && keyword.isEmpty() && onlySaved.not()) {
                global_news_empty_desc.text =
                    "We’ll notify you when something arrives."
            } else {
                global_news_empty_desc.text =
                    "Try applying a different filter"
            }
        } else {
            global_news_empty_view.gone()
        }
    }

    /**
     * Clears only the keyword and keeps filterIds, onlySaved and the meeting id, then resets
     * paging state and requests a replacing load.
     */
    internal fun doRefresh() {
        parentViewModel.currentIndex = 0
        keyword = ""
        weeksPostsMap.clear()
        refreshLayout.resetNoMoreData()
        this.view?.findViewById<LinearLayoutCompat>(R.id.global_news_loading)?.visible()
        parentViewModel.getNews(
            filterIds,
            keyword, onlySaved, parentViewModel.meetingId.value ?: "", true
        )
    }

    /**
     * Comma-joined ids: for example, ["3", "8"] becomes "3,8", and null entries become "null"
     * through joinToString.
     */
    var filterIds: String = ""
    /**
     * Stores the new selection on the fragment and view model before requesting a replacing load,
     * so later refresh and load-more calls reuse it.
     */
    override fun onFilterChange(
        list: MutableList<FilterEntity>,
        meetingId: String,
        keyword: String,
        isSaved: Boolean,
        filterIds: List<String?>
    ) {
        parentViewModel.meetingId.value = meetingId
        parentViewModel.currentIndex = 0
        onlySaved = isSaved
        this.keyword = keyword
        this.filterIds = filterIds.joinToString(",")

        this.view?.findViewById<LinearLayoutCompat>(R.id.global_news_loading)?.visible()
        parentViewModel.getNews(
            this.filterIds,
            keyword,
            onlySaved,
            meetingId,
            true
        )
    }

}
