package com.ixrodex.podcast.download

import com.melvetix.Infrastructure
import java.io.File

/**
 * Where podcast episodes are downloaded: "podcasts" in the app's external (else internal) files.
 */
fun PODCAST_DOWNLOAD_PATH(): String {
    val app = Infrastructure.application
    return File(app.getExternalFilesDir(null) ?: app.filesDir, "podcasts").apply { mkdirs() }.absolutePath
}
