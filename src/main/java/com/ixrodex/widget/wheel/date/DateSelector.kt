/*
 * Shows a bottom dialog with year, month and day wheels for picking a date inside the range from
 * mStartTime to mEndTime. The builder calls start, end, selected and onDone return the same
 * instance and set that state, so call start before end, since start overwrites mEndTime. Call
 * selected after both, because it clamps against the bounds. build reads the current state to
 * place the wheels. Each wheel listener writes its Observer field, rebuilds the date through
 * selectedTime(), and scrolls back toward the range when the result falls outside it.
 */
package com.ixrodex.widget.wheel.date

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.Observer
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.max
import com.melvetix.common.ext.min
import com.melvetix.common.ext.minusDays
import com.melvetix.common.ext.minusMonths
import com.melvetix.common.ext.minusYears
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.plusMonths
import com.melvetix.common.ext.plusYears
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import com.melvetix.ext.isAfterOrSame
import com.melvetix.ext.isBeforeOrSame
import com.melvetix.widget.picker.WheelView

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * zoneId sets "now" for the defaults and the end bound, and it is the zone of every date
 * selectedTime() builds.
 */
class DateSelector(val zoneId: ZoneId) {

    /**
     * The year wheel selects positions by index in this list, so a selected year outside
     * 1997..2100 gives indexOf a result of -1.
     */
    private val mYears = (1997..2100).toList()

    private val mMonths = (1..12).toList()

    /**
     * Until start() or end() is called, the range runs from construction time to five days later.
     */
    private var mStartTime = ZonedDateTime.now(zoneId)

    private var mEndTime = mStartTime.plusDays(5)

    /**
     * Year, month and day are kept apart, so they can briefly form an impossible date such as the
     * 31st of April; selectedTime() repairs that.
     */
    private val mSelectedDayOfMonth = Observer(mStartTime.dayOfMonth)

    private val mSelectedMonthOfYear = Observer(mStartTime.monthValue)

    private val mSelectedYear = Observer(mStartTime.year)

    /**
     * A no-op by default, so the done button works even if onDone was never called.
     */
    private var mDoneListener: (ZonedDateTime) -> Unit = {}

    /**
     * 设置开始时间
     *
     * @param startTime 开始时间
     * @return 时间选择器
     */
    fun start(startTime: ZonedDateTime): DateSelector {
        // start also resets the end bound to 29 days after today, not after startTime. For
        // example, with today on Mar 1 and a start of Feb 20 in a non-leap year, dayDiff is 38 and
        // the end becomes Mar 30.
        mStartTime = startTime.min()
        // 结束时间定为当前时间29天后
        val dayDiff = ChronoUnit.DAYS.between(
            this.mStartTime.toLocalDate(),
            ZonedDateTime.now(zoneId)
                .plusDays(29)
                .toLocalDate()
        ).toInt()
        mEndTime = this.mStartTime.plusDays(dayDiff).max()
        return this
    }

    /**
     * 设置结束时间
     *
     * @param endTime 结束时间
     * @return 时间选择器
     */
    fun end(endTime: ZonedDateTime): DateSelector {
        // Only the end bound changes; the start bound and the current selection are left as they
        // are.
        mEndTime = endTime.max()
        return this
    }

    /**
     * 设置显示的时间
     *
     * @param selectedTime 选中时间
     * @return 时间选择器
     */
    fun selected(selectedTime: ZonedDateTime): DateSelector {
        // The end check runs first, so if the end bound lies before the start bound, the start
        // bound wins.
        var time = selectedTime.min()
        if (time.isAfter(mEndTime)) {
            time = mEndTime
        }
        if (time.isBefore(mStartTime)) {
            time = mStartTime
        }
        mSelectedYear.set(time.year)
        mSelectedMonthOfYear.set(time.monthValue)
        mSelectedDayOfMonth.set(time.dayOfMonth)

        return this
    }

    /**
     * 获取当前被选中的时间
     *
     * @return 被选中的时间
     */
    fun selectedTime(): ZonedDateTime {
        // Midnight in the zoneId passed to the constructor, the zone of the range bounds.
        return try {
            // ZonedDateTime.of throws DateTimeException when the day does not exist in that month,
            // for example the 31st of April.
            ZonedDateTime.of(
                mSelectedYear.get(),
                mSelectedMonthOfYear.get(),
                mSelectedDayOfMonth.get(),
                0,
                0,
                0,
                0,
                zoneId
            )
        } catch (e: Exception) {
            // The fallback rebuilds the date on the 1st of the month to learn the real month
            // length. For example, Feb 31 2023 gives 28, and the result is Feb 28.
            val lengthOfMonth = ZonedDateTime
                .of(
                    mSelectedYear.get(),
                    mSelectedMonthOfYear.get(),
                    1,
                    0,
                    0,
                    0,
                    0,
                    zoneId
                )
                .toLocalDate()
                .lengthOfMonth()
            // Writes the clamped day back, so a call to this getter can change the stored
            // selection.
            mSelectedDayOfMonth.set(lengthOfMonth)
            ZonedDateTime.of(
                mSelectedYear.get(),
                mSelectedMonthOfYear.get(),
                mSelectedDayOfMonth.get(),
                0,
                0,
                0,
                0,
                zoneId
            )
        }
    }

