package com.ixrodex

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import backend.Backend
import com.ixrodex.api.BasicApi
import com.ixrodex.basic.BasicConfiguration
import com.melvetix.common.base.BasicActivity
import me.yokeyword.fragmentation.ISupportFragment
import org.robolectric.Robolectric
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.test.platform.app.InstrumentationRegistry
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.utils.GlobalHelper
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Test helper: runs the backend replacement on a loopback port, points the app's host setting at it,
 * reports the network online, and optionally signs [email] in through the app's own UserApi.
 */
class BackendRule(private val email: String? = "jamie.chen@campus.example", private val password: String = "Campus#2026") :
    ExternalResource() {

    lateinit var backend: Backend

    override fun before() {
        backend = Backend.start(0)
        System.setProperty(BasicConfiguration.API_HOST_PROPERTY, backend.url())
        online(true)
        createProviders()
        if (email != null) GlobalHelper.user = UserApi().login(email, password).blockingGet()
    }

    /** Reports the network on or off, as the app's offline check reads it. */
    fun online(connected: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    override fun after() {
        // Requests still running (a page's last refresh) end while this test's app and network stand; one ending
        // after the reset would find the network off and post a toast into the next test. Each answer's work on
        // the main thread runs before the count is read, as it may send the page's next request.
        val dispatcher = (BasicApi.retrofit().callFactory() as OkHttpClient).dispatcher
        await { shadowOf(Looper.getMainLooper()).idle(); dispatcher.runningCallsCount() == 0 }
        // The test's screens then end as the system ends them, so work still on its way to them (a page's coroutine
        // between two requests) is cancelled instead of reaching their views in the next test.
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val system = InstrumentationRegistry.getInstrumentation()
        monitor.getActivitiesInStage(Stage.RESUMED).forEach { system.callActivityOnPause(it) }
        monitor.getActivitiesInStage(Stage.PAUSED).forEach { system.callActivityOnStop(it) }
        for (stage in listOf(Stage.CREATED, Stage.STARTED, Stage.STOPPED))
            monitor.getActivitiesInStage(stage).forEach { system.callActivityOnDestroy(it) }
        shadowOf(Looper.getMainLooper()).idle()
        GlobalHelper.user = null
        GlobalHelper.meeting = null
        System.clearProperty(BasicConfiguration.API_HOST_PROPERTY)
        backend.stop()
    }

    companion object {
        /** Creates the manifest's content providers, as Android does when the app starts (Robolectric does not). */
        fun createProviders() {
            val app = RuntimeEnvironment.getApplication()
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        }
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads), at most [seconds]. */
    fun await(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Shows [page] as the root of a started BasicActivity, as the router's pages are hosted; waits till [until] holds for the screen's text. */
    fun host(page: ISupportFragment, until: (String) -> Boolean = { true }): BasicActivity {
        val activity = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        activity.loadRootFragment(android.R.id.content, page)
        pass { until(screen(activity)) }
        return activity
    }

    /** The visible text on [activity]'s screen, one line per TextView. */
    fun screen(activity: android.app.Activity): String = screenOf(activity.window.decorView)

    /** The visible text in [view], one line per TextView. */
    fun screenOf(view: android.view.View): String {
        fun texts(v: android.view.View): List<String> = when {
            v.visibility != android.view.View.VISIBLE -> emptyList()
            v is android.widget.TextView -> listOf(v.text.toString())
            v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(view).joinToString("\n")
    }

    /** Like [await], but lets the main looper's clock run too (for the app's delays), at most [seconds]. */
    fun pass(seconds: Int = 10, until: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first visible view showing [text] in [v]. */
    private fun showing(v: android.view.View, text: String): android.view.View? = when {
        v.visibility != android.view.View.VISIBLE -> null
        v is android.widget.TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { showing(v.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the view showing [text] on [root] (or its nearest clickable parent); false when none shows it. */
    fun tap(root: android.view.View, text: String): Boolean {
        val clickable = generateSequence(showing(root, text)) { it.parent as? android.view.View }.firstOrNull { it.hasOnClickListeners() } ?: return false
        clickable.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        return true
    }

    /** Touches the middle of the view showing [text] on [root] as a finger would; false when none shows it. */
    fun touch(root: android.view.View, text: String): Boolean = showing(root, text)?.let { touch(it); true } ?: false

    /** Touches the middle of [v] as a finger would, through its window: whatever lies on top there gets it. */
    fun touch(v: android.view.View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    }

    /** Like [touch], scrolling the view showing [text] into sight first; false when none shows it. */
    fun scrollTouch(root: android.view.View, text: String): Boolean = showing(root, text)?.let { scrollTouch(it); true } ?: false

    /** Scrolls [v] into sight as a finger drags its page or list (each scrolling parent moves as needed), then touches it. */
    fun scrollTouch(v: android.view.View) {
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        touch(v)
    }
}

/** The text of every TextView in [v], hidden ones too. */
fun texts(v: android.view.View): List<String> = when (v) {
    is android.widget.TextView -> listOf(v.text.toString())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
