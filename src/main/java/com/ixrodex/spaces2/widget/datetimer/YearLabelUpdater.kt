/*
 * Writes the year into the year label as at least four digits, so year 987 shows as 0987, looking
 * up the TextView on every call.
 */
package com.ixrodex.spaces2.widget.datetimer

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import java.time.Year
import java.time.format.DateTimeFormatter

internal class YearLabelUpdater(
    private val view: View
) : (Year) -> Unit {
    override fun invoke(year: Year) {
        view.findViewById<TextView>(R.id.spaces2_timer_year).text =
            year.format(DateTimeFormatter.ofPattern("yyyy"))
    }
}