    fun onDone(onDone: (ZonedDateTime) -> Unit): DateSelector {
        mDoneListener = onDone
        return this
    }


    /**
     * Wheel data and starting positions come from the state at call time. The listeners read
     * mStartTime and mEndTime live, each time they run.
     */
    fun build(mContext: Context): Dialog {
        val dateSelectorView = mContext.inflate(
            R.layout.common_date_selector, null, false
        )
        val dialog = Dialog(mContext, R.style.inf_dialog_bottom)
        val wheelDateYears =
            dateSelectorView.findViewById<WheelView<Int>>(R.id.wheel_date_picker_years)
        wheelDateYears.setPlayVolume(0.3f)
        wheelDateYears.setSoundEffect(true)
        wheelDateYears.setSoundEffectResource(R.raw.wheel_common_chosed)
        wheelDateYears.setData(this@DateSelector.mYears)
        wheelDateYears.setSelectedItemPosition(
            this@DateSelector.mYears.indexOf(
                this@DateSelector.mSelectedYear.get()
            )
        )
        // 选中时间超出范围时，滚动回最近的合法位置
        wheelDateYears.setOnItemSelectedListener(object :
            WheelView.OnItemSelectedListener<Int> {
            // The year is stored before selectedTime() is called, so the range test sees the new
            // year. The loop moves the wheel forward by as many years as it takes to stop being
            // before the start. For example, with a start of 2024-03-10 and a pick of 2022-05-01,
            // diff reaches 2, which lands on 2024.
            override fun onSelected(view: View?, item: Int, position: Int) {
                mSelectedYear.set(item)
                val selectedTime = selectedTime()
                if (selectedTime.isBefore(mStartTime)) {
                    var index = wheelDateYears.selectedItemPosition
                    var diff = 0
                    do {
                        index++
                        diff++
                    } while (selectedTime.plusYears(diff).isBefore(mStartTime))
                    wheelDateYears.setSelectedItemPosition(index, true)
                } else if (selectedTime.isAfter(mEndTime)) {
                    // This mirrors the branch above: it steps back one year at a time until the
                    // date is no longer after the end bound.
                    var index = wheelDateYears.selectedItemPosition
                    var diff = 0
                    do {
                        index--
                        diff++
                    } while (selectedTime.minusYears(diff).isAfter(mEndTime))
                    wheelDateYears.setSelectedItemPosition(index, true)
                }
            }
        })
        // Years are labelled with their plain number.
        wheelDateYears.setWheelData2Text(WheelView.IWheelData2Text { it.toString() })

        val wheelDateMonths =
            dateSelectorView.findViewById<WheelView<Int>>(R.id.wheel_date_picker_months)
        wheelDateMonths.setPlayVolume(0.3f)
        wheelDateMonths.setSoundEffect(true)
        wheelDateMonths.setSoundEffectResource(R.raw.wheel_common_chosed)
        wheelDateMonths.setData(this@DateSelector.mMonths)
        wheelDateMonths.setSelectedItemPosition(
            this@DateSelector.mMonths.indexOf(
                this@DateSelector.mSelectedMonthOfYear.get()
            )
        )
        wheelDateMonths.setOnItemSelectedListener(object :
            WheelView.OnItemSelectedListener<Int> {
            override fun onSelected(view: View?, item: Int, position: Int) {
                // This works like the year wheel but steps one month at a time. Wheel positions
                // move in step with diff.
                mSelectedMonthOfYear.set(item)
                val selectedTime = selectedTime()
                if (selectedTime.isBefore(mStartTime)) {
                    var index = wheelDateMonths.selectedItemPosition
                    var diff = 0
                    do {
                        index++
                        diff++
                    } while (selectedTime.plusMonths(diff)
                            .isBefore(mStartTime)
                    )
                    wheelDateMonths.setSelectedItemPosition(index, true)
                } else if (selectedTime.isAfter(mEndTime)) {
                    var index = wheelDateMonths.selectedItemPosition
                    var diff = 0
                    do {
                        index--
                        diff++
                    } while (selectedTime.minusMonths(diff)
                            .isAfter(mEndTime)
                    )

                    wheelDateMonths.setSelectedItemPosition(index, true)
                }
            }
        })
        // now is captured once for the labels. withMonth keeps its day, or lowers it to the
        // month's last day, so formatting never fails; MMMM gives the full month name in the
        // default locale.
        val now = ZonedDateTime.now(this@DateSelector.zoneId)
        wheelDateMonths.setWheelData2Text(WheelView.IWheelData2Text {
            DateTimeFormatter
                .ofPattern("MMMM")
                .run {
                    now
                        .withMonth(it)
                        .format(this)
                }
        })

        val wheelDateDays =
            dateSelectorView.findViewById<WheelView<Int>>(R.id.wheel_date_picker_days)
        wheelDateDays.setPlayVolume(0.3f)
        wheelDateDays.setSoundEffect(true)
        wheelDateDays.setSoundEffectResource(R.raw.wheel_common_chosed)
        // The day list is rebuilt when the month observer reports a change. month.maxLength() is
        // the longest possible length, 29 for February, and selectedTime() maps a day past the
        // real length back to the last valid day.
        mSelectedMonthOfYear.behaviorObserveForever {
            val currChoseTime = this@DateSelector.selectedTime()
            val lengthOfMonth = currChoseTime.month.maxLength()
            val wheelData = (1..lengthOfMonth).toList()
            wheelDateDays.setData(wheelData)
            val selectedDayOfMonth = this@DateSelector.mSelectedDayOfMonth.get()
            // A stored day beyond the new list is clamped to the last entry. For example, day 31
            // with a switch to April becomes 30.
            val finalSelectedDayOfMoth =
                if (selectedDayOfMonth > wheelData[wheelData.size - 1]) {
                    wheelData[wheelData.size - 1]
                } else {
                    selectedDayOfMonth
                }
            wheelDateDays.setSelectedItemPosition(
                wheelData.indexOf(finalSelectedDayOfMoth)
            )
        }
        wheelDateDays.setOnItemSelectedListener(object :
            WheelView.OnItemSelectedListener<Int> {
            override fun onSelected(view: View?, item: Int, position: Int) {
                // When the day is before the start, the code first checks whether the same day one
                // month later is inside the range. If so, it moves the month wheel forward instead
                // and returns, so the day scan is skipped. For example, with a range of 2024-03-10
                // to 2024-04-08, picking Mar 5 moves to April.
                mSelectedDayOfMonth.set(item)
                val selectedTime = selectedTime()
                if (selectedTime.isBefore(mStartTime)) {
                    if (selectedTime.plusMonths(1).isAfterOrSame(mStartTime)
                        && selectedTime.plusMonths(1).isBeforeOrSame(mEndTime)
                    ) {
                        wheelDateMonths.setSelectedItemPosition(
                            wheelDateMonths.selectedItemPosition
                                    + 1, true
                        )
                        return
                    }
                    var index = wheelDateDays.selectedItemPosition
                    var diff = 0
                    // Stops at the first day that is not before mStartTime.
                    do {
                        index++
                        diff++
                    } while (selectedTime
                            .plusDays(diff)
                            .isBefore(mStartTime)
                    )
                    wheelDateDays.setSelectedItemPosition(index, true)
                    return
                }

                // This mirrors the branch above for dates after the end: it tries one month back,
                // then scans days backward until the date is not after mEndTime.
                if (selectedTime.isAfter(mEndTime)) {
                    if (selectedTime.plusMonths(-1).isAfterOrSame(mStartTime)
                        && selectedTime.plusMonths(-1).isBeforeOrSame(mEndTime)
                    ) {
                        wheelDateMonths.setSelectedItemPosition(
                            wheelDateMonths.selectedItemPosition
                                    - 1, true
                        )
                        return
                    }
                    var index = wheelDateDays.selectedItemPosition
                    var diff = 0
                    do {
                        --index
                        ++diff
                    } while (selectedTime
                            .minusDays(diff)
                            .isAfter(mEndTime)
                    )

                    wheelDateDays.setSelectedItemPosition(index, true)
                }
            }
        })
        // Days are shown with two digits, for example 5 as "05".
        wheelDateDays.setWheelData2Text(WheelView.IWheelData2Text {
            String.format(
                "%02d", it
            )
        })
        val doneView = dateSelectorView.findViewById<TextView>(R.id.wheel_date_picker_done)
        doneView.onClick {
            // selectedTime() may clamp the stored day here before the listener gets the date.
            mDoneListener.invoke(selectedTime())
            dialog.dismiss()
        }
        dialog.setContentView(dateSelectorView)

        // These chained calls set the dialog's width, bottom gravity, transparent background and a
        // 0.42 dim amount.
        dialog.width(dialog.full)
            .gravity(Gravity.BOTTOM)
            .transparentBackground()
            .setDimAmount(0.42f)
        return dialog
    }

}
