/*
 * A single callback for reacting when the notification filters change.
 */
package com.ixrodex.notifications.global

interface NotifyFilterObserver {
    fun onFilterChange()
}
