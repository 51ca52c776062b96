/*
 * Shows a quick-booking dialog for one resource. It loads the space's type rules and the
 * resource's busy and rule times, finds the earliest free range of the current day, and lets the
 * user adjust the end time before opening the booking screen. The constructor checks the resource
 * and inflates the layout. showWithLoadData then runs in the activity's lifecycleScope, rewrites
 * the shared currentTime and endDateTime fields step by step, and calls show() only after the
 * description text is set. The dialog also observes the host activity's lifecycle: it hides on
 * stop, shows again on start and cancels on destroy.
 */
package com.ixrodex.spaces2.widget

import android.app.Dialog
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.BusyTimeDebugScreen
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.StandardBookingDuration
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBusyTime
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.ixrodex.spaces2.sources.entities.maxBookableHoursPerDay
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.disable
import com.ixrodex.utils.ext.makeLinks
import com.ixrodex.utils.ext.throwWhenDebug
import com.ixrodex.utils.ext.updateCase
import com.ixrodex.utils.toZoneDateTime
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.TextCase
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.max
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.plusHours
import com.melvetix.common.ext.plusMilli
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toNumberOrNull
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.format
import com.melvetix.common.ext.fullMax
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.ofEpochSecond
import com.melvetix.common.ext.toZonedDateTime
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.logger.printDebug
import com.melvetix.ext.isBetween
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.picker.time.TimerPopup

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava2.ResultWrapper
import retrofit2.adapter.rxjava2.toApiEntity

class QuicklyBookDialog : Dialog, LifecycleObserver {

    /**
     * auto dismiss when activity onStop.
     */
    private var autoDismiss: Boolean = false
    /**
     * Start of the slot that is displayed and booked. showWithLoadData reassigns it when a
     * standard booking duration applies or when the first free range starts later.
     */
    var currentTime = Spaces2Helper.getDecrementDateTime() // From now on startTime
    /**
     * Derived from updateEndDateTime(currentTime) with a non-null assertion; when that result
     * lands exactly on midnight (milliOfDay 0), it is moved back one whole day.
     */
    var endDateTime: ZonedDateTime = Spaces2Helper.updateEndDateTime(currentTime)!! // To now on endDateTime
        .run {
            // By defaul if set to 0 or 00:00:00 then the space will book for 1 day... (24:00:00)
            if (milliOfDay() == 0L) minusDays(1) else this
        }

    /**
     * Host whose lifecycle this dialog observes and whose lifecycleScope runs the loading
     * coroutine.
     */
    internal val activity: BasicActivity
    /**
     * Assigned only when the constructor accepts the resource; showWithLoadData checks
     * isInitialized before using it.
     */
    internal lateinit var resource: ResourceEntity
    /**
     * Layout root, set only on the accepted path, after the resource check.
     */
    internal lateinit var container: View

    /**
     * Delegates to the activity constructor using the fragment's activity.
     */
    constructor(fragment: BasicFragment, resource: ResourceEntity) : this(fragment.basicActivity, resource)

    /**
     * A rejected resource shows an info dialog and returns before the lifecycle observer is added
     * or the layout is inflated. An accepted one gets a non-cancelable, transparent dialog at 92%
     * width with 0.42 dim.
     */
    @JvmOverloads
    constructor(activity: BasicActivity, resource: ResourceEntity?, themeResId: Int = 0) : super(activity, themeResId) {
        this.activity = activity

        // && binds tighter than ||, so the resource is rejected when it is null or when both
        // resourceId and id are null or empty; either id alone is enough.
        if (resource == null || resource.resourceId.isNullOrEmpty() && resource.id.isNullOrEmpty()) {
            InfoDialog(activity)
                .cancelable(true)
                .message("${resource?.name ?: "This space"} is not currently available to book, or " +
                        "you do not have permissions to book it.")
                .onOK()
                .show()
            return
        } else {
            this.resource = resource
        }

        // onDismiss -> onStop, onDestroy
        activity.lifecycle.addObserver(this)

        // The decor root serves only as the inflation parent; the view is not attached to it, and
        // setContentView attaches it afterwards.
        val window = window?.decorView?.rootView as FrameLayout?
        setCancelable(false)
        container = activity.inflate(R.layout.spaces2_dialog_quickly_book, window, false)
        setContentView(container)
        // Shows the initial default times before any data has been loaded.
        reformatShowingTimeRange()
        container.findViewById<SVGImageColorView>(R.id.spaces2_quickly_book_close).onClick {
            dismiss()
        }
        transparentBackground()
        width(0.92f)
        setDimAmount(0.42f)
    }

