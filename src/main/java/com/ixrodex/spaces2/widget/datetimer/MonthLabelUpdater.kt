/*
 * Writes the month's locale name into the month label, looking up the TextView inside the given
 * view on every call.
 */
package com.ixrodex.spaces2.widget.datetimer

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.common.ext.localeName
import java.time.Month

internal class MonthLabelUpdater(
    private val view: View
) : (Month) -> Unit {
    override fun invoke(month: Month) {
        view.findViewById<TextView>(R.id.spaces2_timer_month).text = month.localeName()
    }
}
