/*
 * Wraps a DateTimerView as a function that builds its view inside a given FrameLayout container by
 * calling the view's build method.
 */
package com.ixrodex.spaces2.map.picker

import android.view.View
import android.widget.FrameLayout
import com.ixrodex.spaces2.widget.datetimer.DateTimerView

internal class DateTimerBuilder(private val dateTimer: DateTimerView) : (FrameLayout) -> View {
    override fun invoke(container: FrameLayout): View {
        return dateTimer.build(container)
    }
}
