/*
 * Supplies this app's values for the settings declared by BasicConfiguration through one singleton
 * object. Most members are fixed flags, text cases and strings; those written as getters return a
 * constant on each read, and campus_attendee_title is the one var that other code may reassign.
 * initGlobalTitleBar writes background, font sizes and title case into the shared TitleGlobal
 * configuration and hands that same object back. Settings here are read elsewhere:
 * allowBackgroundLocation, for example, decides whether the background-location permission helper
 * adds anything at all.
 */
package com.ixrodex

import com.ixrodex.basic.BasicConfiguration
import com.ixrodex.basic.BusinessApp
import com.melvetix.common.ext.TextCase
import com.melvetix.common.ext.dimen
import com.melvetix.widget.title.TitleGlobal

object AppConfig : BasicConfiguration() {

    override val INTERNAL_MAIL: Array<String> = arrayOf()

    override val mMapEditorToken: String
        get() = "MAP_EDITOR_TOKEN_PLACEHOLDER"

    /**
     * Changes TitleGlobal.mTitleConfig in place rather than building a new configuration, so
     * anything holding that shared object sees these settings; the dp sizes are resolved through
     * BusinessApp.instance(), which must already exist when this is called.
     */
    override fun initGlobalTitleBar(): TitleGlobal.Configuration =
        TitleGlobal.mTitleConfig.apply {
            setBackgroundRes(R.color.main_title_background)
            setMainTitleSize(BusinessApp.instance().dimen(R.dimen.dp_15))
            setMinorTitleSize(BusinessApp.instance().dimen(R.dimen.dp_12))

            // Both title levels receive TITLE_CASE, so main and minor titles always share one
            // case.
            AppConfig.apply {
                setMainTitleCase(TITLE_CASE)
                setMinorTitleCase(TITLE_CASE)
            }
        }

    override val avatarHasCircleRing: Boolean
        get() = false

    override val IS_USE_LIVE_MAP: Boolean = true

    override val HAS_CHECK_LOGIN_UI: Boolean = true

    override val IS_HIDE_PREFERENCES_DESCRIPTION: Boolean = false

    override val hasSpacesCrowded: Boolean
        get() = false

    override val findDeskHasHourly: Boolean
        get() = false

    override val IS_USE_SKIP_REGION: Boolean = true

    override val hasGdUserAttributes: Boolean
        get() = false

    override val IS_MULTI_SELECT_FILTER: Boolean = true

    override val IS_MULTI_SELECT_ONE_COLUMN: Boolean = true

    override val HOME_CONTENT_FILTER_MODE: HomeContentFilter = HomeContentFilter.FILTER_TYPE

    override val IS_CAPITAL_BTN: Boolean = true

    override val TITLE_CASE: TextCase = TextCase.Firstcase

    /**
     * Copies TITLE_CASE, which works only because TITLE_CASE is declared above and so is
     * initialised first; moving this line above it would copy null.
     */
    override val BUTTON_CASE: TextCase = TITLE_CASE

    override val hasSpacesMeetingTimezoneSupport: Boolean
        get() = true

    override val hasSensors: Boolean
        get() = true

    override val hasTwitter = true

    override val TWEET_KEY: String
        get() = "TWITTER_CONSUMER_KEY_PLACEHOLDER"
    override val TWEET_SECRET: String
        get() = "TWITTER_CONSUMER_SECRET_PLACEHOLDER"
    override val IS_HAS_SHARE2MEMBER: Boolean = true

    override val coverDesksByRooms: Boolean = true

    override val linkedinClientId: String
        get() = "LINKEDIN_CLIENT_ID_PLACEHOLDER"
    override val linkedinSecretKey: String
        get() = "LINKEDIN_SECRET_KEY_PLACEHOLDER"


    override val IS_USE_GUEST_MODE: Boolean = false

    /**
     * The only var here, so its value can differ from this default once other code assigns it.
     */
    override var campus_attendee_title: String = "People"

    override val allowForegroundLocation: Boolean = true

    override val hasMecSelector: Boolean
        get() = true

    override val hasSeeBooking: Boolean
        get() = true

    override val hasDelegateBook: Boolean
        get() = true

    override val enableOnlineMeetingForRooms: Boolean
        get() = false

    override val hasLinkedIn: Boolean = false

    override val isCampusOverviewFullImage: Boolean = false
    override val useMist: Boolean = false
    override val isCustomTabSSO: Boolean = false

    override val SPACES_CAMPUS_ITEM_VISIBLE: Boolean = false
    override val useGoogleMapWebInMeridianMap: Boolean = true
    override val allowBackgroundLocation: Boolean = false
    override val spacesBookingTimeOffset: Long = 1L
    override val slideMenuMeetingIcon: String = "#ffc200"
    override val campusOverViewIcon: String = "#04006c"
    override val usingJibeNeighbor: Boolean = true

    override val isReplaceMecTo2: Boolean = true
    override val isReplaceSpaces1toSpaces2: Boolean = true
    override val isWalkthroughTutorialEnabled: Boolean = true
}
