/*
 * Sends and receives podcast events over LocalBroadcastManager within the process. send wraps the
 * caller's bundle, tagged with the event, in an intent. watch registers a receiver that passes on
 * only bundles whose tag equals its event. Receivers are kept so that stop can unregister them
 * all; each watch call adds another one.
 */
package com.ixrodex.podcast.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Tells the podcast pages about subscription changes; every event travels on one local action,
 * told apart by the [Event] stored under "event".
 */
class PodDataNotifyHelper(val ctx: Context, lifecycleOwner: LifecycleOwner?) {

    companion object {
        const val ACTION = "com.ixrodex.podcast-action"
        const val DATA = "com.ixrodex.podcast-data"
    }

    private val receivers = arrayListOf<BroadcastReceiver>()

    fun send(event: Event, data: Bundle = Bundle()) {
        // The caller's bundle is changed in place; the default bundle is a new one on each call.
        data.putSerializable("event", event)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent(ACTION).putExtra(DATA, data))
    }

    fun watch(event: Event, onReceived: (Bundle) -> Unit) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val data = intent.getBundleExtra(DATA) ?: return
                if (data.getSerializable("event") == event) onReceived(data)
            }
        }
        receivers.add(receiver)
        LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, IntentFilter(ACTION))
    }

    fun stop() {
        receivers.forEach { LocalBroadcastManager.getInstance(ctx).unregisterReceiver(it) }
        receivers.clear()
    }
}
