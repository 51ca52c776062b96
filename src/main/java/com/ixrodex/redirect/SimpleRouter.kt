/*
 * Maps route paths to fragments or side actions and opens them. get turns a path string into a
 * constant, or P_404 for an unknown path. getFragment asks the sub-routers in a fixed order and
 * falls back to unmappedFragments. The start methods register the fragment with the shared
 * page-change listeners and then push it onto the activity or fragment stack. Some routes only
 * act, such as showing a dialog or a custom tab, and return null, so nothing is pushed. Each
 * constant is a single instance, so its mutable fields such as rawPath are shared by every caller.
 */
package com.ixrodex.redirect

import android.content.Intent
import android.os.Bundle
import com.ixrodex.attendees.ui.detail.AttendeeFragment
import com.ixrodex.browser.BrowserFragment
import com.ixrodex.browser.customTabs.CustomTabsUtil
import com.ixrodex.qrcode.cxQrcodeScan.CxQrcodeApi
import com.ixrodex.redirect.scheme.analysisUrlPlus
import com.ixrodex.redirect.subrouter.contentFragments
import com.ixrodex.redirect.subrouter.copyFragments
import com.ixrodex.redirect.subrouter.liveMapRouter
import com.ixrodex.redirect.subrouter.mec2Fragments
import com.ixrodex.redirect.subrouter.newsFragments
import com.ixrodex.redirect.subrouter.otherFragments
import com.ixrodex.redirect.subrouter.space2Router
import com.ixrodex.redirect.subrouter.sponsor2Fragments
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.widget.Spaces2CheckInDialog
import com.ixrodex.universal.UniversalSearchInfiniteScrollFragment
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment

/**
 * Every in-app page or action, addressed by its path: the constant name in lower case.
 */
