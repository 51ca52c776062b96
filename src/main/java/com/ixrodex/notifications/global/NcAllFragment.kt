/*
 * Shows a paged list of notifications with pull-to-refresh, load-more, swipe-to-delete rows and an
 * empty-state view. Creating the view, pull-to-refresh and filter changes reset the page counter
 * to 0 and call loadNotifyList, while load-more increments it. Each load reads the site and unread
 * filter from the parent NotifyCenterFragment, appends the page to allNotifyList and hands that
 * same list to ResultAdapter. Because the adapter keeps a reference rather than a copy, removing a
 * row after a delete also shrinks allNotifyList. The softDelete flow marks which row's delete
 * button is armed, and that button only deletes the armed row.
 */
package com.ixrodex.notifications.global

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.notifications.global.api.NotifyCenterApi
import com.ixrodex.notifications.source.entities.GlobalNotify
import com.ixrodex.widget.itemtouch.ItemTouchHelperExtension
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.color
import com.melvetix.widget.dsl.frameLayout
import com.melvetix.widget.dsl.include
import com.melvetix.widget.dsl.verticalLayout
import com.melvetix.widget.recycleView.DividerItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Must be hosted inside a NotifyCenterFragment, since several members cast parentFragment to it
 * without a check.
 */
class NcAllFragment : BasicFragment(), NotifyFilterObserver {

    internal val api = NotifyCenterApi()
    private var emptyTipView: TextView? = null
    private var emptyView: View? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Both filters are read from the parent on every access, so each load uses the parent's
     * current selection; the cast throws if the parent is another fragment type.
     */
    private val currentSite get() = (parentFragment as NotifyCenterFragment).currentSite
    private val onlyUnread get() = (parentFragment as NotifyCenterFragment).onlyUnread
    /**
     * Page counter sent as the first argument of api.notification: 0 on refresh or filter change,
     * plus one for each load-more.
     */
    private var currentIndex = 0
    /**
     * Holds every loaded page; after the first notifyDataUpdate, the adapter's resultList is this
     * same object.
     */
    private val allNotifyList = ArrayList<GlobalNotify>()
    /**
     * Holds the item whose delete action is armed, or null; it is compared by equality with the
     * bound item.
     */
    internal val softDelete = MutableStateFlow<GlobalNotify?>(null)
    /**
     * Lazy, so the inner adapter is created on first use, by onCreateView or by a load.
     */
    private val resultAdapterLazy = lazy { ResultAdapter() }
    internal val resultAdapter get() = resultAdapterLazy.value
    private val itemHelper = ItemTouchHelperExtension(NcTouchHolder())

    /**
     * Sets the parent's title each time this page becomes visible; a null parent is skipped.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        (parentFragment as BasicFragment?)?.let {
            it.notifyReceiveTitle("Notifications")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the views in code: a vertical layout holds a SmartRefreshLayout whose content is
        // a FrameLayout with the list and the empty view stacked; context!! throws if the fragment
        // is detached.
        return context!!.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(SmartRefreshLayout(inflater.context).apply {
                refreshLayout = this
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Load-more asks for the next page; if that fetch fails, loadNotifyList rolls
                // currentIndex back.
                setOnLoadMoreListener {
                    currentIndex++
                    loadNotifyList()
                }
                setOnRefreshListener {
                    currentIndex = 0
                    loadNotifyList()
                }
                frameLayout {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    addView(RecyclerView(inflater.context).apply {
                        recyclerView = this
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        layoutManager = LinearLayoutManager(inflater.context)
                        adapter = resultAdapter
                        addItemDecoration(DividerItemDecoration(inflater.context))
                        // Attaches the swipe helper to this list; onDeleteClick later calls
                        // closeOpened on it.
                        itemHelper.attachToRecyclerView(this)
                    })
                    include<View>(R.layout.nc_item_empty) {
                        emptyView = this
                        // The empty view stays hidden until a first page comes back with no items.
                        gone()
                        emptyTipView = findViewById(R.id.notification_empty_tips)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                }
            })
        }.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadNotifyList()
    }

    /* reloads from the first page when the filters change */
    override fun onFilterChange() {
        currentIndex = 0
        loadNotifyList()
    }

