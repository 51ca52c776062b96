/*
 * Ties a progress button to one download. setUrl builds a task for the URL, attaches the listener
 * and sets the button status from the task's stored state; after that, start, pause and delete
 * drive the task. Listener callbacks for the current URL move the status through LOADING,
 * PROGRESSING and then DONE or PAUSE, and feed the percentage into currentProgress. onDraw hides
 * the background once the status is DONE and restores the remembered one otherwise. setUrl must be
 * called before start, because start returns early while the URL is empty.
 */
package com.ixrodex.podcast.download

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import com.ixrodex.podcast.download.weight.ProgressButton
import com.melvetix.common.ext.deletes
import com.melvetix.common.logger.printDebug
import com.melvetix.download.OKDownload
import com.melvetix.download.OKDownloadListener
import com.melvetix.download.OKDownloadTask
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import java.io.File

class DownloaderButton : ProgressButton {
    /**
     * Empty until setUrl is called; most listener callbacks compare the task URL against this
     * value.
     */
    private var mUrl = ""
    /**
     * In the layout editor no download path is looked up, so PODCAST_DOWNLOAD_PATH is not called
     * while the view is previewed there.
     */
    private val mParentPath = if (isInEditMode) "" else PODCAST_DOWNLOAD_PATH()
    /**
     * Null until the first setUrl and replaced on each later call.
     */
    private var mDownloadTask: OKDownloadTask? = null

    constructor(context: Context): super(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    private val mDownloadListener = object: OKDownloadListener {
        val assist = Listener1Assist()
        // Set only by a COMPLETED end and cleared by taskStart; the stall check in progress reads
        // it.
        private var hasGotEnd = false

        init {
            // Registers this object with the assist so the assist can pass its callbacks on to it.
            assist.setCallback(this)
        }

        override val listener1Assist: Listener1Assist get() = assist

        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            // Callbacks for another URL are ignored, so an older task cannot change the button
            // after setUrl switches to a new URL.
            if (task.url != mUrl) return
            printDebug("====================== ${task.filename} Download task is start ======================")
            printDebug("Download path: [${task.parentFile.absolutePath}]")
            printDebug("File name: [${task.filename}], remote address: [${task.url}]")
            printDebug("pending...")
            status = ButtonStatus.LOADING
            hasGotEnd = false
        }

        override fun taskEnd(
            task: DownloadTask,
            cause: EndCause,
            realCause: Exception?,
            model: Listener1Assist.Listener1Model
        ) {
            if (task.url != mUrl) return
            printDebug("${task.url} ==> ${task.filename} ===> ${EndCause.COMPLETED.name}")
            printDebug("====================== ${task.filename} Download task is end ======================")

            // Only a completed end sets hasGotEnd; a cancel or any other cause leaves it false.
            if (cause === EndCause.COMPLETED) {
                status = ButtonStatus.DONE
                hasGotEnd = true
            } else if (cause === EndCause.CANCELED) {
                status = ButtonStatus.PAUSE
            } else {
                // Any other end cause leaves the download paused so it can be started again
                status = ButtonStatus.PAUSE
            }
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            if (task.url != mUrl) return
            // For example, 512 of 2048 bytes gives 25.0. If totalLength is 0 or unknown, the
            // progress is 0.0.
            val progress = if (totalLength > 0) (currentOffset.toFloat() / totalLength * 100) else 0f
            printDebug("${task.url} ==> ${task.filename} ===> Progressing: $progress %")
            if (status != ButtonStatus.PROGRESSING)
                status = ButtonStatus.PROGRESSING
            currentProgress = progress
            if (currentOffset == totalLength) {
                // If the end callback has not arrived shortly after all bytes are in, restart the task
                postDelayed({
                    if (!hasGotEnd) {
                        post {
                            // pause sets PAUSE, and the nested post runs start afterwards, which
                            // sets WAITING until taskStart fires and clears hasGotEnd.
                            pause()
                            post { start() }
                        }
                    }
                }, 1800)
            }
        }

        override fun connected(
            task: DownloadTask,
            blockCount: Int,
            currentOffset: Long,
            totalLength: Long
        ) {
            if (task.url != mUrl) return
            printDebug("${task.url} ==> ${task.filename} ===> connected")
            // The button moves to PROGRESSING on connection, before the first progress callback
            // arrives.
            status = ButtonStatus.PROGRESSING
        }

        // This callback only logs: it does not check the URL and does not change the status.
        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            printDebug("${task.filename} ==> retrying...")
        }
    }

    fun setUrl(mUrl: String): DownloaderButton {
        this.mUrl = mUrl
        // Turns on okdownload console logging each time a URL is set.
        Util.enableConsoleLog()
        mDownloadTask = OKDownload().apply {
            this.url = mUrl
            isPassIfAlreadyCompleted = true
            parentPath = mParentPath
        }.create().addDownloadListener(mDownloadListener)
        // Maps the stored task state onto the button, so a task that is already complete shows
        // DONE at once.
        when(mDownloadTask!!.status()) {
            StatusUtil.Status.COMPLETED -> status = ButtonStatus.DONE
            StatusUtil.Status.RUNNING -> status = ButtonStatus.PROGRESSING
            StatusUtil.Status.PENDING -> status = ButtonStatus.LOADING
            StatusUtil.Status.IDLE -> status = ButtonStatus.PAUSE
            StatusUtil.Status.UNKNOWN -> status = ButtonStatus.NONE
            else -> {}
        }

        // Returns the button so calls can be chained, for example button.setUrl(url).start().
        return this
    }

    fun pause() {
        mDownloadTask?.pause()
        // The status is set here directly, not left to the end callback.
        status = ButtonStatus.PAUSE
    }

    private fun deleteFile(downloadTask: OKDownload) {
        val path = downloadTask.parentPath
        val url = downloadTask.url
        // The file name is the URL's last path segment, so .../ep12.mp3 gives ep12.mp3. If there
        // is no segment or no such file, the method returns without deleting anything.
        val fileName = Uri.parse(url).lastPathSegment ?: return
        val file = File(path, fileName)
        if (!file.exists()) {
            return
        }

        deletes(file)
    }

    fun delete() {
        // The local file is removed first, and then the task itself.
        mDownloadTask?.mDownload?.run { deleteFile(this) }
        mDownloadTask?.delete()
        status = ButtonStatus.NONE
    }

    fun start() {
        if (mUrl.isEmpty()) {
            return
        }
        mDownloadTask?.start()
        // The status stays WAITING until taskStart reports LOADING for this URL.
        status = ButtonStatus.WAITING
    }

    private var mBackground: Drawable? = null

    override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
        // A null background is not stored, so clearing the background in onDraw keeps the
        // remembered drawable for restoring later.
        if (background != null) {
            mBackground = background
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A DONE download is drawn with no background. Any other status gets the remembered
        // drawable back if the background was cleared.
        if (status == ButtonStatus.DONE) {
            this.background = null
        } else if (background == null) {
            this.background = mBackground
        }
    }
}
