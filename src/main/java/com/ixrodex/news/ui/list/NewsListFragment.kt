package com.ixrodex.news.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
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
import com.melvetix.ext.enableClearBtn
import com.melvetix.widget.recycleView.ExpandAdapter
import com.melvetix.widget.recycleView.NodeWrap
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The current campus' news, grouped by week, with paging, keyword search and member posts.
 */
class NewsListFragment : BasicFragment() {

    companion object {
        fun instance(): NewsListFragment = NewsListFragment().apply { arguments = Bundle() }
    }

    private val api by lazy { NewsApi(false) }
    private val newsListRender by lazy { NewsListRender(basicActivity, false) }
    private val newsAdapter = ExpandAdapter()
    private var displayList = ArrayList<NodeWrap>()
    private var currentIndex = 0
    private var keyword = ""
    private var searchJob: Job? = null
    private var loadJob: Job? = null
    private lateinit var refreshLayout: SmartRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.news_list_global_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.news_filter_list).gone()
        view.findViewById<LinearLayoutCompat>(R.id.global_news_loading).gone()
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener { load(true) }
        refreshLayout.setOnLoadMoreListener { load(false) }
        newsListRender.registerClass2Binder(newsAdapter)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = newsListRender.layoutManager(newsAdapter)
            adapter = newsAdapter
        }
        newsAdapter.setOnItemClick { node, _ ->
            val id = (node.raw as? DefaultPostBean)?.data?.id ?: (node.raw as? MemberBean)?.data?.id ?: return@setOnItemClick
            SimpleRouter.P_NEWS_DETAILS.start(basicActivity, 0, bundleOf("newsId" to id, "showComment" to false))
        }
        val editSearch = view.findViewById<EditText>(R.id.edit_search)
        editSearch.enableClearBtn(view.findViewById<ImageView>(R.id.btn_clear_text))
        editSearch.addTextChangedListener { text ->
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {
                if ((text?.length ?: 0) in 1..2) return@launch
                delay(1000)
                keyword = text?.toString() ?: ""
                load(true)
            }
        }
        view.findViewById<FloatingActionButton>(R.id.btn_post).onClick {
            start(PostFragment.instance().apply { setOnBackPressed { load(true) } })
        }
        load(true)
    }

    fun load(refresh: Boolean) {
        if (refresh) currentIndex = 0
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            val page = api.getGlobalNews(currentIndex, "", keyword, "", false)
            if (refresh) refreshLayout.finishRefresh() else refreshLayout.finishLoadMore()
            page ?: return@launch
            currentIndex++
            if (page.data.size < NewsApi.PAGE_SIZE) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.setNoMoreData(false)
            displayList = newsListRender.generaAllNode(if (refresh) ArrayList() else displayList, NewsFeedDivision.classifierAll(page.data))
            newsAdapter.setData(displayList)
            view?.findViewById<LinearLayoutCompat>(R.id.global_news_empty_view)?.visible(displayList.isEmpty())
            view?.findViewById<TextView>(R.id.global_news_empty_desc)?.text =
                if (keyword.isEmpty()) "We’ll notify you when something arrives." else "Try a different keyword"
        }
    }
}