enum class SimpleRouter {
    ACTION_LOGOUT_MANUAL,
    ACTION_LOGOUT_SILENT,
    ACTION_MAILTO,
    A_LOCAL_NOTIFICATION,
    EXTERNALURLINBROWSER,
    EXTERNAL_URL,
    EXTERNAL__URL,
    P_404,
    P_ABOUT_APP,
    P_ACTIVITY_STREAM,
    P_ACTIVITY_STREAM_DETAIL,
    P_ADMIN,
    P_AGENDA,
    P_AGENDA_DETAIL,
    P_ATTENDEES,
    P_ATTENDEES_DETAIL,
    P_ATTENDEES_SELECTOR,
    P_BOOKINGS,
    P_BOOKING_DETAILS,
    P_BOOK_PAGE,
    P_BRIEFCASE,
    P_CAFE_TECH,
    P_CAMPUS,
    P_CAMPUS_ABOUT,
    P_CAMPUS_INFO,
    P_CAMPUS_TEMPLATE,
    P_CHECK_IN,
    P_CREATE_DIGITAL_BUSINESS_CARD,
    P_CRITICAL_ALERTS,
    P_DEMOS_AREA,
    P_DIGITAL_BUSINESS_CARD,
    P_DIGITAL_TRANSFORMATION,
    P_DINING,
    P_DIRECTORY,
    P_ECONTENT,
    P_ECONTENT_DETAIL,
    P_ENVOY,
    P_EVENTS,
    P_EXTERNAL,
    P_EXTERNAL_LINK,
    P_FILE,
    P_FIND_A_SPACE,
    P_FIND_FRIENDS,
    P_FIND_FRIENDS_INVITATION,
    P_FIND_FRIENDS_RESPOND,
    P_FIND_SPACES,
    P_FITNESS,
    P_FOR_YOU,
    P_FROG_PARKING,
    P_GD_CAMPUS_CHECKIN,
    P_GET_HELP,
    P_GLOBAL_DIRECTORY,
    P_GLOBAL_NEWS,
    P_HEALTH_FORM,
    P_HEALTH_FORM_COVID,
    P_HOME,
    P_IFRAME,
    P_LIVE_MAP,
    P_LOBBY,
    P_LOCAL_POLLS,
    P_LOCATION_SHARE_REQUEST,
    P_LOCATION_SHARE_RESPONSE,
    P_LOCKER,
    P_MAP_SEARCH,
    P_MEC2_DASHBOARD,
    P_MEC_OLD,
    P_MEETING,
    P_MEETING_CENTER,
    P_MEET_SCHEDULING,
    P_MERIDIAN_FIND_FRIENDS,
    P_MERIDIAN_MAP,
    P_MY_APPOINTMENT,
    P_MY_DAY_LAYOUT,
    P_NEWS,
    P_NEWS_DETAILS,
    P_NOTIFICATIONS,
    P_NOTIFICATIONS_LIST,
    P_NOTIFICATIONS_POLLS,
    P_NOTIFICATIONS_SURVEYS,
    P_NOTIFY_CENTER,
    P_NOTIFY_CENTER_POLL,
    P_OLD_NOTIFICATION,
    P_ONSITE,
    P_OVERVIEW,
    P_PARTICIPANTS_SELECTOR,
    P_PDF,
    P_PERKS,
    P_PERKS_DETAIL,
    P_PODCAST,
    P_PODCAST_SERIES,
    P_POLLS,
    P_POST,
    P_QRCODE_SCANNER,
    P_QUICK_BOOKING,
    P_RAMI,
    P_RELEASE_NOTES,
    P_SAVE,
    P_SCHEDULING_SYNCED,
    P_SCHEDULING_SYNCED_EMAIL,
    P_SEE_BOOKINGS,
    P_SEE_BOOKINGS_MAP,
    P_SELF_GUIDED_DETAIL,
    P_SELF_GUIDED_LIST,
    P_SOCIAL_MAPPING,
    P_SPACES,
    P_SPACES2,
    P_SPACES2_AVAILABLE_SELECTOR,
    P_SPACES2_COLLEAGUE_BOOKINGS,
    P_SPACES2_DELEGATE,
    P_SPACES2_LOCATIONS,
    P_SPACES2_MAP_COLLEAGUES,
    P_SPACES2_MAP_RESERVATION,
    P_SPACES2_MAP_RESOURCE,
    P_SPACES2_RESERVATION,
    P_SPACES2_RESERVATIONS,
    P_SPACES2_RESERVATIONS_CANCEL,
    P_SPACES2_SEE_BOOKINGS,
    P_SPACES2_SETTINGS,
    P_SPACES2_SETTINGS_COLLEAGUE,
    P_SPACES_DELEGATE,
    P_SPACES_LOCATIONS,
    P_SPACES_SETTINGS,
    P_SPACE_FEEDBACK,
    P_SPONSORS,
    P_SPONSORS_AREA,
    P_STEP1,
    P_STEP_EDIT_COMMUNITIES,
    P_STEP_EDIT_EVENTS,
    P_STEP_EDIT_MY_SITE,
    P_STEP_EDIT_NEWS,
    P_STEP_MY_PREFERENCES,
    P_SUBMIT_TICKET,
    P_SUBMIT_TICKET2,
    P_SURVEY,
    P_SURVEYS,
    P_SURVEYS_DETAIL,
    P_TECH_CAFE,
    P_TECH_CAFE_CAFE_SELECTION,
    P_TECH_CAFE_CAMPUS_SELECTION,
    P_TECH_CAFE_USER_SELECTION,
    P_TOUR,
    P_TRAVEL_LOGISTICS,
    P_UNIVERSAL_SEARCH,
    P_UNIVERSAL_SEARCH_SCROLL,
    P_USER_BIO,
    P_USER_PROFILE,
    P_USER_SETTING,
    P_ZENTARIO_MAP;

    /**
     * For example, P_SPACES2_MAP_RESOURCE has the path "p_spaces2_map_resource"; get matches
     * normalised input against this value.
     */
    val path: String = name.lowercase()

    /**
     * The path that was asked for; differs from path only on P_404 after an unknown lookup.
     */
    var rawPath: String = path

    /**
     * The title the route's page shows; an empty one clears the title bar (the dashboard draws its own).
     */
    var hardcodeTitle: String? = when (name) {
        "P_MEC2_DASHBOARD" -> ""
        "P_GLOBAL_NEWS" -> "News"
        "P_PODCAST" -> "Podcasts"
        "P_GLOBAL_DIRECTORY" -> "Directory"
        "P_SUBMIT_TICKET2" -> "Submit Ticket"
        "P_STEP_MY_PREFERENCES" -> "My Preferences"
        "P_DIGITAL_BUSINESS_CARD", "P_CREATE_DIGITAL_BUSINESS_CARD" -> "Digital business card"
        "P_ABOUT_APP" -> "About"
        "P_AGENDA" -> "Agenda"
        else -> null
    }

    var mMinorTitle: String? = null

