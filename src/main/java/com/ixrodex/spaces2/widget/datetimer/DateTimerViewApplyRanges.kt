/*
 * Replays each stored range to the apply listener on the main thread, pausing 600 ms between
 * calls, then empties the list.
 */
package com.ixrodex.spaces2.widget.datetimer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun DateTimerView.applySelectedRanges() {
    selectedDateRanges.forEachIndexed { index, range ->
        val left = selectedDateRanges.size - index
        withContext(Dispatchers.Main) {
            // Any unset field in a range makes !! throw.
            onApplyListener.invoke(
                left,
                range.selStartDate!!,
                range.selEndDate!!,
                range.selStartTime!!,
                range.selEndTime!!,
                selectedDates
            )
        }
        delay(600)
    }
    selectedDateRanges.clear()
}