    private fun reformatShowingTimeRange() {
        container.findViewById<TextView>(R.id.spaces2_quickly_book_start).text = currentTime.format(Spaces2Helper.timeShowFormat())
        container.findViewById<TextView>(R.id.spaces2_quickly_book_end).text = endDateTime.format(Spaces2Helper.timeShowFormat())
    }

    /**
     * Builds the range used only for the availability query: from currentTime to the end of that
     * day, capped at the type's maxBookableHoursPerDay (24 when absent). For example, 14:00 to
     * about 23:59:59 gives a 9-hour difference; with a limit of 4, the end becomes 18:00.
     */
    private fun startEndTimeValidateRules(spaceType: Spaces2TypesEntity?): Pair<ZonedDateTime, ZonedDateTime> {
        var startTime: ZonedDateTime
        var endTime: ZonedDateTime

        if (spaceType != null) {
            startTime = currentTime
            endTime = currentTime.fullMax()
            // Integer division truncates, so a gap of 9h59m counts as 9 hours.
            val diffHours = (endTime.toEpochSecond() - startTime.toEpochSecond()) / 60 / 60
            val hoursLimit = spaceType.maxBookableHoursPerDay() ?: 24

            if (diffHours > hoursLimit) {
                endTime = startTime.plusHours(hoursLimit)
            }
        } else {
            startTime = currentTime
            endTime = currentTime.fullMax()
        }

        return startTime to endTime
    }

