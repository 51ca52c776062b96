/*
 * Measures how long a screen stays resumed: onResume records the start time, and onPause turns it
 * into a DurationEvent. That event is sent on one channel shared by all trackers and exposed as
 * the durationEvent flow.
 */
package com.melvetix.common.tracker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ScreenDurationTracker(private val screenName: String) : DefaultLifecycleObserver {
    /**
     * Null until the first onResume and never cleared, so each pause measures from the latest
     * resume; a resume at 10:00:00.000 and a pause at 10:00:02.500 give PT2.5S.
     */
    private var startTime: ZonedDateTime? = null

    private fun startTracking() {
        startTime = ZonedDateTime.now()
    }

    private fun stopTracking() {
        startTime?.let {
            val endTime = ZonedDateTime.now()
            val duration = Duration.between(it, endTime)
            val startISOTimestamp = getISOTimestamp(it)
            val endISOTimestamp = getISOTimestamp(endTime)
            val durationEvent = DurationEvent(
                screenName = screenName,
                startTimeISO = startISOTimestamp,
                endTimeISO = endISOTimestamp,
                elapsedTime = duration
            )

            // Sent from a coroutine because send on this rendezvous channel suspends until a
            // collector takes the event.
            CoroutineScope(Dispatchers.IO).launch {
                _durationEventChannel.send(durationEvent)
            }
        }

    }

    private fun getISOTimestamp(time: ZonedDateTime): String {
        // The time is converted to UTC first, so the literal Z is correct; 10:15:30.5 at +02:00
        // prints as 08:15:30.500Z after the date.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        return time.withZoneSameInstant(ZoneOffset.UTC).format(formatter)
    }

    override fun onResume(owner: LifecycleOwner) {
        startTracking()
    }

    override fun onPause(owner: LifecycleOwner) {
        stopTracking()
    }

    companion object {
        private val _durationEventChannel = Channel<DurationEvent>()
        /**
         * receiveAsFlow shares the channel, so each event reaches only one collector.
         */
        val durationEvent: Flow<DurationEvent> = _durationEventChannel.receiveAsFlow()

    }
}
