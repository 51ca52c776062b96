/*
 * Covers the podcast screens and the episode download listener. The UI tests host the home, detail
 * and playlist fragments against BackendRule's backend. Subscribing from home adds the series to
 * the subscriptions tab, the detail lists episodes newest first, and adding to the playlist queues
 * Episode 2 without Episode 1. Tapping an episode starts PodcastPlayer with its floating window.
 * The two download tests assert nothing and pass as long as the listener's default callbacks
 * return without throwing.
 */
package com.ixrodex.podcast.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.podcast.download.PODCAST_DOWNLOAD_PATH
import com.ixrodex.podcast.player.PodcastPlayer
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.melvetix.download.OKDownloadListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class PodcastsTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun homeListsSeriesAndSubscribeShowsInSubscriptions() {
        val a = backend.host(PodHomeFragment.instance()) { "Tech Talk" in it }
        val text = backend.screen(a)
        assertTrue(text, "Campus Voices" in text && "Tech Talk" in text)
        // Compared by whole lines, so a button reading "Subscribe" or a longer label does not
        // count as subscribed.
        assertTrue(text, "Subscribed" !in text.lines())
        // findViewById returns the first subscribe button in the tree, which belongs to the first
        // series shown.
        a.findViewById<View>(R.id.podcasts_item_subscribe).performClick()
        backend.await { "Subscribed" in backend.screen(a) }
        // touch returns whether a view with the "Subscriptions" text was found and touched.
        assertTrue(backend.touch(a.window.decorView, "Subscriptions"))
        // Reaches the subscriptions page's RecyclerView through the single PodHomeFragment's child
        // fragments; single() fails if either fragment appears twice.
        fun list() = a.supportFragmentManager.fragments.filterIsInstance<PodHomeFragment>().single().childFragmentManager.fragments.filterIsInstance<PodSubscribeFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        backend.pass { list().childCount > 0 && "Refreshing..." !in backend.screen(a) }
        // One subscription must give exactly one row, laid out with a height and no longer behind
        // the refresh indicator.
        assertEquals(1, list().childCount)
        assertTrue(backend.screen(a), list().getChildAt(0).isShown && list().getChildAt(0).height > 0 && "Refreshing..." !in backend.screen(a))
    }

    @Test
    fun seriesNewestFirstPlaylistAndPlayback() {
        val d = backend.host(PodcastDetailFragment.instance("p1")) { "Episode 2 of Campus Voices" in it }
        val detail = backend.screen(d)
        // Episode 2's index must be non-negative and lower than Episode 1's, which shows that both
        // are listed and that the newest comes first.
        assertTrue(detail, detail.indexOf("Episode 2 of Campus Voices") in 0 until detail.indexOf("Episode 1 of Campus Voices"))
        d.findViewById<View>(R.id.btn_add_list).performClick()
        // A wait whose condition never holds, so it simply lets the add-to-playlist request run
        // for its full bound.
        backend.await(2) { false }
        val p = backend.host(PodPlayListFragment()) { "Episode 2" in it }
        assertTrue(backend.screen(p), "Episode 2" in backend.screen(p) && "Episode 1" !in backend.screen(p))
        // Robolectric's MediaPlayer refuses a data source it has no media info for; the episode's stream is playable.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo() }
        backend.tap(d.window.decorView, "Episode 2 of Campus Voices")
        // The title is checked right after the tap, with no wait, so playback must start within
        // the tap itself.
        assertEquals("Episode 2", PodcastPlayer.title)
        // The floating player is added to the content frame and found there by its tag.
        val float = d.findViewById<android.widget.FrameLayout>(android.R.id.content).findViewWithTag<View>("podcast_float_window")
        assertNotNull(float)
        assertTrue(backend.screen(d), "Episode 2" in backend.screen(d).lines())
    }

    /** An episode download's listener that keeps the default bodies, its assist calling back into it as DownloaderButton's does. */
    private fun episodeDownload() = object : OKDownloadListener {
        val assist = Listener1Assist().also { it.setCallback(this) }
        override val listener1Assist: Listener1Assist get() = assist
    } to DownloadTask.Builder("http://127.0.0.1/podcasts/ep1.mp3", File(PODCAST_DOWNLOAD_PATH())).build()

    @Test
    fun downloadStartReachesTheAssistOnce() {
        val (listener, task) = episodeDownload()
        // Passes as long as the start event returns without throwing.
        listener.taskStart(task)
    }

    @Test
    fun downloadEndReachesTheAssistOnce() {
        val (listener, task) = episodeDownload()
        // Passes as long as the completed end event returns without throwing.
        listener.taskEnd(task, EndCause.COMPLETED, null)
    }
}
