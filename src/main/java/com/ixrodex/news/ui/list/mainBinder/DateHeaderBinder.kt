/*
 * Draws a sticky date header that reads "start - end" for one week of posts, formatted in the
 * timezone of that week's first post.
 */
package com.ixrodex.news.ui.list.mainBinder

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.news.ui.list.week
import com.ixrodex.utils.AppTime
import com.melvetix.common.ext.string
import com.melvetix.widget.dsl.color
import java.time.ZoneId

class DateHeaderBinder : AndroidxViewBinder<DateBean>() {
    override fun getLayoutId(): Int = R.layout.news_list_date_item
    /**
     * ZoneId comes from java.time, which is available from API 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onBindView(itemView: View, data: DateBean, index: Int) {
        val timezone = ZoneId.of(data.first.timezone)
        // The end label is the localized present string when the timestamp falls on the current
        // date, and an "MMM dd" date otherwise.
        val thisDay = if (AppTime.isSameDate(
                data.timestamp,
                System.currentTimeMillis()
            )
        ) string(itemView, R.string.news_list_time_divider_present) else AppTime.format(
            data.timestamp,
            "MMM dd", timezone
        )
        // The start date is the timestamp minus the week constant, formatted in the same timezone.
        val previousWeek = AppTime.format(data.timestamp - week, "MMM dd", timezone)
        // Outside Mec2Activity, the header uses the theme color background with white text.
        if (itemView.context !is Mec2Activity) {
            itemView.setBackgroundResource(R.color.mec2_theme_color)
            itemView.findViewById<TextView>(R.id.dateTv).setTextColor(
                itemView.findViewById<TextView>(
                    R.id.dateTv
                ).context.color(R.color.white)
            )
        }
        itemView.findViewById<TextView>(R.id.dateTv).text = "$previousWeek - $thisDay"
    }
}
