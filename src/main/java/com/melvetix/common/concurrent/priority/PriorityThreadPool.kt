/*
 * Runs submitted work on a ThreadPoolExecutor whose queue is a PriorityBlockingQueue. Each
 * Runnable is wrapped in a Task that carries a rising sequence number, so queued work is taken in
 * the order it was submitted. Hooks set through onAfterExecute and onTerminated receive the
 * caller's runnable and this wrapper.
 */
package com.melvetix.common.concurrent.priority

import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Queued tasks run in the order they were queued.
 */
class PriorityThreadPool(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long, unit: TimeUnit) {

    private var afterExecute: ((Runnable?) -> Unit)? = null
    private var terminated: ((PriorityThreadPool) -> Unit)? = null
    /**
     * Shared by all callers and counting up from 0.
     */
    private val sequence = AtomicLong()

    private inner class Task(val runnable: Runnable, val order: Long) : Runnable, Comparable<Task> {
        override fun run() = runnable.run()

        // The lower order runs first; a task numbered 4 leaves the queue before one numbered 5.
        override fun compareTo(other: Task): Int = order.compareTo(other.order)
    }

    /**
     * The queue has no bound and is ordered by Task.compareTo.
     */
    private val executor = object : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, PriorityBlockingQueue()) {
        override fun afterExecute(r: Runnable?, t: Throwable?) {
            super.afterExecute(r, t)
            // The Task is unwrapped so the hook sees the caller's Runnable; other runnables pass
            // through as they are.
            afterExecute?.invoke((r as? Task)?.runnable ?: r)
        }

        override fun terminated() {
            super.terminated()
            terminated?.invoke(this@PriorityThreadPool)
        }
    }

    /**
     * Holds Task wrappers, not the runnables callers passed in.
     */
    val queue: BlockingQueue<Runnable>
        get() = executor.queue

    fun execute(runnable: Runnable) {
        // getAndIncrement is atomic, so concurrent callers get distinct numbers; the first task
        // gets 0.
        executor.execute(Task(runnable, sequence.getAndIncrement()))
    }

    fun onAfterExecute(block: (Runnable?) -> Unit) {
        afterExecute = block
    }

    fun onTerminated(block: (PriorityThreadPool) -> Unit) {
        terminated = block
    }

    fun pool(): ThreadPoolExecutor = executor

    fun shutdown() {
        executor.shutdown()
    }
}
