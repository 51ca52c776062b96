/*
 * Keeps the default and selected building and floor ids and the date and time helpers that go with
 * them. location() fills the default ids from the API under a mutex and copies them into the
 * selection, and onMeetingChanged clears the defaults so the next call fetches them again. Times
 * are snapped to the minute steps in intervalMinutes, which are read from a global setting on each
 * access. The snap helpers feed getAllTimeMillis, updateEndDateTime and the "Today" check in the
 * date labels. A LongRange minus operator cuts a set of ranges out of one range.
 */
package com.ixrodex.spaces2.sources

import android.text.format.DateFormat
import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.basic.BusinessApp
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.main.source.meetings.entities.getZoneDateTimeNow
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.ixrodex.spaces2.sources.entities.UserLocationEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.sources.entities.decorator.getSelectedDates
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.ixrodex.utils.SettingType
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.getCustomLocale
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.format
import com.melvetix.common.ext.plusHours
import com.melvetix.common.ext.plusMinutes
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toEpochMilli
import com.melvetix.common.ext.toZonedDateTime
import com.melvetix.common.ext.truncate2Day
import com.melvetix.common.ext.truncate2Hours
import com.melvetix.widget.dialog.CXDialog
import com.ixrodex.sso.CXSSO
import java.time.LocalDate
import java.time.LocalTime
import java.time.Period
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.adapter.rxjava2.toApiEntity

/**
 * A single shared instance, so the building and floor ids below are global state that every caller
 * reads and writes.
 */
object Spaces2Helper : GlobalHelper.OnMeetingSwitchListener {
    /**
     * Date pattern for the first token parsed by toDateTime.
     */
    const val dateFormat = "yyyy-MM-dd"
    private const val dateShowFormat2 = "EEE, MMM d"
    /**
     * Time pattern for toDateTime; the time text must include seconds or parsing throws.
     */
    const val timeFormat = "HH:mm:ss"

    var isShowingUnauthorized = false

    /**
     * Defaults come from the user location API or from the fallback rules in location(); they are
     * cleared whenever the meeting changes.
     */
    var defaultBuildingId: String? = null
    var defaultFloorId: String? = null
    /**
     * The building and floor currently in use; location() overwrites them with the defaults on
     * every refetch.
     */
    var selBuildingId: String? = null
    var selFloorId: String? = null

    /**
     * Serialises location() so that a second caller waits and then, with the defaults already set,
     * skips the network calls unless it passes fetch = true.
     */
    private val loadingMutex = Mutex()

    /**
     * Runs on first access of the object and registers it, so that onMeetingChanged below clears
     * the defaults.
     */
    init {
        GlobalHelper.addOnMeetingSwitchListener(this)
    }

