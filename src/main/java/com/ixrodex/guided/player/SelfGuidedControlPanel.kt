/*
 * Plays a stop's audio through one MediaPlayer, created on first use, and mirrors its state into a
 * ViewBinder row. The first toggle prepares the player asynchronously; later toggles pause or
 * resume it until stopMusicService releases it. While audio plays, ticker reruns every second on
 * the main looper. Each run copies the player's position into position, the progress callback and
 * the row, and the ticker stops rescheduling once the player is gone or paused.
 */
package com.ixrodex.guided.player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.AppConfig
import com.ixrodex.guided.entities.TourDetailEntity
import com.melvetix.common.base.BasicActivity

/**
 * Plays a stop's audio (the "music service"), starting at the saved position and reporting the
 * position every second while playing. The view binder adds the play/pause row to the stop window.
 */
class SelfGuidedControlPanel(
    val activity: BasicActivity,
    val tour: TourDetailEntity,
    val stop: TourDetailEntity.Stop
) {
    /**
     * Null until the first toggle and again after stopMusicService, so a later toggle builds a
     * fresh player that seeks to position.
     */
    private var player: MediaPlayer? = null
    private var position = 0L
    private var onProgressChanged: (Long) -> Unit = {}
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (p.isPlaying) {
                position = p.currentPosition.toLong()
                onProgressChanged(position)
                currentViewBinder?.update()
                handler.postDelayed(this, 1000)
            }
        }
    }

    var currentViewBinder: ViewBinder? = ViewBinder()

    /**
     * Takes effect on playback only when a new player is prepared, since the prepared listener
     * seeks to it; with an existing player it changes just the label at the next update.
     */
    fun setCurrentPosition(position: Long) {
        this.position = position
    }

    fun setOnProgressChanged(cb: (Long) -> Unit) {
        onProgressChanged = cb
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun toggle() {
        val p = player
        when {
            p == null -> {
                val url = stop.audio ?: return
                player = MediaPlayer().apply {
                    setDataSource(AppConfig.getImageUrl(url))
                    setOnPreparedListener {
                        it.seekTo(position.toInt())
                        it.start()
                        handler.post(ticker)
                        currentViewBinder?.update()
                    }
                    setOnCompletionListener {
                        // Resetting to 0 shows 0:00 and makes a freshly built player start from
                        // the beginning; the ticker ends on its next run because the player no
                        // longer reports playing.
                        position = 0L
                        onProgressChanged(position)
                        currentViewBinder?.update()
                    }
                    prepareAsync()
                }
            }
            p.isPlaying -> p.pause()
            else -> {
                p.start()
                handler.post(ticker)
            }
        }
        // On the first toggle this runs before preparation finishes, so the button still reads
        // Play until the prepared listener updates it again.
        currentViewBinder?.update()
    }

    fun stopMusicService() {
        // Pending ticks are removed first so the ticker cannot query the player after it is
        // released.
        handler.removeCallbacks(ticker)
        player?.release()
        player = null
    }

    inner class ViewBinder {
        private var button: TextView? = null
        private var time: TextView? = null

        fun connect2View(view: View) {
            val root = view as? ViewGroup ?: return
            // Reusing the row found by TAG means connecting the same view again rebinds the
            // existing button and label instead of appending a second row.
            val row = root.findViewWithTag<LinearLayout>(TAG) ?: LinearLayout(root.context).apply {
                tag = TAG
                addView(TextView(context).apply { setPadding(24, 24, 24, 24) })
                addView(TextView(context).apply { setPadding(24, 24, 24, 24) })
                root.addView(this)
            }
            button = (row.getChildAt(0) as TextView).apply { setOnClickListener { toggle() } }
            time = row.getChildAt(1) as TextView
            update()
        }

        fun disconnect() {
            button?.setOnClickListener(null)
            button = null
            time = null
        }

        internal fun update() {
            button?.text = if (isPlaying()) "Pause" else "Play"
            // Minutes are not wrapped at an hour: 3725000 ms gives 62 minutes and 5 seconds, shown
            // as 62:05.
            time?.text = "%d:%02d".format(position / 60000, position / 1000 % 60)
        }
    }

    companion object {
        private const val TAG = "self_guided_player"
    }
}
