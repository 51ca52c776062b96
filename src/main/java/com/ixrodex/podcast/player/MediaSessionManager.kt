/*
 * Keeps one process-wide ExoPlayer and a MediaSession that wraps it. Both are created lazily on
 * the first getOrCreateSession call and reused until release. release frees the session before its
 * player and clears both fields, so the next call builds new instances.
 */
package com.ixrodex.podcast.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession

object MediaSessionManager {
    private var exoPlayer: ExoPlayer? = null
    private var mediaSession: MediaSession? = null

    fun getOrCreateSession(context: Context): MediaSession {
        if (mediaSession == null) {
            val player = getOrCreatePlayer(context)
            mediaSession = MediaSession.Builder(context, player)
                .setId("local_media_session")
                .build()
        }
        return mediaSession!!
    }

    private fun getOrCreatePlayer(context: Context): ExoPlayer {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(context).build()
        }
        return exoPlayer!!
    }

    fun release() {
        mediaSession?.release()
        mediaSession = null
        exoPlayer?.release()
        exoPlayer = null
    }
}
