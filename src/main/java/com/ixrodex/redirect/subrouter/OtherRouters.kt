/*
 * Turns a mapping path into a destination for the router. The single `when` compares `mappingPath`
 * against the router's path constants and stops at the first match. A match either yields a
 * fragment, returned to the caller to show, or does its work directly and returns null: starting
 * an activity, opening a browser or email client, showing a dialog or notification, or logging
 * out. Several branches reuse a fragment already in the activity's stack through `findFragment`
 * and `popTo` instead of creating one. The router's `hardcodeTitle` and `mMinorTitle` are read and
 * overwritten here, so a branch can change the title that later code sees.
 */
package com.ixrodex.redirect.subrouter

import android.content.Intent
import android.os.Bundle
import com.ixrodex.AppConfig
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.agenda.AgendaDetailVo
import com.ixrodex.agenda.AgendasFragment
import com.ixrodex.agenda.detail.AgendaDetailFragment
import com.ixrodex.attendees.ui.detail.AttendeeFragment
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.db.AppDatabase
import com.ixrodex.tds.CxTDSActivity
import com.ixrodex.globaldirectory.CheckInDialog
import com.ixrodex.globaldirectory.GDHomeFragment
import com.ixrodex.guided.SelfGuidedDetailFragment
import com.ixrodex.guided.SelfGuidedHomeFragment
import com.ixrodex.ilobby.CXLobbyActivity
import com.ixrodex.infos.campus.InfosFragment
import com.ixrodex.infos.campus.about.AboutFragment
import com.ixrodex.infos.campus.dining.IDiningFragment
import com.ixrodex.infos.campus.parking.ParkingFragment
import com.ixrodex.infos.campus.perks.PerksDetailFragment
import com.ixrodex.infos.source.entities.info.ItemDetailEntity
import com.ixrodex.locker.CxLockerFragment
import com.ixrodex.main.source.config.entities.hasGlobalDirectory
import com.ixrodex.main.source.meetings.entities.showDeskButton
import com.ixrodex.map.CXMap
import com.ixrodex.mec.MecActivity
import com.ixrodex.news.ui.post.PostFragment
import com.ixrodex.notifications.global.NotifyCenterFragment
import com.ixrodex.notifications.push.NotificationConst
import com.ixrodex.notifications.push.FcmService
import com.ixrodex.notifications.push.NotificationHelper
import com.ixrodex.notifications.source.remote.PushApi
import com.ixrodex.notifications.global.NotifyCenterFragment as NotificationsHomeFragment
import com.ixrodex.overview.campus.home.CampusOverviewFragment
import com.ixrodex.overview.meeting.MeetingFragment
import com.ixrodex.pdf.PdfViewerFragment
import com.ixrodex.pdf.PdfViewerFragment2
import com.ixrodex.plugin.healthform.HealthFormActivity
import com.ixrodex.qrcode.cxQrcodeScan.CxQrcodeActivity
import com.ixrodex.rami.RamiFragment
import com.ixrodex.redirect.NotFoundFragment
import com.ixrodex.redirect.Reboot
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.redirect.SimpleRouter.*
import com.ixrodex.redirect.SimpleRouter.Companion.additional2Logout
import com.ixrodex.redirect.SimpleRouter.Companion.onPageChangedListener
import com.ixrodex.redirect.SimpleRouter.Companion.tempAdmin
import com.ixrodex.redirect.SimpleRouter.Companion.tempEvent
import com.ixrodex.redirect.SimpleRouter.Companion.tempOldNotification
import com.ixrodex.redirect.SimpleRouter.Companion.tempPolls
import com.ixrodex.redirect.SimpleRouter.Companion.tempSponsors
import com.ixrodex.spaces2.Spaces2Fragment as SpacesFragment
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces.book.cafe.CafeSelectionFragment
import com.ixrodex.spaces.book.cafe.CampusSelectionFragment
import com.ixrodex.spaces.book.cafe.TechCafeFragment
import com.ixrodex.spaces.entities.toReservation
import com.ixrodex.spaces.entities.toSpaces2
import com.ixrodex.spaces.entities.ResourceBookDecorator
import com.ixrodex.spaces2.settings.delegate.DelegateBookingFragment
import com.ixrodex.spaces2.reservation.detail.ReservationFragment
import com.ixrodex.spaces2.colleagues.booking.CBFragment
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity as UserMarkerEntity
import com.ixrodex.spaces2.settings.SettingsFragment as SyncedFragment
import com.ixrodex.spaces2.settings.location.LocationFragment as SpacesLocationFragment
import com.ixrodex.special.health.HealthFromFragment
import com.ixrodex.special.health.HealthFromHelper
import com.ixrodex.sponsors2.Sponsors2MainFragment
import com.ixrodex.templates.infos.TemplatesInfosFragment
import com.ixrodex.travel.TravelFragment
import com.ixrodex.universal.UniversalSearchFragment
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.user.ui.profile.ProfileFragment
import com.ixrodex.user.ui.setting.EditBioFragment
import com.ixrodex.user.ui.setting.SettingFragment
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.subscribePlus
import com.ixrodex.utils.ext.cxSendEmail
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.isInteger
import com.melvetix.common.ext.isNumeric
import com.melvetix.common.ext.openBrowser
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toast
import com.melvetix.db.InfDatabase
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.UserSelectionFragment

