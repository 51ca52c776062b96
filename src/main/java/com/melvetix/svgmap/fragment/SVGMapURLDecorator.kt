/*
 * Downloads an SVG plan with OkDownload into the cache and hands the file to the fragment. load
 * starts a fresh download and wipes all listeners, so pending, end and completed listeners must be
 * added after it. Only callbacks from the task currently stored are acted on, so a task replaced
 * by a newer load or retry is ignored. render either draws the file already downloaded or sets a
 * flag so the download draws it on completion.
 */
package com.melvetix.svgmap.fragment

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import java.io.File

/**
 * Downloads the floor plan at a URL (retrying a failed download [RETRIES] times) and renders it on
 * the map once [render] was asked for.
 */
class SVGMapURLDecorator(private val svgMap: SVGMapFragment) : SVGDecorator(svgMap) {

    private var task: DownloadTask? = null
    private var file: File? = null
    private var renderOnDownload = false
    private val pending = ArrayList<(DownloadTask) -> Unit>()
    private val end = ArrayList<(DownloadTask, EndCause, Exception?) -> Unit>()
    private val completed = ArrayList<(DownloadTask, File) -> Unit>()

    fun load(url: String): SVGMapURLDecorator {
        // Cancels any earlier download and forgets its file and listeners.
        task?.cancel()
        file = null
        pending.clear()
        end.clear()
        completed.clear()
        val dir = File(svgMap.requireContext().cacheDir, "svgmap")
        enqueue(url, dir, RETRIES)
        return this
    }

    private fun enqueue(url: String, dir: File, retries: Int) {
        // The name is the hex of the url's hash code, so one url always maps to the same cache
        // file, and a completed file is downloaded again rather than skipped.
        val task = DownloadTask.Builder(url, dir)
            .setFilename(Integer.toHexString(url.hashCode()) + ".svg")
            .setPassIfAlreadyCompleted(false)
            .build()
        // Stored before enqueue so the callbacks' identity check sees this task.
        this.task = task
        task.enqueue(object : DownloadListener2() {
            override fun taskStart(task: DownloadTask) {
                if (task === this@SVGMapURLDecorator.task) pending.toList().forEach { it(task) }
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                // Callbacks from a task replaced by a later load or retry are ignored.
                if (task !== this@SVGMapURLDecorator.task) return
                // End listeners hear every attempt, including failed ones that are then retried.
                end.toList().forEach { it(task, cause, realCause) }
                val downloaded = task.file
                if (cause == EndCause.COMPLETED && downloaded != null) {
                    file = downloaded
                    completed.toList().forEach { it(task, downloaded) }
                    if (renderOnDownload) svgMap.render(downloaded)
                } else if (cause != EndCause.CANCELED && retries > 0) {
                    enqueue(url, dir, retries - 1)
                }
            }
        })
    }

    fun addOnDownloadPendingListener(listener: (DownloadTask) -> Unit): SVGMapURLDecorator {
        pending += listener
        return this
    }

    fun addOnDownloadEndListener(listener: (DownloadTask, EndCause, Exception?) -> Unit): SVGMapURLDecorator {
        end += listener
        return this
    }

    fun addOnDownloadCompletedListener(listener: (DownloadTask, File) -> Unit): SVGMapURLDecorator {
        completed += listener
        return this
    }

    /** Renders the downloaded plan now, or as soon as its download completes. */
    fun render() {
        // The flag stays set, so every later completed download of this decorator also renders.
        renderOnDownload = true
        file?.let { svgMap.render(it) }
    }

    /** Clears the drawn plan; a download under way still renders when it completes. */
    override fun clear() {
        // Leaves the downloaded file and the render flag in place, so a later render() draws the
        // same plan again.
        svgMap.clearMap()
    }

    companion object {
        const val RETRIES = 3
    }
}
