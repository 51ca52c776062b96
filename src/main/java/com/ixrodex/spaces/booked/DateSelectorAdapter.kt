/*
 * Fills a TabLayout with one custom tab per ZonedDateTime, showing the upper-cased short weekday
 * and the month name with a zero-padded day. Selecting a tab bolds both labels and grows a dot
 * under it from 0 to dp_4 in height after a 300 ms delay. Unselecting reverses the dot and
 * restores normal weight. Each direction keeps one animator, ending the previous one before
 * starting a new one. Selection is passed on to onSelectedListener.
 */
package com.ixrodex.spaces.booked

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.widget.TabLayoutAdapter
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.ext.autoTextSize
import com.melvetix.common.ext.dimen
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.shortName
import java.time.ZonedDateTime

class DateSelectorAdapter(val layout: TabLayout, source: ArrayList<ZonedDateTime>) :
        TabLayoutAdapter<ZonedDateTime>(layout, source) {
    /**
     * Defaults to a no-op lambda, not null. Setting it to null silences selection callbacks,
     * because the call site uses ?.invoke.
     */
    var onSelectedListener: ((ZonedDateTime) -> Unit)? = { }

    override fun onCreateItemView(position: Int, data: ZonedDateTime, parent: TabLayout): View {
        val view = parent.inflate(R.layout.spaces_booked_date_selector_item, false)
        view.findViewById<TextView>(R.id.spaces_booked_date_selector_weekday).text = data.dayOfWeek.shortName().uppercase()
        view.findViewById<TextView>(R.id.spaces_booked_date_selector_day).text =
            "${data.month.shortName()} ${String.format("%02d", data.dayOfMonth)}".uppercase()
        view.findViewById<TextView>(R.id.spaces_booked_date_selector_day).autoTextSize()
        return view
    }

    /**
     * One animator per direction is shared by all tabs, so a new selection ends whatever selection
     * animation is still running.
     */
    private var mSelectedAnimator: ValueAnimator? = null
    private var mUnSelectedAnimator: ValueAnimator? = null
    override fun onSelectedListener(tab: TabLayout.Tab, data: ZonedDateTime) {
        // end() jumps the running animation to its final value, so the dot it was animating is
        // left fully grown rather than part-way.
        mSelectedAnimator?.end()
        mSelectedAnimator = ValueAnimator
                .ofInt(0, tab.customView?.context?.dimen(R.dimen.dp_4) ?: 0)
                .setDuration(400)
        mSelectedAnimator!!.addUpdateListener {
            tab.customView?.apply {
                findViewById<View>(R.id.spaces_booked_date_selected_dot)?.apply {
                    layoutParams = layoutParams.apply {
                        // animatedValue is an Int because the animator was built with ofInt.
                        // Reassigning layoutParams makes the view lay out again at the new height.
                        height = it.animatedValue as Int
                    }
                }
            }
        }
        mSelectedAnimator!!.startDelay = 300
        mSelectedAnimator!!.start()

        tab.customView?.findViewById<TextView>(R.id.spaces_booked_date_selector_weekday)?.typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        tab.customView?.findViewById<TextView>(R.id.spaces_booked_date_selector_day)?.typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        onSelectedListener?.invoke(data)
    }

    override fun onUnSelectedListener(tab: TabLayout.Tab, data: ZonedDateTime) {
        mUnSelectedAnimator?.end()
        mUnSelectedAnimator = ValueAnimator
                .ofInt(tab.customView?.context?.dimen(R.dimen.dp_4) ?: 0, 0)
                .setDuration(300)
        mUnSelectedAnimator!!.addUpdateListener {
            tab.customView?.apply {
                findViewById<View>(R.id.spaces_booked_date_selected_dot)?.apply {
                    layoutParams = layoutParams.apply {
                        height = it.animatedValue as Int
                    }
                }
            }
        }
        mUnSelectedAnimator!!.startDelay = 300
        mUnSelectedAnimator!!.start()

        tab.customView?.findViewById<TextView>(R.id.spaces_booked_date_selector_weekday)?.typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
        tab.customView?.findViewById<TextView>(R.id.spaces_booked_date_selector_day)?.typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
