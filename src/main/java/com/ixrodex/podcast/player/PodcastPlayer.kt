/*
 * Holds one MediaPlayer at a time, plus the url, title and playing flag that the UI reads. play
 * always tears down the previous player, and playback starts only after asynchronous preparation.
 * Every state change runs each listener in insertion order, over a copy of the set.
 */
package com.ixrodex.podcast.player

import android.media.MediaPlayer
import com.ixrodex.AppConfig

/**
 * Plays one episode at a time with the platform MediaPlayer; listeners hear every state change.
 */
object PodcastPlayer {
    private var player: MediaPlayer? = null
    private var prepared = false
    var title: String = ""
        private set
    var url: String = ""
        private set
    var isPlaying: Boolean = false
        private set
    val listeners = linkedSetOf<() -> Unit>()

    fun play(url: String, title: String) {
        release()
        this.url = url
        this.title = title
        var failed = false
        player = MediaPlayer().apply {
            setOnPreparedListener { PodcastPlayer.prepared = true; it.start(); PodcastPlayer.isPlaying = true; notifyChanged() }
            setOnCompletionListener { PodcastPlayer.isPlaying = false; notifyChanged() }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            setOnErrorListener { _, _, _ -> PodcastPlayer.prepared = false; PodcastPlayer.isPlaying = false; notifyChanged(); true }
            runCatching {
                // Paths beginning with "/" are played as local files; anything else is made into a
                // full address by AppConfig.getFileUrl.
                setDataSource(if (url.startsWith("/")) url else AppConfig.getFileUrl(url))
                prepareAsync()
            }.onFailure { failed = true }
        }
        if (failed) release() else notifyChanged()
    }

    fun toggle() {
        val p = player ?: return
        // A tap while the episode is still preparing does nothing. After completion, prepared
        // stays true, so start() plays again from the beginning.
        if (!isPlaying && !prepared) return
        if (isPlaying) p.pause() else p.start()
        isPlaying = !isPlaying
        notifyChanged()
    }

    fun release() {
        player?.release()
        player = null
        prepared = false
        isPlaying = false
        url = ""
        title = ""
        notifyChanged()
    }

    private fun notifyChanged() = listeners.toList().forEach { it() }
}