    /**
     * Resolves this route to a fragment, or to null when the route only performs an action or no
     * handler knows it.
     */
    fun getFragment(activity: BasicActivity, bundle: Bundle? = null): BasicFragment? {
        // An empty path (a row without a link) opens nothing.
        if (this == P_404 && rawPath.isBlank()) return null
        // These two calls run first, and anything they return is ignored.
        liveMapRouter(activity, bundle, path)
        copyFragments(activity, bundle, path)
        // The first non-null result wins, so a path handled by two sub-routers goes to the earlier
        // one. The result of contentFragments is cast with as?, so a value that is not a
        // BasicFragment counts as null and the chain goes on.
        return mec2Fragments(activity, bundle, path)
            ?: newsFragments(activity, bundle, path)
            ?: contentFragments(activity, bundle, path) as? BasicFragment
            ?: space2Router(activity, bundle, path)
            ?: sponsor2Fragments(activity, bundle, path)
            ?: otherFragments(activity, bundle, path)
            ?: unmappedFragments(activity, bundle)
    }

    /**
     * The routes no sub-router handles.
     */
    private fun unmappedFragments(activity: BasicActivity, bundle: Bundle?): BasicFragment? {
        // Routes that do their work here without returning a fragment, such as
        // ACTION_LOGOUT_MANUAL and P_CRITICAL_ALERTS, reach the final null, so start pushes
        // nothing.
        when (this) {
            P_IFRAME -> {
                if (bundle == null) return null
                val url = bundle.getString("url") ?: return null
                // The comparison with true treats a null result like false. In that case the page
                // opens in an in-app BrowserFragment whose title is the bundle's "title" or
                // hardcodeTitle.
                if (CustomTabsUtil.fromBundle(bundle) == true) {
                    CustomTabsUtil.launchCustomTabs(activity, url)
                    return null
                }
                return BrowserFragment.instance(activity, url, bundle.getString("title") ?: hardcodeTitle)
            }
            P_ATTENDEES_DETAIL -> {
                // The id is looked up under the path key "p_attendees_detail" first, then
                // "attendeeId", then "id". If all three are missing, nothing opens.
                val id = bundle?.getString(path) ?: bundle?.getString("attendeeId") ?: bundle?.getString("id") ?: return null
                // The signed-in user's own attendee id is sent to the profile route with the same
                // bundle.
                if (id == GlobalHelper.user?.attendeeId) return P_USER_PROFILE.getFragment(activity, bundle)
                return AttendeeFragment.instance(id, false)
            }
            // A missing search type or search text is passed as an empty string.
            P_UNIVERSAL_SEARCH_SCROLL -> return UniversalSearchInfiniteScrollFragment.instance(
                bundle?.getString(UniversalSearchInfiniteScrollFragment.PARAM_SEARCH_TYPE) ?: "",
                bundle?.getString(UniversalSearchInfiniteScrollFragment.PARAM_SEARCH_TEXT) ?: ""
            )
            // All three map routes build the same fragment type and hand it the bundle unchanged
            // as its arguments.
            P_SPACES2_MAP_RESOURCE, P_SPACES2_MAP_RESERVATION, P_SPACES2_MAP_COLLEAGUES ->
                return Spaces2MapFragment.instance().apply { arguments = bundle }
            // An alias: it returns whatever P_SPACES2 resolves to for the same bundle.
            P_QUICK_BOOKING -> return P_SPACES2.getFragment(activity, bundle)
            P_CHECK_IN -> {
                // The check-in popup opens over the current screen, and the reservations list is
                // returned to be pushed beneath it. The type is read from "type" and falls back to
                // "reservationType".
                Spaces2CheckInDialog(activity, GlobalHelper.config?.labelsAndTexts).popup(bundle?.getString("reservationId"), bundle?.getString("type") ?: bundle?.getString("reservationType"), bundle?.getString("meetingId"))
                return P_SPACES2_RESERVATIONS.getFragment(activity, bundle)
            }
            // This only asks for confirmation. Logout starts ACTION_LOGOUT_SILENT with request
            // code 0 and the same bundle, while Cancel just closes the dialog.
            ACTION_LOGOUT_MANUAL -> activity.dialog {
                message("Are you sure you want to log out?")
                onPositive("Logout") {
                    dismiss()
                    ACTION_LOGOUT_SILENT.start(activity, 0, bundle)
                }
                onNegative("Cancel") { dismiss() }
                show()
            }
            // Re-routes through analysisUrl with the type as a query parameter. For example, type
            // "fire" gives "p_critical_alerts?type=fire", and a missing type gives
            // "p_critical_alerts?type=".
            P_CRITICAL_ALERTS -> analysisUrl(activity, "$path?type=${bundle?.getString("type") ?: ""}")
            else -> {}
        }
        return null
    }

