package com.ixrodex.main.source.meetings.entities

import android.location.Location

import com.ixrodex.AppConfig
import com.ixrodex.main.source.config.entities.advanceBookingLimit
import com.ixrodex.main.source.config.entities.advanceRoomBookingLimit
import com.ixrodex.main.source.config.entities.displayBookingRoomLimit
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.max
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.toNumber
import com.melvetix.common.logger.printInfo

import java.time.ZoneId
import java.time.ZonedDateTime

fun Meeting?.showRoomButton(): Boolean =
    if (this?.showRoomButton == false) false else AppConfig.spacesShowRoomButton


fun Meeting?.showDeskButton(): Boolean = this?.showDeskButton == true

fun Meeting?.hasPeople(): Boolean {
    var hasPeople = this?.homeIcons?.any { it.action == SimpleRouter.P_DIRECTORY.path } == true
    if (!hasPeople) {
        hasPeople = this?.navMenus?.any { it.action == SimpleRouter.P_DIRECTORY.path } == true
    }
    return hasPeople
}

fun Meeting?.showDeskInfoOnAvailableMap(): Boolean =
    if (this?.showDeskButton == true) {
        AppConfig.showDeskInfoOnAvailableMap
    } else {
        showDeskButton()
    }

fun Meeting?.onlyDesk(): Boolean {
    // True only when the desk button shows and the room button does not.
    return if (this != null && showDeskButton()) !showRoomButton() else false
}

val Meeting?.isCommunity: Boolean
    get() {
        return if (this != null) (this.type.equals(
            "community",
            true
        )) else false
    }

val Meeting?.isCampus: Boolean
    get() {
        return if (this != null) (this.type.equals(
            "campus",
            true
        )) else false
    }

val Meeting?.isMeeting: Boolean
    get() {
        // Types match case-insensitively, and "event" counts as a meeting.
        return if (this != null) (this.type.equals(
            "meeting",
            true
        ) || this.type.equals("event", true)) else false
    }

fun Meeting?.hasMapFeatures(): Boolean {
    var hasMapFeatures = false
    // A wayfinding id of "0" counts as no map.
    if (!this?.wayfindingId.isNullOrEmpty() && "0" != this?.wayfindingId) {
        hasMapFeatures = true
    }
    return hasMapFeatures
}

fun Meeting?.hasFriendsFeatures(): Boolean {
    var hasFriendsFeatures = this?.hasMapFeatures() ?: false
    // Location sharing must be on as well as map features.
    if (this?.showSharingLocation != true) {
        hasFriendsFeatures = false
    }
    return hasFriendsFeatures
}

fun Meeting?.hasNews(): Boolean {
    var hasNews = this?.homeIcons?.any { it.action == SimpleRouter.P_NEWS.path } == true
    if (!hasNews) {
        hasNews = this?.navMenus?.any { it.action == SimpleRouter.P_NEWS.path } == true
    }
    return hasNews
}

