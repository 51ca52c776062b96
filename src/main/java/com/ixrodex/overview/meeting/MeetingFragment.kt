/*
 * Builds its view in code: a padded vertical column inside a ScrollView, with one TextView per
 * meeting field that has text. The fields are read from GlobalHelper.meeting when the view is
 * created. The title bar gets the meeting name each time the fragment becomes visible.
 */
package com.ixrodex.overview.meeting

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.INotifyReceiveTitle

/**
 * The overview of the current meeting: name, dates, venue and description.
 */
class MeetingFragment : BasicFragment(), INotifyReceiveTitle {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val meeting = GlobalHelper.meeting
        val column = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // Converts 16 dp to pixels; at density 2.0 this is 32 px.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        // Adds a line only for non-empty text, so missing fields leave no blank row.
        fun line(text: CharSequence?, size: Float) {
            if (text.isNullOrEmpty()) return
            column.addView(TextView(ctx).apply {
                this.text = text
                textSize = size
            })
        }
        line(meeting?.name, 20f)
        // Gives "start - end" when both dates exist and a single date when only one does. With
        // neither, the empty string is skipped by line.
        line(listOfNotNull(meeting?.startDate, meeting?.endDate).joinToString(" - "), 14f)
        line(meeting?.venue?.name, 14f)
        // The description is HTML, shown as styled text in compact mode.
        line(meeting?.description?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) }, 14f)
        return ScrollView(ctx).apply { addView(column) }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        notifyReceiveTitle(GlobalHelper.meeting?.name)
    }

    companion object {
        fun instance(): MeetingFragment = MeetingFragment()
    }
}
