package com.melvetix.common.services.enqueue

import java.util.concurrent.TimeUnit

/**
 * Settings read by ExecutorService; mSmallIcon must be set before the service starts.
 */
object EnqueueHelper {
    var mSmallIcon: Int = -1
    var mLargeIcon: Int = -1
    var corePoolSize: Int = 1
    var maximumPoolSize: Int = 1
    var keepAliveTime: Long = 30L
    var mTimeUnit: TimeUnit = TimeUnit.SECONDS
}