// Parses "lat,lng"; a malformed coordinate leaves the location at its defaults.
fun Meeting.coordinateLocation(): Location {
    val location = Location("")
    try {
        // Trailing empty parts are dropped, so "12.5,3.4," still yields two fields.
        val latlng = coordinate.split(",".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        // Latitude is set before longitude is parsed, so "12.5" keeps latitude 12.5 and leaves
        // longitude at its default.
        location.latitude = latlng[0].toDouble()
        location.longitude = latlng[1].toDouble()
    } catch (e: Exception) {
    }

    return location
}


fun Meeting.distanceTo(deviceLocation: Location?): Float {
    // With no device location the meeting compares as farther than any real distance.
    return if (deviceLocation != null) {
        coordinateLocation().distanceTo(deviceLocation)
    } else {
        Float.MAX_VALUE
    }
}

fun dinningTitle(): String {
    val title: String? = GlobalHelper.meeting?.navMenus
        ?.firstOrNull { it.action == "p_dining" }?.label
    return title ?: "Dining Options"
}

// A matching home icon label takes precedence over a matching nav menu label.
fun peopleTitle(): String? {
    var title: String? = GlobalHelper.meeting?.navMenus
        ?.firstOrNull { it.action == "p_attendees" || it.action == "p_directory" }
        ?.label
    val homeTitle: String? = GlobalHelper.meeting?.homeIcons
        ?.firstOrNull { it.action == "p_attendees" || it.action == "p_directory" }
        ?.label
    if (homeTitle != null) {
        title = homeTitle
    }
    if (title == null) {
        title = AppConfig.campus_attendee_title
    }
    return title
}

fun Meeting?.hasSpaces(): Boolean {
    var hasSpaces = this?.navMenus?.any { it.action == SimpleRouter.P_SPACES.path } == true
    if (!hasSpaces) {
        hasSpaces = (this?.homeIcons?.any { it.action == SimpleRouter.P_SPACES.path } == true)
    }
    return hasSpaces
}

fun Meeting?.hasSeeBooking(): Boolean {

    return if (this == null) {
        false
    } else if (!AppConfig.hasSeeBooking) {
        false
    } else {
        this.userLocationSharing == true
    }
}

fun Meeting?.useDeskBookingCheckIn(): Boolean {
    return if (this == null) {
        false
    } else if (!AppConfig.hasAutoCheckIn) {
        false
    } else this.useDeskBookingCheckIn != "false"
}

fun Meeting?.getAdvanceBookingLimitZonedDateTime(isDesk: Boolean = true): ZonedDateTime {
    // Counted from now in the meeting's zone, so the limit day follows the meeting's calendar, not
    // the device's.
    var dateTime = ZonedDateTime.now(getZoneId())
    dateTime = if (isDesk) {
        max(dateTime.plusDays(advanceBookingLimit))
    } else {
        max(dateTime.plusDays(advanceRoomBookingLimit))
    }
    return dateTime
}

val Meeting?.advanceBookingLimit
    get() = run {
        // A limit of zero or less means the meeting sets none, so the global config value is used
        // instead.
        val limit = toNumber(this?.advanceBookingLimit)
        if (limit <= 0) {
            GlobalHelper.config.advanceBookingLimit
        } else limit
    }

val Meeting?.advanceRoomBookingLimit
    get() = run {
        val limit = toNumber(this?.advanceRoomBookingLimit)
        if (limit <= 0) {
            GlobalHelper.config.advanceRoomBookingLimit
        } else limit
    }

val Meeting?.displayBookingRoomLimit
    get() = run {
        val limit = toNumber(this?.displayBookingRoomLimit)
        if (limit <= 0) {
            GlobalHelper.config.displayBookingRoomLimit
        } else limit
    }

fun Meeting?.getZoneId(timezone: String? = null): ZoneId {
    if (AppConfig.hasSpacesMeetingTimezoneSupport.not()) {
        return ZoneId.systemDefault()
    }

    // An explicit timezone wins over the meeting's. ZoneId.of throws on an unknown id, which is
    // logged and falls through to the next source rather than failing.
    kotlin.runCatching {
        if (timezone.isNullOrEmpty().not()) {
            return ZoneId.of(timezone)
        }
    }.exceptionOrNull()?.let {
        printInfo("timezone error or not meeting", tag = "cx timezone")
    }
    // A null meeting or timezone makes ZoneId.of throw, which is caught here, so the system
    // default is used.
    kotlin.runCatching {
        return ZoneId.of(this?.timezone)
    }.exceptionOrNull()?.let {
        printInfo("timezone error or not meeting", tag = "cx timezone")
    }
    return ZoneId.systemDefault()
}

fun Meeting?.getZoneDateTimeNow(): ZonedDateTime {
    return ZonedDateTime.now(getZoneId())
}

fun Meeting?.hasStartEndTime(): Boolean =
    if (AppConfig.hasStartEndTime) {
        true
    } else {
        false
    }

val Meeting?.isHomeCampus: Boolean
    get() = this?.id == GlobalHelper.user?.homeCampus
