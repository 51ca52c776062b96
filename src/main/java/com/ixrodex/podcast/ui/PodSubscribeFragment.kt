/*
 * Shows the subscribed podcasts in a three-column grid and keeps it current from two sources. The
 * first is a fetch through PodcastApi each time the fragment becomes visible or the user pulls to
 * refresh. The second is a list pushed in through PodDataNotifyHelper under
 * Event.SubscribeOnMainList. Both paths replace the adapter's whole data set. The watcher is
 * registered in onCreate and stopped in onDestroy, so it outlives view re-creation, while each
 * fetch is bound to the scope from getScopeOnDestory().
 */
package com.ixrodex.podcast.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.podcast.data.PodcastApi
import com.ixrodex.podcast.data.PodcastEntity
import com.ixrodex.utils.subscribePlus
import com.melvetix.common.base.BasicFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import java.util.ArrayList

class PodSubscribeFragment : BasicFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pod_subscription_fragment, container, false)
    }

    private val subscribePodAdapter: PodSubscribeAdapter by lazy {
        object : PodSubscribeAdapter() {
            /**
             * Requires the parent fragment to be a BasicFragment; the cast throws otherwise,
             * including when there is no parent at all.
             */
            override fun onClickItem(entity: PodcastEntity) {
                (parentFragment as BasicFragment).start(PodcastDetailFragment.instance(entity))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView =  requireView().findViewById(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.adapter = subscribePodAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            doRefresh()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // 加载/更多
            doLoadMore()
        }

    }



    val api = PodcastApi()
    override fun onSupportVisible() {
        super.onSupportVisible()
        doRefresh()
    }


    /**
     * There is no paging: any load-more gesture just ends with the no-more-data footer, and
     * doRefresh clears that state again.
     */
    private fun doLoadMore() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
    }

    private fun doRefresh() {
        // Clearing the no-more-data state first lets load-more fire again after a refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.resetNoMoreData();
        api.getPodcasts(false)
            .doOnSubscribe {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
            }
            .doFinally {
                // Uses the nullable view rather than requireView, because doFinally can run after
                // the view is destroyed, where requireView would throw.
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(true)
            }
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus {
                // A null response or a null data list leaves the current grid unchanged.
                it?.data?.let { dataList -> subscribePodAdapter.setData(dataList) }
            }
    }

    val updateTools by lazy {
        PodDataNotifyHelper(basicActivity, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateTools.watch(Event.SubscribeOnMainList) {
            // An event bundle without a dataList entry is ignored and the grid stays as it was.
            val data: ArrayList<PodcastEntity> = it.getParcelableArrayList("dataList") ?: return@watch
            subscribePodAdapter.setData(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        updateTools.stop()
    }
}
