/*
 * Books a time slot at one of several comma-separated resources: the user picks a day, the
 * fragment computes free slots for that day, the user picks one, and the booking is sent. Picking
 * a day clears any earlier slot and resource, queries free/busy periods for all resource ids, and
 * fills mTimeslot from the first resource with a free slot. The time and book buttons work only
 * after that, so the order is date, then time, then book. Opening hours, date range, step and slot
 * length come from the arguments that instance() writes and onViewCreated() reads back with
 * defaults.
 */
package com.ixrodex.spaces.book.cafe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixrodex.R
import com.ixrodex.api.entity.showError
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.rami.onClick
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.SpacesBus
import com.ixrodex.spaces.book.cafe.remote.TechCafeApi
import com.ixrodex.spaces.entities.ResourceBookDecorator
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.widget.CButton
import com.ixrodex.widget.wheel.date.DateSelector
import com.ixrodex.widget.wheel.selector.CXPickerSelector
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isInteger
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.max
import com.melvetix.common.ext.min
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.plusHours
import com.melvetix.common.ext.plusMinutes
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toEpochMilli
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.truncate2Day
import com.melvetix.common.ext.truncate2Hours
import com.melvetix.common.ext.width
import com.melvetix.logger.Logger
import com.melvetix.widget.dialog.CXDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class TechCafeFragment : BasicFragment() {
    /**
     * Start of the chosen day, set from selectedDate.min() in the date picker's onDone; null until
     * the first pick, which is what nonSelectedDate() checks.
     */
    private var mSelectedDate: ZonedDateTime? = null
    /**
     * Slot chosen in the time picker, always one of the pairs in mTimeslot; cleared whenever a new
     * day is picked.
     */
    private var mSelectedTime: Pair<ZonedDateTime, ZonedDateTime>? = null
    /**
     * Offered slots for the chosen day, each spanning unit minutes; filled only for the resource
     * that the free/busy response picks, and emptied on each new day pick.
     */
    private val mTimeslot = mutableListOf<Pair<ZonedDateTime, ZonedDateTime>>()
    /**
     * Resource id the booking is sent to; stays "" when no resource has a free slot on the chosen
     * day.
     */
    private var mSelectedResource: String = ""

    companion object {
        private const val CAFE_TECH_RESOURCE_NAME = "CAFE_TECH_RESOURCE_NAME"
        private const val CAFE_TECH_RESOURCE_IDS = "CAFE_TECH_RESOURCE_ID"
        private const val CAFE_TECH_DATES_LIMIT = "CAFE_TECH_RESOURCE_LIMIT"
        private const val CAFE_TECH_TIMESLOT_LIMIT = "CAFE_TECH_TIMESLOT_LIMIT"
        private const val CAFE_TECH_SEPARATE = "CAFE_TECH_SEPARATE"
        private const val CAFE_TECH_UNIT = "CAFE_TECH_UNIT"

        /**
         * Only values that are present and valid are written, so onViewCreated() falls back to its
         * defaults for the rest: 13 for the stored limit, a whole-day window, 60 and 45 minutes.
         */
        fun instance(
            name: String?,
            resourceIds: String,
            limit: Int = -1,
            timeslots: Array<Pair<Int, Int>> = arrayOf(),
            separate: String?,
            unit: String?
        ): TechCafeFragment {
            val args = Bundle()
            name?.let { args.putString(CAFE_TECH_RESOURCE_NAME, name) }
            args.putString(CAFE_TECH_RESOURCE_IDS, resourceIds)
            // Stores one less than the day count; with limit = 7 the picker ends 6 days after
            // today, and the appointment screen gets "7" back as limitNum + 1.
            if (limit > 0) args.putInt(CAFE_TECH_DATES_LIMIT, limit - 1)
            if (timeslots.isNotEmpty()) args.putSerializable(CAFE_TECH_TIMESLOT_LIMIT, timeslots as Serializable)
            // Non-integer or null strings are skipped, leaving the defaults of 60 (step) and 45
            // (unit).
            if (separate.isInteger()) args.putInt(CAFE_TECH_SEPARATE, separate!!.toInt())
            if (unit.isInteger()) args.putInt(CAFE_TECH_UNIT, unit!!.toInt())
            return TechCafeFragment().apply { arguments = args }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.spaces_book_tech_cafe, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resourceName: String = arguments?.getString(CAFE_TECH_RESOURCE_NAME) ?: "UNKNOWN"
        val resourceIds: String = arguments?.getString(CAFE_TECH_RESOURCE_IDS) ?: ""
        val limitNum: Int = arguments?.getInt(CAFE_TECH_DATES_LIMIT, 13) ?: 13
        // Each pair is an opening window in hours from the start of the day; the default (0, 24)
        // covers the whole day.
        val limitTime: Array<Pair<Int, Int>> =
            (arguments?.getSerializable(CAFE_TECH_TIMESLOT_LIMIT) as Array<Pair<Int, Int>>?)
                ?: arrayOf(Pair(0, 24))
        val separate: Int = arguments?.getInt(CAFE_TECH_SEPARATE, 60) ?: 60
        val unit: Int = arguments?.getInt(CAFE_TECH_UNIT, 45) ?: 45
        // Without resource ids there is nothing to query or book, so the fragment closes before
        // any listener is set.
        if (resourceIds.isEmpty()) {
            pop()
            return
        }
        view.findViewById<TextView>(R.id.spaces_book_tech_cafe_location).text = resourceName
        view.findViewById<CButton>(R.id.spaces_book_tech_cafe_date).onClick {
            val timezone = GlobalHelper.meeting?.timezone
            var currentTime: ZonedDateTime =
                timezone?.let { ZonedDateTime.now(ZoneId.of(it)) } ?: ZonedDateTime.now()
            var startDate: ZonedDateTime =
                if (timezone != null) ZonedDateTime.now(ZoneId.of(timezone)) else ZonedDateTime.now()
            // The check is inclusive at both ends: with window (8, 18), 18:40 has hour 18 and
            // still counts as open, while 19:05 moves the start to the next day.
            var flag = false
            limitTime.forEach {
                if (startDate.hour in it.first..it.second) flag = true
            }
            // Outside of the opening hours: booking starts from the next day
            if (!flag) startDate = startDate.truncate2Day().plusDays(1L)
            // Days offered run from startDate up to min() of the day limitNum days after today,
            // with the last pick or startDate preselected.
            DateSelector(GlobalHelper.meeting.getZoneId()).start(startDate)
                .end(currentTime.plusDays(limitNum).min())
                .selected(mSelectedDate ?: startDate)
                .onDone { selectedDate ->
                    mTimeslot.clear()
                    // A new day makes the old slot, the slot list and the picked resource invalid,
                    // so all are reset before the query.
                    mSelectedTime = null
                    view.findViewById<CButton>(R.id.spaces_book_tech_cafe_time).setReversal(false)
                    view.findViewById<TextView>(R.id.spaces_book_tech_cafe_time_selected).setText(R.string.spaces_book_tech_cafe_no_time_selected)
                    view.findViewById<ImageView>(R.id.spaces_book_tech_cafe_time_status).setImageResource(R.drawable.spaces_book_tech_cafe_no_selected)
                    mSelectedResource = ""

                    mSelectedDate = selectedDate.min()
                    view.findViewById<CButton>(R.id.spaces_book_tech_cafe_date).setReversal(true)
                    view.findViewById<ImageView>(R.id.spaces_book_tech_cafe_date_status)
                        .setImageResource(R.drawable.spaces_book_tech_cafe_selected)
                    val formatter = DateTimeFormatter.ofPattern("EEEE dd MMMM")
                    view.findViewById<TextView>(R.id.spaces_book_tech_cafe_date_selected).text =
                        mSelectedDate?.format(formatter) ?: ""
                    // Read again because the picker may have stayed open for a while; this value
                    // decides which of today's slots are already over.
                    currentTime = timezone?.let { ZonedDateTime.now(ZoneId.of(it)) }
                        ?: ZonedDateTime.now()
                    // For today, the search starts at the current hour truncated, so the slot
                    // already running is included; other days start at min().
                    val start = when {
                        mSelectedDate!!.isSameDay(currentTime) -> {
                            currentTime.truncate2Hours()
                        }
                        else -> mSelectedDate!!.min()
                    }
                    // One query covers the range from start to start.max() for all ids; the
                    // response has one entry per resource with its busy periods in epoch
                    // milliseconds.
                    TechCafeApi().freeBusy(
                        start.toEpochMilli(),
                        start.max().toEpochMilli(),
                        resourceIds.split(",")
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoading() }
                        .doFinally { closeLoading() }
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                        .subscribe({ list ->
                            if (list != null) {
                                // The first resource with free slots inside the allowed hours is picked
                                val check = list.firstOrNull { item ->
                                    val timeBusy = item.busy_time.map { time -> Pair(time.start, time.end) }
                                    // Candidates step through the day in separate-minute strides;
                                    // with the defaults, 09:00, 10:00, 11:00 and so on.
                                    var startTime = start
                                    while (startTime.isBefore(mSelectedDate!!.plusDays(1L).min())) {
                                        val endTime = startTime.plusMinutes(separate)
                                        var check1 = false
                                        // A candidate counts only when both its start and its end
                                        // lie inside one window; with window (8, 18) and separate
                                        // 60, 17:00 to 18:00 passes and 18:00 to 19:00 fails.
                                        limitTime.forEach { limit ->
                                            if (selectedDate.min().plusHours(limit.first).toEpochSecond() <= startTime.toEpochSecond()
                                                && startTime.toEpochSecond() <= selectedDate.min().plusHours(limit.second).toEpochSecond()
                                                && selectedDate.min().plusHours(limit.first).toEpochSecond() <= endTime.toEpochSecond()
                                                && endTime.toEpochSecond() <= selectedDate.min().plusHours(limit.second).toEpochSecond()
                                            )
                                                check1 = true
                                        }
                                        // The running slot stays offered; one already over is not.
                                        if (check1 && startTime.plusMinutes(unit).isAfter(currentTime)) {
                                            var check2 = false
                                            // Busy period [a, b) overlaps candidate [s, e) when a
                                            // < e and s < b, so a booking ending exactly at 09:00
                                            // does not block 09:00.
                                            timeBusy.forEach { timePair ->
                                                if (timePair.first < endTime.toEpochMilli() && startTime.toEpochMilli() < timePair.second
                                                )
                                                    check2 = true
                                            }
                                            if (!check2)
                                                // Overlap is tested over the full separate-minute
                                                // step, but the offered slot lasts unit minutes:
                                                // 09:00 to 09:45 with the defaults.
                                                mTimeslot.add(Pair(startTime, startTime.plusMinutes(unit)))
                                        }
                                        startTime = endTime
                                    }
                                    // mTimeslot is shared across entries, yet a resource without
                                    // slots leaves it empty, and firstOrNull stops at the first
                                    // that adds one, so the list holds that resource's slots only.
                                    mTimeslot.isNotEmpty()
                                }
                                check?.let {
                                    // A missing id in the response falls back to the first
                                    // configured id.
                                    when (val id = it.resourceId) {
                                        null, "" -> {
                                            Logger.i("The resource id empty, please check the backend API. resourceIds:${resourceIds}")
                                            mSelectedResource = resourceIds.split(",").firstOrNull() ?: ""
                                        }
                                        else -> mSelectedResource = id
                                    }
                                }
                            }
                        }, {
                            // Failures are printed and shown; mTimeslot stays empty, so the time button
                            // then reports that nothing is available.
                            it.printStackTrace()
                            toast(it.message ?: "")
                        })
                }.build(requireContext()).show()
        }
        view.findViewById<CButton>(R.id.spaces_book_tech_cafe_time).onClick {
            // Checks run in order: a date must be picked, then at least one slot must exist for
            // it.
            if (nonSelectedDate(view)) return@onClick
            if (nonAvailableTime(view)) return@onClick
            // Each slot is labelled like "9:00 AM to 9:45 AM"; the current choice is preselected.
            CXPickerSelector(getBasicActivity()).items(mTimeslot) {
                val formatter = DateTimeFormatter.ofPattern("h:mm a")
                return@items "${it.first.format(formatter)} to ${it.second.format(formatter)}"
            }.selected(mSelectedTime)
                .onItemSelected {
                    mSelectedTime = it
                    val formatter = DateTimeFormatter.ofPattern("h:mm a")
                    view.findViewById<TextView>(R.id.spaces_book_tech_cafe_time_selected).text =
                        it.first.format(formatter) + " to " + it.second.format(formatter)
                    view.findViewById<ImageView>(R.id.spaces_book_tech_cafe_time_status)
                        .setImageResource(R.drawable.spaces_book_tech_cafe_selected)
                    view.findViewById<CButton>(R.id.spaces_book_tech_cafe_time).setReversal(true)
                }.show()
        }

        view.findViewById<CButton>(R.id.spaces_book_tech_cafe_book).onClick {
            if (nonSelectedDate(view)) return@onClick
            if (nonSelectedTime(view)) return@onClick
            // Both guards passed, so mSelectedTime is set; the booking covers exactly the chosen
            // slot at mSelectedResource.
            SpacesBus.rooms()
                .insertRoomEvent(
                    ResourceBookDecorator().apply {
                        after = mSelectedTime!!.first.toEpochMilli()
                        before = mSelectedTime!!.second.toEpochMilli()
                        summary = view.string(R.string.spaces_book_tech_cafe_summary)
                        resourceId = mSelectedResource
                    },
                    false
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { closeLoading() }
                .showError(this)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe ({
                    // The success dialog reads mSelectedDate and mSelectedTime to show what was
                    // booked.
                    succeedPopup(resourceName, mSelectedResource, resourceIds, limitNum)
                }, {
                    toast(it.message ?: "")
                })
        }

        // The appointment screen gets the picked resource, all ids and the original day count
        // (limitNum + 1) as a string.
        view.findViewById<CButton>(R.id.spaces_book_tech_cafe_my_book).onClick {
            SimpleRouter.P_MY_APPOINTMENT.start(
                getBasicActivity(), bundle = Bundle().apply {
                    putString("resourceId", mSelectedResource)
                    putString("resourceIds", resourceIds)
                    putString("limit", (limitNum + 1).toString())
                }
            )
        }
    }

    private fun succeedPopup(name: String, resourceId: String, resourceIds: String, limitNum: Int) {
        // The dialog cannot be cancelled, so its close icon is the only way out, and it leaves
        // this screen.
        AlertDialog.Builder(getBasicActivity()).setCancelable(false).show().transparentBackground()
            .width(0.8f)
            .setDimAmount(0.256f).apply {
                val view = getBasicActivity().inflate(R.layout.spaces_book_tech_cafe_succeeded, null, false)
                view.findViewById<TextView>(R.id.spaces_book_tech_cafe_succeeded_location).text = name
                view.findViewById<TextView>(R.id.spaces_book_tech_cafe_succeeded_date).text =
                    mSelectedDate?.format(DateTimeFormatter.ofPattern("EEEE dd MMMM"))
                        ?: ""
                val formatter = DateTimeFormatter.ofPattern("h:mm a")
                val startTime = mSelectedTime?.first?.format(formatter)
                val endTime = mSelectedTime?.second?.format(formatter)
                view.findViewById<TextView>(R.id.spaces_book_tech_cafe_succeeded_time).text =
                    "$startTime to $endTime"
                // Dismisses the dialog and pops this fragment, then opens the appointment screen
                // for the booked resource.
                view.findViewById<ImageView>(R.id.spaces_book_tech_cafe_succeeded_close).onClick {
                    dismiss()
                    pop()
                    SimpleRouter.P_MY_APPOINTMENT.start(
                        getBasicActivity(), bundle = Bundle().apply {
                            putString("resourceId", resourceId)
                            putString("resourceIds", resourceIds)
                            putString("limit", (limitNum + 1).toString())
                        }
                    )
                }
                this.setContentView(view)
            }
    }

    /**
     * Returns true and shows a prompt when no day is picked; its OK button reopens the date
     * picker, and the caller must stop.
     */
    private fun nonSelectedDate(view: View): Boolean {
        if (mSelectedDate == null) {
            CXDialog(getBasicActivity()).message(R.string.spaces_book_tech_cafe_no_date_selected)
                .onOK {
                    view.findViewById<CButton>(R.id.spaces_book_tech_cafe_date).performClick()
                    it.dismiss()
                }.show()
            return true
        }
        return false
    }

    /**
     * Same as nonSelectedDate(), but for the slot; OK reopens the time picker.
     */
    private fun nonSelectedTime(view: View): Boolean {
        if (mSelectedTime == null) {
            CXDialog(getBasicActivity()).message(R.string.spaces_book_tech_cafe_no_time_selected)
                .onOK {
                    view.findViewById<CButton>(R.id.spaces_book_tech_cafe_time).performClick()
                    it.dismiss()
                }.show()
            return true
        }
        return false
    }

    /**
     * With no free slot for the chosen day, OK sends the user back to the date picker instead of
     * an empty time list.
     */
    private fun nonAvailableTime(view: View): Boolean {
        if (mTimeslot.isEmpty()) {
            CXDialog(getBasicActivity()).message(R.string.spaces_book_tech_cafe_no_available)
                .onOK {
                    view.findViewById<CButton>(R.id.spaces_book_tech_cafe_date).performClick()
                    it.dismiss()
                }.show()
            return true
        }
        return false
    }
}
