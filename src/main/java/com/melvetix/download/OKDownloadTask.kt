/*
 * Wraps one OkDownload DownloadTask built from an OKDownload record: the constructor sets
 * directory, filename, headers, priority and the Wi-Fi rule, and start, pause and delete all act
 * on that same task. Until addDownloadListener replaces it, a listener that does nothing is used.
 */
package com.melvetix.download

import android.net.Uri
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import java.io.File

/**
 * One OkDownload task for an [OKDownload] record; the file name is the url's last path segment.
 */
class OKDownloadTask(val mDownload: OKDownload) {

    private var listener: DownloadListener = object : DownloadListener2() {
        override fun taskStart(task: DownloadTask) {}
        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {}
    }

    /**
     * The url's last path segment names the file, and the record's filename is used only when the
     * url has none; ".../files/report.pdf" saves as report.pdf.
     */
    private val task: DownloadTask = DownloadTask.Builder(
        mDownload.url, File(mDownload.parentPath)
    ).setFilename(Uri.parse(mDownload.url).lastPathSegment ?: mDownload.filename)
        .setPassIfAlreadyCompleted(mDownload.isPassIfAlreadyCompleted)
        .setWifiRequired(mDownload.isWifiRequires)
        .setPriority(mDownload.priority)
        .also { builder -> mDownload.header.forEach { (key, value) -> builder.addHeader(key, value) } }
        .build()

    /**
     * Takes effect only if called before start, which enqueues with whichever listener is set
     * then.
     */
    fun addDownloadListener(listener: OKDownloadListener): OKDownloadTask {
        this.listener = listener
        return this
    }

    fun status(): StatusUtil.Status = StatusUtil.getStatus(task)

    fun start() {
        // When completed files may be skipped and the task has already finished,
        // onCancelIfFileExisted runs and nothing is enqueued; with no such callback the task is
        // enqueued anyway.
        if (mDownload.isPassIfAlreadyCompleted && StatusUtil.isCompleted(task)) {
            mDownload.onCancelIfFileExisted?.let { it(); return }
        }
        task.enqueue(listener)
    }

    fun pause() {
        task.cancel()
    }

    fun delete() {
        task.cancel()
        // Cancels first, then deletes the file on disk if the task knows one.
        task.file?.delete()
    }
}