    fun showWithLoadData(
        meetingId: String? = GlobalHelper.meeting?.id ?: "",
        inMeeting: Boolean
    ) {

        // Returns at once when the constructor rejected the resource.
        if (!::resource.isInitialized) return
        // Universal search passes null; the current meeting is used then.
        val meetingId = meetingId ?: GlobalHelper.meeting?.id ?: ""

        activity.lifecycleScope.launch {
            activity.showLoading("showWithLoadData")
            // The request is started with async but awaited right away, so the types fetch
            // finishes before anything else runs.
            val types = async { Spaces2Api.getTypes(meetingId).toApiEntity() }
            // Matched by type string; null when the fetch fails or nothing matches, which later
            // leads to the unavailable dialog.
            val spaceType = types.await()?.firstOrNull { it.type == resource.type }
            val (startTime, endTime) = startEndTimeValidateRules(spaceType)
            val standardBookingDuration = spaceType?.standardBookingDuration
            val isSBDEnabled = standardBookingDuration?.enable == true
            // 默认设置的时长，根据 标准间时长(spaceType 获取)，修改展示的 currentTime、endDateTime，并以此判断可用时间
            standardBookingDuration?.let {

                // Replaces the shown start and end with the type's configured times of day. Both
                // results are non-null asserted, so an enabled duration needs both times set. The
                // end picker is disabled so the user cannot change the fixed end.
                if (it.enable == true) {
                    val (defaultStartTime, defaultEndTime) = toStandardBookingDurationZDateTime(
                        currentTime,
                        endDateTime,
                        it
                    )
                    currentTime =
                        toCurrentStartZDateTime(defaultStartTime, defaultEndTime)!!
                    endDateTime = defaultEndTime!!

                    container.findViewById<LinearLayout>(R.id.spaces2_quickly_book_end_layout)
                        ?.disable()

                    // message
                    container.findViewById<TextView>(R.id.spaces2_quickly_book_desc).text =
                        activity.string(
                            R.string.spaces2_map_standard_booking_duration_info,
                            resource.type?.updateCase(TextCase.Firstcase) ?: ""
                        )
                    // helper
                    container.findViewById<TextView>(R.id.spaces2_quickly_book_desc_2).gone()
                }
            }

            // The query uses startTime and endTime from the rules, which were computed before the
            // standard-duration adjustment above.
            val deferred = async {
                val bookDecorator = createDecorator(startTime, endTime, resource)
                getResourceAvailable(bookDecorator, meetingId)
            }
            // Epoch seconds from the possibly adjusted currentTime to the end of that day; each
            // range below is subtracted from this span.
            val fullDay = LongRange(
                currentTime.toEpochSecond(),
                currentTime.fullMax().toEpochSecond()
            )
            val availableResponse = deferred.await()

            // Busy times become LongRanges and are compared with fullDay's epoch seconds.
            val original = availableResponse?.busyTime?.toMutableList() ?: mutableListOf()
            var originalStartEnd = original.map { LongRange(it.start, it.end) }

            if (availableResponse != null) setupDebugWindow(availableResponse)
            val original2 = availableResponse?.ruleTime?.toMutableList() ?: mutableListOf()
            //将预约时间段和已被预约时间段取补集，得到需要考虑的所有时间段
            var originalStartEnd2 = original2.map { LongRange(it.start, it.end) }
            // Parts of fullDay that Spaces2Helper's minus leaves outside the rule ranges; an empty
            // list when no rule times exist.
            var reversed2 = if (original2.isEmpty()) {
                listOf()
            } else {
                with(Spaces2Helper) { fullDay - originalStartEnd2.toSet() }
            }

            activity.closeLoading("showWithLoadData")

            val name =
                resource.name ?: activity.string(R.string.spaces_quickly_book_unavailable_default)

            // busy == false 除非到了当前时间的endDateTime那个时间点double-check
            val isSBD =
                isSBDEnabled && (availableResponse?.busy == true || ZonedDateTime.now(
                    GlobalHelper.meeting.getZoneId()
                ).isAfter(endDateTime))

            // A missing type, a resource whose active value is not the string "true", a failed
            // availability call, or the standard-duration case above each end the flow with an
            // info dialog; loading was closed just before.
            if (spaceType == null || resource.active != "true" || availableResponse == null || isSBD) {
                InfoDialog(activity)
                    .cancelable(true)
                    .message(activity.string(R.string.spaces_quickly_book_unavailable, name))
                    .onOK()
                    .show()
                return@launch
            }
            (originalStartEnd + reversed2).let {
                reversed2 = with(Spaces2Helper) { fullDay - it.sortedBy { it.first }.toSet() }
            }

            // reversed为全天减去predefine busyTime、ruleTime范围
            val reversed2Sorted: LongRange? = reversed2.minByOrNull { it.first }
            if (reversed2Sorted == null || reversed2Sorted.isEmpty()) {
                InfoDialog(activity)
                    .cancelable(true)
                    .message(activity.string(R.string.spaces_quickly_book_unavailable, name))
                    .onOK()
                    .show()
                return@launch
            }

            // Range bounds are epoch seconds, read in the meeting zone and passed through
            // getDecrementDateTime.
            val freeStartZDTime =
                Spaces2Helper.getDecrementDateTime(reversed2Sorted.first.ofEpochSecond(GlobalHelper.meeting.getZoneId()))
            val freeEndZDTime =
                Spaces2Helper.getDecrementDateTime(reversed2Sorted.last.ofEpochSecond(GlobalHelper.meeting.getZoneId()))

            // Rule value looked up by case-insensitive key; null when the rule is missing or its
            // value does not convert to a number.
            var maxBookableHoursPerDay =
                spaceType.rules?.firstOrNull { it?.key.equals("maxBookableHoursPerDay", ignoreCase = true) }?.value.toNumberOrNull()

            /**
             * 1. 更新 currentTime
             * 2. 由 freeEndZDTime、maxBookableHoursPerDay 计算得到当日、运维设置的可预约、结束时间范围
             */
            var movedToFreeStart = false
            // When the first free range starts later, booking jumps to it, and the flag switches
            // the message to "will be free at".
            if (currentTime < freeStartZDTime) {
                currentTime = freeStartZDTime
                movedToFreeStart = true
            }

            // Millisecond-of-day bounds on currentTime's day, later added to that day's midnight.
            val (reservedStartTime, reservedEndTime) = getStartEndTimeRange(freeEndZDTime, maxBookableHoursPerDay)

            val opsStartTime = currentTime.truncatedTo(ChronoUnit.DAYS).plusMilli(reservedStartTime)
            val opsEndTime = currentTime.truncatedTo(ChronoUnit.DAYS).plusMilli(reservedEndTime)
            // The candidate end is one hour after opsStartTime when the config flag is set;
            // otherwise it comes from updateEndDateTime(currentTime), which is non-null asserted.
            val one2FourTimeRange =
                if (AppConfig.defaultOneHourTimeFrame) opsStartTime.plusHours(1) else Spaces2Helper.updateEndDateTime(
                    currentTime
                )!!
            if (!isSBDEnabled) {
                // The candidate is kept only when it lies strictly inside the ops range. For
                // example, with ops 10:00–11:30, a candidate of 11:00 is kept; with ops
                // 10:00–10:30, it falls back to 10:30.
                endDateTime = if (one2FourTimeRange.isAfter(opsStartTime) && one2FourTimeRange.isBefore(opsEndTime)) one2FourTimeRange else opsEndTime
                Log.d("Breadcrumbs", "currentTime: $currentTime, freeStartZDTime: $freeStartZDTime, freeEndZDTime: $freeEndZDTime, endDateTime: $endDateTime")
            }

            // The standard-duration case keeps its own text. "Available now" needs an unshifted
            // start and a range inside the free range; everything else gets the booked-now
            // wording.
            if (isSBDEnabled) {
                printDebug("SBD Enabled.")
            } else if (!movedToFreeStart && currentTime >= freeStartZDTime && endDateTime <= freeEndZDTime) {
                val icon = container.findViewById<ImageView>(R.id.spaces2_quickly_book_icon)
                icon.gone()
                container.findViewById<TextView>(R.id.spaces2_quickly_book_desc).text =
                    "This space is available now through the following times."
            } else {
                // Equal start and end leave nothing to book, so currentTime moves to the end of
                // the day and this dialog is never shown.
                if (currentTime == endDateTime) {
                    currentTime = currentTime.max()

                    InfoDialog(activity)
                        .cancelable(true)
                        .message("This space is currently booked and not available for the rest of the day.")
                        .onOK()
                        .show()

                    return@launch
                }
                val time = currentTime.format(Spaces2Helper.timeShowFormat())
                container.findViewById<TextView>(R.id.spaces2_quickly_book_desc_2).visible()
                container.findViewById<TextView>(R.id.spaces2_quickly_book_desc).text =
                    "This space is currently booked and not available, but will be free at $time"
                container.findViewById<TextView>(R.id.spaces2_quickly_book_desc_2).text =
                    "Would you like to book it at that time?"
                // Highlights the time in the theme colour; its click action does nothing.
                container.findViewById<TextView>(R.id.spaces2_quickly_book_desc).makeLinks(
                    false,
                    R.color.theme_color_2nd, time to {}
                )
            }
            // Recomputes the range from the current currentTime. The millisecond-of-day bounds are
            // read as UTC date-times to list selectable times, and the first entry is dropped so
            // the end cannot equal the start. A picked value l is milliseconds of the day, added
            // to the start of endDateTime's day.
            container.findViewById<LinearLayout>(R.id.spaces2_quickly_book_end_layout).onClick {
                val (freeStartTime, freeEndTime) = getStartEndTimeRange(freeEndZDTime, maxBookableHoursPerDay)
                val popup =
                    TimerPopup(R.layout.spaces2_dropdown_timer).apply {
                        setTimestamps(
                            Spaces2Helper.getAllTimeMillis(
                                freeStartTime.toZonedDateTime(ZoneIds.UTC),
                                freeEndTime.toZonedDateTime(ZoneIds.UTC)
                            ).drop(1)
                        )
                        setFormat(Spaces2Helper.timeShowFormat())
                        setSelected(endDateTime.milliOfDay())
                        setOnItemClickListener { l ->
                            endDateTime = endDateTime.min().plusMilli(l)
                            container.findViewById<TextView>(R.id.spaces2_quickly_book_end).text = endDateTime.format(Spaces2Helper.timeShowFormat())
                        }
                    }

                container.context.apply {
                    popup.popup(this).apply {
                        width = container.findViewById<LinearLayout>(R.id.spaces2_quickly_book_end_layout).measuredWidth
                        height = dimen(R.dimen.dp_150)
                        showAsDropDown(container.findViewById(R.id.spaces2_quickly_book_end_layout), 0, dimen(R.dimen.dp_4), Gravity.TOP or Gravity.START)
                    }
                }
            }
            // Dismisses first, then builds the booking from the final currentTime and endDateTime
            // and passes on the standard duration.
            container.findViewById<CButton>(R.id.spaces2_quickly_book_ok).onClick {
                dismiss()
                val bookDecorator = createDecorator(currentTime, endDateTime, resource)
                activity.start(BookFragment.instance(bookDecorator, meetingId, inMeeting, standardBookingDuration))
            }
            // Refreshes the labels with the recalculated times; show() then requires the
            // description text to be non-empty.
            reformatShowingTimeRange()
            show()
        }
    }