    suspend fun location(fetch: Boolean): Boolean {
        loadingMutex.withLock {
            // Refetches when forced or when either default is missing. withLock is inline, so each
            // return below leaves the function and releases the lock.
            if ((fetch || defaultBuildingId.isNullOrEmpty() || defaultFloorId.isNullOrEmpty())) {
                val userLocationEntity = Spaces2Api.getUserDefaultLocation().toApiEntity() as UserLocationEntity?
                defaultBuildingId = userLocationEntity?.defaultBuilding
                defaultFloorId = userLocationEntity?.defaultFloor
                val defaultCampusLocationId = GlobalHelper.meeting?.defaultCampusLocationId
                val buildings = Spaces2Api.getBuildings().toApiEntity() as List<BuildingEntity>?
                // 默认楼层为空时，根据campusLocationId查找对应的建筑和楼层
                if (defaultFloorId.isNullOrEmpty() && !defaultCampusLocationId.isNullOrEmpty()) {
                    if (buildings != null) {
                        // The loop has no break, so if several buildings hold a floor whose id
                        // equals the campus location id, the last one wins.
                        for (building in buildings) {
                            val defaultFloor = building.floors?.firstOrNull {
                                defaultCampusLocationId == it?.id
                            }
                            if (!building.id.isNullOrEmpty() && !defaultFloor?.id.isNullOrEmpty()) {
                                defaultBuildingId = building.id
                                defaultFloorId = defaultFloor?.id
                            }
                        }
                    }
                }
                // 默认建筑或楼层仍为空时的保护
                if (defaultBuildingId.isNullOrEmpty() || defaultFloorId.isNullOrEmpty()) {
                    // 园区只有一个建筑一个楼层时，直接使用该建筑和楼层
                    if (buildings?.size == 1 && buildings.first()?.floors?.size == 1) {
                        defaultBuildingId = buildings.first()?.id
                        defaultFloorId = buildings.first()?.floors?.first()?.id
                    }
                }

                // Only the building is required; a true result can still leave the floor ids
                // empty.
                if (defaultBuildingId.isNullOrEmpty()) {
                    return false
                }
                selBuildingId = defaultBuildingId
                selFloorId = defaultFloorId
                return true
            }
            // Without a refetch, a user's selection is kept and only a missing one is filled from
            // the defaults.
            if (selBuildingId.isNullOrEmpty() || selFloorId.isNullOrEmpty()) {
                selBuildingId = defaultBuildingId
                selFloorId = defaultFloorId
            }
            return true
        }
    }

    /**
     * Calls the buildings API on every call. Returns false when the list is null or the selected
     * building has no floor with the selected id.
     */
    suspend fun isSelectedFloorActive(): Boolean {
        val buildings = Spaces2Api.getBuildings().toApiEntity() as List<BuildingEntity>? ?: return false
        return buildings.find { it?.id == selBuildingId }?.floors?.filterNotNull()
            ?.find { it.id == selFloorId } != null
    }