/**
 * Fragments no links mapping to
 */
fun SimpleRouter.otherFragments(
    activity: BasicActivity,
    bundle: Bundle?,
    mappingPath: String
): BasicFragment? {
    // Result slot; it stays null for branches that act directly, for branches that reuse an
    // existing fragment, and for unmatched paths. A few branches bypass it with an early `return`.
    var mFragment: BasicFragment? = null
    val path = mappingPath

    // Branch order matters because the first true condition wins. For example, a `P_PDF` path
    // whose `url` starts with "file:" is caught by the earlier `PdfViewerFragment2` branch and
    // never reaches the generic `P_FILE`/`P_PDF` branch.
    when {
        path == P_GD_CAMPUS_CHECKIN.path -> {
            // A missing bundle or missing key both give false, so the dialog opens in its
            // non-expired form.
            val isExpired = bundle?.getBoolean("isExpired") ?: false
            CheckInDialog().popup(activity, isExpired)
        }
        path == P_CAMPUS.path ||
                path == P_OVERVIEW.path ||
                path == P_HOME.path -> {
            // Returns null when the campus overview is already the top fragment, so a second copy
            // is not pushed on top of itself.
            mFragment = if (activity.topFragment is CampusOverviewFragment) null
            else CampusOverviewFragment.instance(activity)
        }
        path == P_MEETING.path ->
            mFragment = MeetingFragment.instance()
        path == P_404.path ->
            mFragment = NotFoundFragment.newInstance(P_404.rawPath)
        path == P_RAMI.path -> mFragment = RamiFragment()
        path == P_POST.path -> mFragment = PostFragment.instance()
        path == P_NOTIFICATIONS.path ||
                path == P_NOTIFICATIONS_LIST.path -> {
            // With `isReplaceMecTo2`, a new notification center is built for the current meeting's
            // id, or for "" when no meeting is set.
            if (AppConfig.isReplaceMecTo2) {
                mFragment = NotifyCenterFragment.newInstance(GlobalHelper.meeting?.id ?: "")
            } else {
                (activity.findFragment(NotificationsHomeFragment::class.java)
                    ?: NotificationsHomeFragment.instance(0)).apply {
                    selectPage(0)
                    // An existing home fragment is reused and switched to page 0 first. It is
                    // returned only if it is not yet added. If it is added but hidden, the stack
                    // is popped back to it. If it is already visible, the page switch alone is
                    // enough.
                    if (!isAdded) {
                        mFragment = this
                    } else if (!isSupportVisible) {
                        activity.popTo(javaClass, false)
                    }
                }
            }
        }
        path == P_SURVEY.path ||
                path == P_NOTIFICATIONS_SURVEYS.path -> {
            if (AppConfig.isReplaceMecTo2) {
                mFragment = NotifyCenterFragment.newInstance(GlobalHelper.meeting?.id ?: "")
            } else {
                (activity.findFragment(NotificationsHomeFragment::class.java)
                    ?: NotificationsHomeFragment.instance(1)).apply {
                    // Same reuse rules as the notifications branch, but for page index 1.
                    selectPage(1)
                    if (!isAdded) {
                        mFragment = this
                    } else if (!isSupportVisible) {
                        activity.popTo(javaClass, false)
                    }
                }
            }
        }
        path == P_QRCODE_SCANNER.path -> {
            // The scanner gets the router's current title, or "" when none is set, plus an
            // optional hint from the bundle.
            val title = hardcodeTitle ?: ""
            val userHint = bundle?.getString("hint")
            CxQrcodeActivity.start(title, userHint, activity)
        }
        path == P_NOTIFICATIONS_POLLS.path ||
                path == P_LOCAL_POLLS.path -> {
            // The poll id is read first under the `P_POLLS` key and then under the
            // `P_NOTIFICATIONS_POLLS` key. If either is non-empty, the poll fragment from
            // `tempPolls` is returned on its own.
            var pollId = bundle?.getString(P_POLLS.path)
            if (pollId.isNullOrEmpty()) pollId = bundle?.getString(P_NOTIFICATIONS_POLLS.path)
            if (!pollId.isNullOrEmpty()) {
                mFragment = tempPolls.invoke(bundle, activity)
            } else {
                (activity.findFragment(NotificationsHomeFragment::class.java)
                    ?: NotificationsHomeFragment.instance(2)).apply {
                    selectPage(2)
                    // With no poll id, the notifications home is opened on page 2. Whatever
                    // `tempPolls` returns is started from that home only once it becomes visible,
                    // so it is pushed above the home rather than in place of it.
                    val f = tempPolls.invoke(bundle, activity)
                    f?.let {
                        runOnVisible { start(it) }
                    }

                    if (!isAdded) {
                        mFragment = this
                    } else if (!isSupportVisible) {
                        activity.popTo(javaClass, false)
                    }
                }
            }
        }
        path == P_SURVEYS.path -> {
            // The survey URL comes from the bundle and falls back to "", which is passed to the
            // browser activity as is.
            var tUrl = bundle?.getString(P_SURVEYS.path)
                ?: ""
            BrowserActivity.start(activity, tUrl)
        }
        path == P_POLLS.path -> mFragment = tempPolls.invoke(bundle, activity)
        path == P_OLD_NOTIFICATION.path ->
            mFragment = tempOldNotification.invoke(bundle)

        path == P_SURVEYS_DETAIL.path -> {
            // The detail URL is taken from the `P_SURVEYS_DETAIL` key, then the
            // `P_NOTIFICATIONS_SURVEYS` key, then "".
            var tUrl = bundle?.getString(P_SURVEYS_DETAIL.path) ?: bundle?.getString(P_NOTIFICATIONS_SURVEYS.path)
                ?: ""
            BrowserActivity.start(activity, tUrl)
        }

        path == P_ADMIN.path -> mFragment = tempAdmin.invoke()
        path == P_CAMPUS_INFO.path ->
            mFragment = InfosFragment.instance("campusInfo")
        path == P_CAMPUS_ABOUT.path ->
            mFragment = AboutFragment.instance()
        path == P_SPACES.path -> {
            // `floorId` may be null and is passed to `selectFloor` unchanged.
            val floorId = bundle?.getString("floorId")
            mFragment = SpacesFragment.instance().apply {
                selectFloor(floorId)
            }
        }
        path == P_FITNESS.path ->
            mFragment = InfosFragment.instance("fitness")
        path == P_DINING.path -> mFragment = IDiningFragment.instance()
        path == P_GET_HELP.path -> {
            // The help page URL is built by appending a fixed relative page to
            // `AppConfig.END_POINT`.
            var pageUrl = AppConfig.END_POINT + "views/getHelp.html"
            BrowserActivity.start(activity, pageUrl)
        }
        path == P_PERKS.path -> {
            val title = bundle?.getString("name") ?: ""
            mFragment = InfosFragment.instance("perks", title)
        }
        path == P_PERKS_DETAIL.path -> {
            try {
                // Reading the parcelable is wrapped in try, so a failure is only printed and the
                // result stays null. On success, the item's title also becomes the router's title.
                val detail = bundle?.getParcelable<ItemDetailEntity>(P_PERKS_DETAIL.path)
                detail?.let {
                    hardcodeTitle = it.title
                    mFragment = PerksDetailFragment.instance(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        path == P_UNIVERSAL_SEARCH.path -> {
            mFragment = UniversalSearchFragment.instance()
        }
        path == P_PARTICIPANTS_SELECTOR.path -> {
            // Returns the booking fragment directly. Without the parcelable, the branch falls
            // through and the function returns null.
            bundle?.getParcelable<ResourceBookDecorator>(P_PARTICIPANTS_SELECTOR.path)?.let {
                return BookFragment.instance(it.toSpaces2())
            }
        }
        path == P_BOOKINGS.path -> {
            val isCalendar = bundle?.getString("type")
            val calendarType = isCalendar
                ?: bundle?.getString(P_BOOKINGS.path, null) ?: if (GlobalHelper.meeting.showDeskButton(
                )
            ) {
                "desk"
            } else {
                "room"
            }
            // If a spaces fragment is already in the stack, the stack is popped back to it and it
            // is switched to reservations, so nothing new is returned. Otherwise a fresh instance
            // is set up the same way and returned.
            val instance = activity.findFragment(SpacesFragment::class.java)
            if (instance != null) {
                activity.popTo(SpacesFragment::class.java, false)
                instance.selectReservation(0, null)
            } else {
                mFragment = SpacesFragment.instance().apply {
                    selectReservation(0, null)
                }
            }
        }
        path == P_SPACES_SETTINGS.path -> {
            // Same reuse-or-create pattern as bookings, selecting the settings page instead.
            val instance = activity.findFragment(SpacesFragment::class.java)
            if (instance != null) {
                activity.popTo(SpacesFragment::class.java, false)
                instance.selectPage(SyncedFragment::class.java)
            } else {
                mFragment = SpacesFragment.instance().apply {
                    selectPage(SyncedFragment::class.java)
                }
            }
        }
        path == P_BOOKING_DETAILS.path -> {
            bundle?.let {
                // A parcelable booking is converted with `toReservation` and returned immediately.
                // A missing bundle or value gives null.
                val detail = it.getParcelable<ResourceBookDecorator>(P_BOOKING_DETAILS.path)
                detail?.let {
                    return ReservationFragment.instance(it.toReservation())
                }
            }
        }
        path == P_FIND_A_SPACE.path -> {
            bundle?.let {
                val start = it.getLong("start")
                val end = it.getLong("end")
                val isRooms = it.getBoolean("isRooms", true)
                val tAmenities: ArrayList<String>? = it.getStringArrayList("amenities")
                val amenities = tAmenities ?: ArrayList()
                val capacity = it.getInt("spaces_find_rooms_capacity", it.getInt("capacity", 0))
                // Returns early whenever a bundle exists. `isRooms` defaults to true, so the room
                // space type is selected unless the bundle sets it to false.
                return SpacesFragment.instance().apply { showAvailablePicker(); if (isRooms) selectRoomSpaceType() }
            }
        }
        path == P_FIND_SPACES.path -> {
            val type = bundle?.getString("type")
            // The room space type is selected only when `type` equals "room" exactly; any other
            // value, or none, leaves the default.
            mFragment = SpacesFragment.instance().apply { if (type == "room") selectRoomSpaceType() }
        }

        path == P_CAMPUS_TEMPLATE.path -> {
            // The template id comes from `pageId` or else `pageName`. The title tries `title`,
            // `p_label` and `q_label`, then the template id, then "Infos". For example, a bundle
            // holding only `pageName` "gym" gives id and title "gym".
            var templateId = bundle?.getString("pageId")
            if (templateId == null) templateId = bundle?.getString("pageName")
            val parentId = bundle?.getString("parentId")
            val dataId = bundle?.getString("name")
            var title = bundle?.getString("title")
            if (title == null) title = bundle?.getString("p_label")
            if (title == null) title = bundle?.getString("q_label")
            if (title == null) title = templateId ?: "Infos"
            hardcodeTitle = title
            // `hardcodeTitle` is set even when no fragment is made, which happens when the
            // template id is null or empty.
            if (!templateId.isNullOrEmpty()) mFragment =
                TemplatesInfosFragment.instance(templateId, parentId, dataId)
        }
        path == P_FOR_YOU.path -> {
            // Switches to `MecActivity` with a fade transition and closes the current activity, so
            // no fragment is returned.
            MecActivity.start(activity)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            activity.finish()
        }
        path == P_EVENTS.path -> mFragment = tempEvent.invoke()
        path == P_DIRECTORY.path -> {
            // Without a global directory, the plain directory home is shown. Otherwise the
            // fragment is whatever the `P_GLOBAL_DIRECTORY` route resolves to for the same bundle.
            mFragment = if (!hasGlobalDirectory()) GDHomeFragment.instance()
            else P_GLOBAL_DIRECTORY.getFragment(activity, bundle)
        }
        path == P_SPONSORS.path || path == P_MEETING_CENTER.path -> {
            // The older sponsors factory is used unless `usingNewSponsors` is set. The new screen
            // takes the router title, or "".
            mFragment = if (!AppConfig.usingNewSponsors) tempSponsors.invoke()
            else Sponsors2MainFragment.newInstance(
                hardcodeTitle ?: ""
            )
        }
        path == P_SOCIAL_MAPPING.path -> {
            // Nothing to open
        }
        path == P_RELEASE_NOTES.path -> {
            // Opens the release notes link from the global config, or "" when there is no config
            // or link.
            BrowserActivity.start(activity, GlobalHelper.config?.releaseNotesLink ?: "")
        }
        path == ACTION_MAILTO.path -> {
            bundle?.let {
                // Every "mailto:" occurrence is removed before sending, so "mailto:x" becomes "x".
                // The email opens with an empty subject and body.
                val email = it.getString(ACTION_MAILTO.path)?.replace("mailto:", "") ?: ""
                activity.cxSendEmail(email, "", "")
            }
        }
        path == P_FIND_FRIENDS.path ||
                path == P_MERIDIAN_FIND_FRIENDS.path -> {
            // Both find-friends paths show the friend fragment supplied by the map module.
            mFragment = CXMap.map().friendFragment()
        }
        path == P_USER_PROFILE.path -> mFragment = ProfileFragment()
        path == P_USER_SETTING.path -> mFragment = SettingFragment()
        path == P_USER_BIO.path -> mFragment = EditBioFragment()
        path == ACTION_LOGOUT_SILENT.path -> {
            // Logout order: clear the saved region, stop location sharing, remove the push token,
            // call logout on the server, clear caches and stored tables, then finish and restart.
            GlobalHelper.saveUserRegion(null)
            CXMap.sdk.stopShareLocation()
            // `UNDISPATCHED` starts the coroutine at once on the calling thread, up to its first
            // suspension. The scope is created here and is not tied to the activity, so token
            // removal can continue after `finish()`. Any failure is swallowed by `runCatching`.
            CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
                kotlin.runCatching {
                    PushApi().removePushToken(FcmService.token)
                }.onSuccess {
                    Timber.d("Remove push token status: $it")
                }.onFailure {
                    // Errors are ignored
                }
            }
            // The logout request is bound to the activity's lifecycle through AutoDispose, so the
            // subscription is disposed when that lifecycle ends. Its result is not used.
            val disposable = UserApi().logout().`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        activity.lifecycle
                    )
                )
            )
            disposable.subscribePlus { }
            GlobalHelper.notiyCleanCache()
            // Clearing the tables is wrapped in try so that a database error cannot stop
            // `finish()` and the restart below from running.
            try {
                AppDatabase.getInstance().notificationsDao.clear()
                AppDatabase.getInstance().surveysDao.clear()
                InfDatabase.getInstance().getKVDao().clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            activity.finish()
            if (AppConfig.usingSelectRegion) {
                // `CLEAR_TASK` together with `NEW_TASK` makes the login screen the root of a fresh
                // task. It receives the current global config as an extra.
                val intent =
                    Intent(activity, LoginActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(
                            "LOGIN_ACTIVITY_CONFIG",
                            GlobalHelper.config
                        )
                    }
                Reboot.start(activity, intent)
            } else {
                // Without region selection, the rest of the logout is handed to the router's
                // `additional2Logout` hook.
                additional2Logout.invoke(activity, bundle)
            }
        }
        path == P_ATTENDEES.path -> {
            // Same rule as the directory branch: without a global directory, the plain home;
            // otherwise the global directory route.
            mFragment = if (!hasGlobalDirectory()) GDHomeFragment.instance()
            else P_GLOBAL_DIRECTORY.getFragment(activity, bundle)
        }
        path == P_ATTENDEES_SELECTOR.path -> {
            val showShareButton = bundle?.getBoolean("ATTENDEES_SHARE", false) ?: false
            // Always returns a new directory home.
            mFragment = GDHomeFragment.instance()
        }
        path == P_GLOBAL_DIRECTORY.path -> {
            // Reuses an existing directory home if there is one and applies the attribute, which
            // may be null. An added instance is popped back to; a new one is returned.
            val attribute: String? = bundle?.getString("attribute")
            (activity.findFragment(GDHomeFragment::class.java) ?: GDHomeFragment.instance()).apply {
                toAttributes(attribute)
                if (isAdded) activity.popTo(GDHomeFragment::class.java, false)
                else mFragment = this
            }
        }
        path == P_FIND_FRIENDS_INVITATION.path -> {
            bundle?.let {
                // The attendee id is read from the path key, then `attendeeId`, then "". If it
                // matches the signed-in user's id, the user's own profile opens instead. With no
                // signed-in user nothing matches, so the attendee screen opens. A null bundle does
                // nothing.
                var r =
                    it.getString(P_FIND_FRIENDS_INVITATION.path)
                if (r == null) r =
                    it.getString("attendeeId")
                if (r == null) r = ""
                if (r != GlobalHelper.user?.attendeeId) {
                    mFragment = AttendeeFragment.instance(
                        r, true
                    )
                } else P_USER_PROFILE.start(activity)
            }
        }
        path == P_FIND_FRIENDS_RESPOND.path -> {
            bundle?.let {
                // Same id lookup and self-check as invitations, but opens the attendee fragment
                // through `toMap`.
                var r =
                    it.getString(P_FIND_FRIENDS_RESPOND.path)
                if (r == null) r =
                    it.getString("attendeeId")
                if (r == null) r = ""
                if (r != GlobalHelper.user?.attendeeId) {
                    mFragment = AttendeeFragment.toMap(r)
                } else P_USER_PROFILE.start(activity)
            }
        }

        path == P_DIGITAL_TRANSFORMATION.path ||
                path == P_ACTIVITY_STREAM.path ||
                path == P_ACTIVITY_STREAM_DETAIL.path -> {
            // Nothing to open
        }

        path == P_AGENDA.path -> {
            // The tracking call runs on every agenda route, before the screen is chosen.
            CxMetrics.tracking(272)
            val type = bundle?.getString("type")
            val name = bundle?.getString("speaker")
            val filterType = bundle?.getString("filterType") ?: bundle?.getString("filter")
            // Priority is `type`, then `speaker`, then `filterType` or `filter`, then an
            // unfiltered agenda. For example, a bundle with both `speaker` and `filter` gives the
            // speaker view, and `filterIds` is ignored.
            mFragment = when {
                type?.isNotEmpty() == true -> AgendasFragment.newInstance(type)
                name?.isNotEmpty() == true -> AgendasFragment.filterBySpeaker(name)
                filterType?.isNotEmpty() == true -> {
                    val filterIds = bundle?.getString("filterIds")
                    AgendasFragment.filterBy(filterType, filterIds)
                }
                else -> AgendasFragment.newInstance()
            }
        }
        path == P_AGENDA_DETAIL.path -> {
            val name = bundle?.getString("type")
            val detail = bundle?.getParcelable<AgendaDetailVo>("detail")

            // The id is looked up under the path key, then `agendaId`, then `id`. It is used only
            // when no `detail` parcelable is present.
            val id = bundle?.getString(path) ?: bundle?.getString("agendaId") ?: bundle?.getString("id")
            detail?.let {
                mFragment = AgendaDetailFragment.newInstance(it, name ?: "")
            } ?: let {
                if (!id.isNullOrEmpty()) {
                    AgendaDetailFragment.startFromId(activity, id)
                } else {
                    activity.toast("agenda id can't be empty.")
                }
            }
        }
        path == P_TRAVEL_LOGISTICS.path -> {
            val title = hardcodeTitle
            // The travel screen is started directly with the router title, or "", and nothing is
            // returned.
            TravelFragment.start(activity, title = title ?: "")
        }
        path == EXTERNALURLINBROWSER.path ||
                path == EXTERNAL_URL.path ||
                path == EXTERNAL__URL.path ||
                path == P_EXTERNAL_LINK.path -> {
            // All four aliases read the same way: the first non-empty value among the
            // `P_EXTERNAL_LINK`, `EXTERNAL_URL`, `EXTERNAL__URL` and `EXTERNALURLINBROWSER` keys,
            // then `url`. If none is found, "" is passed to `openBrowser`.
            var toExternalUrl = bundle?.getString(P_EXTERNAL_LINK.path)
            if (toExternalUrl.isNullOrEmpty())
                toExternalUrl = bundle?.getString(EXTERNAL_URL.path)
            if (toExternalUrl.isNullOrEmpty())
                toExternalUrl = bundle?.getString(EXTERNAL__URL.path)
            if (toExternalUrl.isNullOrEmpty())
                toExternalUrl = bundle?.getString(EXTERNALURLINBROWSER.path)
            if (toExternalUrl.isNullOrEmpty())
                toExternalUrl = bundle?.getString("url")
            activity.openBrowser(toExternalUrl ?: "")
        }
        path == P_EXTERNAL.path -> {
            // Acts only when a `url` string is present; otherwise nothing happens.
            bundle?.getString("url")?.let {
                activity.toExternalUri(it)
            }
        }
        path == P_SCHEDULING_SYNCED_EMAIL.path -> {
            // Nothing to open
        }
        path == P_SPACES_LOCATIONS.path ->
            mFragment = SpacesLocationFragment.instance()
        path == P_MEET_SCHEDULING.path ->
            mFragment = SpacesFragment.instance()
        path == P_SCHEDULING_SYNCED.path ->
            mFragment = SyncedFragment.instance()
        path == P_SPACES_DELEGATE.path -> {
            mFragment = DelegateBookingFragment.instance()
        }
        path == P_BOOK_PAGE.path -> {
            bundle?.let {
                // The bundle is read only inside the confirmation callback. If the parcelable is
                // missing there, the callback returns without starting anything.
                BookFragment.healthConfirmMessage(activity) {
                    val pendingItem =
                        it.getParcelable<ResourceBookDecorator>(P_BOOK_PAGE.path) ?: return@healthConfirmMessage
                    // The booking fragment is pushed directly rather than returned. Each
                    // visibility change is forwarded to every registered page listener, together
                    // with the fragment and this router.
                    activity.start(
                        BookFragment.instance(pendingItem.toSpaces2()).apply {
                            setOnVisibleListener { isVisibleToUser ->
                                onPageChangedListener.forEach {
                                    it.onPageChangeListener(this, this@otherFragments, isVisibleToUser)
                                }
                            }
                        }
                    )
                }
            }
        }
        path == P_SEE_BOOKINGS.path -> {
            mFragment = SpacesFragment.instance().apply { selectPage(CBFragment::class.java) }
        }
        path == P_SEE_BOOKINGS_MAP.path -> {
            // `getLong` gives 0 when the key is missing, so `date` is null only when the bundle
            // itself is null.
            val date = bundle?.getLong("SELECTED_DAY")
            val entityList =
                bundle?.getParcelableArrayList<UserMarkerEntity?>("USER_MARKER_ENTITIES")
            val entity = bundle?.getParcelable<ColleagueEntity?>("COLLEAGUE_ENTITY")
            bundle?.getString("title")?.let {
                hardcodeTitle = it
            }
            // `minorTitle` replaces the router's minor title only when present.
            bundle?.getString("minorTitle")?.let {
                mMinorTitle = it
            }
            if (!entityList.isNullOrEmpty() && entity != null && date != null) {
                // A fragment is created only when the marker list is non-empty and a colleague
                // entity exists. The first non-null marker is focused, and the full list is shown
                // on the map.
                mFragment = SpacesFragment.instance().apply { entityList.filterNotNull().let { list -> showColleagueOnMap(list.first(), list) } }
            }
        }
        path == P_TOUR.path ||
                path == P_SELF_GUIDED_LIST.path -> {
            // A `title` in the bundle overwrites the router title before it is passed on;
            // otherwise the existing title, or "", is used.
            bundle?.getString("title")?.let {
                hardcodeTitle = it
            }
            mFragment = SelfGuidedHomeFragment.instance(
                hardcodeTitle ?: ""
            )
        }
        path == P_SELF_GUIDED_DETAIL.path -> {
            val tourId = bundle?.getString("id")
            // Returns early only for a non-empty tour id; otherwise the result is null.
            if (!tourId.isNullOrEmpty()) return SelfGuidedDetailFragment.instance(tourId)
        }
        path == P_LOCATION_SHARE_REQUEST.path -> {
            bundle?.let {
                // Same id lookup and self-check as invitations, and the optional `requestId`
                // defaults to "".
                var r =
                    it.getString(P_LOCATION_SHARE_REQUEST.path)
                if (r == null) r =
                    it.getString("attendeeId")
                if (r == null) r = ""
                val requestId = it.getString("requestId")
                if (r != GlobalHelper.user?.attendeeId) {
                    mFragment = AttendeeFragment.instance(r, false, requestId ?: "")
                } else P_USER_PROFILE.start(activity)
            }
        }
        path == P_LOCATION_SHARE_RESPONSE.path -> {
            bundle?.let {
                var r =
                    it.getString(P_LOCATION_SHARE_RESPONSE.path)
                if (r == null) r =
                    it.getString("attendeeId")
                if (r == null) r = ""
                if (r != GlobalHelper.user?.attendeeId) {
                    // Same as a share request, but always passes an empty request id.
                    mFragment = AttendeeFragment.instance(r, false, "")
                } else P_USER_PROFILE.start(activity)
            }
        }
        path == P_HEALTH_FORM.path -> {
            // An expired form sends the user to the confirmation page instead of returning the
            // form fragment.
            if (HealthFromHelper.isExpired)
                HealthFromHelper.toConfirmPage(activity)
            else
                mFragment = HealthFromFragment.instance()
        }
        path == P_HEALTH_FORM_COVID.path -> {
            HealthFormActivity.start(activity)
        }
        // Catches local PDFs only. For example, a `url` of "file:/a.pdf" goes to
        // `PdfViewerFragment2` with the bundle title, or else the router title.
        path == P_PDF.path && bundle?.getString("url")?.startsWith("file:") == true ->
            mFragment = PdfViewerFragment2.instance(bundle?.getString("url").orEmpty(), bundle?.getString("title") ?: hardcodeTitle)
        path == P_FILE.path ||
                path == P_PDF.path -> {
            val url = bundle?.getString("url") ?: ""
            AppConfig.getFileUrl(url)
            // Only URLs whose path (before any query) ends in "pdf" open in the in-app viewer, and
            // the check is case-sensitive. Everything else goes to the browser using the URL that
            // getFileUrl returns.
            if (url.substringBefore('?').endsWith("pdf")) {
                // A query is ignored for the check. For example, "h/doc.pdf?v=2" is cut to
                // "h/doc.pdf" and opens in the viewer, while "h/doc.PDF" goes to the browser.
                mFragment = PdfViewerFragment.instance(
                    AppConfig.getFileUrl(url),
                    bundle?.getString("title") ?: hardcodeTitle
                )
            } else {
                activity.openBrowser(AppConfig.getFileUrl(url))
            }
        }
        path == P_ENVOY.path ->
            CxTDSActivity.start(activity)
        path == P_LOBBY.path -> {
            CXLobbyActivity.start(activity)
        }
        path == P_LOCKER.path -> {
            mFragment = CxLockerFragment()
        }
        path == P_SPACE_FEEDBACK.path -> {
            // The feedback route hands back whatever the `P_SUBMIT_TICKET2` route resolves to for
            // the same bundle.
            return P_SUBMIT_TICKET2.getFragment(activity, bundle)
        }
        path == P_FROG_PARKING.path -> {
            val infoType = bundle?.getString("info_main_title")
            // `info_main_title` may be null and is passed as is.
            mFragment = ParkingFragment.instance(infoType)
        }
        path == P_TECH_CAFE.path -> {
            // A null bundle, or a bundle with neither `resourceIds` nor `resourceId`, gives no
            // fragment. `resourceIds` takes precedence.
            if (bundle == null) mFragment = null
            else {
                val techCampus = bundle.getString("name")
                val resourceId =
                    bundle.getString("resourceIds")
                        ?: bundle.getString("resourceId")
                if (resourceId == null) mFragment = null
                else {
                    val limit = bundle.getString("limit") ?: ""
                    // Only a numeric `limit` is converted; anything else, including a missing
                    // value, becomes -1.
                    val cafeLimit = if (isNumeric(limit)) limit.toInt() else -1
                    // Time slots come as "start-end" pairs separated by commas
                    (bundle.getString("timeslot") ?: "")
                        .split(",")
                        .map { pair ->
                            pair.split("-")
                                .run {
                                    (getOrNull(0) ?: "-") to (getOrNull(1) ?: "-")
                                }
                        }
                        .filter { pair ->
                            isInteger(pair.first) && isInteger(pair.second)
                        }
                        .map { pair ->
                            pair.first.toInt() to pair.second.toInt()
                        }
                        .toTypedArray()
                        .let {
                            // Each slot is split on "-", with missing halves replaced by "-", and
                            // only integer pairs are kept. For example, "900-1000,1100-x,1200"
                            // gives just (900, 1000), and an empty string gives an empty array.
                            val separate = bundle.getString("separate")
                            val unit = bundle.getString("unit")
                            mFragment = TechCafeFragment.instance(
                                techCampus,
                                resourceId,
                                cafeLimit,
                                it,
                                separate,
                                unit
                            )
                        }
                }
            }
        }
        path == P_TECH_CAFE_USER_SELECTION.path -> {
            mFragment = if (bundle == null) null
            else {
                val meetingData = bundle.getString("MEETING_DATA")
                val cafeData = bundle.getString("CAFE_DATA")
                val title = bundle.getString("TITLE")

                // All three keys must be present in a non-null bundle; a missing one makes `!!`
                // throw.
                UserSelectionFragment.instance(title!!, cafeData!!, meetingData!!)
            }
        }
        path == P_TECH_CAFE_CAMPUS_SELECTION.path -> {
            mFragment = CampusSelectionFragment.instance()
        }
        path == P_TECH_CAFE_CAFE_SELECTION.path -> {
            mFragment = if (bundle == null) null
            else {
                val meetingData = bundle.getString("MEETING_DATA")
                val title = bundle.getString("TITLE")

                // Both keys must be present; a missing one makes `!!` throw.
                CafeSelectionFragment.instance(title!!, meetingData!!)
            }
        }
        path == P_CAFE_TECH.path -> {
            if (bundle == null) mFragment = null
            else {
                // Works like the earlier tech cafe branch, except that the time slots are parsed
                // before checking `resourceId`. A missing id still gives null.
                val techCampus = bundle.getString("name")
                val resourceId =
                    bundle.getString("resourceIds")
                        ?: bundle.getString("resourceId")
                val limit = bundle.getString("limit") ?: ""
                val cafeLimit = if (isNumeric(limit)) limit.toInt() else -1
                (bundle.getString("timeslot") ?: "")
                    .split(",")
                    .map { pair ->
                        pair.split("-")
                            .run {
                                (getOrNull(0) ?: "-") to (getOrNull(1) ?: "-")
                            }
                    }
                    .filter { pair ->
                        isInteger(pair.first) && isInteger(pair.second)
                    }
                    .map { pair ->
                        pair.first.toInt() to pair.second.toInt()
                    }
                    .toTypedArray()
                    .let {
                        val separate = bundle.getString("separate")
                        val unit = bundle.getString("unit")
                        if (resourceId == null) {
                            mFragment = null
                        } else {
                            mFragment =
                                TechCafeFragment.instance(techCampus, resourceId, cafeLimit, it, separate, unit)
                        }
                    }
            }
        }
        path == P_MY_APPOINTMENT.path -> {
            if (bundle == null) mFragment = null
            else {
                val bookedId = bundle.getString("resourceId")
                val bookedIds = bundle.getString("resourceIds")
                val limit = bundle.getString("limit")
                val cafeLimit = if (isInteger(limit)) limit!!.toInt() else -1
                // Any non-null bundle opens a new spaces fragment on reservation index 0.
                mFragment = SpacesFragment.instance().apply { selectReservation(0, null) }
            }
        }
        path == A_LOCAL_NOTIFICATION.path -> {
            // Builds a notification on the notifications channel, with the localized
            // "Notifications" text as subtext and title, and shows it at once. No fragment is
            // returned.
            NotificationHelper.notification(activity, NotificationConst.mNotificationsChannel).apply {
                setSubText(activity.string(R.string.Notifications))
                setContentTitle(activity.string(R.string.Notifications))
            }.build().apply {
                NotificationHelper.popup(this)
            }
        }
    }
    // Null means the caller has nothing to show, either because the branch acted directly or
    // because no path matched.
    return mFragment
}
