package com.melvetix.download

import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.liulishuo.okdownload.core.listener.assist.ListenerAssist

/**
 * The default bodies forward only connectEnd, fetchProgress, the two resume choices, taskStart and
 * taskEnd to listener1Assist. The other callbacks are no-ops for implementers to override.
 */
interface OKDownloadListener : DownloadListener, Listener1Assist.Listener1Callback,
    ListenerAssist {

    /**
     * All forwarded callbacks and the recover-model flag go through this property, so it must
     * return the same instance every time it is read. A getter that builds a new one would lose
     * state between calls.
     */
    val listener1Assist: Listener1Assist

    /**
     * Callback when start trial connecting(HEAD method) with origin url.
     */
    override fun connectTrialStart(task: DownloadTask, requestHeaderFields: Map<String, List<String>>) {
    }

    /**
     * Callback when trial connect(HEAD method) completed with origin url.
     */
    override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {
    }

    /**
     * Callback when start downloading a block
     */
    override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
    }

    /**
     * Callback when downloading progress callback for a block
     */
    override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        // Listener1Assist takes no block index, so increases from every block are reported to it
        // alike.
        listener1Assist.fetchProgress(task, increaseBytes)
    }

    /**
     * Callback when finish downloading a block.
     */
    override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
    }

    /**
     * Callback when start connecting with origin url.
     */
    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {
    }

    /**
     * Callback when end connecting with origin url.
     */
    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {
        listener1Assist.connectEnd(task)
    }

    /**
     * 下载从头开始（偏移量为 0）
     */
    override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        listener1Assist.downloadFromBeginning(task, info, cause)
    }

    /**
     * 下载从先前的偏移量继续
     */
    override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        listener1Assist.downloadFromBreakpoint(task, info)
    }

    /**
     * Callback when connected and before download progressing.
     */
    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
    }

    /**
     * Callback when the overall download progress changes.
     */
    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
    }

    /**
     * Callback when the task is retried.
     */
    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
    }

    /**
     * @see Listener1Assist.Listener1Model
     * @see isAlwaysRecoverAssistModel
     */
    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
    }

    /**
     * listener1Assist answers this with the model overload above, so that one must not call it back.
     */
    override fun taskStart(task: DownloadTask) {
        listener1Assist.taskStart(task)
    }

    /**
     * listener1Assist calls this from the taskEnd below, so it must not call listener1Assist back.
     */
    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
        listener1Assist.taskEnd(task, cause, realCause)
    }

    /**
     * This interface holds no state, so the recover-model flag is stored in listener1Assist.
     */
    override fun setAlwaysRecoverAssistModel(isAlwaysRecoverAssistModel: Boolean) {
        listener1Assist.setAlwaysRecoverAssistModel(isAlwaysRecoverAssistModel)
    }

    override fun isAlwaysRecoverAssistModel(): Boolean {
        return listener1Assist.isAlwaysRecoverAssistModel
    }

    override fun setAlwaysRecoverAssistModelIfNotSet(isAlwaysRecoverAssistModel: Boolean) {
        listener1Assist.setAlwaysRecoverAssistModelIfNotSet(isAlwaysRecoverAssistModel)
    }
}
