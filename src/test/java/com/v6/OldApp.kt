package com.v6

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.cyrozo.ixrodex.ui.main.MainActivity
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.ixrodex.utils.GlobalHelper
import com.v6.data.source.VenueApi
import com.v6.utils.CXGlobalTools
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URL
import java.time.Duration

/** Test helper for the older program: picks a campus through its VenueApi, starts its main screen, reads the backend. */
object OldApp {
    fun meeting(id: String = "m1") = CXGlobalTools.resetCurrentMeeting(VenueApi().getMeetingList(false).blockingFirst().first { it.id == id })

    fun main(intent: Intent? = null): ActivityController<MainActivity> {
        meeting()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return controller
    }

    fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Shows [adapter]'s rows in a list on [activity]'s screen, as the older program's pages host them. */
    fun rows(activity: Activity, adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(list)
        return layout(list)
    }

    fun layout(list: RecyclerView): RecyclerView {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /** The next started activity's intent that [matches] (or null), skipping the others the program started. */
    fun started(matches: (Intent) -> Boolean): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = app.nextStartedActivity
        while (next != null && !matches(next)) next = app.nextStartedActivity
        return next
    }

    fun started(cls: Class<*>): Intent? = started { it.component?.className == cls.name }

    /** GET on the backend as the signed-in user. */
    fun get(backend: Backend, path: String): JsonElement {
        val conn = URL(backend.url() + path).openConnection()
        GlobalHelper.user?.token?.let { conn.setRequestProperty("cx-token", it) }
        return conn.getInputStream().use { JsonParser.parseReader(it.reader()) }
    }
}
