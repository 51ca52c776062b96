/*
 * Runs queued IEnqueue tasks on a priority thread pool inside a foreground service that shows a
 * low-importance ongoing notification. Clients bind, get a ServiceBinder and call push, which
 * rebuilds the pool if the last one was shut down, hands the task this service and executes it.
 * Each new pool posts a start message to a main-thread handler that keeps the service in the
 * foreground. When a task finishes with an empty queue, the pool shuts down and its termination
 * posts a stop message that ends the service. EnqueueHelper must be initialised first, because
 * start and onBind reject an unset small icon.
 */
package com.melvetix.common.services.enqueue

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationCompat
import com.melvetix.common.concurrent.priority.PriorityThreadPool
import com.melvetix.common.ext.getBitmap
import com.melvetix.common.ext.string

class ExecutorService : Service() {
    private var MESSAGE_START = 0
    private val MESSAGE_STOP = 1

    /**
     * Handler on the main looper, created lazily on first use; that first use is during field
     * initialisation, because createThreadPool posts through it.
     */
    private val mHandler by lazy { InnerHandler() }
    private val mNotificationManager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager? }
    private val notification: Notification by lazy {
        NotificationCompat.Builder(this, mNotificationChannel()).let {
            it.setSmallIcon(EnqueueHelper.mSmallIcon)
            it.setLargeIcon(
                if (EnqueueHelper.mLargeIcon != -1) getBitmap(EnqueueHelper.mLargeIcon) else null
            )
            it.setShowWhen(false)
            it.setOngoing(true)
            it.build()
        }
    }
    /**
     * notify and startForeground use the same id, so both refer to one notification.
     */
    private val mNotificationId = Int.MAX_VALUE - 1

    /**
     * The pool is built while the service is constructed, so a start message is already queued on
     * the main thread by then.
     */
    private var mThreadPoolExecutor = createThreadPool()

    private fun mNotificationChannel() = NotificationChannel(
        this::class.java.name, string(com.melvetix.R.string.inf_Low),
        NotificationManager.IMPORTANCE_LOW
    ).let {
        // no vibration, no lights
         it.setBypassDnd(false)
        it.enableLights(false)
        it.enableVibration(false)
        it.setShowBadge(false)
        it.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        mNotificationManager?.createNotificationChannel(it)
        it.id
    }

    companion object {
        fun start(activity: Activity) {
            // -1 means EnqueueHelper has not set an icon. After startForegroundService, onCreate
            // must call startForeground, which it does.
            if(EnqueueHelper.mSmallIcon == -1)
                throw Exception("Please init the EnqueueHelper before you use ExecutorService")
            activity.startForegroundService(Intent(activity, ExecutorService::class.java))
        }
    }

    inner class ServiceBinder: Binder(){
        fun push(task: IEnqueue){
            this@ExecutorService.push(task)
        }
    }

    private fun createThreadPool(): PriorityThreadPool {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_START))
        return PriorityThreadPool(
            EnqueueHelper.corePoolSize,
            EnqueueHelper.maximumPoolSize,
            EnqueueHelper.keepAliveTime,
            EnqueueHelper.mTimeUnit
        ).also {
            it.onAfterExecute {
                // Uses the same monitor as push, so push cannot add a task between the empty check
                // and the shutdown.
                synchronized(this@ExecutorService) {
                    if (mThreadPoolExecutor.queue.isEmpty()) {
                        mThreadPoolExecutor.shutdown()
                    }
                }
            }
            it.onTerminated {
                // Only the pool currently held stops the service; an older pool that push has
                // already replaced terminates without stopping it.
                if (mThreadPoolExecutor == it)
                    mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_STOP))
            }
        }
    }

    override fun onCreate() {
        mNotificationManager?.notify(mNotificationId, notification)
        startForeground(mNotificationId, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        if(EnqueueHelper.mSmallIcon == -1)
            throw Exception("Please init the EnqueueHelper before you use ExecutorService")
        return ServiceBinder()
    }

    @Synchronized
    internal fun push(task: IEnqueue) {
        // A pool shut down after draining is replaced, and building the new one posts the start
        // message again.
        if (mThreadPoolExecutor.pool().isShutdown)
            mThreadPoolExecutor = createThreadPool()
        task.prepare(this)
        mThreadPoolExecutor.execute(task)
    }

    fun runOnUiThread(method: () -> Unit) {
        mHandler.post(method)
    }

    private inner class InnerHandler: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MESSAGE_START)
                startForeground(mNotificationId, notification)
            else if (msg.what == MESSAGE_STOP) {
                // Passing true removes the ongoing notification as the service leaves the
                // foreground.
                stopForeground(true)
                stopSelf()
            }
        }
    }
}
