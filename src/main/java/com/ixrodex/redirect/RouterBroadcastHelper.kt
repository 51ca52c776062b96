/*
 * Sends and receives in-process broadcasts under one action, each carrying a Bundle tagged with an
 * Event. watch keeps at most one receiver and passes on only bundles whose event is in the given
 * array. A helper built with a lifecycle owner unregisters its receiver on ON_DESTROY; one built
 * without an owner keeps the receiver until stop is called.
 */
package com.ixrodex.redirect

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

/**
 * Local broadcasts of the router, told apart by the enum stored under "event".
 */
class RouterBroadcastHelper(
    val ctx: Context,
    lifecycleOwner: LifecycleOwner?
) : LifecycleObserver {

    /**
     * The one registered receiver, or null when nothing is watched; watch and stop are the only
     * places that change it.
     */
    private var receiver: BroadcastReceiver? = null

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    companion object {
        val ROUTER_ACTION_TAG = "com.ixrodex.router-action"
        val ROUTER_DATA_TAG = "com.ixrodex.router-data"
    }

    enum class Event {
        onCustomTabSSoReturnToken,
    }

    /**
     * The event is written into the caller's own bundle under "event", so a bundle that is passed
     * in is changed; the default argument uses a fresh one.
     */
    fun send(event: Event, data: Bundle = Bundle()) {
        data.putSerializable("event", event)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent(ROUTER_ACTION_TAG).apply {
            putExtra(ROUTER_DATA_TAG, data)
        })
    }

    fun watch(event: Array<Event>, onReceived: (data: Bundle) -> Unit) {
        // Unregistering first makes a second watch replace the earlier receiver instead of adding
        // a second one.
        stop()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Broadcasts that arrive after the context Activity is destroyed are dropped, so
                // the callback does not touch a dead screen.
                if (ctx is Activity && ctx.isDestroyed) return
                val data = intent.getParcelableExtra<Bundle>(ROUTER_DATA_TAG) ?: return
                // A bundle with no "event" gives null, which matches no Event, so it is ignored.
                if (event.contains(data.getSerializable("event"))) onReceived(data)
            }
        }
        LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver!!, IntentFilter(ROUTER_ACTION_TAG))
    }

    fun stop() {
        // Does nothing when no receiver is set, so stop can be called any number of times.
        receiver?.let { LocalBroadcastManager.getInstance(ctx).unregisterReceiver(it) }
        receiver = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stop()
    }
}
