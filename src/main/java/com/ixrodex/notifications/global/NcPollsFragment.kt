/*
 * Shows the "Polls" tab of the notification center as a paged, pull-to-refresh list, with the site
 * and unread-only filters read from the parent NotifyCenterFragment on each load. loadNotifyList
 * fetches one page of 20 for currentIndex, appends it to allNotifyList and hands that same list
 * object to the adapter, so the adapter and the fragment share one list. Refresh, first display
 * and filter changes set the index to 0, which replaces the list; load-more raises it by one,
 * which appends. Rows can be swiped to reveal a delete button, which animates the row out, calls
 * the delete API, drops the row on success and animates the content back.
 */
package com.ixrodex.notifications.global

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.melvetix.widget.animations.addListener
import com.melvetix.widget.dsl.color
import com.melvetix.widget.dsl.frameLayout
import com.melvetix.widget.dsl.include
import com.melvetix.widget.dsl.verticalLayout
import com.melvetix.widget.recycleView.DividerItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlinx.coroutines.launch

/**
 * Must be hosted as a child of NotifyCenterFragment, because both filter getters cast
 * parentFragment to it and throw otherwise; onFilterChange is its hook for filter updates.
 */
class NcPollsFragment : BasicFragment(), NotifyFilterObserver {

    private var recyclerView: RecyclerView? = null

    private var emptyView: View? = null

    private var refreshLayout: SmartRefreshLayout? = null

    private var emptyTipView: TextView? = null

    /**
     * Zero-based page number passed to the API; 0 also tells loadNotifyList to clear what it has
     * before adding.
     */
    private var currentIndex: Int = 0

    val data = arrayListOf("Test")

    private val api = NotifyCenterApi()

    /**
     * Read through the parent on every access rather than cached, so each load uses the filter
     * values current at that moment.
     */
    private val currentSite: String get() = (parentFragment as NotifyCenterFragment).currentSite

    private val onlyUnread get() = (parentFragment as NotifyCenterFragment).onlyUnread

