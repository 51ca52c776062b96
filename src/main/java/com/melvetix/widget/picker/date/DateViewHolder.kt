/*
 * Renders one day cell of a date picker inside a RecyclerView. It shows the day number, shows or
 * hides a "today" label and a symbol dot, applies one of five visual styles and sets the click
 * action. Every decision comes from the constructor's callbacks and suppliers, which are queried
 * on each bind, so a rebind reflects the current selection, highlight and symbol sets. bind works
 * out the flags and styleView picks exactly one style method. Each style method sets the same
 * properties (selected state, alpha, background, text colors, dot image), so a recycled cell keeps
 * nothing from the date it showed before.
 */
package com.melvetix.widget.picker.date

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvetix.R
import com.melvetix.common.ext.color
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.onClick
import java.time.ZonedDateTime

class DateViewHolder(
    val view: View,
    private val shouldUpdateDateCallback: (ZonedDateTime) -> Boolean,
    private val onDateSelectionUpdated: (ZonedDateTime) -> Unit,
    private val onDisableDateClickListener: (ZonedDateTime) -> Unit,
    private val isDisabledDateCallback: (ZonedDateTime) -> Boolean,
    private val isPastDateCallback: (ZonedDateTime) -> Boolean,
    private val isOutsideMaxDateCallback: (ZonedDateTime) -> Boolean,
    private val selectedDatesStyleList: () -> List<DateStyle>,
    private val highlightDateSet: () -> Set<ZonedDateTime>,
    private val symbolDateSet: () -> Set<ZonedDateTime>,
    private val allowInteractionsOnDisabledDates: Boolean
) : RecyclerView.ViewHolder(view) {

    fun bind(date: ZonedDateTime) {
        val isDisabledDate = isDisabledDateCallback(date)
        val isPastDate = isPastDateCallback(date)
        // Today is judged against the current time in the bound date's own zone, not the device
        // default zone, before the two are compared by isSameDay.
        val isToday = isSameDay(date, ZonedDateTime.now(date.zone))
        // Evaluated once per bind: the click handler below uses this captured value, so a change
        // in selectability only takes effect after the cell is rebound.
        val shouldUpdateDate = shouldUpdateDateCallback(date)
        val isOutsideMaxDate = isOutsideMaxDateCallback(date)

        view.findViewById<TextView>(R.id.inf_widget_date_item).text = date.dayOfMonth.toString()
        // The accessibility description holds only the day number, with no month or state.
        view.contentDescription = date.dayOfMonth.toString()

        // The argument is true for every day but today.
        view.findViewById<TextView>(R.id.inf_widget_date_label).gone(!isToday)

        // The argument is true when no entry in the symbol set falls on this day; matching uses
        // isSameDay, unlike the highlight check in styleView, which uses exact ZonedDateTime
        // equality.
        view.findViewById<ImageView>(R.id.inf_widget_date_dot).gone(symbolDateSet().none {
            isSameDay(it, date)
        })

        // Styles are matched by calendar date only (LocalDate), and the first match wins; with no
        // match the receiver is null, so styleView receives a null style.
        selectedDatesStyleList()
            .firstOrNull { listOfDate -> listOfDate.date == date.toLocalDate() }
            .apply {
                styleView(
                    this?.style,
                    date,
                    isDisabledDate,
                    isPastDate,
                    isOutsideMaxDate
                )
            }

        // Replaces any listener from a previous bind, so a recycled view never fires for its old
        // date.
        view.onClick {
            if (shouldUpdateDate) onDateSelectionUpdated(date)
            else onDisableDateClickListener(date)
        }
    }

    private fun styleView(
        style: DateStyleType?,
        dateToBind: ZonedDateTime,
        isDisabledDate: Boolean,
        isPastDate: Boolean,
        isOutsideMaxDate: Boolean
    ) {
        // Branch order sets precedence: a disabled date is only styled as disabled when it has no
        // selection style, so a selected disabled date still looks selected. Example: disabled,
        // not past, within the max date, interactions allowed, no style gives outsideMonthEnabled;
        // the same date in the past gives disableDateStyle.
        when {
            isDisabledDate && style == null -> {
                if (!isPastDate && !isOutsideMaxDate && allowInteractionsOnDisabledDates) outsideMonthEnabled()
                else disableDateStyle()
            }
            style == DateStyleType.Selected -> selectedStyle()
            style == DateStyleType.SelectedMiddleDate -> setMiddleDateStyle()
            // contains compares whole ZonedDateTime values, so a highlight entry matches only if
            // its time and zone equal the bound date's.
            highlightDateSet().contains(dateToBind) -> highlightStyle()
            else -> enableStyle()
        }

    }

    /**
     * Same colors and dot as selectedStyle, but the number is drawn at 0.25 alpha.
     */
    private fun setMiddleDateStyle() {
        view.isSelected = true
        view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 0.25f
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setBackgroundResource(R.drawable.inf_widget_date_item_sel)
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
        view.findViewById<TextView>(R.id.inf_widget_date_label)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
        view.findViewById<ImageView>(R.id.inf_widget_date_dot)
            .setImageResource(R.drawable.inf_widget_date_dot_highlight)
    }

    private fun disableDateStyle() {
        view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 1f
        view.isSelected = false
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setBackgroundResource(R.drawable.inf_widget_date_item_unable)
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_unable))
        view.findViewById<TextView>(R.id.inf_widget_date_label)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_unable))
        view.findViewById<ImageView>(R.id.inf_widget_date_dot)
            .setImageResource(R.drawable.inf_widget_date_dot)
    }

    /**
     * Uses the disabled background but normal font colors, so a disabled date that still accepts
     * taps reads as active text.
     */
    private fun outsideMonthEnabled() {
        view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 1f
        view.isSelected = false
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setBackgroundResource(R.drawable.inf_widget_date_item_unable)
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_nor))
        view.findViewById<TextView>(R.id.inf_widget_date_label)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_nor))
        view.findViewById<ImageView>(R.id.inf_widget_date_dot)
            .setImageResource(R.drawable.inf_widget_date_dot)
    }

    private fun enableStyle() {
        view.isSelected = false
        view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 1f
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setBackgroundResource(R.drawable.inf_widget_date_item_nor)
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_nor))
        view.findViewById<TextView>(R.id.inf_widget_date_label)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_nor))
        view.findViewById<ImageView>(R.id.inf_widget_date_dot)
            .setImageResource(R.drawable.inf_widget_date_dot)
    }

    private fun selectedStyle() {
        view.isSelected = true
        view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 1f
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setBackgroundResource(R.drawable.inf_widget_date_item_sel)
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
        view.findViewById<TextView>(R.id.inf_widget_date_label)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
        view.findViewById<ImageView>(R.id.inf_widget_date_dot)
            .setImageResource(R.drawable.inf_widget_date_dot_highlight)
    }

    /**
     * Looks like selectedStyle but leaves the view unselected, so selector drawables that depend
     * on the selected state do not switch.
     */
    private fun highlightStyle() {
        view.isSelected = false
        view.findViewById<TextView>(R.id.inf_widget_date_item).alpha = 1f
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setBackgroundResource(R.drawable.inf_widget_date_item_sel)
        view.findViewById<TextView>(R.id.inf_widget_date_item)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
        view.findViewById<TextView>(R.id.inf_widget_date_label)
            .setTextColor(view.color(R.color.inf_widget_date_item_font_sel))
        view.findViewById<ImageView>(R.id.inf_widget_date_dot)
            .setImageResource(R.drawable.inf_widget_date_dot_highlight)
    }
}
