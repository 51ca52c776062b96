/*
 * Shows one month as a calendar grid in a RecyclerView, with one cell for each day.
 * notifyUpdateDaysOfMonth turns year, month and zoneId into a list of days padded to whole
 * Sunday-to-Saturday weeks, and each cell binds one of those days. Binding checks the day against
 * minDate, maxDate and the shown month to pick a disabled or an enabled look, and gives selected
 * and highlighted days their own styles. Clicking an enabled day adds it to or removes it from the
 * shared selected list, then calls notifyAddDay or notifyDelDay and onDatesChanged. Setting year
 * or month does not rebuild the grid, so callers call notifyUpdateDaysOfMonth after changing them.
 */
package com.ixrodex.onsite

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.common.ext.color
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.isSameDay
import java.time.DayOfWeek
import java.time.Month
import java.time.Year
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.properties.Delegates

class OnsiteDateAdapter: RecyclerView.Adapter<OnsiteDateAdapter.DateViewHolder>() {
    /**
     * Grid contents and item count; notifyUpdateDaysOfMonth refills this same list instance rather
     * than assigning a new one.
     */
    var daysOfMonth: ArrayList<ZonedDateTime> = arrayListOf()
    //未设置时区时使用系统默认时区
    var zoneId: ZoneId? = null
        get() = field ?: ZoneId.systemDefault()
    /**
     * The setter only passes the new value to onYearChanged; the grid keeps its old days until
     * notifyUpdateDaysOfMonth runs.
     */
    var year: Year by Delegates.observable(Year.now()) { _, _, newValue ->
        onYearChanged(newValue)
    }
    /**
     * zoneId is still null at this point, so its getter supplies the system default zone for this
     * starting month.
     */
    var month: Month by Delegates.observable(ZonedDateTime.now(zoneId).month) { _, _, newValue ->
        onMonthChanged(newValue)
    }
    /**
     * Compared by instant, and grid days are at midnight, so a minDate of 09:00 on the 10th also
     * disables the 10th itself.
     */
    var minDate: ZonedDateTime? = null
    var maxDate: ZonedDateTime? = null
    /**
     * Kept in click order; the first and last entries get selectedStyle and any in between get
     * highlightStyle.
     */
    var selected: ArrayList<ZonedDateTime> = arrayListOf()
    /**
     * When true, padding days from the months before and after are drawn disabled.
     */
    var isOnlyEnableCurrentMonth = true

    var onYearChanged: (Year) -> Unit = {}
    var onMonthChanged: (Month) -> Unit = {}
    /**
     * updateSelected passes the live selected list itself, with anim always true.
     */
    var onDatesChanged: ((dates: ArrayList<ZonedDateTime>, anim: Boolean) -> Unit)? = null
    //添加日期时事件监听
    var notifyAddDay: (date:ZonedDateTime,holder: DateViewHolder) -> Unit = { _, _ -> }
    //删除日期时事件监听
    var notifyDelDay: (date:ZonedDateTime,holder: DateViewHolder) -> Unit = { _, _ -> }
    //禁用点击事件回调
    var onDisableDateClickListener: (date: ZonedDateTime) -> Unit = {}
    //高亮日期
    var highlightDates: ArrayList<ZonedDateTime> = arrayListOf()
    //圆点时间
    var symbolDates: ArrayList<ZonedDateTime> = arrayListOf()
    /**
     * When false, clicks on enabled days do nothing, but disabled days still report to
     * onDisableDateClickListener.
     */
    var isMe:Boolean = true

    fun notifyUpdateDaysOfMonth() {

        // Midnight on the 1st in zoneId; every day in the grid is derived from it, so all share
        // that zone and time.
        val yearMonthToUpdate = this.getSelectedYearMonth()

        val days = arrayListOf<ZonedDateTime>()


        //月初向前补齐到周日，月末向后补齐到周六
        yearMonthToUpdate.withDayOfMonth(1).let {
            var currentDay = it
            // Days are inserted at index 0, so the lead-in stays ascending. For a month starting
            // on Wednesday, this adds Tuesday, Monday and Sunday, in that order of insertion.
            if (currentDay.dayOfWeek.value != DayOfWeek.SUNDAY.value) {
                do {
                    currentDay = currentDay.minusDays(1)
                    days.add(0, currentDay)
                } while (currentDay.dayOfWeek.value != DayOfWeek.SUNDAY.value)
            }
        }

        yearMonthToUpdate.withDayOfMonth(1).let {
            var currentDay = it
            days.add(currentDay)
            // Starts at 1 because the 1st was added just above; a 31-day month adds 30 more.
            for (i in 1 until yearMonthToUpdate.toLocalDate().lengthOfMonth()) {
                currentDay = currentDay.plusDays(1)
                days.add(currentDay)
            }

            // A month ending on Saturday gets no trailing days, so the grid always spans whole
            // Sunday-to-Saturday weeks.
            if (currentDay.dayOfWeek.value != DayOfWeek.SATURDAY.value) {
                do {
                    currentDay = currentDay.plusDays(1)
                    days.add(currentDay)
                } while (currentDay.dayOfWeek.value != DayOfWeek.SATURDAY.value)
            }
        }


        // Worked example: a 31-day month starting on Wednesday gets 3 lead days plus 31 days, ends
        // on Friday and gains 1 trailing Saturday, giving 35 cells, or five weeks.
        daysOfMonth.clear()
        daysOfMonth.addAll(days)
        notifyDataSetChanged()
    }

