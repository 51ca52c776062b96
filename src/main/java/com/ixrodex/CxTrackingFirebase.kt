package com.ixrodex

import android.app.Application
import android.os.Bundle
import android.util.Log

/**
 * Usage events: cxTracking(key).name(..).addition1(..).submit() records one event with the
 * CxTracking in use and the analytics sender.
 */
object CxTrackingFirebase {

    /**
     * The tracker events go to; the analytics flavor is "none", so the default records nothing.
     */
    var tracking: CxTracking = CxDefaultTracking

    /**
     * Stand-in for the outside analytics service (Firebase Analytics is not part of this build):
     * it only logs the event.
     */
    internal var sender: (eventKey: String, params: Bundle) -> Unit = { key, params ->
        Log.d("CxTrackingFirebase", "$key $params")
    }

    fun init(app: Application) {
        tracking.init(app)
    }

    fun cxTracking(eventKey: String): Builder = Builder(eventKey)

    class Builder internal constructor(private val eventKey: String) {
        private var name: String? = null
        private var addition1: String? = null
        private var addition2: String? = null
        private var addition3: String? = null

        fun name(name: String?) = apply { this.name = name }
        fun addition1(value: String?) = apply { addition1 = value }
        fun addition2(value: String?) = apply { addition2 = value }
        fun addition3(value: String?) = apply { addition3 = value }

        fun submit() {
            tracking.track(eventKey, eventKey, name, addition1, addition2, addition3)
            sender(eventKey, Bundle().apply {
                name?.let { putString("name", it) }
                addition1?.let { putString("addition1", it) }
                addition2?.let { putString("addition2", it) }
                addition3?.let { putString("addition3", it) }
            })
        }
    }
}
