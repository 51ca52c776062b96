/*
 * A runnable that also receives an ExecutorService through prepare.
 */
package com.melvetix.common.services.enqueue

interface IEnqueue : Runnable {
    fun prepare(service: ExecutorService)
}
