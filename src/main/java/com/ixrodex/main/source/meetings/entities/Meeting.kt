/*
 * Holds one meeting, campus or event record and carries it across Android Parcels by hand:
 * writeToParcel emits every field in a fixed sequence, and Creator.createFromParcel reads the same
 * sequence back positionally into the constructor. Nullable booleans, lists and nested objects are
 * framed with int presence flags or counts, so the writer, the reader and the constructor
 * parameter order must change together. The top-level extensions turn the raw fields into feature
 * checks, titles, booking horizons and time zones. They combine the fields with AppConfig
 * switches, GlobalHelper.config limits and the current GlobalHelper.meeting or user.
 */
package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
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

/**
 * Every parameter has a default, so an instance can be built empty. The parameter order is part of
 * the parcel format, because the Creator passes its reads by position. Moving a parameter without
 * moving the matching write and read shifts every later value.
 */
data class Meeting(

    var messageInfo: MessageInfo = MessageInfo(),
    var sponsorLabel: String? = null,
    var agendaNoConfirmMsg: String? = null,
    var showConcierge: Boolean? = false,
    var endDate: String? = null,
    var navigationTitle: String? = null,
    var showDigitalStamp: Boolean? = false,
    var partnersPageButtonLabel: String? = null,

    var language: String? = null,
    var sponsorsUrl: String? = null,
    var feedStatus: FeedStatus = FeedStatus(),

    var navigations: List<Navigation> = mutableListOf(),
    var type: String = "",
    var clientLogoUrl: String? = null,

    var includeMemberPosts: Boolean? = false,
    var partnersIconLabel: String? = null,

    var id: String = "",
    var includeActivityStream: Boolean = false,
    var agendaReminderTurnOn: Boolean? = false,

    var clientLogo: String = "",
    var newsHeaderTitle: String? = null,
    var includeAgendaTabs: Boolean? = false,
    var enableDigitalTransformation: Boolean? = false,

    var banners: List<Banners> = mutableListOf(),

    var customerProfileTurnOn: Boolean? = false,
    var showPodcast: Boolean? = false,
    var sponsorTitle: String? = null,
    var hideEmailButton: Boolean? = false,
    var name: String = "",

    var myAgendaTurnOn: Boolean = false,
    var defaultUseMyAgenda: Boolean = false,

    var support: Support = Support(),
    var startDate: String? = null,
    var venue: Venue = Venue(),
    var displayTravelAndLogisitics: Boolean? = false,
    var useConnection: Boolean? = false,
    var timezone: String? = null,
    var description: String? = null,
    var gameUrl: String? = null,
    var feedUnreadNum: Int = 0,
    var showKlikUrl: Boolean? = false,
    var nativeSponsors: Boolean? = false,
    var specialEvent: Boolean = false,
    var newsMemberPostHeaderTitle: String? = null,
    var klikUrl: String? = null,
    var allowInvisibleUpdate: Boolean = false,
    var navigationSubTitle: String? = null,
    var briefingInfo: String? = null,
    var companiesUrl: String? = null,
    var listLogo: String? = null,
    var startTime: String? = null,

    var agendaTimeFormat: Int = 0,

    var partnersPageTitleLabel: String? = null,

    var slackButton: SlackButton = SlackButton(),
    var invisibleInApp: Boolean = false,
    var sponsorText: String? = null,
    var buildId: String? = null,
    var managedVideo: Boolean? = false,
    var wayfindingId: String? = "",
    var newsHeaderColor: String? = null,
    var agendaExtension: Boolean = false,
    var homeIcons: MutableList<HomeIcons?>? = mutableListOf(),
    var navMenus: ArrayList<HomeIcons>? = arrayListOf(),

    var twitter_hashtag: String? = null,
    var meetingSubtitle1: String = "",
    var meetingSubtitle2: String = "",
    var endTime: String? = null,
    var replaceRoomWithSpeaker: Boolean? = false,
    var promotion: Boolean? = false,
    var doNotConvertTimezone: Boolean = false,
    var spaceAvailabilityMapLoadingBG: String? = null,
    var showDeskButton: Boolean? = null,
    var showRoomButton: Boolean? = null,

    var coordinate: String = ",",// lat +"," + long

    var showSharingLocation: Boolean? = false,
    var agendaUsePlusOne: Boolean? = false,
    var useMultiLocation: Boolean? = false,
    var showMessage: Boolean? = false,

    var health: HealthEntity? = null,

    var autoDeepLink: AutoDeepLinkEntity? = null,
    var maxDensityPercentage: String? = null,
    var reroutingDistance: Float = 5.0f,
    var reroutingInterval: Float = 3.0f,
    var userLocationSharing: Boolean? = false,
    var advanceBookingLimit: String? = "",
    var managed2video: Boolean = false,
    var advanceRoomBookingLimit: String? = null,
    var displayBookingRoomLimit: String? = null,
    var workingHourStartTime: String? = null,
    var workingHourEndTime: String? = null,
    var geofenceRadius: Double = 1000.0,
    var hideUniversalSearch: Boolean? = false,
    var actualDeepLink: String? = "",
    var useDeskBookingCheckIn: String? = "",

    var envoy: Envoy? = Envoy(),
    var pined: String? = "",
    var defaultCampusLocationId: String? = "",
    var enableCampusCheckIn: String? = "",

    var homeSliderButton: HomeSliderButton? = null

) : Parcelable {

    // Read from the JSON only; not parcelled.
    var isLinkedWithVenue: Boolean = false

    // Fields are written strictly in constructor order so the Creator can read them back one after
    // another. isLinkedWithVenue is not in this sequence, so an unparcelled copy has it false.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects written with their own writeToParcel carry no class header, so the reader
        // must call that type's CREATOR directly rather than readParcelable.
        messageInfo.writeToParcel(parcel, flags)
        parcel.writeString(sponsorLabel)
        parcel.writeString(agendaNoConfirmMsg)
        parcel.writeNullableBoolean(showConcierge)
        parcel.writeString(endDate)
        parcel.writeString(navigationTitle)
        parcel.writeNullableBoolean(showDigitalStamp)
        parcel.writeString(partnersPageButtonLabel)
        parcel.writeString(language)
        parcel.writeString(sponsorsUrl)
        // writeParcelable records the class name first, which is why the reader uses
        // readParcelable with a class loader here and asserts non-null.
        parcel.writeParcelable(feedStatus, flags)
        // A list is framed as its size followed by each element; two navigations become the int 2
        // and then two Navigation bodies.
        parcel.writeInt(navigations.size)
        for (navigation in navigations) {
            navigation.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeString(clientLogoUrl)
        parcel.writeNullableBoolean(includeMemberPosts)
        parcel.writeString(partnersIconLabel)
        parcel.writeString(id)
        // Non-null booleans take a single 0/1 int, while nullable ones go through
        // writeNullableBoolean and take one or two ints.
        parcel.writeInt(if (includeActivityStream) 1 else 0)
        parcel.writeNullableBoolean(agendaReminderTurnOn)
        parcel.writeString(clientLogo)
        parcel.writeString(newsHeaderTitle)
        parcel.writeNullableBoolean(includeAgendaTabs)
        parcel.writeNullableBoolean(enableDigitalTransformation)
        parcel.writeInt(banners.size)
        for (banner in banners) {
            banner.writeToParcel(parcel, flags)
        }
        parcel.writeNullableBoolean(customerProfileTurnOn)
        parcel.writeNullableBoolean(showPodcast)
        parcel.writeString(sponsorTitle)
        parcel.writeNullableBoolean(hideEmailButton)
        parcel.writeString(name)
        parcel.writeInt(if (myAgendaTurnOn) 1 else 0)
        parcel.writeInt(if (defaultUseMyAgenda) 1 else 0)
        parcel.writeParcelable(support, flags)
        parcel.writeString(startDate)
        venue.writeToParcel(parcel, flags)
        parcel.writeNullableBoolean(displayTravelAndLogisitics)
        parcel.writeNullableBoolean(useConnection)
        parcel.writeString(timezone)
        parcel.writeString(description)
        parcel.writeString(gameUrl)
        parcel.writeInt(feedUnreadNum)
        parcel.writeNullableBoolean(showKlikUrl)
        parcel.writeNullableBoolean(nativeSponsors)
        parcel.writeInt(if (specialEvent) 1 else 0)
        parcel.writeString(newsMemberPostHeaderTitle)
        parcel.writeString(klikUrl)
        parcel.writeInt(if (allowInvisibleUpdate) 1 else 0)
        parcel.writeString(navigationSubTitle)
        parcel.writeString(briefingInfo)
        parcel.writeString(companiesUrl)
        parcel.writeString(listLogo)
        parcel.writeString(startTime)
        parcel.writeInt(agendaTimeFormat)
        parcel.writeString(partnersPageTitleLabel)
        parcel.writeParcelable(slackButton, flags)
        parcel.writeInt(if (invisibleInApp) 1 else 0)
        parcel.writeString(sponsorText)
        parcel.writeString(buildId)
        parcel.writeNullableBoolean(managedVideo)
        parcel.writeString(wayfindingId)
        parcel.writeString(newsHeaderColor)
        parcel.writeInt(if (agendaExtension) 1 else 0)
        // The property is copied to a local so the null check smart-casts. A leading 1 or 0
        // records whether the list exists, and then the size and elements follow. Null entries are
        // written as null parcelables.
        val homeIcons = this.homeIcons
        if (homeIcons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(homeIcons.size)
            for (homeIcon in homeIcons) {
                parcel.writeParcelable(homeIcon, flags)
            }
        }
        // Same framing as homeIcons. The reader asserts every navMenus element non-null, whereas
        // homeIcons keeps null entries.
        val navMenus = this.navMenus
        if (navMenus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(navMenus.size)
            for (navMenu in navMenus) {
                parcel.writeParcelable(navMenu, flags)
            }
        }
        parcel.writeString(twitter_hashtag)
        parcel.writeString(meetingSubtitle1)
        parcel.writeString(meetingSubtitle2)
        parcel.writeString(endTime)
        parcel.writeNullableBoolean(replaceRoomWithSpeaker)
        parcel.writeNullableBoolean(promotion)
        parcel.writeInt(if (doNotConvertTimezone) 1 else 0)
        parcel.writeString(spaceAvailabilityMapLoadingBG)
        parcel.writeNullableBoolean(showDeskButton)
        parcel.writeNullableBoolean(showRoomButton)
        parcel.writeString(coordinate)
        parcel.writeNullableBoolean(showSharingLocation)
        parcel.writeNullableBoolean(agendaUsePlusOne)
        parcel.writeNullableBoolean(useMultiLocation)
        parcel.writeNullableBoolean(showMessage)
        // Nullable nested objects are a presence int, followed by the body only when the int is 1,
        // mirrored by the `if (parcel.readInt() == 0) null` reads.
        val health = this.health
        if (health == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            health.writeToParcel(parcel, flags)
        }
        val autoDeepLink = this.autoDeepLink
        if (autoDeepLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            autoDeepLink.writeToParcel(parcel, flags)
        }
        parcel.writeString(maxDensityPercentage)
        parcel.writeFloat(reroutingDistance)
        parcel.writeFloat(reroutingInterval)
        parcel.writeNullableBoolean(userLocationSharing)
        parcel.writeString(advanceBookingLimit)
        parcel.writeInt(if (managed2video) 1 else 0)
        parcel.writeString(advanceRoomBookingLimit)
        parcel.writeString(displayBookingRoomLimit)
        parcel.writeString(workingHourStartTime)
        parcel.writeString(workingHourEndTime)
        // Written as a double and read back with readDouble at the matching position; a width
        // mismatch here would misalign every field after it.
        parcel.writeDouble(geofenceRadius)
        parcel.writeNullableBoolean(hideUniversalSearch)
        parcel.writeString(actualDeepLink)
        parcel.writeString(useDeskBookingCheckIn)
        val envoy = this.envoy
        if (envoy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            envoy.writeToParcel(parcel, flags)
        }
        parcel.writeString(pined)
        parcel.writeString(defaultCampusLocationId)
        parcel.writeString(enableCampusCheckIn)
        val homeSliderButton = this.homeSliderButton
        if (homeSliderButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            homeSliderButton.writeToParcel(parcel, flags)
        }
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Meeting> {
        /**
         * Each argument expression is one read, evaluated top to bottom. The `!!` reads sit on the
         * String fields declared non-null (type, id, clientLogo, name, meetingSubtitle1,
         * meetingSubtitle2, coordinate), and they throw if the parcel is out of step with
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Meeting {
            // Arguments are evaluated in order, matching the order written by writeToParcel
            return Meeting(
                MessageInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableBoolean(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableBoolean(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<FeedStatus>(Meeting::class.java.classLoader)!!,
                parcel.readInt().let { count ->
                    ArrayList<Navigation>(count).apply {
                        // Reads exactly the count written before the elements; the ArrayList is
                        // presized to that count.
                        repeat(count) { add(Navigation.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString()!!,
                parcel.readString(),
                parcel.readNullableBoolean(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readNullableBoolean(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readNullableBoolean(),
                parcel.readNullableBoolean(),
                parcel.readInt().let { count ->
                    ArrayList<Banners>(count).apply {
                        repeat(count) { add(Banners.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readNullableBoolean(),
                parcel.readNullableBoolean(),
                parcel.readString(),
                parcel.readNullableBoolean(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<Support>(Meeting::class.java.classLoader)!!,
                parcel.readString(),
                Venue.CREATOR.createFromParcel(parcel),
                parcel.readNullableBoolean(),
                parcel.readNullableBoolean(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readNullableBoolean(),
                parcel.readNullableBoolean(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable<SlackButton>(Meeting::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableBoolean(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<HomeIcons?>(count).apply {
                        // Home icons may come back as null entries, matching the nullable element
                        // type of homeIcons.
                        repeat(count) { add(parcel.readParcelable<HomeIcons>(Meeting::class.java.classLoader)) }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<HomeIcons>(count).apply {
                        // Navigation menu elements are asserted non-null, so a null entry here
                        // would throw during unparcelling.
                        repeat(count) { add(parcel.readParcelable<HomeIcons>(Meeting::class.java.classLoader)!!) }
                    }
                },
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readNullableBoolean(),
                parcel.readNullableBoolean(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readNullableBoolean(),
                parcel.readNullableBoolean(),
                parcel.readString()!!,
                parcel.readNullableBoolean(),
                parcel.readNullableBoolean(),
                parcel.readNullableBoolean(),
                parcel.readNullableBoolean(),
                if (parcel.readInt() == 0) null else HealthEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AutoDeepLinkEntity.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readNullableBoolean(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readNullableBoolean(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Envoy.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else HomeSliderButton.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of nulls that the framework fills in.
         */
        override fun newArray(size: Int): Array<Meeting?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a static field, the name Android looks up when unparcelling a
    // Parcelable.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meeting> = Creator()
    }

}

// A nullable Boolean is written as a presence flag followed by its value
private fun Parcel.writeNullableBoolean(value: Boolean?) {
    // null is written as [0], true as [1, 1] and false as [1, 0].
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

/**
 * Consumes one int for null and two otherwise, which keeps it aligned with writeNullableBoolean.
 */
private fun Parcel.readNullableBoolean(): Boolean? {
    return if (readInt() == 0) null else readInt() != 0
}

/**
 * Only an explicit false hides the room button. A null meeting or an unset field falls back to
 * AppConfig.spacesShowRoomButton.
 */
fun Meeting?.showRoomButton(): Boolean =
    if (this?.showRoomButton == false) false else AppConfig.spacesShowRoomButton


/**
 * Unlike rooms, the desk button needs an explicit true; null or unset means hidden.
 */
fun Meeting?.showDeskButton(): Boolean = this?.showDeskButton == true

/**
 * Looks for the directory route in homeIcons first and then in navMenus. A null meeting or null
 * lists give false.
 */
fun Meeting?.hasPeople(): Boolean {
    var hasPeople = this?.homeIcons?.any { it?.action == SimpleRouter.P_DIRECTORY.path } == true
    if (!hasPeople) {
        hasPeople = this?.navMenus?.any { it.action == SimpleRouter.P_DIRECTORY.path } == true
    }
    return hasPeople
}

/**
 * When the field is true, the AppConfig switch decides. Otherwise showDeskButton() is called, and
 * it is false whenever the field is not true, so the result is false.
 */
fun Meeting?.showDeskInfoOnAvailableMap(): Boolean =
    if (this?.showDeskButton == true) {
        AppConfig.showDeskInfoOnAvailableMap
    } else {
        showDeskButton()
    }

/**
 * True only when desks are shown and rooms are not. For example, showDeskButton=true with
 * showRoomButton=false gives true, and with showRoomButton null the answer follows
 * AppConfig.spacesShowRoomButton.
 */
fun Meeting?.onlyDesk(): Boolean {
    return if (this != null && showDeskButton()) !showRoomButton() else false
}

/**
 * The comparison ignores case, so "Community" also matches; a null meeting is never a community.
 */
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

/**
 * Either "meeting" or "event" counts, ignoring case.
 */
val Meeting?.isMeeting: Boolean
    get() {
        return if (this != null) (this.type.equals(
            "meeting",
            true
        ) || this.type.equals("event", true)) else false
    }

/**
 * The id must be non-empty and not "0". A null meeting, a null or "" id, and "0" all give false,
 * while "12" gives true.
 */
fun Meeting?.hasMapFeatures(): Boolean {
    var hasMapFeatures = false
    if (!this?.wayfindingId.isNullOrEmpty() && "0" != this?.wayfindingId) {
        hasMapFeatures = true
    }
    return hasMapFeatures
}

/**
 * Friends features need map features plus showSharingLocation explicitly true. Null sharing or a
 * null meeting gives false.
 */
fun Meeting?.hasFriendsFeatures(): Boolean {
    var hasFriendsFeatures = this?.hasMapFeatures() ?: false
    if (this?.showSharingLocation != true) {
        hasFriendsFeatures = false
    }
    return hasFriendsFeatures
}

/**
 * Same lookup as hasPeople, for the news route.
 */
fun Meeting?.hasNews(): Boolean {
    var hasNews = this?.homeIcons?.any { it?.action == SimpleRouter.P_NEWS.path } == true
    if (!hasNews) {
        hasNews = this?.navMenus?.any { it.action == SimpleRouter.P_NEWS.path } == true
    }
    return hasNews
}

// Parses "lat,lng"; a malformed coordinate leaves the location at its defaults.
fun Meeting.coordinateLocation(): Location {
    val location = Location("")
    try {
        // dropLastWhile strips trailing empty pieces. The default "," becomes an empty array, and
        // indexing it throws into the catch. "12.5,-3.0" sets both values. "12.5," sets latitude
        // 12.5 and then throws before longitude is set.
        val latlng = coordinate.split(",".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        location.latitude = latlng[0].toDouble()
        location.longitude = latlng[1].toDouble()
    } catch (e: Exception) {
    }

    return location
}


/**
 * Location.distanceTo returns metres. A missing device location yields Float.MAX_VALUE, larger
 * than any real distance.
 */
fun Meeting.distanceTo(deviceLocation: Location?): Float {
    return if (deviceLocation != null) {
        coordinateLocation().distanceTo(deviceLocation)
    } else {
        Float.MAX_VALUE
    }
}

fun dinningTitle(): String {
    // Reads the global current meeting rather than a receiver. Only navMenus is searched for
    // "p_dining", and the fixed English text is used when there is no match or the label is null.
    val title: String? = GlobalHelper.meeting?.navMenus
        ?.firstOrNull { it.action == "p_dining" }?.label
    return title ?: "Dining Options"
}

// A matching home icon label takes precedence over a matching nav menu label.
fun peopleTitle(): String? {
    // Matches both "p_attendees" and "p_directory" literals, while hasPeople compares against
    // SimpleRouter.P_DIRECTORY.path. When neither list yields a label,
    // AppConfig.campus_attendee_title is returned.
    var title: String? = GlobalHelper.meeting?.navMenus
        ?.firstOrNull { it.action == "p_attendees" || it.action == "p_directory" }
        ?.label
    val homeTitle: String? = GlobalHelper.meeting?.homeIcons
        ?.firstOrNull { it?.action == "p_attendees" || it?.action == "p_directory" }
        ?.label
    if (homeTitle != null) {
        title = homeTitle
    }
    if (title == null) {
        title = AppConfig.campus_attendee_title
    }
    return title
}

/**
 * Checks navMenus before homeIcons, the reverse of hasPeople and hasNews. The result is the same
 * either way, since a match in either list gives true.
 */
fun Meeting?.hasSpaces(): Boolean {
    var hasSpaces = this?.navMenus?.any { it.action == SimpleRouter.P_SPACES.path } == true
    if (!hasSpaces) {
        hasSpaces = (this?.homeIcons?.any { it?.action == SimpleRouter.P_SPACES.path } == true)
    }
    return hasSpaces
}

/**
 * All three must hold: a meeting exists, AppConfig.hasSeeBooking is on, and userLocationSharing is
 * explicitly true.
 */
fun Meeting?.hasSeeBooking(): Boolean {

    return if (this == null) {
        false
    } else if (!AppConfig.hasSeeBooking) {
        false
    } else {
        this.userLocationSharing == true
    }
}

/**
 * The field is a string, and anything other than exactly "false" enables check-in. The default "",
 * null and "False" all count as on, once AppConfig.hasAutoCheckIn is set.
 */
fun Meeting?.useDeskBookingCheckIn(): Boolean {
    return if (this == null) {
        false
    } else if (!AppConfig.hasAutoCheckIn) {
        false
    } else this.useDeskBookingCheckIn != "false"
}

/**
 * With a nullable receiver, advanceBookingLimit and advanceRoomBookingLimit resolve to the Int
 * extension properties below, not the String members, so the meeting's value or the config
 * fallback is used. The days are added to now in getZoneId() via plusDays, and max() from the
 * shared extension library is then applied.
 */
fun Meeting?.getAdvanceBookingLimitZonedDateTime(isDesk: Boolean = true): ZonedDateTime {
    var dateTime = ZonedDateTime.now(getZoneId())
    dateTime = if (isDesk) {
        dateTime.plusDays(advanceBookingLimit).max()
    } else {
        dateTime.plusDays(advanceRoomBookingLimit).max()
    }
    return dateTime
}

/**
 * The config lambda runs only when toNumber gives 0 or less. A meeting limit parsed as 7 is used
 * as is, while an empty or zero limit takes the GlobalHelper.config value.
 */
private fun limitOrConfig(limit: String?, config: () -> Int) = toNumber(limit).let { if (it <= 0) config() else it }

/**
 * Shares its name with the String member. Inside the getter, `this?.advanceBookingLimit` reads the
 * member, and outside it a Meeting? receiver reaches this Int.
 */
val Meeting?.advanceBookingLimit
    get() = limitOrConfig(this?.advanceBookingLimit) { GlobalHelper.config.advanceBookingLimit }

val Meeting?.advanceRoomBookingLimit
    get() = limitOrConfig(this?.advanceRoomBookingLimit) { GlobalHelper.config.advanceRoomBookingLimit }

val Meeting?.displayBookingRoomLimit
    get() = limitOrConfig(this?.displayBookingRoomLimit) { GlobalHelper.config.displayBookingRoomLimit }

/**
 * The order is: system zone when the AppConfig switch is off, then the timezone argument, then the
 * meeting's own timezone, then the system zone. For example, an argument "bad" is logged and
 * skipped, and a meeting timezone of "Asia/Tokyo" is then returned.
 */
fun Meeting?.getZoneId(timezone: String? = null): ZoneId {
    if (AppConfig.hasSpacesMeetingTimezoneSupport.not()) {
        return ZoneId.systemDefault()
    }

    // runCatching is inline, so the return inside exits getZoneId directly. An invalid id makes
    // ZoneId.of throw, and the failure is only logged.
    kotlin.runCatching {
        if (timezone.isNullOrEmpty().not()) {
            return ZoneId.of(timezone)
        }
    }.exceptionOrNull()?.let {
        printInfo("timezone error or not meeting", tag = "cx timezone")
    }
    // ZoneId.of rejects a null id by throwing, so a null meeting or unset timezone is caught here
    // and falls through to the system zone.
    kotlin.runCatching {
        return ZoneId.of(this?.timezone)
    }.exceptionOrNull()?.let {
        printInfo("timezone error or not meeting", tag = "cx timezone")
    }
    return ZoneId.systemDefault()
}

/**
 * Uses the meeting's zone with no override argument.
 */
fun Meeting?.getZoneDateTimeNow(): ZonedDateTime {
    return ZonedDateTime.now(getZoneId())
}

/**
 * Ignores the meeting and reports only AppConfig.hasStartEndTime.
 */
fun Meeting?.hasStartEndTime(): Boolean =
    if (AppConfig.hasStartEndTime) {
        true
    } else {
        false
    }

/**
 * Compares the meeting id with GlobalHelper.user's homeCampus. When both sides are null, the
 * comparison is true.
 */
val Meeting?.isHomeCampus: Boolean
    get() = this?.id == GlobalHelper.user?.homeCampus
