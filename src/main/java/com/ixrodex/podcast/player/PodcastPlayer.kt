package com.ixrodex.podcast.player

import android.media.MediaPlayer
import com.ixrodex.AppConfig

/**
 * Plays one episode at a time with the platform MediaPlayer; listeners hear every state change.
 */
object PodcastPlayer {
    private var player: MediaPlayer? = null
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
        player = MediaPlayer().apply {
            setOnPreparedListener { it.start(); PodcastPlayer.isPlaying = true; notifyChanged() }
            setOnCompletionListener { PodcastPlayer.isPlaying = false; notifyChanged() }
            setOnErrorListener { _, _, _ -> PodcastPlayer.isPlaying = false; notifyChanged(); true }
            runCatching {
                setDataSource(if (url.startsWith("/")) url else AppConfig.getFileUrl(url))
                prepareAsync()
            }
        }
        notifyChanged()
    }

    fun toggle() {
        val p = player ?: return
        if (isPlaying) p.pause() else p.start()
        isPlaying = !isPlaying
        notifyChanged()
    }

    fun release() {
        player?.release()
        player = null
        isPlaying = false
        url = ""
        title = ""
        notifyChanged()
    }

    private fun notifyChanged() = listeners.toList().forEach { it() }
}