    fun updateSelected(){
        onDatesChanged?.invoke(selected,true)
    }

    override fun getItemCount(): Int {
        return daysOfMonth.size
    }

    /**
     * selected and highlightDates are matched by exact equality, so their entries must also be
     * midnight in this zone to match grid cells.
     */
    fun getSelectedYearMonth(): ZonedDateTime {
        return ZonedDateTime.of(year.value, month.value, 1, 0, 0, 0, 0, zoneId)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) =
        holder.bind(daysOfMonth[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val view = parent.inflate(R.layout.user_onsite_widget_date_item, false)
        return DateViewHolder(view)
    }

    inner class DateViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(date: ZonedDateTime) {
            view.findViewById<TextView>(R.id.inf_widget_date_item).text = date.dayOfMonth.toString()
            view.contentDescription = date.dayOfMonth.toString()
            // Gives the cell a do-nothing click action before a branch below may set another, so a
            // reused view starts from that.
            view.onClick {

            }

            //判断是否是今天
            if(isSameDay(date, ZonedDateTime.now(date.zone))){
                // "Today" is measured in the date's own zone, by calendar day rather than instant.
                view.findViewById<TextView>(R.id.inf_widget_desc).visible()
            }else{
                view.findViewById<TextView>(R.id.inf_widget_desc).gone()
            }

            val selectedYearMonth = getSelectedYearMonth()
            val lastDayOfMonth =
                selectedYearMonth.withDayOfMonth(selectedYearMonth.toLocalDate().lengthOfMonth())
            val firstDayOfMonth = selectedYearMonth.withDayOfMonth(1)

            //判断当前日期是否需要显示圆点
            val isSymbolDate = symbolDates.any { it -> isSameDay(it,date) }
            // The dot is matched by calendar day through isSameDay, unlike the exact equality used
            // for selection.
            view.findViewById<ImageView>(R.id.inf_widget_date_dot).gone(!isSymbolDate)

            // Checks run in order and the first match wins; every disabling case goes to
            // disableDateStyle.
            when {
                minDate != null && date.isBefore(minDate!!) -> {
                    disableDateStyle(date)
                }
                maxDate != null && date.isAfter(maxDate!!) -> {
                    disableDateStyle(date)
                }
                // For a March grid, a padding day of 26 February is before 1 March at midnight and
                // is disabled here.
                this@OnsiteDateAdapter.isOnlyEnableCurrentMonth && firstDayOfMonth != null && date.isBefore(
                    firstDayOfMonth
                ) -> {
                    disableDateStyle(date)
                }
                // lastDayOfMonth is midnight of the last day, so only days of the next month are
                // after it.
                this@OnsiteDateAdapter.isOnlyEnableCurrentMonth && lastDayOfMonth != null && date.isAfter(
                    lastDayOfMonth
                ) -> {
                    disableDateStyle(date)
                }
                else -> {
                    val isSelectedDate = selected.any { it == date }
                    val startSelectedDate = selected.firstOrNull()
                    // Needs at least two entries, so a single selection is styled once, through
                    // startSelectedDate.
                    val endSelectedDate =
                        if (selected.size > 1) selected.lastOrNull() else null

                    //高亮显示
                    val isHighlightDate = highlightDates.any { it == date }

                    when {
                        //判断是否在选择内
                        startSelectedDate != null && startSelectedDate == date -> {
                            selectedStyle()
                        }
                        endSelectedDate != null && endSelectedDate == date -> {
                            selectedStyle()
                        }
                        // Selected entries between the first and the last.
                        isSelectedDate -> {
                            highlightStyle()
                        }
                        isHighlightDate -> {
                            highlightStyle()
                        }
                        else -> {
                            enableStyle()
                        }
                    }

                    view.onClick {
                        if(!isMe)return@onClick
                        when {
                            // contains and remove use equality, and remove drops only the first
                            // equal entry.
                            selected.contains(date) -> {
                                selected.remove(date)
                                notifyDelDay.invoke(date,this@DateViewHolder)
                            }
                            else -> {
                                selected.add(date)
                                notifyAddDay.invoke(date,this@DateViewHolder)
                            }
                        }
                        // The adapter is not notified here, so cell styles change only when the
                        // caller rebinds or rebuilds the grid.
                        this@OnsiteDateAdapter.updateSelected()
                    }
                }
            }
        }

        /**
         *  禁用日期的样式
         *  @param date ZonedDateTime
         * */
        private fun disableDateStyle(date: ZonedDateTime) {
            // A disabled day that matches a selected entry by calendar day is drawn as selected at
            // half opacity, and returns before setting a click action, so the cell keeps the
            // do-nothing action set in bind.
            val selectedFiltered = selected.filter { isSameDay(it, date) }
            if (selectedFiltered.isNotEmpty()) {
                highlightButDisableStyle()
                return
            }
            // Disabled days report the click instead of changing selected, whatever isMe is.
            view.onClick {
                onDisableDateClickListener.invoke(date)
            }
            view.isSelected = false
            view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 1f
            view.findViewById<TextView>(R.id.inf_widget_date_item)
                .setBackgroundResource(R.drawable.inf_widget_date_item_unable)
            view.findViewById<TextView>(R.id.inf_widget_date_item)
                .setTextColor(view.color(R.color.inf_widget_date_item_font_unable))
            view.findViewById<TextView>(R.id.inf_widget_desc)
                .setTextColor(view.color(R.color.inf_widget_date_item_font_unable))
            view.findViewById<ImageView>(R.id.inf_widget_date_dot)
                .setImageResource(R.drawable.inf_widget_date_dot)
        }

        /**
         *  可用日期的样式
         * */
        fun enableStyle() {
            // Each style sets isSelected, alpha, background and colours, because a reused view may
            // still carry another style's values.
            view.isSelected = false
            view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 1f
            view.findViewById<TextView>(R.id.inf_widget_date_item)
                .setBackgroundResource(R.drawable.inf_widget_date_item_nor)
            view.findViewById<TextView>(R.id.inf_widget_date_item)
                .setTextColor(view.color(R.color.inf_widget_date_item_font_nor))
            view.findViewById<TextView>(R.id.inf_widget_desc)
                .setTextColor(view.color(R.color.inf_widget_date_item_font_nor))
            view.findViewById<ImageView>(R.id.inf_widget_date_dot)
                .setImageResource(R.drawable.inf_widget_date_dot)
        }

        /**
         *  选中样式
         * */
        private fun selectedStyle() {
            // The same attributes and values as highlightStyle, so a selection endpoint and a
            // middle entry look the same.
            view.isSelected = true
            view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 1f
            view.findViewById<TextView>(R.id.inf_widget_date_item)
                .setBackgroundResource(R.drawable.inf_widget_date_item_sel)
            view.findViewById<TextView>(R.id.inf_widget_date_item)
                .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
            view.findViewById<TextView>(R.id.inf_widget_desc)
                .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
            view.findViewById<ImageView>(R.id.inf_widget_date_dot)
                .setImageResource(R.drawable.inf_widget_date_dot_highlight)
        }

        /**
         *  高亮样式
         * */
        fun highlightStyle() {
            view.isSelected = true
            view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 1f
            view.findViewById<TextView>(R.id.inf_widget_date_item)
                .setBackgroundResource(R.drawable.inf_widget_date_item_sel)
            view.findViewById<TextView>(R.id.inf_widget_date_item)
                .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
            view.findViewById<TextView>(R.id.inf_widget_desc)
                .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
            view.findViewById<ImageView>(R.id.inf_widget_date_dot)
                .setImageResource(R.drawable.inf_widget_date_dot_highlight)
        }

        fun highlightButDisableStyle() {
            // Unlike the other styles, alpha is 0.5 here, which marks a selected day that cannot
            // be clicked.
            view.isSelected = true
            view.findViewById<TextView>(R.id.inf_widget_date_item)
                .setBackgroundResource(R.drawable.inf_widget_date_item_sel)
            view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 0.5f
            view.findViewById<TextView>(R.id.inf_widget_date_item)
                .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
            view.findViewById<TextView>(R.id.inf_widget_desc)
                .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
            view.findViewById<ImageView>(R.id.inf_widget_date_dot)
                .setImageResource(R.drawable.inf_widget_date_dot_highlight)
        }
    }

}