    /**
     * Start is currentTime's millisecond of day. End is freeEndZDTime's millisecond of day, or
     * fullMilliOfDay when it falls on another day, capped at start plus the max hours. For
     * example, 14:00 with a free end of 20:00 and a limit of 4 gives 50,400,000 to 64,800,000
     * (18:00); a null or zero limit gives no cap.
     */
    private fun getStartEndTimeRange(freeEndZDTime: ZonedDateTime, maxBookableHoursPerDay: Int?): Pair<Long, Long> {
        val reservedStartTime = currentTime.milliOfDay()
        val opsStartTimeAnother = if (freeEndZDTime.isSameDay(currentTime)) {
            freeEndZDTime.milliOfDay()
        } else {
            freeEndZDTime.fullMilliOfDay()
        }
        val maxBookableEndDateTime = if (maxBookableHoursPerDay.isNullOrZone()) -1L else TimeUnit.HOURS.toMillis(maxBookableHoursPerDay!!.toLong()) + reservedStartTime
        val reservedEndTime = if (maxBookableEndDateTime > 0) Math.min(opsStartTimeAnother, maxBookableEndDateTime) else opsStartTimeAnother
        return reservedStartTime to reservedEndTime
    }

    /**
     * Copies id into resourceId when it is missing, which changes the passed resource itself
     * before the decorator is built from it.
     */
    private fun createDecorator(
        start: ZonedDateTime,
        end: ZonedDateTime,
        resource: ResourceEntity
    ): ResourceBookDecorator {

        if (resource.resourceId.isNullOrEmpty()) {
            resource.resourceId = resource.id
        }
        val decorator = ResourceBookDecorator(start, end, resource)

        decorator.decorateTo(resource)
        return decorator
    }

