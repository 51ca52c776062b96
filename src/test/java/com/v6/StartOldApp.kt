package com.v6

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.cyrozo.ixrodex.ui.main.MainActivity
import com.ixrodex.basic.BasicConfiguration
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.utils.GlobalHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/**
 * The older program's start example, not a test: runs it under Robolectric with com.v6.IxroDex as its Application
 * (src/test/resources/com/v6/robolectric.properties). Starts the backend replacement, points the host setting at it,
 * signs in (-Dsignin=<email>, default jamie.chen@campus.example), starts MainActivity, follows the activities it
 * starts, prints the text on screen and saves a screenshot to target/start/<Activity>.png.
 * Run: mvn -B test -Dtest=StartOldApp [-Dsignin=alex.morgan@campus.example]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartOldApp {

    @Test
    fun start() {
        val backend = Backend.start(0)
        System.setProperty(BasicConfiguration.API_HOST_PROPERTY, backend.url())
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        try {
            val email = System.getProperty("signin").takeUnless { it.isNullOrEmpty() } ?: "jamie.chen@campus.example"
            val password = if (email.endsWith("@partner.example")) "Partner#2026" else "Campus#2026"
            GlobalHelper.user = UserApi().login(email, password).blockingGet()
            OldApp.meeting()
            show(follow(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
        } finally {
            backend.stop()
        }
    }

    /** Runs the main looper while the program works, starting each activity it asks for, as Android would. */
    private fun follow(start: Activity): Activity {
        var top = start
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(30) {
            Thread.sleep(150)
            shadowOf(Looper.getMainLooper()).idle()
            val next = app.nextStartedActivity
            if (next != null && next.component != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                top = Robolectric.buildActivity(cls, next).setup().get()
                println("started: ${cls.name}")
            }
        }
        return top
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
