/*
 * Counts down from a number of seconds and publishes the time left as a StateFlow that starts at
 * that number.
 */
package com.ixrodex.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class Timer(private val seconds: Int) {
    private val _timeLeft = MutableStateFlow(seconds.toLong())
    val timeLeft = _timeLeft.asStateFlow()

    fun start() {
        // Each call launches its own coroutine on a new IO scope that isn't tied to any caller's
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // The countdown starts from the constructor value, not from the flow's current value.
            var timeRemaining = seconds

            // Zero or negative input publishes 0 at once, with no delay.
            if (timeRemaining <= 0) {
                _timeLeft.value = 0
            } else {
                // 按秒发射剩余时间
                while (timeRemaining > 0) {
                    delay(1000L) // 等待1秒
                    // With seconds=3, values 2, 1, 0 are set at 1, 2, 3 s.
                    timeRemaining--
                    _timeLeft.value = timeRemaining.toLong()
                }
                // The loop has already published 0, so this leaves the value at 0.
                _timeLeft.value = 0 // 结束
            }
        }
    }
}