    fun loadNotifyList() = lifecycleScope.launch {
        showLoading("loadNotifyList")
        // Requests 20 items per page; a failed call gives null data, which the checks below treat
        // differently from an empty page.
        val data = api.notification(
            currentIndex,
            20,
            onlyUnread,
            currentSite,
            false
        )?.data

        closeLoading("loadNotifyList")
        // Page 0 replaces the list, so the list is cleared before appending; the refresh or
        // load-more spinner is stopped either way, even when the fetch failed.
        if (currentIndex == 0) {
            allNotifyList.clear()
            refreshLayout?.finishRefresh(true)
        } else {
            refreshLayout?.finishLoadMore(true)
        }
        if (!data.isNullOrEmpty()) {
            recyclerView?.visible()
            emptyView?.gone()

            allNotifyList.addAll(data)
        }

        (parentFragment as NotifyCenterFragment).let {
            // Passes true unless no site is chosen, nothing is loaded and no filter is selected;
            // for example, an unfiltered account with zero notifications passes false.
            it.hiddenFilter(
                !(currentSite.isEmpty() &&
                        (allNotifyList.isEmpty() && it.selectedFilters.isEmpty()))
            )
        }

        // For a first page with no items, the plain empty text is used when no site and no unread
        // filter are active, and otherwise the text saying the filters matched nothing.
        if (currentIndex == 0 && (data.isNullOrEmpty())) {
            if (currentSite.isEmpty() && !onlyUnread) {
                emptyTipView?.text = getString(R.string.notifications_empty_tips)
            } else {
                emptyTipView?.text = getString(R.string.notifications_filters_empty_tips)
            }
            recyclerView?.gone()
            emptyView?.visible()
            // Returns before notifyDataUpdate, so the adapter is not told about the cleared list
            // while the list is hidden.
            return@launch
        }

        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (currentIndex > 0 && data == null) currentIndex--
        resultAdapter.notifyDataUpdate(allNotifyList)
    }

    /**
     * Binds GlobalNotify items to nc_item_normal rows; notifyDataUpdate replaces its list as a
     * whole, and onDeleteClick shrinks that list in place.
     */
    internal inner class ResultAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {
        var resultList = arrayListOf<GlobalNotify>()

        /**
         * Keeps the caller's list by reference, then redraws all rows.
         */
        fun notifyDataUpdate(data: ArrayList<GlobalNotify>) {
            resultList = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.nc_item_normal, parent, false)
            return object : AndroidxViewHolder(itemView) {
                // Each call switches softDelete between this row's item and null, so two calls for
                // the same row disarm it; the call then returns the delete button's measured
                // width.
                override fun getActionWidth(): Float
                    {
                        val data = resultList[position]
                        if (softDelete.value == data)
                            softDelete.value = null
                        else softDelete.value = data
                        return itemView.findViewById<TextView>(R.id.notification_item_delete)
                            .measuredWidth.toFloat()
                    }
            }
        }

        override fun getItemCount(): Int {
            return resultList.size
        }

        override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
            val data = resultList[position]
            holder.itemView.apply {
                findViewById<TextView>(R.id.nc_tv_name).text = data.name
                findViewById<TextView>(R.id.nv_tv_desc).text = data.message
                findViewById<TextView>(R.id.nc_tv_additional).text =
                    data.ago() + " · " + data.meetingName
                // Both branches set the dot and the background, because recycled rows would
                // otherwise keep the previous item's state.
                if (!data.isRead) {
                    findViewById<ImageView>(R.id.imageViewNotificationDot).visible()
                    findViewById<FrameLayout>(R.id.notification_item_content).setBackgroundColor(
                        Color.parseColor("#ffD5F7F8")
                    )
                } else {
                    findViewById<ImageView>(R.id.imageViewNotificationDot).gone()
                    findViewById<FrameLayout>(R.id.notification_item_content).setBackgroundColor(
                        color(context, R.color.white)
                    )
                }
                // A row tap goes through onItemClick with the position captured at bind time.
                onClick {
                    onItemClick(data, position)
                }
                // The delete button deletes only when this row is the armed softDelete item;
                // otherwise the tap acts like a row tap.
                findViewById<TextView>(R.id.notification_item_delete).onClick {
                    if (softDelete.value == data) {
                        onDeleteClick(data)
                    } else {
                        onItemClick(data, position)
                    }
                }
            }
        }

        internal fun onDeleteClick(data: GlobalNotify) {
            // Closes the swiped-open row before the request starts.
            itemHelper.closeOpened()
            lifecycleScope.launch {
                showLoading("delNotification")
                // A null id is sent as an empty string.
                val result = api.delNotification(arrayOf(data.id ?: ""))
                if (result == null || !result.isSucceeded) {
                    toast("remove notification failed.")
                } else {
                    // Finds the row by equality instead of the bound position, because earlier
                    // deletions may have shifted positions; an item no longer in the list is left
                    // alone. Because resultList is allNotifyList, the loaded list shrinks too.
                    resultList.indexOf(data).takeIf { it != -1 }?.let {
                        resultList.removeAt(it)
                        notifyItemRemoved(it)
                    }
                }
                // Runs after either outcome, clearing the loading shown under the same key.
                closeLoading("delNotification")
            }
        }

        internal fun onItemClick(data: GlobalNotify, position: Int) {
            lifecycleScope.launch {
                // Hands the item, its position and this adapter to a NotificationsHelper created
                // for this fragment.
                val helper = NotificationsHelper(this@NcAllFragment)
                helper.onClick(data, position, resultAdapter)
            }
        }
    }
}
