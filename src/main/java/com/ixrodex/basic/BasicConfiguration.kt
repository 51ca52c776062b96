/*
 * Defines the app's API root, URL helpers and feature switches as open members with defaults. A
 * subclass overrides what it needs. END_POINT is a getter, so it reads the ixrodex.apiHost system
 * property again on each access. getImageUrl, getFileUrl and getUrlBuilder all build on END_POINT,
 * so a host change there moves all of them. Most switches default to false or to an empty string.
 */
package com.ixrodex.basic

import android.app.Activity
import com.ixrodex.Browser
import com.ixrodex.BuildConfig
import com.melvetix.common.ext.TextCase
import com.melvetix.widget.title.TitleGlobal
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Base of AppConfig: the API root and the feature switches, each with its default.
 */
abstract class BasicConfiguration {

    /**
     * Selects how home content is filtered: by type or by tag. FILTER_TYPE is the default.
     */
    enum class HomeContentFilter {
        FILTER_TYPE, FILTER_TAG
    }

    /**
     * A single-method interface, so a Kotlin lambda can supply an instance.
     */
    fun interface BrowserInterceptor {
        fun intercept(url: String, activity: Activity?): Boolean
    }

    /**
     * The API root with a trailing "/": https://BuildConfig.apiHost/, or the scheme, host and port
     * of the ixrodex.apiHost setting when it is set.
     */
    open val END_POINT: String
        get() = hostOverride()?.newBuilder()?.encodedPath("/")?.query(null)?.build()?.toString()
            ?: "https://${BuildConfig.apiHost}/"

    /**
     * Absolute URLs pass through; a path is resolved against END_POINT. Null or empty gives "".
     */
    open fun getImageUrl(path: String?): String {
        // Blank input also returns "", so "   " gives an empty string, not END_POINT.
        if (path.isNullOrBlank()) return ""
        // Trimmed first, so surrounding spaces never reach the URL.
        val value = path.trim()
        return when {
            value.startsWith("http://", true) || value.startsWith("https://", true) -> value
            value.startsWith("//") -> "https:$value"
            else -> END_POINT + value.trimStart('/')
        }
    }

    /**
     * Files use exactly the same resolution rules as images.
     */
    open fun getFileUrl(path: String?): String = getImageUrl(path)

    /**
     * Leading slashes are removed, so "/m/x" and "m/x" build the same URL. toHttpUrl throws
     * IllegalArgumentException when the joined string is not a valid http or https URL.
     */
    open fun getUrlBuilder(path: String): HttpUrl.Builder =
        (END_POINT + path.trimStart('/')).toHttpUrl().newBuilder()

    /**
     * Empty by default.
     */
    open val INTERNAL_MAIL: Array<String> = arrayOf()
    open val mMapEditorToken: String = ""
    open fun initGlobalTitleBar(): TitleGlobal.Configuration = TitleGlobal.mTitleConfig
    open val avatarHasCircleRing: Boolean = false
    open val IS_USE_LIVE_MAP: Boolean = false
    open val HAS_CHECK_LOGIN_UI: Boolean = false
    open val IS_HIDE_PREFERENCES_DESCRIPTION: Boolean = false
    open val hasSpacesCrowded: Boolean = false
    open val findDeskHasHourly: Boolean = false
    open val IS_USE_SKIP_REGION: Boolean = false
    open val hasGdUserAttributes: Boolean = false
    open val IS_MULTI_SELECT_FILTER: Boolean = false
    open val IS_MULTI_SELECT_ONE_COLUMN: Boolean = false
    /**
     * FILTER_TYPE unless a subclass chooses FILTER_TAG.
     */
    open val HOME_CONTENT_FILTER_MODE: HomeContentFilter = HomeContentFilter.FILTER_TYPE
    open val IS_CAPITAL_BTN: Boolean = false
    open val IS_CAPITAL_TITLE: Boolean = false
    /**
     * Titles and buttons both use Firstcase unless overridden.
     */
    open val TITLE_CASE: TextCase = TextCase.Firstcase
    open val BUTTON_CASE: TextCase = TextCase.Firstcase
    open val hasSpacesMeetingTimezoneSupport: Boolean = false
    open val hasSensors: Boolean = false
    open val hasTwitter: Boolean = false
    open val TWEET_KEY: String = ""
    open val TWEET_SECRET: String = ""
    open val IS_HAS_SHARE2MEMBER: Boolean = false
    open val coverDesksByRooms: Boolean = false
    open val linkedinClientId: String = ""
    open val linkedinSecretKey: String = ""
    open val IS_USE_GUEST_MODE: Boolean = false
    /**
     * Declared var, so it can be changed at run time as well as overridden.
     */
    open var campus_attendee_title: String = "People"
    open val allowForegroundLocation: Boolean = false
    open val allowBackgroundLocation: Boolean = false
    open val hasMecSelector: Boolean = false
    open val hasSeeBooking: Boolean = false
    open val hasDelegateBook: Boolean = false
    open val enableOnlineMeetingForRooms: Boolean = false
    open val hasLinkedIn: Boolean = false
    open val isCampusOverviewFullImage: Boolean = false
    open val useMist: Boolean = false
    open val isCustomTabSSO: Boolean = false
    open val SPACES_CAMPUS_ITEM_VISIBLE: Boolean = false
    open val useGoogleMapWebInMeridianMap: Boolean = false
    /**
     * A time offset that defaults to 0.
     */
    open val spacesBookingTimeOffset: Long = 0L
    open val slideMenuMeetingIcon: String = ""
    open val campusOverViewIcon: String = ""
    open val usingJibeNeighbor: Boolean = false
    open val isReplaceMecTo2: Boolean = false
    open val isReplaceSpaces1toSpaces2: Boolean = false
    open val isWalkthroughTutorialEnabled: Boolean = false