    /**
     * Every visibility change of the fragment is reported to all registered listeners together
     * with this route. The list is copied first, so a listener can add or remove listeners while
     * being called.
     */
    private fun notifyVisible(f: BasicFragment) {
        f.setOnVisibleListener { v ->
            onPageChangedListener.toList().forEach { it.onPageChangeListener(f, this, v) }
        }
    }

    /**
     * A null activity or a route with no fragment does nothing. Request code 0 means a plain
     * start, and any other value starts for a result.
     */
    fun start(activity: BasicActivity?, requestCode: Int = 0, bundle: Bundle? = null) {
        activity ?: return
        val f = getFragment(activity, bundle) ?: return
        notifyVisible(f)
        if (requestCode != 0) activity.startForResult(f, requestCode) else activity.start(f)
    }

    /**
     * Same as the activity version, but the fragment is resolved with the caller's basicActivity
     * and pushed from the caller fragment.
     */
    fun start(fragment: BasicFragment?, requestCode: Int = 0, bundle: Bundle? = null) {
        fragment ?: return
        val f = getFragment(fragment.basicActivity, bundle) ?: return
        notifyVisible(f)
        if (requestCode != 0) fragment.startForResult(f, requestCode) else fragment.start(f)
    }

    /**
     * If the route yields no fragment, onResult is never called.
     */
    fun startForResult(ctx: BasicActivity, requestCode: Int, bundle: Bundle?, onResult: (Int, Intent?) -> Unit) {
        val f = getFragment(ctx, bundle) ?: return
        notifyVisible(f)
        ctx.startForResult(f, requestCode) { code, data -> onResult(code, data) }
    }

    interface OnPageChangedListener {
        fun onPageChangeListener(fragment: BasicFragment?, path: SimpleRouter, visible: BasicFragment.Visible)
    }

    companion object {

        /**
         * Shared by every route; a listener stays registered until it is removed from this list.
         */
        val onPageChangedListener: MutableList<OnPageChangedListener> = mutableListOf()

        /**
         * Created on first access and then reused.
         */
        val qrcodeApi: CxQrcodeApi by lazy { CxQrcodeApi() }

        /**
         * Replaceable providers; until one is assigned, it returns null.
         */
        var tempSavedItem: () -> BasicFragment? = { null }
        var tempPolls: (Bundle?, BasicActivity) -> BasicFragment? = { _, _ -> null }
        var tempOldNotification: (Bundle?) -> BasicFragment? = { null }
        var tempAdmin: () -> BasicFragment? = { null }
        var tempEvent: () -> BasicFragment? = { null }
        var tempSponsors: () -> BasicFragment? = { null }

        /**
         * Runs after a silent logout when no region is to be chosen: back to sign-in.
         */
        var additional2Logout: (BasicActivity, Bundle?) -> Unit = { activity, _ ->
            LoginActivity.start(activity)
        }

        /**
         * Never null: an unknown path gives P_404 carrying that path as rawPath (an empty one opens nothing).
         */
        fun get(path: String): SimpleRouter {
            // Normalises the input. For example, " /P_Home " becomes "p_home". Only leading
            // slashes are removed, and only after the surrounding whitespace is trimmed.
            val p = path.trim().trimStart('/').lowercase()
            // A linear search over all constants. On a miss, the single P_404 instance keeps the
            // untrimmed input as rawPath until the next miss, so a blank input makes getFragment
            // open nothing.
            return values().firstOrNull { it.path == p }
                ?: P_404.also { it.rawPath = path }
        }

        /**
         * Same as calling start on the route with request code 0 and no bundle.
         */
        fun start(router: SimpleRouter, activity: BasicActivity) {
            router.start(activity)
        }

        fun analysisUrl(
            activity: BasicActivity?,
            url: String?,
            title: String? = null,
            additions: HashMap<String, String>? = null
        ) {
            // Hands the link to analysisUrlPlus with the activity's top fragment. A null activity,
            // or a top that is not a BasicFragment, passes null.
            analysisUrlPlus(activity?.topFragment as? BasicFragment, url, title, additions)
        }

        /**
         * The query parameters of a link, e.g. "p_x?id=1" gives {id=1}.
         */
        fun analysisUri(url: String?): Map<String, String?> {
            // Both a null or empty url and a url that toCxDL cannot parse give an empty map.
            if (url.isNullOrEmpty()) return emptyMap()
            val uri = url.toCxDL() ?: return emptyMap()
            return uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
        }
    }
}
