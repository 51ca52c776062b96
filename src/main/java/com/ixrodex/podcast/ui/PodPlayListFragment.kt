/*
 * Shows the server playlist and lets the user play, remove and drag-reorder entries. The list
 * reloads on pull-to-refresh and each time the tab becomes visible. Play hands the episode to
 * PodcastPlayer and the floating window, and remove drops the row only after the server confirms.
 */
package com.ixrodex.podcast.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.databinding.PodMylistFragmentBinding
import com.ixrodex.podcast.data.PlayListItem
import com.ixrodex.podcast.data.PodcastApi
import com.ixrodex.podcast.floatwindow.PodcastsFloatWindowDelegate
import com.ixrodex.podcast.player.PodcastPlayer
import com.ixrodex.utils.subscribePlus
import com.melvetix.common.base.BasicFragment
import com.uber.autodispose.AutoDispose

/**
 * "My PlayList" tab: the queued episodes; tap plays, the cross removes, the handle reorders.
 */
class PodPlayListFragment : BasicFragment() {

    private val api = PodcastApi()
    private lateinit var binding: PodMylistFragmentBinding

    /**
     * Only vertical drags are allowed and no swipe directions, so onSwiped never runs. Long-press
     * drag is off, so a drag starts only from onClickDrag. The callback reads adapter only when a
     * move happens, which is why adapter can be declared after this field.
     */
    private val touchHelper: ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            // Moves the dragged entry: a move from 2 to 0 in [a, b, c] removes c and inserts it at
            // 0, giving [c, a, b].
            adapter.data = adapter.data.toMutableList().apply { add(to.adapterPosition, removeAt(from.adapterPosition)) }
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        override fun isLongPressDragEnabled(): Boolean = false
    })

    val adapter: PodPlayListAdapter = object : PodPlayListAdapter() {
        override fun onClickItem(entity: PlayListItem) {
            // sourceUrl is preferred; fileUrl is used only when sourceUrl is empty.
            PodcastPlayer.play(entity.sourceUrl.ifEmpty { entity.fileUrl }, entity.title)
            PodcastsFloatWindowDelegate.show(basicActivity)
            api.played(entity.id, true).`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus {}
        }

        override fun onClickDrag(holder: RecyclerView.ViewHolder) {
            touchHelper.startDrag(holder)
        }

        override fun onClickRemove(entity: PlayListItem, position: Int) {
            api.removeFromPlaylist(entity.id).`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus {
                // Filtering by id, not by position, drops every row with that id, even if the list
                // changed while the request ran.
                if (it.isSucceeded) data = data.filter { item -> item.id != entity.id }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PodMylistFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.podMyList.layoutManager = LinearLayoutManager(view.context)
        binding.podMyList.adapter = adapter
        touchHelper.attachToRecyclerView(binding.podMyList)
        binding.podMyListRefreshLayout.setOnRefreshListener { refresh() }
        // The playlist is not paged, so load-more ends at once with no more data.
        binding.podMyListRefreshLayout.setOnLoadMoreListener { binding.podMyListRefreshLayout.finishLoadMoreWithNoMoreData() }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // This is also the first load, because onViewCreated does not call refresh.
        refresh()
    }

    fun refresh() {
        // doFinally stops the spinner after success or error alike.
        api.getPlaylist()
            .doFinally { binding.podMyListRefreshLayout.finishRefresh(true) }
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus {
                // A missing data field shows an empty list.
                adapter.data = it.data.orEmpty()
            }
    }
}
