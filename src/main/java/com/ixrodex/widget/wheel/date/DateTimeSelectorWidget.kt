package com.ixrodex.widget.wheel.date

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * A date + time picker with three wheels (day, hour, minute in minuteStep steps) between start and
 * end in zoneId. build(anchor) lays it out inside anchor; Done hands the chosen time to onDone.
 */
class DateTimeSelectorWidget(private val zoneId: ZoneId) {
    private var hasHeader = true
    private var minuteStep = 1
    private var start: ZonedDateTime = ZonedDateTime.now(zoneId)
    private var end: ZonedDateTime = start.plusYears(1)
    private var selected: ZonedDateTime? = null
    private var onDone: (ZonedDateTime) -> Unit = {}

    fun hasHeader(hasHeader: Boolean) = apply { this.hasHeader = hasHeader }
    fun minuteStep(step: Int) = apply { minuteStep = step.coerceIn(1, 60) }
    fun start(start: ZonedDateTime) = apply { this.start = start.withZoneSameInstant(zoneId) }
    fun end(end: ZonedDateTime) = apply { this.end = end.withZoneSameInstant(zoneId) }
    fun selected(selected: ZonedDateTime?) = apply { this.selected = selected?.withZoneSameInstant(zoneId) }
    fun onDone(block: (ZonedDateTime) -> Unit) = apply { onDone = block }

    fun build(anchor: View): View {
        val context = anchor.context
        val firstDay = start.truncatedTo(ChronoUnit.DAYS)
        val days = ChronoUnit.DAYS.between(firstDay.toLocalDate(), end.toLocalDate()).toInt().coerceAtLeast(0)
        val dayFormat = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.getDefault())
        val minutes = (0 until 60 step minuteStep).toList()
        val initial = (selected ?: start).let { if (it.isBefore(start)) start else if (it.isAfter(end)) end else it }

        val dayPicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = days
            displayedValues = Array(days + 1) { firstDay.plusDays(it.toLong()).format(dayFormat) }
            value = ChronoUnit.DAYS.between(firstDay.toLocalDate(), initial.toLocalDate()).toInt().coerceIn(0, days)
            wrapSelectorWheel = false
        }
        val hourPicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = 23
            value = initial.hour
        }
        val minutePicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = minutes.size - 1
            displayedValues = minutes.map { String.format(Locale.ENGLISH, "%02d", it) }.toTypedArray()
            value = minutes.indexOfLast { it <= initial.minute }.coerceAtLeast(0)
        }
        val done = Button(context).apply {
            text = context.getString(android.R.string.ok)
            setOnClickListener {
                val day = firstDay.plusDays(dayPicker.value.toLong())
                val chosen = day.withHour(hourPicker.value).withMinute(minutes[minutePicker.value])
                onDone(if (chosen.isBefore(start)) start else if (chosen.isAfter(end)) end else chosen)
            }
        }
        val wheels = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(dayPicker)
            addView(hourPicker)
            addView(minutePicker)
        }
        (anchor as ViewGroup).apply {
            removeAllViews()
            if (hasHeader) addView(done)
            addView(wheels)
            if (!hasHeader) addView(done)
        }
        return anchor
    }
}
