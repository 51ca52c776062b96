/*
 * Holds the booking drawer's chosen time range, space type and day flags, and turns them into the
 * start and end times shown to the user. When the chosen type has an enabled standard booking
 * duration and midnight mode is off, the picked dates are set to that duration's time of day. On a
 * single day, the start can move forward when the current time already falls inside that window.
 * Setters fill the shared state before the getters read it, and setSpaceTimeZone must run before a
 * single-day range inside the window is resolved. The model also loads space types once and a
 * debounced, merged list of recently booked resources, and publishes both through LiveData.
 */
package com.ixrodex.spaces2.map.picker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.AvailabilityDateTimeEntity
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.to12HourFormat
import com.ixrodex.utils.toZoneDateTime
import com.melvetix.BasicViewModel
import com.melvetix.common.ext.isNullOrEmpty
import com.melvetix.common.ext.min
import com.melvetix.common.ext.toArrayList
import com.melvetix.ext.isBetween
import com.melvetix.ext.is12AM
import retrofit2.adapter.rxjava2.toApiEntity
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DrawerViewModel : BasicViewModel() {
    /**
     * Stored selection used as the fallback whenever a caller passes no start or end to
     * getStartEndZoneDateTime.
     */
    private var startTime: ZonedDateTime? = null
    private var endTime: ZonedDateTime? = null

    val remoteTypes = MutableLiveData<List<Spaces2TypesEntity>>()
    val remoteRecentlyBook = MutableLiveData<List<RecentlyEntity>>()
    /**
     * Carries the type's name, then its standard start and end in 12-hour form; each part becomes
     * an empty string when missing.
     */
    val onStandardBookingDurationPopup = MutableLiveData<Triple<String, String, String>>()
    val isResetFilter = MutableLiveData<Pair<Spaces2TypesEntity?, Boolean>>()

    private var spaceType: Spaces2TypesEntity? = null
    private var debounceJob: Job? = null
    var spaceTimeZoneId: ZoneId? = null

    /**
     * Snapshot of the types the search currently offers; setSpaceTypeEntities replaces it whole,
     * and only allTypesSBDEnabled reads it.
     */
    private val spaceTypeEntities = mutableListOf<Spaces2TypesEntity>()

    /**
     * When true, getIsStandardBookingSpecific reports false, so getStartEndZoneDateTime and
     * getStandardBookingDurationStartTime skip the standard-duration times.
     */
    private var isMidnight = false
    /**
     * Single-day mode turns on the current-time adjustments in getStartEndZoneDateTime and
     * getCurrentStartZDateTime.
     */
    private var isSingleDay = true
    var batchId = ""

    fun setStartTime(value: ZonedDateTime?) {
        startTime = value
    }

    fun setEndTime(value: ZonedDateTime?) {
        endTime = value
    }

    fun setSpaceTimeZone(zoneId: ZoneId) {
        spaceTimeZoneId = zoneId
    }

    fun setIsSingleDay(isSingleDay: Boolean) {
        this.isSingleDay = isSingleDay
    }

    fun setIsMidnight(isMidnight: Boolean) {
        this.isMidnight = isMidnight
    }

    fun setSpaceType(selectingType: Spaces2TypesEntity?) {
        spaceType = selectingType
    }

    fun setSpaceTypeEntities(searchTypeEntities: List<Spaces2TypesEntity>) {
        spaceTypeEntities.clear()
        spaceTypeEntities.addAll(searchTypeEntities)
    }

    fun setIsResetFilter(spacesType: Spaces2TypesEntity?, isResetFilter: Boolean) {
        this.isResetFilter.value = Pair(spacesType, isResetFilter)
    }

    /**
     * Posts only when a type is selected; with none selected nothing is emitted.
     */
    fun onStandardBookingDurationPopup() {
        spaceType?.let { spaceType ->
            val standardBookingDuration = spaceType.standardBookingDuration
            val startTime = standardBookingDuration?.startTime?.to12HourFormat()
            val endTime = standardBookingDuration?.endTime?.to12HourFormat()

            onStandardBookingDurationPopup.value =
                Triple(spaceType.name.orEmpty(), startTime.orEmpty(), endTime.orEmpty())
        }
    }

    /**
     * Resolves the range to display: arguments win over stored state, and with no qualifying
     * standard duration the range is returned unchanged.
     */
    fun getStartEndZoneDateTime(
        startDate: ZonedDateTime? = null,
        endDate: ZonedDateTime? = null,
        selectedItem: Spaces2TypesEntity? = null,
    ): Pair<ZonedDateTime?, ZonedDateTime?> {
        val _startTime = startDate ?: startTime
        val _endTime = endDate ?: endTime
        val itemSelected = selectedItem ?: spaceType

        if (getIsStandardBookingSpecific(itemSelected)) {
            // The end passes through is12AM() before its date receives the standard end time.
            val (sbdStartTime, sbdEndTime) = getStandardBookingDurationZDateTime(
                _startTime,
                if (_endTime != null) _endTime.is12AM() else null,
                itemSelected,
            )
            // Now is read in the meeting's zone, while getCurrentStartZDateTime reads it in the
            // space's zone.
            val currentTime = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())

            // Example: with a standard duration of 09:00–17:00 and the clock at 08:00 on a single
            // day, the result is 09:00 to 17:00 on the picked dates.
            if (
                isSingleDay &&
                sbdStartTime != null &&
                currentTime.isBefore(sbdStartTime)
            ) {
                return sbdStartTime to sbdEndTime
            }

            if (isSingleDay && currentTime.isBetween(
                    sbdStartTime,
                    sbdEndTime
                )
            ) {
                // Example: at 11:20 inside 09:00–17:00 the start can become the helper's
                // decremented time, and 17:00 stays as the end.
                val currentStartTime = getCurrentStartZDateTime(
                    currentTime,
                    sbdStartTime,
                    sbdEndTime
                )

                return currentStartTime to sbdEndTime
            }

            // Once today's window has ended, the standard times are dropped and the picked start
            // comes back with the end as adjusted by is12AM().
            if (isSingleDay && sbdEndTime != null && currentTime.isAfter(sbdEndTime)) {
                return _startTime to if (_endTime != null) _endTime.is12AM() else null
            }

            // Reached for multi-day ranges and for any single-day case the checks above did not
            // match.
            return sbdStartTime to sbdEndTime
        }

        return _startTime to _endTime
    }

    /**
     * The first value says whether a standard duration applies, meaning both times are given and
     * the type's duration is enabled. The second says whether its end time on the end date is
     * already behind the meeting-zone clock. Unlike getIsStandardBookingSpecific, this ignores
     * isMidnight and does not fall back to the stored type.
     */
    fun getIsStandardBookingDurationPassed(
        startTime: ZonedDateTime? = null,
        endTime: ZonedDateTime? = null,
        spaceType: Spaces2TypesEntity? = null,
    ): Pair<Boolean, Boolean> {
        return if (startTime != null && endTime != null && (spaceType?.standardBookingDuration?.enable == true)) {
            val standardBookingDuration = getStandardBookingDurationZDateTime(
                startTime,
                endTime,
                spaceType,
            )
            val currentTime = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())
            true to (standardBookingDuration.second?.let { currentTime.isAfter(it) } == true)
        } else {
            false to false
        }
    }

    /**
     * With no type string, checks the given entity or else the stored type; with a type string,
     * checks the last remote type of that kind, which itself falls back to the stored type.
     */
    fun getIsStandardBookingSpecific(spaces2TypesEntity: Spaces2TypesEntity? = null, type: String? = null): Boolean {
        return if (type.isNullOrEmpty())
            (spaces2TypesEntity ?: this@DrawerViewModel.spaceType)?.standardBookingDuration?.enable == true && !isMidnight
        else
            getStandardBookingDurationType(type)?.standardBookingDuration?.enable == true && !isMidnight
    }

    private fun allTypesSBDEnabled(): Boolean {
        // Rooms and virtual meetings count as satisfied whatever their duration; an empty list
        // yields true.
        return spaceTypeEntities.all { type ->
            type.type == "room" || type.type == "virtual_meetings" || type.standardBookingDuration?.enable == true
        }
    }

    private fun isSpaceTypeSBDEnabled(): Boolean {
        return spaceType?.standardBookingDuration?.enable == true
    }

    private fun isRoomOrVirtualMeeting(): Boolean {
        return spaceType?.type == "room" || spaceType?.type == "virtual_meetings"
    }

    /**
     * True only when some offered type lacks a duration, the selected type lacks one, and the
     * selected type is not a room or virtual meeting; with no type selected the last two
     * conditions hold.
     */
    fun shouldDisableAllDayLabel(): Boolean {
        val allTypesSBDEnabled = allTypesSBDEnabled()
        val specSBDEnabled = isSpaceTypeSBDEnabled()
        val isRoomOrVirtualMeeting = isRoomOrVirtualMeeting()

        return if (!allTypesSBDEnabled && !specSBDEnabled && !isRoomOrVirtualMeeting) {
            true
        } else {
            false
        }
    }

    /**
     * The fallback returns the stored type even when its kind differs from type or its duration is
     * disabled, so callers still check enable.
     */
    fun getStandardBookingDurationType(type: String?): Spaces2TypesEntity? {
        val spaceType =
            remoteTypes.value?.findLast { it.type != null && it.type == type && it.standardBookingDuration?.enable == true }
        return spaceType ?: this.spaceType
    }

    /**
     * Keeps the date and zone of each input and takes only hour, minute and second from the type's
     * configured times; either side is null when its input or configured time is missing.
     */
    private fun getStandardBookingDurationZDateTime(
        startTime: ZonedDateTime?,
        endTime: ZonedDateTime?,
        selectedItem: Spaces2TypesEntity? = null,
    ): Pair<ZonedDateTime?, ZonedDateTime?> {
        val _spaceType = selectedItem ?: spaceType
        val standardBookingStartDateTime =
            _spaceType?.standardBookingDuration?.startTime?.toZoneDateTime()
        val startDateTime = standardBookingStartDateTime?.let {
            startTime?.withHour(it.hour)?.withMinute(it.minute)?.withSecond(it.second)
        }

        val standardBookingEndDateTime =
            _spaceType?.standardBookingDuration?.endTime?.toZoneDateTime()
        val endDateTime = standardBookingEndDateTime?.let {
            endTime?.withHour(standardBookingEndDateTime.hour)
                ?.withMinute(standardBookingEndDateTime.minute)
                ?.withSecond(standardBookingEndDateTime.second)
        }

        return startDateTime to endDateTime
    }

    /**
     * The start gets the helper's decremented time of day, and the end gets the time derived from
     * it; when that derived time is null, the end falls to 00:00:00 on its date.
     */
    fun getDefaultZDateTime(
        startTime: ZonedDateTime?,
        endTime: ZonedDateTime?,
    ): Pair<ZonedDateTime?, ZonedDateTime?> {
        val decrementDateTime = Spaces2Helper.getDecrementDateTime()
        val updateEndTime = Spaces2Helper.updateEndDateTime(decrementDateTime)
        return Pair(
            startTime?.withHour(decrementDateTime.hour)
                ?.withMinute(decrementDateTime.minute)
                ?.withSecond(decrementDateTime.second),
            endTime?.withHour(updateEndTime?.hour ?: 0)
                ?.withMinute(updateEndTime?.minute ?: 0)
                ?.withSecond(updateEndTime?.second ?: 0)
        )
    }

    private fun getCurrentStartZDateTime(
        currentDateTime: ZonedDateTime,
        startDateTime: ZonedDateTime?,
        endDateTime: ZonedDateTime?,
    ): ZonedDateTime? {
        var startTime = startDateTime
        // The current-time override applies only on a single day whose min() matches the window
        // end's.
        val isSameDate = isSingleDay && currentDateTime.min() == endDateTime?.min()
        if (isSameDate
        ) {
            // spaceTimeZoneId must be set beforehand, or this dereference throws.
            val time = ZonedDateTime.now(spaceTimeZoneId!!)

            if (time.isBetween(
                    startDateTime,
                    endDateTime,
                )
            )
                // The replacement comes straight from the helper, so its date and zone come from
                // the helper rather than from startDateTime.
                startTime = Spaces2Helper.getDecrementDateTime()
        }

        return startTime
    }

    /**
     * Applies the standard start time of day to value's date when the stored type qualifies;
     * otherwise value is returned as is.
     */
    fun getStandardBookingDurationStartTime(value: ZonedDateTime): ZonedDateTime {
        var startDateTime: ZonedDateTime? = null
        val spaceType = spaceType
        if (getIsStandardBookingSpecific(spaceType)) {
            spaceType?.standardBookingDuration?.startTime?.toZoneDateTime()?.let {
                startDateTime = value.withHour(it.hour)
                    .withMinute(
                        it.minute,
                    ).withSecond(it.second)
            }
        }

        return startDateTime ?: value
    }

    fun getIsMidnight(): Boolean {
        return isMidnight
    }

    fun getIsSingleDay(): Boolean {
        return isSingleDay
    }

    fun getSBDName(): String {
        return spaceType?.standardBookingDuration?.name ?: ""
    }

    /**
     * Fetches only when remoteTypes is null or empty by the extension's test, so a loaded list is
     * reused.
     */
    fun getTypes() {
        if (remoteTypes.isNullOrEmpty()) {
            viewModelScope.launch {
                // A timestamp key pairs the LOADING and FINAL states of this one request.
                val aKey = System.currentTimeMillis().toString()
                loading.value = aKey to LoadState.LOADING

                remoteTypes.value = Spaces2Api.getTypes().toApiEntity<List<Spaces2TypesEntity>>().toArrayList()

                loading.value = aKey to LoadState.FINAL
            }
        }
    }

    private val nonSBDTypes = arrayListOf("room", "virtual_meetings")

    fun getRecentlyBook(availabilityDateTimes: List<AvailabilityDateTimeEntity>) {
        // Each call cancels the pending job, including one already past its delay, so only the
        // latest call's requests run to completion.
        debounceJob?.cancel()
        debounceJob = viewModelScope.launch {
            // Debounce rapid consecutive requests
            delay(500)

            val recentlies = mutableMapOf<String?, RecentlyEntity>()
            // Windows are queried one after another and merged per resourceId: busy stays "true"
            // and active stays "false" once any window reports so. Example: a resource free in the
            // first window and busy in the second ends with busy "true".
            availabilityDateTimes.forEach {
                Spaces2Api.reservationsApi.getRecentlyBook(
                    startDate = it.startDate,
                    startTime = it.startTime,
                    endDate = it.endDate,
                    endTime = it.endTime,
                ).toApiEntity()?.forEach { recentlyEntity ->
                    val recentlyEntityLocal = recentlies[recentlyEntity.resourceId]

                    if (recentlyEntityLocal != null) {
                        if (recentlyEntity.busy == "true" || recentlyEntityLocal.busy == "true") {
                            recentlyEntityLocal.busy = "true"
                        }
                        if (recentlyEntity.active == "false" || recentlyEntityLocal.active == "false") {
                            recentlyEntityLocal.active = "false"
                        }
                    } else {
                        // The first sighting of a resource is stored, and later sightings change
                        // this same entity.
                        recentlies[recentlyEntity.resourceId.orEmpty()] = recentlyEntity
                    }
                }
            }

            // One merged entry per resource is published after every window has been queried.
            remoteRecentlyBook.value = recentlies.values.toList().toArrayList()
        }
    }
}