    private var filterChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Passes "Polls" as the title to the parent each time this page becomes visible; with no
     * parent the call is skipped.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        (parentFragment as BasicFragment?)?.notifyReceiveTitle("Polls")
    }

    /**
     * Builds the views in code: a vertical layout holding a SmartRefreshLayout, whose frame stacks
     * the list and the empty placeholder on top of each other; loadNotifyList keeps only one of
     * the two visible.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = context!!.verticalLayout {

        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        addView(SmartRefreshLayout(context).apply {

            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            // Kept so loadNotifyList can end the refresh or load-more spinner once a request
            // returns.
            this@NcPollsFragment.refreshLayout = this

            // Moves to the next page before loading; loadNotifyList steps back one if that request
            // yields null.
            setOnLoadMoreListener {
                currentIndex++
                loadNotifyList()
            }

            setOnRefreshListener {
                currentIndex = 0
                loadNotifyList()
            }

            frameLayout {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

                addView(RecyclerView(context).apply {
                    this@NcPollsFragment.recyclerView = this
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    layoutManager = LinearLayoutManager(inflater.context)
                    adapter = resultAdapter
                    addItemDecoration(DividerItemDecoration(inflater.context))
                    itemTouchHelperExtension.attachToRecyclerView(this)
                })

                // Placeholder shown instead of the list when there is nothing to show
                include<View>(R.layout.nc_item_empty) {
                    emptyView = this
                    // Hidden at start and made visible only when the first page comes back empty.
                    gone()
                    emptyTipView = findViewById<TextView>(R.id.notification_empty_tips)
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                }
            }
        })
    }.apply {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First load uses whatever currentIndex holds, which is 0 on a fresh fragment.
        loadNotifyList()
    }

    /**
     * Runs in the fragment's lifecycle scope and returns the launched Job; the loading indicator
     * is keyed by name so the matching closeLoading call shuts it.
     */
    fun loadNotifyList() = lifecycleScope.launch {
        showLoading("loadNotifyList")
        val site = currentSite
        val currentFilterUnreadOnly = onlyUnread

        // A null result, whether the response or its data is missing, counts as a failed request;
        // an empty list counts as success with no items.
        val newItems = api.notification(currentIndex, 20, currentFilterUnreadOnly, site, true)?.data

        closeLoading("loadNotifyList")

        // The spinner is ended as succeeded on both paths so it always stops; only the first page
        // clears the accumulated list, so a refresh replaces the list instead of adding to it.
        if (currentIndex == 0) {
            allNotifyList.clear()
            refreshLayout?.finishRefresh(true)
        } else {
            refreshLayout?.finishLoadMore(true)
        }

        // Only a non-empty page switches back from the placeholder to the list.
        if (!newItems.isNullOrEmpty()) {
            recyclerView?.visible()
            emptyView?.gone()
            allNotifyList.addAll(newItems)
        }

        if (currentIndex == 0) {
            if (allNotifyList.isEmpty()) {

                // The general tip appears only when no site is chosen and unread-only is off; any
                // active filter gets the filter tip.
                emptyTipView?.text = if (currentSite.isEmpty() && !onlyUnread) {
                    getString(R.string.notifications_empty_tips)
                } else {
                    getString(R.string.notifications_filters_empty_tips)
                }

                recyclerView?.gone()
                emptyView?.visible()
                // Returns before notifying the adapter, so the empty placeholder is what the user
                // sees.
                return@launch
            }
        }

        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (currentIndex > 0 && newItems == null) currentIndex--
        resultAdapter.notifyDataUpdate(allNotifyList)
    }

    /**
     * All loaded pages in order; after the first update it is the very list the adapter reads and
     * deletes from.
     */
    private val allNotifyList = ArrayList<GlobalNotify>()

    /**
     * Created lazily on first use, which is inside onCreateView when the list is built.
     */
    private val resultAdapter: Adapter by lazy { Adapter() }

    private val itemTouchHelperExtension = ItemTouchHelperExtension(NcTouchHolder())

    inner class Adapter : RecyclerView.Adapter<AndroidxViewHolder>() {

        private var resultList = ArrayList<GlobalNotify>()

        // Stores the reference as given, without copying, and redraws every row.
        fun notifyDataUpdate(data: ArrayList<GlobalNotify>) {
            resultList = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
            return object : AndroidxViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.nc_item_normal, parent, false)
            ) {
                // Swipe distance that reveals the delete button
                override fun getActionWidth() =
                    itemView.findViewById<TextView>(R.id.notification_item_delete).measuredWidth.toFloat()
            }
        }

        override fun getItemCount(): Int = resultList.size

        // Both read branches set the dot and the background, because recycled rows would otherwise
        // keep the unread styling of an earlier item.
        override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
            val data = resultList[position]
            holder.itemView.findViewById<TextView>(R.id.nc_tv_name).text = data.name
            holder.itemView.findViewById<TextView>(R.id.nv_tv_desc).text = data.message
            holder.itemView.findViewById<TextView>(R.id.nc_tv_additional).text =
                data.ago() + " · " + data.meetingName.toString()

            if (!data.isRead) {
                val dot = holder.itemView.findViewById<ImageView>(R.id.imageViewNotificationDot)
                dot.visible()

                val content =
                    holder.itemView.findViewById<FrameLayout>(R.id.notification_item_content)
                content.setBackgroundColor(Color.parseColor("#FFD5F7F8"))
            } else {
                val dot = holder.itemView.findViewById<ImageView>(R.id.imageViewNotificationDot)
                dot.gone()

                val content =
                    holder.itemView.findViewById<FrameLayout>(R.id.notification_item_content)

                content.setBackgroundColor(holder.itemView.context.color(R.color.white))
            }

            // The click is handled in a coroutine by NotificationsHelper, which gets the item, its
            // bound position and this adapter.
            holder.itemView.onClick {
                lifecycleScope.launch {
                    val notificationsHelper = NotificationsHelper(this@NcPollsFragment)
                    notificationsHelper.onClick(data, position, resultAdapter)
                }
            }

            holder.itemView.findViewById<TextView>(R.id.notification_item_delete).onClick {
                doDelItem(holder, data)
            }
        }

        // Order of steps: slide and fade the content out, then in the listener close the swiped
        // row, send the delete, update the list on success, and finally bring the content back.
        private fun doDelItem(holder: AndroidxViewHolder, data: GlobalNotify) {
            val contentView = holder.itemView.findViewById<FrameLayout>(R.id.notification_item_content)
            moveViewToLeft(contentView).addListener(null, {
                itemTouchHelperExtension.closeOpened()
                lifecycleScope.launch {
                    showLoading("delNotification")
                    // Sends a one-element id array; a null id is sent as an empty string.
                    val del = api.delNotification(arrayOf(data.id ?: ""))
                    // A missing response and a response that is not succeeded are both shown as
                    // the same failure toast, and the row stays.
                    if (del == null || !del.isSucceeded) {
                        toast("remove notification failed.")
                    } else {
                        // The index is looked up again after the request, since rows may have
                        // moved while it ran; -1 means the item is already gone.
                        val indexOf = resultList.indexOf(data)
                        if (indexOf != -1) {
                            resultList.removeAt(indexOf)
                            notifyItemRemoved(indexOf)
                        }
                    }
                    closeLoading("delNotification")
                    // Runs on success and failure alike, so the row never stays slid out.
                    closeView(contentView)
                }
            }, null)
        }

        // Slides the content left by its own width and fades it to transparent over 320 ms; the
        // fade is returned so the caller can attach its listener to it.
        private fun moveViewToLeft(contentView: FrameLayout): AlphaAnimation {
            val transAnim: Animation =
                TranslateAnimation(0f, -contentView.width.toFloat(), 0f, 0f).apply {
                    interpolator = DecelerateInterpolator()
                    // fillAfter holds the end state once the animation stops, so the content stays
                    // hidden until closeView runs.
                    fillAfter = true
                    duration = 320
                }
            contentView.startAnimation(transAnim)

            val alphaAnimation = AlphaAnimation(1f, 0f).apply {
                interpolator = AccelerateInterpolator()
                fillAfter = true
                duration = 320
            }
            contentView.startAnimation(alphaAnimation)
            return alphaAnimation
        }

        // Reverses moveViewToLeft more slowly, over 680 ms: it fades from 0 to 1 and slides from
        // minus the width back to 0.
        private fun closeView(contentView: FrameLayout) {
            val alphaAnimation = AlphaAnimation(0f, 1f).apply {
                interpolator = AccelerateInterpolator()
                fillAfter = true
                duration = 680
            }
            contentView.startAnimation(alphaAnimation)
            val transAnim: Animation =
                TranslateAnimation(-contentView.width.toFloat(), 0f, 0f, 0f).apply {
                    interpolator = DecelerateInterpolator()
                    fillAfter = true
                    duration = 680
                }
            contentView.startAnimation(transAnim)
        }
    }

    /**
     * Resets to the first page so the list is replaced with results for the new filters rather
     * than added to.
     */
    override fun onFilterChange() {
        currentIndex = 0
        loadNotifyList()
    }
}
