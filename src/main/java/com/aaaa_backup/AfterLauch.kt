package com.aaaa_backup

/**
 * Runs first when the older program starts: the launch time, for its start-up log.
 */
var launchedAt: Long = 0L
    private set

fun onAfterLaunch() {
    launchedAt = System.currentTimeMillis()
}