    /**
     * Returns the first result of a successful call. An Unauthorized error shows a popup. Every
     * other outcome returns null, and the caller treats null as unavailable.
     */
    suspend private fun getResourceAvailable(
        decorator: ResourceBookDecorator,
        meetingId: String
    ): ResourceFreeBusyDecorator? {
        // The query's onlySelf flag follows the config value hasUniSearchApi.
        val onlySelf = AppConfig.hasUniSearchApi
        val response = Spaces2Api.getResourceAvailable(decorator, meetingId, onlySelf)

        when (response) {
            is ResultWrapper.Success -> {
                return (response.value.firstOrNull()) as ResourceFreeBusyDecorator?
            }
            is ResultWrapper.Error -> {
                val error = response.error
                if (error is UnauthorizedException) {
                    Spaces2Helper.unauthorizedPopup(activity, error)
                }
            }
            else -> {}
        }
        return null
    }

    /**
     * Builder style, so it can be chained.
     */
    fun cancelable(cancelable: Boolean): QuicklyBookDialog {
        setCancelable(cancelable)
        return this
    }

    /**
     * Sets the same description text that show() checks.
     */
    fun message(message: String): QuicklyBookDialog {
        container.findViewById<TextView>(R.id.spaces2_quickly_book_desc).text = message
        return this
    }