    open val NOTIFICATION_REMOVE_POLLS: Boolean = false
    /**
     * Null by default, so no interceptor is set unless a subclass provides one.
     */
    open val browserInterceptor: BrowserInterceptor? = null
    /**
     * One of the few switches that defaults to true.
     */
    open val browserWithCloseIcon: Boolean = true
    open val defaultBrowser: Browser? = null
    open val defaultLockedRotationInNavigation: Boolean = false
    open val defaultOneHourTimeFrame: Boolean = false
    open val hideSlideMenuIcons: Boolean = false
    open val notificationCampusNew: Boolean = false
    open val useRecruiterMode: Boolean = false
    open val hasAutoCheckIn: Boolean = false
    open val hasAvailableMapMetrics: Boolean = false
    open val hasClipboardRestrictions: Boolean = false
    open val hasDirection2AvailableMap: Boolean = false
    open val hasFloorSuggestions: Boolean = false
    open val hasGdDepartment: Boolean = false
    open val hasStartEndTime: Boolean = false
    open val hasUniSearchApi: Boolean = false
    open val highlightDestinationsByTag: String = ""
    /**
     * The only default taken from the build: it follows BuildConfig.isZentario.
     */
    open val includeJBMap: Boolean = BuildConfig.isZentario
    open val isOnlyCampus: Boolean = false
    open val isOpenCriticalAlerts: Boolean = false
    open val isWalkthroughTutorialEnabledForCalendar: Boolean = false
    open fun isWalkthroughTutorialEnabledForLiveMap(): Boolean = false

    /**
     * Runs block when the profile field is locked for editing; no field is locked by default.
     */
    open fun lockeProfile(field: String, block: () -> Unit) {
    }

    open val odpUsingFakeGPS: Boolean = false
    open val shouldChangeTimeAsPerDayLightSaving: Boolean = false
    open val showDeskInfoOnAvailableMap: Boolean = false
    open val showParkingSchedulingWithoutMapPoints: Boolean = false
    open val showSpaceTypeFilter: Boolean = false
    open val spaceShowLess15M: Boolean = false
    open val spaces2HasSuggestion: Boolean = false
    /**
     * Defaults to true, unlike most neighbouring switches.
     */
    open val spacesShowRoomButton: Boolean = true
    open val ssoUsingEdge: Boolean = false
    open val useCustomTabsForPolicyLinks: Boolean = false
    open val useGoogleMapWebInJibeMap: Boolean = false
    open val usingGeoFenceFeature: Boolean = false
    open val usingJibePin: Boolean = false
    open val usingNewSponsors: Boolean = false
    open val usingSelectRegion: Boolean = false

    companion object {
        /**
         * The one host setting: a JVM system property such as "http://127.0.0.1:8089/".
         */
        const val API_HOST_PROPERTY = "ixrodex.apiHost"

        fun hostOverride(): HttpUrl? =
            System.getProperty(API_HOST_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()
    }
}
