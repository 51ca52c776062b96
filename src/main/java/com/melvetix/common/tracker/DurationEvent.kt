/*
 * One screen visit: its name, UTC start and end stamps, and elapsed time.
 */
package com.melvetix.common.tracker

import java.time.Duration

data class DurationEvent(
    val screenName: String,
    val startTimeISO: String,
    val endTimeISO: String,
    val elapsedTime: Duration
)