    /**
     * Does nothing once the activity is destroyed. An empty description calls throwWhenDebug and
     * returns without showing.
     */
    override fun show() {
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return

        val message = container.findViewById<TextView>(R.id.spaces2_quickly_book_desc).text

        if (message.isNullOrEmpty()) {
            throwWhenDebug("message can not be empty")
            return
        }

        super.show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        // Remembers that the dialog was hidden by the stop, so onLifecycleStart can show it again.
        if (isShowing) {
            dismiss()
            autoDismiss = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        if (autoDismiss) {
            show()
        }
        // Cleared on every start so that only one stop-start cycle can cause a reshow.
        autoDismiss = false
    }

    // call the cancel method to ensure the dismiss method is called
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        if (isShowing) {
            cancel()
        }
    }

    /**
     * Puts the configured hour, minute and second onto the given dates, keeping their date and
     * zone. A side is null when its input or its configured time is missing.
     */
    private fun toStandardBookingDurationZDateTime(
        startTime: ZonedDateTime?,
        endTime: ZonedDateTime?,
        standardBookingDuration: StandardBookingDuration
    ): Pair<ZonedDateTime?, ZonedDateTime?> {
        val startTimeZDT = standardBookingDuration.startTime?.toZoneDateTime()?.let {
            startTime?.withHour(it.hour)?.withMinute(it.minute)?.withSecond(it.second)
        }
        val endTimeZDT = standardBookingDuration.endTime?.toZoneDateTime()?.let {
            endTime?.withHour(it.hour)?.withMinute(it.minute)?.withSecond(it.second)
        }
        return Pair(startTimeZDT, endTimeZDT)
    }

    /**
     * When now, in the meeting zone, lies within the window, booking starts from
     * getDecrementDateTime(); otherwise it starts at the configured start.
     */
    private fun toCurrentStartZDateTime(
        startDateTime: ZonedDateTime?,
        endDateTime: ZonedDateTime?
    ): ZonedDateTime? {

        val today = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())

        return if (today.isBetween(startDateTime, endDateTime)) {
            Spaces2Helper.getDecrementDateTime()
        } else {
            startDateTime
        }
    }

    /**
     * Attaches the debug screen to the icon using the converted busy times.
     */
    private fun setupDebugWindow(availableResponse: ResourceFreeBusyDecorator) {
        val icon = container.findViewById<ImageView>(R.id.spaces2_quickly_book_icon)
        BusyTimeDebugScreen.setup(availableResponse.busyTime?.map { it.getAsResourceBusyTime() },
            icon,
            activity
        )
    }

    /**
     * Pairs two zoned bounds; fromLong reads a busy time's epoch-second start and end in the
     * meeting zone.
     */
    data class TimeRange(val start: ZonedDateTime, val end: ZonedDateTime) {
        companion object {
            fun fromLong(rb: ResourceBusyTime): TimeRange {
                val start = rb.start.ofEpochSecond(GlobalHelper.meeting.getZoneId())
                val end = rb.end.ofEpochSecond(GlobalHelper.meeting.getZoneId())
                return TimeRange(start, end)
            }
        }
    }

}
