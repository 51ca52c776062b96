/*
 * Shows paged search results for a single search type and query in a RecyclerView, loading further
 * pages as the user scrolls. onCreate reads the type and text from the arguments, and
 * onViewCreated builds the list and requests page 1. After that, the scroll listener calls
 * fetchResults whenever its threshold is met. fetchResults is guarded by isFetching, shows a
 * loading state, and subscribes to the view model. It appends each non-empty page to itemList,
 * pushes the whole list to the adapter and advances currentPage.
 */
package com.ixrodex.universal

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.universal.source.remote.UniversalSearchType
import com.melvetix.common.base.BasicFragment

class UniversalSearchInfiniteScrollFragment : BasicFragment() {
    /**
     * Holds every page fetched so far; the adapter's updateData replaces its contents, so it is
     * always handed this full accumulated list.
     */
    private val itemList = mutableListOf<Any>()
    private lateinit var adapter: UniversalSearchSingleItemAdapter
    private lateinit var recyclerView: RecyclerView
    private val mUniversalSearchVM by lazy {
        UniversalSearchVM(this)
    }
    /**
     * Also decides the loading style: page 1 shows the fragment's own loading indicator, later
     * pages append a loading row to the list.
     */
    private var currentPage = 1
    private val pageSize = 20 // Items per page
    private var isFetching = false

    private var searchType: UniversalSearchType? = null
    /**
     * Falls back to an empty string in onCreate when the argument is absent.
     */
    private lateinit var searchText: String

    companion object {
        val PARAM_SEARCH_TYPE = "PARAM_SEARCH_TYPE"
        val PARAM_SEARCH_TEXT = "PARAM_SEARCH_TEXT"
        /**
         * type must be the exact name of a UniversalSearchType constant, because onCreate parses
         * it with valueOf, which throws on any other string.
         */
        fun instance(
            type: String,
            searchText: String
        ): UniversalSearchInfiniteScrollFragment {
            val fragment = UniversalSearchInfiniteScrollFragment()
            val args = Bundle()
            args.putString(PARAM_SEARCH_TYPE, type)
            args.putString(PARAM_SEARCH_TEXT, searchText)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val searchTypeString = arguments?.getString(PARAM_SEARCH_TYPE)
        // Stays null when the argument is missing, and setupRecyclerView then throws on its !!
        // access.
        searchType = searchTypeString?.let { UniversalSearchType.valueOf(it) }

        searchText = arguments?.getString(PARAM_SEARCH_TEXT) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_infinite_scroll, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)

        setupRecyclerView()
        fetchResults() // Initial data fetch
    }

    private fun setupRecyclerView() {
        adapter = UniversalSearchSingleItemAdapter(searchType!!)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView also reports onScrolled with zero deltas after a layout pass; those
                // calls are ignored so only real scrolling can trigger a load.
                if (dx == 0 && dy == 0) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val adapter = recyclerView.adapter ?: return

                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // This count includes any loading row the adapter is currently showing.
                val totalItemCount = adapter.itemCount
                // Load more once the user has scrolled past halfway and
                // less than a full page is left ahead of the last visible item.
                val loadThreshold = totalItemCount / 2
                val isHalfway = lastVisibleItem >= loadThreshold
                // With 40 items and pageSize 20, the last visible position 20 gives threshold 20
                // and 20+1+20=41 > 40, so a fetch starts; at position 19 the halfway test fails.
                val notLoadedMorePages = (lastVisibleItem + 1 + pageSize) > totalItemCount

                if (!isFetching && isHalfway && notLoadedMorePages) {
                    fetchResults()
                }
            }
        })
    }

    private fun fetchResults() {
        if (isFetching) {
            return
        }
        // Set before the request so that scroll events arriving while it is in flight are dropped
        // by the guard above.
        isFetching = true

        if (currentPage == 1) {
            showLoading()
        } else {
            adapter.addLoadingItem()
        }

        searchType?.let { type->
            mUniversalSearchVM.fetchResults(currentPage, pageSize, type, searchText)
                .doOnSubscribe {
                    Log.d("Breadcrumbs", "Fetching page: $currentPage")
                }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the guard is always
                    // released and the indicator closed.
                    isFetching = false
                    closeLoading()
                }
                .subscribe(
                    { newItems ->
                        Log.d("Breadcrumbs", "${itemList.size} before adding new items, on index: $currentPage")
                        // Needed even for an empty page, because updateData, which would otherwise
                        // discard the loading row, is not called then.
                        adapter.removeLoadingItems()
                        if (newItems.isNotEmpty()) {
                            itemList.addAll(newItems)
                            adapter.updateData(itemList)
                            // Only advanced when the page had items; after an empty or failed page
                            // the next trigger requests the same page again.
                            currentPage++
                            Log.d("Breadcrumbs", "${itemList.size} after adding new items on index: $currentPage")
                        }
                    },
                    { error ->
                        adapter.removeLoadingItems()
                        Log.e("Breadcrumbs", "Error fetching data", error)
                    }
                )
        }
    }
}
