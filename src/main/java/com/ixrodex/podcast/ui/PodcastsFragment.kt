/*
 * Lists every series from the server in a RecyclerView backed by the data list. setData is the
 * only path that changes the list: it replaces the contents, redraws, and broadcasts the list as
 * SubscribeOnMainList. A subscribe change on the detail page arrives as SubscribeOnDetail and
 * triggers a reload. The watch made in onViewCreated is undone in onDestroyView.
 */
package com.ixrodex.podcast.ui

import com.ixrodex.AppConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.databinding.PodSubscriptionFragmentBinding
import com.ixrodex.databinding.PodcastsItemBinding
import com.ixrodex.podcast.data.PodcastApi
import com.ixrodex.podcast.data.PodcastEntity
import com.ixrodex.utils.ext.load
import com.ixrodex.utils.subscribePlus
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick
import com.uber.autodispose.AutoDispose

/**
 * "All" tab of the podcast home: every series with a subscribe toggle; a tap opens the series.
 */
class PodcastsFragment : BasicFragment() {

    companion object {
        fun instance(): PodcastsFragment = PodcastsFragment().apply { arguments = Bundle() }
    }

    private val api = PodcastApi()
    private lateinit var binding: PodSubscriptionFragmentBinding
    private val updateTools by lazy { PodDataNotifyHelper(basicActivity, this) }
    val data = ArrayList<PodcastEntity>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = PodcastsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The item binding is kept in the view's tag, so onBindViewHolder can reach its views
            // without a ViewHolder subclass.
            return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView.tag as PodcastsItemBinding
            val entity = data[position]
            item.podcastsItemCover.load(AppConfig.getImageUrl(entity.image))
            item.podcastsItemCover.contentDescription = entity.title
            item.podcastsItemDescriptionTitle.text = entity.title
            item.podcastsItemDescriptionSubtitle.text = entity.author
            item.podcastsItemDescription.text = entity.description
            item.podcastsItemSubscribe.text = if (entity.isSubscribe) "Subscribed" else "Subscribe"
            // Click handlers are set again on every bind, so a recycled row always acts on the
            // entity now at its position.
            item.podcastsItemSubscribe.onClick { toggleSubscribe(entity) }
            // The detail is opened from the parent fragment when that is a BasicFragment, else
            // from this one.
            item.root.onClick { (parentFragment as? BasicFragment ?: this@PodcastsFragment).start(PodcastDetailFragment.instance(entity)) }
        }

        override fun getItemCount(): Int = data.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PodSubscriptionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { refresh() }
        // The list is not paged, so load-more ends at once.
        binding.refreshLayout.setOnLoadMoreListener { binding.refreshLayout.finishLoadMoreWithNoMoreData() }
        updateTools.watch(Event.SubscribeOnDetail) { refresh() }
        refresh()
    }

    fun refresh() {
        // Pull-to-refresh and detail-page changes both end up here. doFinally stops the spinner
        // whatever the outcome.
        api.getPodcasts(false)
            .doFinally { binding.refreshLayout.finishRefresh(true) }
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus { response ->
                response.data?.let { setData(it) }
            }
    }

    private fun setData(list: ArrayList<PodcastEntity>) {
        data.clear()
        data.addAll(list)
        adapter.notifyDataSetChanged()
        // The bundle gets its own copy, not the data list that later calls clear.
        updateTools.send(Event.SubscribeOnMainList, Bundle().apply { putParcelableArrayList("dataList", ArrayList(list)) })
    }

    private fun toggleSubscribe(entity: PodcastEntity) {
        api.subscribe(entity.id, !entity.isSubscribe)
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus {
                if (it.isSucceeded) {
                    // The entity is flipped in place. A copy of data is passed because setData
                    // clears data before adding, so passing data itself would leave the list
                    // empty.
                    entity.isSubscribe = !entity.isSubscribe
                    setData(ArrayList(data))
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        updateTools.stop()
    }
}
