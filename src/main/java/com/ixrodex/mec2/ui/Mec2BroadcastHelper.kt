/*
 * Carries typed in-app events between screens over one LocalBroadcastManager action. send puts the
 * Event under "event" in a Bundle and attaches that Bundle as the data extra. watch registers a
 * receiver for that action that unpacks the Bundle and calls back only for the requested events.
 * Every registered receiver is kept so stop() can unregister them all; it runs on the owner's
 * ON_DESTROY, so with a null owner the caller must call stop().
 */
package com.ixrodex.mec2.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class Mec2BroadcastHelper(
    val ctx: Context,
    lifecycleOwner: LifecycleOwner?
) : LifecycleObserver {

    private var receiver: BroadcastReceiver? = null
    private val receivers = mutableListOf<BroadcastReceiver>()

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    companion object {
        val MEC2_ACTION_TAG = "com.ixrodex.mec2-action"
        val MEC2_DATA_TAG = "com.ixrodex.mec2-data"

        val BOTTOM_TAB_VISIBLE = "mec2_bottom_tab_visible"

    }

    enum class Event {
        onRefreshDashboard,
        onRefreshSiteOnly,
        doChangeTab,
        onTabSwitch,
        onEventsChanges,
        onScrollToTop,
        onBottomTabVisibility,
        OnTestSuccess,
        onRefreshMydayOnly,
        onRefreshMyReservations,
        onAppForeground,
    }

    /**
     * The default Bundle is new on each call, but a Bundle the caller passes in is changed in
     * place, and any value it already has under "event" is overwritten.
     */
    fun send(event: Event, data: Bundle = Bundle()) {
        data.putSerializable("event", event)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent(MEC2_ACTION_TAG).apply {
            putExtra(MEC2_DATA_TAG, data)
        })
    }

    /**
     * Each call registers its own receiver that sees every broadcast on the action and filters it;
     * for example, watch(arrayOf(onRefreshDashboard)) ignores send(onScrollToTop).
     */
    fun watch(event: Array<Event>, onReceived: (data: Bundle) -> Unit) {
        subscribe { data: Bundle ->
            data.getSerializable("event")?.let {
                if (event.contains(it)) {
                    onReceived(data)
                }
            }
        }
    }

    private fun subscribe(onReceived: (data: Bundle) -> Unit) {
        // Each call keeps its receiver, so stop() unregisters all of them.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Skip delivery once the owning activity is gone
                if (ctx is Activity && ctx.isDestroyed) {
                    return
                }
                intent.getParcelableExtra<Bundle>(MEC2_DATA_TAG)?.let {
                    onReceived(it)
                }
            }
        }
        receivers.add(receiver!!)
        LocalBroadcastManager.getInstance(ctx)
            .registerReceiver(receiver!!, IntentFilter(MEC2_ACTION_TAG))
    }

    /**
     * Clearing the list makes a second call a no-op, and watchers added later are registered
     * afresh.
     */
    fun stop() {
        receivers.forEach {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(it)
        }
        receivers.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stop()
    }

}
