/*
 * A bottom popup that shows a month calendar of the days a user is on site at one of their
 * campuses, and lets the signed-in user add or remove those days. showPopup first fetches the
 * user's campuses, picks one as selected, and only then shows the popup; onCreate wires the views
 * and the date adapter. onCreate (through onChangeCampus), onShow, campus changes and year/month
 * navigation all reload through loadOnsiteDaysOnThisMonth, which cancels a fetch that is still
 * running. cacheOnsiteDay keeps the fetched days with their server ids so that a later removal can
 * find the id of a tapped day.
 */
package com.ixrodex.onsite

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.attendees.ui.recruiter_student.isMe
import com.ixrodex.basic.BasicUserEntity
import com.ixrodex.basic.fullname
import com.ixrodex.basic.uuid
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.google.gson.JsonObject
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.localeName
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.visible
import com.melvetix.common.logger.printInfo
import com.melvetix.ext.showSnackbar
import com.melvetix.widget.SVGImageColorView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import java.time.Year
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CxOnsitePopup(private val ctx: Context,
                    private val userEntity: BasicUserEntity) : BottomPopupView(ctx) {

    /**
     * The cast throws ClassCastException unless the popup is built with a BasicActivity context;
     * the activity's lifecycleScope and loading indicator are used by every request.
     */
    private val activity: BasicActivity = (ctx as BasicActivity)
    /**
     * Days of the month on screen, replaced by each successful load, appended to after an add and
     * trimmed after a delete; while null, add and delete still call the server but leave no local
     * record.
     */
    private var cacheOnsiteDay: ArrayList<OnSiteDay>? = null

    /**
     * Stays null when the campus request returns null, in which case tapping the campus list only
     * shows a toast.
     */
    private var cacheCampus: List<OnsiteCampus>? = null

    /**
     * Its id and timezone feed every request and date calculation; set in showPopup before the
     * popup is shown and replaced by onChangeCampus.
     */
    private var selectedCampus: OnsiteCampus? = null
    private val api: CxOnsite by lazy { CxOnsite() }
    private val dateAdapter: OnsiteDateAdapter by lazy { OnsiteDateAdapter() }

    private val globalSetting: GlobalSetting by lazy { GlobalSetting(ctx) }

    private val userId: String get() = userEntity.uuid()
    private val homeCampus: String get() = userEntity.homeCampus ?: ""

    private fun isMe(): Boolean = userEntity.isMe()

    override fun getImplLayoutId(): Int = R.layout.user_onsite_popup

    /**
     * Caps the popup at 90% of the screen, e.g. a 2000 px tall screen gives 1800 px.
     */
    override fun getMaxHeight(): Int = (DeviceUtils.screenHeight * 0.9f).toInt()

    private fun makeLabel(onsiteCampus: OnsiteCampus): String {
        // E.g. a home campus named "North" is shown as "North (home campus)".
        return if (onsiteCampus.isHomeCampus) "${onsiteCampus.name} (home campus)" else onsiteCampus.name
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<SVGImageColorView>(R.id.btn_close).onClick { dismiss() }

        val tips = if (isMe()) "Set Your Onsite Schedule" else "${userEntity.fullname()} Onsite Schedule"
        val tabToChange = findViewById<TextView>(R.id.onsite_tab_to_change)
        tabToChange.visible(isMe())

        val labelForMySelf = findViewById<LinearLayoutCompat>(R.id.onsite_label_for_me)
        labelForMySelf.visible(isMe())

        // The legend texts are filled by comparing the stored signed-in user's id with this
        // popup's user id, separately from the isMe() checks that choose which legend is visible.
        globalSetting.applyFrom(GlobalSetting.onsiteSchedule()) {
            val user = GlobalHelper.getUser()
            if (user?.userId == userId) {
                findViewById<TextView>(R.id.onsite_label_for_me_1_tv).text = context.getString(R.string.onsite_schedule_legend_onsite, "I")
                findViewById<TextView>(R.id.onsite_label_for_me_2_tv).text = context.getString(R.string.onesite_schedule_legend_notOnsite)
            } else {
                findViewById<TextView>(R.id.onsite_label_for_other_tv).text = context.getString(R.string.onsite_schedule_legend_onsite, userEntity.fullname())
            }
        }

        val labelForOhter = findViewById<LinearLayoutCompat>(R.id.onsite_label_for_other)
        labelForOhter.visible(!isMe())
        findViewById<TextView>(R.id.onsite_popup_title).text = tips
        val selectedCampusTV = findViewById<TextView>(R.id.selected_campus_tv)
        // selectedCampus is normally already chosen by showPopup, so the label is filled at
        // creation; a null campus leaves it empty.
        selectedCampusTV.text = selectedCampus?.let { makeLabel(it) }
        dateAdapter.isMe = isMe()

        findViewById<LinearLayoutCompat>(R.id.campus_list).onClick {
            if (cacheCampus != null) {
                CampusPopup(activity, findViewById(R.id.campus_list), cacheCampus ?: arrayListOf()) {
                    onChangeCampus(it)
                }.showPopup()
            } else {
                this@CxOnsitePopup.toast("no campus found.")
            }
        }

        // The previous-year arrow is dimmed to 0.5 while the shown year is not after minDate's
        // year, and made fully opaque once it is later.
        dateAdapter.onYearChanged = { date ->
            val minDate = dateAdapter.minDate
            if (minDate != null && dateAdapter.year.value > minDate.year) {
                findViewById<ImageView>(R.id.spaces2_timer_years_previous).alpha = 1.0f
            } else {
                findViewById<ImageView>(R.id.spaces2_timer_years_previous).alpha = 0.5f
            }
            findViewById<TextView>(R.id.spaces2_timer_year).text = date.format(DateTimeFormatter.ofPattern("yyyy"))
        }

        dateAdapter.onMonthChanged = {
            findViewById<TextView>(R.id.spaces2_timer_month).text = it.localeName()
        }
        // Both callbacks are ignored when viewing someone else's schedule, so only the user's own
        // calendar can be edited.
        dateAdapter.notifyAddDay = { zontDate, holder -> if (isMe()) doOnsiteAdd(zontDate, holder) }
        dateAdapter.notifyDelDay = { zontDate, holder -> if (isMe()) doOnsiteDel(zontDate, holder) }

        // Seven columns, one per day of the week.
        findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container).layoutManager = GridLayoutManager(ctx, 7)
        findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container).adapter = dateAdapter

        findViewById<ImageView>(R.id.spaces2_timer_years_previous).onClick { updateYear(-1) }
        findViewById<ImageView>(R.id.spaces2_timer_years_forward).onClick { updateYear(1) }
        findViewById<SVGImageColorView>(R.id.spaces2_timer_month_forward).onClick { updateMonth(1) }
        findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).onClick { updateMonth(-1) }

        // Points the calendar at the current month in the campus time zone before any load starts.
        setDefaultTimeAndZoneId()

        // This load overlaps the one started in onShow; the later call cancels this job if it is
        // still in its delay or request.
        selectedCampus?.let {
            onChangeCampus(it)
        }
    }

    /**
     * Switches zone and minDate to the new campus but keeps the shown year and month, then reloads
     * that month for the new campus id.
     */
    fun onChangeCampus(onsiteCampus: OnsiteCampus) {
        onsiteCampus.isSelected = true
        selectedCampus = onsiteCampus

        dateAdapter.zoneId = safeGetZoneId(selectedCampus?.timezone)
        val min = ZonedDateTime.now(safeGetZoneId(selectedCampus?.timezone)).min()
        dateAdapter.minDate = min
        findViewById<TextView>(R.id.selected_campus_tv).text = makeLabel(onsiteCampus)
        loadOnsiteDaysOnThisMonth(onsiteCampus.id)
    }

    /**
     * Falls back to the device zone for a null timezone or one ZoneId.of rejects, e.g.
     * "Not/AZone", which throws and is logged.
     */
    private fun safeGetZoneId(timezone: String?): ZoneId {
        if (timezone == null) {
            return ZoneId.systemDefault()
        }

        return try {
            ZoneId.of(timezone)
        } catch (e: Exception) {
            "zone id error".printInfo("cx timezone")
            ZoneId.systemDefault()
        }
    }

    private fun setDefaultTimeAndZoneId() {
        dateAdapter.zoneId = safeGetZoneId(selectedCampus?.timezone)
        val min = ZonedDateTime.now(safeGetZoneId(selectedCampus?.timezone)).min()
        dateAdapter.minDate = min
        dateAdapter.year = Year.of(min.year)
        dateAdapter.month = min.month
        dateAdapter.notifyUpdateDaysOfMonth()
    }

    /**
     * Runs in the activity's lifecycle scope, so it is cancelled if the activity is destroyed; the
     * loading indicator wraps the tracking event and the request.
     */
    private fun doOnsiteAdd(day: ZonedDateTime, holder: OnsiteDateAdapter.DateViewHolder) {
        activity.lifecycleScope.launch {
            activity.popupLoading()
            // E.g. the 5th of March is sent as yyyy-03-05 in the campus zone.
            val date = AppTime.formatZoneDateTime(day, "yyyy-MM-dd")
            CxTrackingFirebase
                .cxTracking("onsite")
                .name("add onsite")
                .addition1(date)
                .submit()

           val response = api.addOnsiteDay(selectedCampus?.id?: "", date)
            val dataJson: JsonObject? = response?.data

            if (response?.isSucceeded == true && dataJson != null) {
                val idsArray = dataJson.getAsJsonArray("ids")
                // The server's first returned id is kept so doOnsiteDel can later send it; an
                // empty "ids" array stores the id "error".
                val id = idsArray.firstOrNull()?.asString ?: "error"
                cacheOnsiteDay?.add(OnSiteDay(id, day.dayOfMonth, true))
                holder.highlightStyle()
            } else {
                // On failure the cell is put back to its unselected style before the error is
                // shown.
                holder.enableStyle()
                showSnackbar(response?.error ?: context.string(R.string.onsite_schedule_api_failure_text))
            }

            activity.dismissLoading()
        }
    }

    private fun doOnsiteDel(day: ZonedDateTime, holder: OnsiteDateAdapter.DateViewHolder) {
        activity.lifecycleScope.launch {
            activity.popupLoading()
            // Matching on day of month alone works because the cache only holds days of the month
            // on screen.
            val local = cacheOnsiteDay?.firstOrNull {
                it.day == day.dayOfMonth
            }

            val date = AppTime.formatZoneDateTime(day, "yyyy-MM-dd")
            CxTrackingFirebase
                .cxTracking("onsite")
                .name("remove  onsite")
                .addition1(date)
                .submit()

            // An unknown day is sent with an empty id rather than skipped.
            val response = api.delOnsiteDay(selectedCampus?.id?: "", local?.id?: "")

            if (response?.isSucceeded == true) {
                cacheOnsiteDay?.let {
                    // The entry is removed by the id that was sent, not by day.
                    val item = it.firstOrNull { e -> e.id == local?.id }
                    item?.let { e ->
                        it.remove(e)
                    }
                }
                holder.enableStyle()
            } else {
                showSnackbar(response?.error ?: "Something went wrong.")
            }
            activity.dismissLoading()
        }
    }

    override fun onShow() {
        super.onShow()
        CxTrackingFirebase
            .cxTracking("onsite")
            .name("open onsite")
            .submit()
        val selectedCampusId = selectedCampus?.id ?: homeCampus
        loadOnsiteDaysOnThisMonth(selectedCampusId)
    }

    private var getOnSiteDaysJob: Job? = null
    private fun loadOnsiteDaysOnThisMonth(campus: String) {
        // A cancelled job never reaches its own dismissLoading, so the indicator is dismissed here
        // instead.
        if (getOnSiteDaysJob?.isActive == true) {
            getOnSiteDaysJob?.cancel()
            activity.dismissLoading()
        }
        getOnSiteDaysJob = activity.lifecycleScope.launch {
            // Waits 256 ms before showing loading and calling the server; a newer call within that
            // window cancels this one, so rapid month taps send one request.
            delay(16*16)
            activity.popupLoading()
            val response = api.getOnSiteDays(
                userId,
                campus,
                dateAdapter.year.value.toString(),
                dateAdapter.month.value.toString()
            )
            if (response != null) {
                cacheOnsiteDay = response.data?.toArrayList()
                // Each returned day number becomes midnight of that day in the shown year and
                // month in the campus zone, the form the adapter highlights.
                dateAdapter.selected = cacheOnsiteDay?.map { getDateTimeByDay(it.day) }.toArrayList()
                dateAdapter.notifyUpdateDaysOfMonth()
            }else {
                showSnackbar("Failed to load onsite schedule.")
            }
            activity.dismissLoading()
        }
    }

    /**
     * ZonedDateTime.of throws DateTimeException for a day past the month's end, e.g. day 31 in a
     * 30-day month.
     */
    private fun getDateTimeByDay(day: Int): ZonedDateTime {
        return ZonedDateTime.of(
            dateAdapter.year.value,
            dateAdapter.month.value,
            day,
            0,
            0,
            0,
            0,
            safeGetZoneId(selectedCampus?.timezone)
        )
    }

    /**
     * Going back a year to a point before minDate clamps to minDate's year and month and dims both
     * previous arrows; otherwise only the year changes and the month stays. It always returns
     * true.
     */
    private fun updateYear(year: Long): Boolean {
        val instant = dateAdapter.getSelectedYearMonth().plusYears(year)
        val minDate = dateAdapter.minDate
        if (minDate != null && year < 0 && instant.isBefore(minDate)) {
            findViewById<ImageView>(R.id.spaces2_timer_years_previous).alpha = 0.5f
            findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).alpha = 0.5f
            dateAdapter.year = Year.of(minDate.year)
            dateAdapter.month = minDate.month
            switchOnsiteStatusByDate()
            return true
        }
        findViewById<ImageView>(R.id.spaces2_timer_years_previous).alpha = 1.0f
        findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).alpha = 1.0f
        dateAdapter.year = Year.of(instant.year)
        switchOnsiteStatusByDate()
        return true
    }

    private fun updateMonth(month: Long): Boolean {
        val instant = dateAdapter.getSelectedYearMonth().plusMonths(month)
        val minDate = dateAdapter.minDate
        // E.g. with minDate in month 3, stepping back from month 3 to month 2 of the same year is
        // refused: the arrow dims, false is returned and nothing reloads.
        if (minDate != null && month < 0 && (instant.year < minDate.year || (instant.year == minDate.year && instant.month.value < minDate.month.value))) {
            findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).alpha = 0.5f
            return false
        }
        findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).alpha = 1.0f
        dateAdapter.year = Year.of(instant.year)
        dateAdapter.month = instant.month
        switchOnsiteStatusByDate()
        return true
    }

    /**
     * Redraws the grid at once for the new month, then fetches its onsite days for the selected
     * campus, or an empty campus id if none.
     */
    private fun switchOnsiteStatusByDate() {
        dateAdapter.notifyUpdateDaysOfMonth()
        bottomPopupContainer.open()
        val campusId = selectedCampus?.id?: ""
        loadOnsiteDaysOnThisMonth(campusId)
    }

    /**
     * On a null campus response the popup is still shown, with no campuses and no selection.
     * isDestroyOnDismiss means each instance is shown once and destroyed when dismissed.
     */
    fun showPopup() {
        activity.lifecycleScope.launch {
            activity.showLoading("getUserCampus")
            val response = api.getUserCampus(userId)
            if (response != null) {
                cacheCampus = response.data
                cacheCampus?.forEach {
                    it.isHomeCampus = it.id == homeCampus
                }
                // Sorting descending on the boolean puts the home campus first.
                cacheCampus = cacheCampus?.sortedByDescending { it.isHomeCampus }
                selectedCampus = findSelectedCampus(cacheCampus ?: emptyList())
            }
            activity.closeLoading("getUserCampus")
            XPopup.Builder(ctx)
                .hasShadowBg(true)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(this@CxOnsitePopup)
                .show()
        }
    }

    /**
     * Priority: the campus whose id equals the current meeting's id, then one marked selected,
     * then the home campus, then the first; null for an empty list.
     */
    private fun findSelectedCampus(campuses: List<OnsiteCampus>): OnsiteCampus? {
        val meeting = GlobalHelper.getMeeting()
        val campusId = meeting?.id
        if (!campusId.isNullOrEmpty()) {
            campuses.firstOrNull { it.id == campusId }?.let { return it }
        }

        return campuses.firstOrNull { it.isSelected }
            ?: campuses.firstOrNull { it.isHomeCampus }
            ?: campuses.firstOrNull()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes every loading indicator this popup may have opened, so none is left on screen if
        // the popup is destroyed while a request is running.
        activity.closeLoading("getOnSiteDays")
        activity.closeLoading("getUserCampus")
        activity.dismissLoading()
    }
}