    /**
     * 根据开始时间和结束时间确定显示格式
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return 日期格式
     */
    fun dateShowFormat(startDate: ZonedDateTime, endDate: ZonedDateTime): Pair<String, DateRangeType> {
        // Used only for the multi-day label.
        val defaultFormat = AppTime.dateFormat
        // "Today" is tested against getDecrementDateTime(), which snaps now in the meeting zone
        // down within the current hour, so it keeps today's date.
        return when {
            // 场景1：同一天 -> 显示完整日期
            startDate.isSameDay(endDate) && startDate.isSameDay(getDecrementDateTime()) ->
                Pair(
                    "${string(BusinessApp.instance(), R.string.Today)}, " +
                        "${startDate.format("MMM d")}${startDate.dayOfMonth.delegateOrdinalAbbrev()}",
                    DateRangeType.SINGLE_DAY
                )
            // Same day but not today: the weekday replaces the "Today" prefix. For a 5th, the day
            // number goes through delegateOrdinalAbbrev, which adds a language-dependent suffix.
            startDate.isSameDay(endDate) ->
                Pair(
                    "${startDate.format("EEE, MMM d")}${
                        startDate.dayOfMonth.delegateOrdinalAbbrev()
                    }",
                    DateRangeType.SINGLE_DAY
                )

            // 场景2：跨天 -> 显示起止日期
            else -> Pair("${startDate.format(defaultFormat)} - ${endDate.format(defaultFormat)}", DateRangeType.MULTI_DAYS)
        }
    }

    /**
     * 根据开始时间和结束时间确定显示格式
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return 日期格式
     */
    fun dateShowFormat2(startDate: ZonedDateTime, endDate: ZonedDateTime): String {
        // Unlike dateShowFormat, a multi-day range here also gets the weekday, a "Today" prefix
        // when it starts today and a day suffix on both ends.
        return when {
            // 场景1：同一天 -> 显示完整日期
            startDate.isSameDay(endDate) && startDate.isSameDay(getDecrementDateTime()) ->
                "${string(BusinessApp.instance(), R.string.Today)}, " +
                    startDate.format("MMM d") + startDate.dayOfMonth.delegateOrdinalAbbrev()

            startDate.isSameDay(endDate) ->
                "${startDate.format(dateShowFormat2)}${
                    startDate.dayOfMonth.delegateOrdinalAbbrev()
                }"

            // 场景2：跨天 -> 显示起止日期
            else -> {
                val startFormat = if (startDate.isSameDay(getDecrementDateTime())) {
                    "${string(BusinessApp.instance(), R.string.Today)}, " + startDate.format("MMM d")
                } else {
                    startDate.format(dateShowFormat2)
                }
                val startDate1 = startFormat + startDate.dayOfMonth.delegateOrdinalAbbrev()
                val endDate1 = endDate.format(dateShowFormat2) + endDate.dayOfMonth.delegateOrdinalAbbrev()
                "$startDate1 - $endDate1"
            }
        }
    }

    /**
     * 获取预定时间的所有天次集合
     * @param resourceList 预定列表
     * @return 拼接后的时间字符串
     */
    fun getSelectedDatesString(resourceList: List<ResourceBookDecorator>?): String {
        // Null or empty input and input without any dates both give an empty string.
        if (resourceList.isNullOrEmpty()) return ""

        // 1. 提取并去重所有日期
        val allDates = resourceList.flatMap { it.getSelectedDates() }
            .distinct()
            .sorted()

        if (allDates.isEmpty()) return ""

        // 2. 按连续日期分组
        val groupedRanges = mutableListOf<Pair<ZonedDateTime, ZonedDateTime>>()
        // Both stay null until the first date, which marks the start of the first run.
        var rangeStart: ZonedDateTime? = null
        var rangeEnd: ZonedDateTime? = null

        for (date in allDates) {
            if (rangeEnd == null) {
                // 首次初始化
                rangeStart = date
                rangeEnd = date
            } else if (rangeEnd.plusDays(1).toLocalDate() == date.toLocalDate()) {
                // 日期连续则扩展范围
                rangeEnd = date
            } else {
                // 记录当前范围并重置
                groupedRanges.add(Pair(rangeStart!!, rangeEnd))
                rangeStart = date
                rangeEnd = date
            }
        }
        // 添加最后一个范围
        if (rangeStart != null && rangeEnd != null) {
            groupedRanges.add(Pair(rangeStart, rangeEnd))
        }

        // 3. 格式化输出
        val formatter = DateTimeFormatter.ofPattern("MMM d")
        // Example: days 1, 2, 3 and 5 of March give "Mar 1 - Mar 3, Mar 5". Month names come from
        // the formatter's default locale.
        return groupedRanges.map { (start, end) ->
            when {
                start == end -> start.format(formatter)
                else -> "${start.format(formatter)} - ${end.format(formatter)}"
            }
        }.joinToString(", ")
    }

    /**
     * 时间格式
     */
    fun timeShowFormat(): String {
        // Follows the device's 24-hour setting, so the same time shows as "14:05" or "2:05 PM".
        return if (DateFormat.is24HourFormat(BusinessApp.instance())) {
            "H:mm"
        } else {
            "h:mm a"
        }
    }

    fun toDateTime(strDate: String?, strTime: String?, timezone: String?): ZonedDateTime? {
        // strDate may carry "date time" separated by a space. A non-empty strTime takes priority
        // over the time token in strDate.
        val dateTimeSplit = strDate?.split(" ")
        val strDate = dateTimeSplit?.firstOrNull()
        val strTime = if (strTime.isNullOrEmpty()) dateTimeSplit?.getOrNull(1) else strTime

        // The text is read in the zone resolved from the timezone argument. The result is then
        // re-expressed in the meeting's own zone through epoch millis, which keeps the instant but
        // changes the wall-clock time.
        val zoneId: ZoneId = GlobalHelper.meeting.getZoneId(timezone)
        return if (!strDate.isNullOrEmpty()) {
            // LocalDate.parse throws DateTimeParseException when the text does not match
            // yyyy-MM-dd. A blank date gives null.
            val localDate = LocalDate.parse(strDate, DateTimeFormatter.ofPattern(dateFormat)).atStartOfDay(zoneId)
            if (!strTime.isNullOrEmpty()) {
                val localTime = LocalTime.parse(strTime, DateTimeFormatter.ofPattern(timeFormat))
                localDate.withHour(localTime.hour).withMinute(localTime.minute).withSecond(localTime.second)
                    .toEpochMilli().toZonedDateTime(GlobalHelper.meeting.getZoneId())
            } else localDate.toEpochMilli().toZonedDateTime(GlobalHelper.meeting.getZoneId())
        } else null
    }

    /**
     * Only the defaults are cleared. The next location() call sees them empty, refetches, and then
     * replaces the selection too.
     */
    override fun onMeetingChanged(old: Meeting?, meeting: Meeting?) {
        defaultBuildingId = null
        defaultFloorId = null
    }

    /**
     * 时间间隔，读取时按配置获取
     */
    var intervalMinutes: List<Int> = listOf()
        get() {
            // The getter ignores the backing field and rebuilds the list on every read. It falls
            // back to 0, 15, 30, 45 when the setting is absent, switched off or not an array.
            val list = listOf(0, 15, 30, 45)
            val newSpaceTimeSelectorIncrements = GlobalSetting.newSpaceTimeSelectorIncrements() ?: return list

            if (!newSpaceTimeSelectorIncrements.value) return list

            val newSpaceTimeSelectorIntervals =
                newSpaceTimeSelectorIncrements.properties.find { it.key == "newSpace_time_selector_intervals" }
            return if (newSpaceTimeSelectorIntervals?.type == SettingType.ARRAY) {
                // Entries are parsed as numbers and truncated, so "15.0" becomes 15, and
                // non-numeric entries are dropped. The snap helpers below expect the list in
                // ascending order.
                val jsonArray = (newSpaceTimeSelectorIntervals.value as? java.util.ArrayList<*>) ?: return list
                jsonArray.mapNotNull {
                    it.toString().toDoubleOrNull()?.toInt()
                }
            } else {
                list
            }
        }

    /**
     * 获取处在时间间隔内的分钟数，取最小值
     */
    fun getDecrementIntervalMinute(minute: Int): Int {
        // Each entry and the next one (60 after the last) form a closed interval, and the last
        // matching interval wins. With 0, 15, 30, 45: 20 gives 15, 15 gives 15 (it matches both
        // 0..15 and 15..30), and 50 gives 45. An empty list returns the minute unchanged.
        var rounded = minute
        intervalMinutes.forEachIndexed { index, min ->
            val max = intervalMinutes.getOrNull(index + 1) ?: 60
            if (min <= minute && minute <= max) {
                rounded = min
            }
        }
        return rounded
    }

    /**
     * 获取处在时间间隔内的分钟数，取最大值
     */
    fun getIncrementIntervalMinute(minute: Int): Int {
        // Same intervals, but a minute inside one rounds up to its upper end, while a minute equal
        // to an entry keeps that entry. With 0, 15, 30, 45: 20 gives 30, 15 gives 15, and 50 gives
        // 60.
        var rounded = minute
        intervalMinutes.forEachIndexed { index, min ->
            val max = intervalMinutes.getOrNull(index + 1) ?: 60
            if (minute == min) {
                // 与时间选择器的间隔值相等时，取当前值
                rounded = min
            } else {
                if (min <= minute && minute <= max) {
                    // 取处在时间间隔内分钟数
                    rounded = max
                }
            }
        }
        return rounded
    }

    /**
     * 开始时间默认取值向前可以被整除的值
     */
    fun getDecrementDateTime(dateTime: ZonedDateTime? = null): ZonedDateTime {
        // Null means now in the meeting zone. Example: 10:20 becomes 10:15.
        val base = dateTime ?: GlobalHelper.meeting.getZoneDateTimeNow()
        val minutes = getDecrementIntervalMinute(base.minute)
        return base.truncate2Hours().plusMinutes(minutes)
    }

    /**
     * 结束时间默认取值向后可以被整除的值
     */
    fun getIncrementDateTime(dateTime: ZonedDateTime? = null): ZonedDateTime {
        // Example: 10:50 becomes 11:00, because adding 60 minutes rolls into the next hour.
        val base = dateTime ?: GlobalHelper.meeting.getZoneDateTimeNow()
        val minutes = getIncrementIntervalMinute(base.minute)
        return base.truncate2Hours().plusMinutes(minutes)
    }

    /**
     * 获取两个时间的所有分钟数
     */
    fun getAllTimeMillis(start: ZonedDateTime, end: ZonedDateTime): ArrayList<Long> {
        // Both ends are snapped down, so an end of 11:05 is treated as 11:00.
        val startMin = getDecrementDateTime(start)
        val endMin = getDecrementDateTime(end)

        val daysDiff = ChronoUnit.DAYS.between(startMin.toLocalDate(), endMin.toLocalDate()).toInt()
        val list = ArrayList<Long>()
        // Hour i is added to the start's truncate2Day value, with 24 hours added for each calendar
        // day between the snapped dates. Example with 0, 15, 30, 45: 10:20 to 11:00 gives 10:15,
        // 10:30, 10:45 and 11:00, with no slot later than the end.
        for (i in startMin.hour..(endMin.hour + daysDiff * 24)) {
            val buildHour = startMin.truncate2Day().plusHours(i)
            // 构建两个for循环加入时间毫秒，简单化处理
            for (j in (if (startMin.hour == i) intervalMinutes.indexOf(startMin.minute) else 0) until intervalMinutes.size) {
                val ns = intervalMinutes.getOrNull(j)
                val slotMillis = if (ns != null) buildHour.truncate2Hours().plusMinutes(ns).toEpochMilli() else null
                if (slotMillis != null && slotMillis <= endMin.toEpochMilli()) list.add(slotMillis)
            }
        }
        val endMillis = endMin.toEpochMilli()
        // The snapped end is always included. If the end precedes the start, the loop adds nothing
        // and the list holds only the end.
        if (!list.contains(endMillis)) list.add(endMillis)
        return list
    }

    /**
     * 根据startTime的时间计算endTime的时间值（从整点起算）
     *  0 - 14       +30
     *  15 - 29      +45
     *  30 - 44      +60
     *  45 - 59      +75
     */
    private val endIntervalMinutesAnchor = arrayListOf(14, 29, 44, 59)
    private val endIntervalMinutes = arrayListOf(30, 45, 60, 75)
    /**
     * Keeps an end that is later than the start; otherwise builds a default end from the table
     * above. Example: a start of 10:20 falls in 15-29 and gives 10:45.
     */
    fun updateEndDateTime(startTime: ZonedDateTime?, endTime: ZonedDateTime? = null): ZonedDateTime? {
        if (startTime == null) return null
        // 结束时间晚于开始时间时，不变更结束时间
        if (endTime != null && startTime.isBefore(endTime)) {
            return endTime
        }

        val sHour = startTime.hour
        val sMinute = startTime.minute
        // Only starts from 23:45 on can push the computed end past midnight.
        val isSpanDay = sHour == 23 && sMinute >= 45 // 是否跨天

        // forEachIndexed is inline, so this return exits the function at the first anchor that
        // covers the minute. Example: 23:50 gives 00:15 the next day, which is then truncated to
        // 00:00.
        endIntervalMinutesAnchor.forEachIndexed { index, max ->
            if (sMinute in 0..max) {
                val updateEndTime = startTime.truncate2Hours().plusMinutes(endIntervalMinutes[index])
                return if (isSpanDay && updateEndTime.hour == 0 && updateEndTime.minute > 0) {
                    updateEndTime.truncate2Hours() // 跨天时截断到整点
                } else {
                    updateEndTime
                }
            }
        }
        return if (isSpanDay && startTime.hour == 0 && startTime.minute > 0) {
            startTime.truncate2Hours() // 跨天时截断到整点
        } else startTime
    }

    /**
     * 提示重新登录
     */
    fun unauthorizedPopup(activity: BasicActivity, it: UnauthorizedException) {
        // The dialog cannot be dismissed by tapping outside it, so one of the two buttons must
        // close it.
        CXDialog(activity)
            .cancelable(false)
            .message(string(activity, R.string.Unauthorized_tips))
            .onPositive(R.string.Login) { _ ->
                // 重置提示状态
                dismiss()
                // Login clears the flag and starts silent token acquisition with the response
                // carried by the UnauthorizedException.
                isShowingUnauthorized = false
                CXSSO.acquireTokenSilentAsync(activity, it.response)
            }
            .onNegative(R.string.Close) {
                dismiss()
                isShowingUnauthorized = false
            }
            .show()
    }

    /**
     * Tells callers of dateShowFormat whether the label covers one day or a range.
     */
    enum class DateRangeType {
        SINGLE_DAY,  // 单天
        MULTI_DAYS   // 多天
    }

    /**
     * Returns a suffix to append after a day number. The custom locale is read on each call and
     * compared by language only, so regional variants of English, Japanese or Chinese also match.
     */
    fun Int.delegateOrdinalAbbrev(): String {
        return if (BusinessApp.instance().getCustomLocale().language == Locale.ENGLISH.language) {
            AppTime.ordinalAbbrev(this)
        } else if (BusinessApp.instance().getCustomLocale().language == Locale.JAPANESE.language) {
            "日"
        } else if (BusinessApp.instance().getCustomLocale().language == Locale.CHINESE.language) {
            "日"
        } else {
            ""
        }
    }

    /**
     * Removes every given range from this one. Example: 0..100 minus 10..20, 15..30 and 50..60
     * merges the removed ranges into 10..30 and 50..60, then yields 0..10, 30..50 and 60..100.
     */
    internal operator fun LongRange.minus(ranges: Collection<LongRange>): List<LongRange> {
        if (ranges.isEmpty()) return arrayListOf(this)
        val sortedRanges = ranges.sortedBy { it.first }
        // Merge list of ranges which might overlap each other into ranges that do not overlap
        // each other
        val mergedRanges = ArrayList<LongRange>()
        var currentRange = sortedRanges.first()
        for (range in sortedRanges.drop(1)) {
            // There is a gap between current range and next one, isolate current range
            if (range.first > currentRange.last) {
                mergedRanges.add(currentRange)
                currentRange = range
                continue
            }

            currentRange = LongRange(
                currentRange.first, maxOf(currentRange.last, range.last)
            )
        }
        mergedRanges.add(currentRange)

        // Subtract all ranges from original range
        val result = ArrayList<LongRange>()
        currentRange = this
        for (range in mergedRanges) {
            // Stops once the remainder ends at or before the next removed range, since later
            // ranges start even further right.
            if (currentRange.isEmpty() || currentRange.last <= range.first) break

            if (range.first > currentRange.first) {
                // The kept piece ends at the removed range's first value, so boundary points
                // appear in both the result and the removed range.
                result.add(LongRange(currentRange.first, range.first))
            }
            // The remainder restarts at the removed range's last value. A range lying wholly
            // before the remainder leaves it unchanged through maxOf.
            currentRange = LongRange(maxOf(range.last, currentRange.first), currentRange.last)
        }
        if (!currentRange.isEmpty()) result.add(currentRange)
        return result
    }
}
