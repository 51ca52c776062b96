/*
 * Runs a paged attendee search in a SmartRefreshLayout. Pull-to-refresh reruns the last query from
 * page 0, and load-more fetches the next page. Each response's rows are added to entities, and the
 * whole list is pushed to the adapter. Callers set the keyword through refreshGlobalDirectory.
 * onLoadedGlobalDirectory fires after every request ends and reports whether any rows are held.
 */
package com.ixrodex.spaces.book.cafe

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.showLoading
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.globaldirectory.source.GlobalDirectoryApi
import com.ixrodex.globaldirectory.source.entities.GlobalDirectoryEntity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.isNullOrZone
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.disposables.Disposable

class TechCafeAttendeesPatch(val fragment: BasicFragment, val view: SmartRefreshLayout) {

    private var keyword: String? = null
    private var keywordType: String? = null
    /**
     * Next page index to request; it is incremented in doOnSuccess before the subscriber runs, so
     * page == 1 there means the first page just arrived.
     */
    private var page = 0
    private val globalDirectoryApi = GlobalDirectoryApi()
    private var entities = arrayListOf<GlobalDirectoryEntity>()
    private var checkIn = "0"
    private var pageSize = 5
    /**
     * Latest subscription, kept so a refresh can cancel a request still in flight.
     */
    private var pendingLoad: Disposable? = null
    var onLoadedGlobalDirectory = { isNotEmpty: Boolean -> }
    var onItemClickListener: (GlobalDirectoryEntity) -> Unit = {}
    private var adapter: LdapGdAttendeesAdapter? = LdapGdAttendeesAdapter()

    init {
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        view.findViewById<RecyclerView>(R.id.tech_cafe_attendees_patch_list_container)?.apply {
            this.layoutManager = layoutManager
        }
        view.findViewById<RecyclerView>(R.id.tech_cafe_attendees_patch_list_container).adapter = adapter
        view.setOnRefreshListener {
            refreshGlobalDirectory(this.keyword, this.keywordType)
        }
        view.setOnLoadMoreListener {
            loadGlobalDirectory()
        }
    }

    fun clear() {
        adapter?.setEntities(emptyList())
    }

    /**
     * A null or empty keywordType is stored as null; omitting the argument uses "name".
     */
    fun refreshGlobalDirectory(keyword: String?, keywordType: String?="name") {
        this.keyword = keyword
        if (keywordType.isNullOrEmpty()) {
            this.keywordType = null
        } else {
            this.keywordType = keywordType
        }
        // Disposing before the reset stops a stale response from bumping page or appending to the
        // fresh list.
        pendingLoad?.dispose()
        checkIn = "0"
        page = 0
        entities.clear()
        loadGlobalDirectory()
    }

    fun loadGlobalDirectory() {
        pendingLoad = globalDirectoryApi.searchGlobalDirectoryWithExternalId(page, keyword, keywordType, pageSize).subscribeIO()
            .observeMain()
            .showLoading(fragment)
            .doOnSuccess {
                page++
            }
            .doFinally {
                onLoadedGlobalDirectory(!entities.isNullOrEmpty())
            }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.lifecycle))).subscribe(
                { response ->
                    val data = response.data
                    // An empty page closes whichever gesture started it; page 1 means it was the
                    // refresh.
                    if (data.isNullOrEmpty()) {
                        adapter?.setEntities(entities)
                        if (page == 1) view.finishRefreshWithNoMoreData()
                        else view.finishLoadMoreWithNoMoreData()
                    } else {
                        entities.addAll(elements = data)
                        if (page == 1) view.finishRefresh()
                        else view.finishLoadMore()
                        // Without a usable total, a short page ends paging (3 rows with pageSize
                        // 5). Otherwise the total is compared with rows held: total 12 leaves more
                        // after 10 rows and stops at 12.
                        view.setNoMoreData(when {
                            isNullOrZone(response.total) -> {
                                data.size < pageSize
                            }
                            else -> response.total!! <= entities!!.size
                        })

                        adapter?.setEntities(entities)
                        // Reassigned on each non-empty response, so a listener set later applies
                        // from the next load.
                        adapter?.onItemClickListener = onItemClickListener


                    }
                },
                { e ->
                    if (page == 0) {
                        // page still 0 means the first request failed, so the refresh is closed as
                        // having no more data; a failed load-more is simply finished so it can be
                        // retried.
                        view.finishRefreshWithNoMoreData()
                    } else {
                        view.finishLoadMore()
                    }
                    e.printStackTrace()
                }
            )
    }
}
