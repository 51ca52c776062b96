/*
 * Shows a booking form for one or more resource reservation drafts and turns it into reservation
 * requests. instance() packs the drafts and options into the fragment arguments. onViewCreated
 * reads them, rejects drafts without a start or end time, and fills the header, time label, image,
 * features and AV link from the first draft. It then wires the date, cancel and submit buttons,
 * and submitting is handed to BookingSubmitter. submitBook builds one JSON request per draft, plus
 * an update body when a single draft carries a reservationId, and passes both to
 * createResourcesFromRequests. The decorators list, onlineMeeting, delegateEntity and
 * standardBookingDuration are shared state read by the request builders, and the flow ends in the
 * stop or success dialogs.
 */
package com.ixrodex.spaces2.book

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.entity.showUnauthorized
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.map.MRMapActivity
import com.ixrodex.mec.MecActivity
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.BookingFieldsItem
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.ReservationDataset
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.StandardBookingDuration
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.sources.entities.decorator.getStartDateTime
import com.ixrodex.spaces2.sources.entities.decorator.getEndDateTime
import com.ixrodex.spaces2.widget.InfoDialog
import com.ixrodex.special.health.HealthFromHelper
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.utils.ext.underline
import com.ixrodex.widget.CButton
import com.ixrodex.widget.ImageLoader
import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import com.google.gson.JsonObject
import com.melvetix.R as inf_R
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.IReceiveTitleListener
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.height
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.getLocationOnScreen as locationRectOnScreen
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.width
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.min
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.format
import com.melvetix.ext.closeKeyBoard
import com.melvetix.ext.isBetween
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dialog.CXDialog
import com.melvetix.widget.title.TitleBar
import com.kyleduo.switchbutton.SwitchButton

import io.reactivex.Single

import java.time.ZonedDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.adapter.rxjava2.toApiEntity

class BookFragment : BasicFragment() {

    /**
     * Drafts being booked. onViewCreated fills it from the arguments, and its first element drives
     * the form; updateTimeLabel and createResourcesFromRequests read it later.
     */
    var decorators = arrayListOf<ResourceBookDecorator>()
    /**
     * Set from the arguments. When its enable flag is true, request objects carry currentTime and
     * currentTimePass, and the time label may append the duration's name.
     */
    private var standardBookingDuration: StandardBookingDuration? = null
    /**
     * Computed once in onViewCreated from the first draft's range. It is the value from
     * Spaces2Helper.getDecrementDateTime() when now falls inside the range, the start otherwise,
     * and null when the standard duration is off.
     */
    private var currentDateTime: ZonedDateTime? = null
    /**
     * True only when the standard duration is on and now lies inside the first draft's range.
     */
    private var currentDateTimePass = false
    /**
     * Read from the isMidnight argument; when true, the time label leaves out the standard
     * duration's name.
     */
    private var isMidnight = false

    /**
     * When set, its id is sent as delegateFor, and dismissSuccessSheet passes the delegate flag to
     * the campus page.
     */
    var delegateEntity: DelegateUserEntity? = null
    /**
     * Must be non-empty, or onViewCreated pops the fragment.
     */
    var meetingId = ""
    /**
     * Online meeting type chosen by the toggle. Virtual drafts cannot be submitted while it is
     * null or empty. When non-empty, it is sent as onlineMeetingType and used for authorization.
     */
    var onlineMeeting: String? = null
    var isSubmitting = false

    val selectedAttendees = arrayListOf<InviteAttendeeEntity>()

    companion object {

        // Packs the drafts and options into the fragment arguments under the keys onViewCreated
        // reads. resource is always required there. resources may be empty, in which case resource
        // alone is booked.
        fun instance(
            resource: ResourceBookDecorator,
            meetingId: String = GlobalHelper.meeting?.id ?: "",
            is2ReservationsPage: Boolean = true,
            standardBookingDuration: StandardBookingDuration? = null,
            isSingleDay: Boolean = true,
            isMidnight: Boolean = false,
            resources: ArrayList<ResourceBookDecorator> = arrayListOf()
        ): BookFragment {
            val bundle = Bundle()
            bundle.putParcelable("ResourceBookDecorator", resource)
            bundle.putParcelableArrayList("resourceBookList", resources)
            bundle.putString("meetingId", meetingId)
            bundle.putBoolean("is2ReservationsPage", is2ReservationsPage)
            bundle.putBoolean("isSingleDay", isSingleDay)
            bundle.putBoolean("isMidnight", isMidnight)
            bundle.putParcelable("standardBookingDuration", standardBookingDuration)
            val fragment = BookFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Runs [onConfirmed] when today's health form is confirmed; otherwise asks for it first.
         */
        fun healthConfirmMessage(activity: BasicActivity, onConfirmed: () -> Unit) {
            // When the form is not expired, the callback runs at once. Otherwise the dialog's
            // positive button opens the form page, and onConfirmed is not called from here.
            if (!HealthFromHelper.isExpired) return onConfirmed()
            activity.dialog {
                message(R.string.spaces2_book_health_confirm)
                onPositive(R.string.spaces2_book_health_form) { dismiss(); HealthFromHelper.toConfirmPage(activity) }
                onNegative(R.string.Cancel) { dismiss() }
                show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.spaces2_book_fragment, container, false)
    }

    /**
     * Setup runs in order: title and keyboard handling, argument checks, time state, then each
     * numbered form section. Any failed check pops the fragment and returns before the later
     * sections are wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        // An activity that implements IReceiveTitleListener owns the title. The fragment's own bar
        // is hidden, and the activity is told each time the fragment becomes visible or invisible.
        if (activity is IReceiveTitleListener) {
            view.findViewById<TitleBar>(R.id.book_fragment_title_bar).gone()

            runOnVisibleForever {
                (activity as IReceiveTitleListener).onVisible()
            }
            runOnInVisibleForever {
                (activity as IReceiveTitleListener).onInvisible()
            }

        } else {
            view.findViewById<TitleBar>(R.id.book_fragment_title_bar).visible()
        }
        view.findViewById<TitleBar>(R.id.book_fragment_title_bar).setIncludeKeyboardIssuesFixed(false)

        // KeyboardStickyFixes is only created once the view has a layout. Its listener is added
        // whenever the fragment becomes visible and removed when it turns invisible, so it is
        // active only while shown.
        if (view.isLaidOut && !view.isLayoutRequested) {
            // Layout has already happened
            val fixes = KeyboardStickyFixes(
                view,
                view.findViewById<LinearLayout>(R.id.spaces2_book_update_layout)
            )
            runOnVisibleForever {
                fixes.addListener()
            }
            runOnInVisibleForever {
                fixes.removeListener()
            }
        } else {
            // Wait for the first layout before attaching the keyboard fixes
            view.doOnLayout {
                val fixes = KeyboardStickyFixes(
                    view,
                    view.findViewById<LinearLayout>(R.id.spaces2_book_update_layout)
                )
                runOnVisibleForever {
                    fixes.addListener()
                }
                runOnInVisibleForever {
                    fixes.removeListener()
                }
            }
        }

        // The list key is optional; a missing or differently typed value gives an empty list.
        val argResources = arguments?.get("resourceBookList") as? ArrayList<ResourceBookDecorator>
        decorators = argResources ?: arrayListOf()

        val argRecourse = arguments?.get("ResourceBookDecorator") as? ResourceBookDecorator
        // The single resource argument is required even when a list was passed; without it the
        // fragment closes.
        if (argRecourse == null) {
            pop()
            return
        }

        // With no list, the single resource becomes the only draft, so decorators.first() below
        // has an element.
        if (decorators.isEmpty()) {
            decorators.add(argRecourse)
        }

        Log.d("Breadcrumbs", "Decorators received =${decorators.size}")

        val resource = decorators.first()

        meetingId = arguments?.getString("meetingId") ?: ""
        if (meetingId.isEmpty()) {
            view.toast("Meeting Id can not be null or empty!")
            pop()
            return
        }
        // When the key or the arguments are missing, is2ReservationsPage defaults to true and
        // isMidnight to false.
        val is2ReservationsPage = arguments?.getBoolean("is2ReservationsPage", true) ?: true
        isMidnight = arguments?.getBoolean("isMidnight", false) ?: false
        standardBookingDuration = arguments?.get("standardBookingDuration") as? StandardBookingDuration

        // Title, description and online meeting rows only apply to rooms and virtual meetings. The
        // online meeting rows are also removed, which leaves the teams layout with no children.
        if (!resource.isRoomOrVirtual()) {
            view.findViewById<LinearLayout>(R.id.spaces2_book_title_layout).gone()
            view.findViewById<LinearLayout>(R.id.spaces2_book_desc_layout).gone()
            view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout).gone()
            view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout).removeAllViews()

            view.findViewById<View>(R.id.spaces2_book_desc_line).gone()
            view.findViewById<View>(R.id.spaces2_book_title_line).gone()
            view.findViewById<View>(R.id.spaces2_book_teams_line).gone()
        }

        // (1) validate
        decorators.forEach {
            // The return inside the inline forEach leaves onViewCreated itself. One draft without
            // a start or end time therefore stops the whole setup after the toast and pop.
            if (it.getStartDateTime() == null) {
                popWithToast("Start Time can not be empty!")
                return
            }
            if (it.getEndDateTime() == null) {
                popWithToast("End Time can not be empty!")
                return
            }
        }

        // Checks the first draft again so that the values used below are non-null.
        val startDateTime = resource.getStartDateTime()
        if (startDateTime == null) {
            popWithToast("Start Time can not be empty!")
            return
        }

        val endDateTime = resource.getEndDateTime()
        if (endDateTime == null) {
            popWithToast("End Time can not be empty!")
            return
        }

        // Same rule as getCurrentDateTimeAndPassStatus, except that outside the range the start is
        // kept as currentDateTime with pass false. Example: a range from 09:00 to 17:00 with now
        // at 11:00 in the meeting zone gives pass true and the decremented date-time.
        Pair(startDateTime, endDateTime).let { startEnd ->
            val isStandardBookingDurationEnabled = standardBookingDuration?.enable == true
            if (isStandardBookingDurationEnabled) {
                val now = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())
                if (now.isBetween(startEnd.first, startEnd.second)) {
                    currentDateTimePass = true
                    currentDateTime = Spaces2Helper.getDecrementDateTime()
                } else {
                    currentDateTimePass = false
                    currentDateTime = startEnd.first
                }
            } else {
                currentDateTime = null
            }
        }

        // (2) show dateTime
        updateTimeLabel(startDateTime, endDateTime, view)
        // Date and time can only be changed for rooms and virtual meetings, matching the guard on
        // the date layout click.
        view.findViewById<TextView>(R.id.spaces2_book_change_date).visible(resource.isRoomOrVirtual())
        view.findViewById<SVGImageColorView>(R.id.spaces2_book_change_date_icon).visible(resource.isRoomOrVirtual())
        view.findViewById<TextView>(R.id.spaces2_book_change_time).visible(resource.isRoomOrVirtual())
        view.findViewById<SVGImageColorView>(R.id.spaces2_book_change_time_icon).visible(resource.isRoomOrVirtual())


        // (3) update resource image
        val loader = view.findViewById<ImageLoader>(R.id.spaces2_book_image)
        // Without an image, a virtual meeting shows its type's default booking image, and other
        // types hide the loader.
        if (resource.image.isNullOrEmpty()) {
            if (resource.isVirtual()) {
                loader.load(with(Spaces2TypesMapping) { resource.type.bookingDefaultImage() })
            } else {
                loader.invisible()
            }
        } else {
            loader.load(resource.image)
        }

        // (4) update resource info
        if (resource.type.equals(Spaces2TypesMapping.VIRTUAL_MEETINGS.type, true)) {
            resource.name = view.string(R.string.Virtual_Meeting)

            view.findViewById<TextView>(R.id.spaces2_book_resource_type).gone()
            view.findViewById<TextView>(R.id.spaces2_book_resource_name).setTextOrGone(resource.typeName)

        } else {
            view.findViewById<TextView>(R.id.spaces2_book_resource_name).setTextOrGone(resource.name)
            view.findViewById<TextView>(R.id.spaces2_book_resource_type).setTextOrGone(resource.typeName)
        }

        // (5) support AV layout
        view.findViewById<TextView>(R.id.spaces2_book_link_label).underline()
        // The label and the icon are both hidden when there is no AV instruction link. The icon
        // forwards its click to the label only while the label is visible.
        val linkLabel = resource.avInstructionLink
        view.findViewById<TextView>(R.id.spaces2_book_link_label).gone(linkLabel.isNullOrEmpty())
        view.findViewById<SVGImageColorView>(R.id.spaces2_book_link_icon).gone(linkLabel.isNullOrEmpty())

        view.findViewById<TextView>(R.id.spaces2_book_link_label).onClick {
            SimpleRouter.analysisUrl(basicActivity, resource.avInstructionLink)
        }
        view.findViewById<SVGImageColorView>(R.id.spaces2_book_link_icon).onClick {
            if (view.findViewById<TextView>(R.id.spaces2_book_link_label).isVisible) {
                view.findViewById<TextView>(R.id.spaces2_book_link_label).performClick()
            }
        }

        // (6) show features
        view.findViewById<TextView>(R.id.spaces2_book_features).text =
            view.string(R.string.spaces2_book_features, resource.featureInstances?.size.toString())

        // The header, list and divider are hidden together when the feature count is null or
        // featureSize.isNullOrZone() otherwise holds.
        val featureSize = resource.featureInstances?.size
        view.findViewById<LinearLayout>(R.id.spaces2_book_features_layout).gone(featureSize.isNullOrZone())
        view.findViewById<RecyclerView>(R.id.spaces2_book_features_container).gone(featureSize.isNullOrZone())
        view.findViewById<View>(R.id.spaces2_book_features_line).gone(featureSize.isNullOrZone())

        // Features are laid out two per row.
        val layoutManager = GridLayoutManager(view.context, 2)
        view.findViewById<RecyclerView>(R.id.spaces2_book_features_container).layoutManager = layoutManager

        val featuresAdapter = FeaturesAdapter()
        view.findViewById<RecyclerView>(R.id.spaces2_book_features_container).adapter = featuresAdapter

        // full height of the features list, measured before the first draw
        var featuresHeight = 0
        // Read once before the first draw, when the list still has its laid-out height. This local
        // value is captured by the toggle below and used as the expanded height.
        view.findViewById<RecyclerView>(R.id.spaces2_book_features_container).addOnPreDrawListenerOnce {
            featuresHeight = view.findViewById<RecyclerView>(R.id.spaces2_book_features_container).height
        }

        // expands or collapses the features list
        var featuresAnimator: ValueAnimator? = null
        // Each click cancels any running animation and animates from the current height. From 0 it
        // grows to featuresHeight; from any other height it shrinks to 0. A click mid-animation at
        // 120 px therefore collapses from 120 to 0.
        view.findViewById<LinearLayout>(R.id.spaces2_book_features_layout).onClick {
            val container = view.findViewById<RecyclerView>(R.id.spaces2_book_features_container)
            featuresAnimator?.cancel()
            val targetHeight = if (container.height == 0) featuresHeight else 0
            featuresAnimator = ValueAnimator.ofInt(container.height, targetHeight).apply {
                addUpdateListener { animator ->
                    container.layoutParams = container.layoutParams.apply { height = animator.animatedValue as Int }
                }
                start()
            }
        }

        // An absent features list shows as empty.
        featuresAdapter.setData(resource.featureInstances ?: arrayListOf())

        // Sets the same label and adapter data again, this time looking the adapter up through the
        // container.
        lifecycleScope.launch {
            val container = view.findViewById<RecyclerView>(R.id.spaces2_book_features_container)
            view.findViewById<TextView>(R.id.spaces2_book_features).text =
                view.string(R.string.spaces2_book_features, resource.featureInstances?.size.toString())
            (container.adapter as? FeaturesAdapter)?.setData(resource.featureInstances ?: arrayListOf())
        }


        // (7) show date layout
        view.findViewById<LinearLayout>(R.id.spaces2_book_date_layout).onClick {
            // Changing date or time is only offered for a single draft that is a room or virtual
            // meeting; bookings with several drafts keep their dates.
            if (decorators.size > 1 || !decorators.first().isRoomOrVirtual()) {
                return@onClick
            }

            lifecycleScope.launch {
                BookFragmentDateSetup(resource, this@BookFragment, view).load()
            }
        }

        // The time row opens the same picker as the date row.
        view.findViewById<LinearLayout>(R.id.spaces2_book_time_layout).onClick {
            view.findViewById<LinearLayout>(R.id.spaces2_book_date_layout).performClick()
        }

        // (8) booking details
        lifecycleScope.launch(Dispatchers.Main) {
            kotlin.runCatching {
                // The booking fields of the resource's type decide which rows are shown. A
                // failure only shows its message.
                loadBookingTypesInto(view, resource)
            }.onFailure {
                toast(it.message ?: "")
            }
        }

        // Closes the keyboard before leaving the form.
        view.findViewById<CButton>(R.id.spaces2_book_cancel).onClick {
            hideSoftInput()
            pop()
        }

        // The loader is shown first, which disables the button for repeated taps. The early exit
        // below hides it again.
        view.findViewById<CButton>(R.id.spaces2_book_submit).onClick(300) {
            Log.d("Breadcrumbs", "On Submit: ${decorators.size}")

            val attendees = arrayListOf<String>()

            toggleSaveCtaLoader(true)

            // A virtual meeting needs an online meeting type, chosen by the toggle, before
            // anything is sent.
            if (resource.isVirtual() && onlineMeeting.isNullOrEmpty()) {
                toggleSaveCtaLoader(false)
                InfoDialog(this).message(requireContext().string(R.string.spaces2_book_online_meeting_empty)).onOK().show()
                return@onClick
            }

            lifecycleScope.launch(Dispatchers.Main) {
                // The required booking fields are checked and the form (title, description,
                // attendees, online meeting) is copied into the decorators before sending; with an
                // online meeting the authorization runs first.
                BookingSubmitter(this@BookFragment, view, arrayListOf(), is2ReservationsPage).submit()
            }
        }
    }

    /**
     * Turns the online meeting toggle on for a new row only while the teams layout is still empty
     * and the fields hold at most one isOnlineMeeting entry. Virtual meetings always qualify;
     * rooms qualify only when AppConfig.enableOnlineMeetingForRooms is true.
     */
    fun updateOnlineMeetingToggle(
        parentView: View,
        childView: View,
        bookingFields: List<BookingFieldsItem>,
        bookingFieldItem: BookingFieldsItem,
        isVirtual: Boolean
    ) {
        val childCount = parentView.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout).childCount
        // only the first online meeting field turns the toggle on
        if (childCount == 0) {
            val count = bookingFields.filter { it.key == "isOnlineMeeting" }.size
            if (count > 1) return
            if (isVirtual || AppConfig.enableOnlineMeetingForRooms) {
                childView.findViewById<SwitchButton>(R.id.spaces2_book_teams)
                    .post {
                        onlineMeeting = bookingFieldItem.type
                        childView.findViewById<SwitchButton>(R.id.spaces2_book_teams).isChecked = true
                    }
            }
        }
    }

    /**
     * True from the start of an online meeting authorization until the finish callback passed to
     * showUnauthorized runs. onSupportVisible uses it to press submit again.
     */
    var isAuthing = false

    /**
     * Does nothing once the view is gone. While loading, the button is disabled and its text
     * cleared, so the progress bar, brought to the front, shows in its place.
     */
    fun toggleSaveCtaLoader(show: Boolean) {
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.spaces2_book_loader).visible(show)
        view.findViewById<ProgressBar>(R.id.spaces2_book_loader).bringToFront()
        view.findViewById<CButton>(R.id.spaces2_book_submit).isEnabled = !show
        view.findViewById<CButton>(R.id.spaces2_book_submit).text = if (show) "" else getString(R.string.spaces2_book_Book_It)
    }

    /**
     * Sets isAuthing before the request. The trailing lambda builds a fresh request through this
     * same method, so a retry marks the state again.
     */
    fun onlineMeetingAuthorize(): Single<ApiResponse<JsonObject>> {
        isAuthing = true
        return showUnauthorized(
            Spaces2Api.reservationsApi.onlineMeetingAuthorize(onlineMeeting),
            basicActivity, { isAuthing = false }) {
            onlineMeetingAuthorize()
        }
    }

    /**
     * Re-enables submit before showing the message.
     */
    fun tipsDialog(message: String) {
        toggleSaveCtaLoader(false)
        CXDialog(basicActivity).message(message).onOK().show()
    }

    /**
     * The loading id comes from the current time, so the same key closes the loading shown here.
     * The fetched types, possibly null, are passed to method in between.
     */
    suspend fun loadTypes(method: (types: List<Spaces2TypesEntity>?) -> Unit) {
        val loadingId = System.currentTimeMillis().toString()
        showLoading(loadingId)
        val types = Spaces2Api.getTypes().toApiEntity()
        method.invoke(types)
        closeLoading(loadingId)
    }

    /**
     * Splits each date-time into a date part and a millisecond-of-day part for the overload below.
     */
    private fun updateTimeLabel(startDateTime: ZonedDateTime, endDateTime: ZonedDateTime, view: View) {
        updateTimeLabel(
            startDateTime.min(),
            endDateTime.min(),
            startDateTime.milliOfDay(),
            endDateTime.milliOfDay(),
            view
        )
    }

    /**
     * Writes the date row and the time row; for several drafts, the date row shows the list of
     * selected dates instead of a range.
     */
    fun updateTimeLabel(startDate: ZonedDateTime, endDate: ZonedDateTime, startTime: Long, endTime: Long, view: View) {
        var targetEndDate = endDate
        var targetEndTime = endTime
        Log.d(
            "Breadcrumbs",
            "updateTimeLabel: startDate=$startDate startTime=$startTime endDate=$endDate endTime=$endTime"
        )
        // An end time of 0 is a midnight end. It is shown on the previous day with the time from
        // fullMilliOfDay, so a booking from 22:00 to midnight is labelled with its start date
        // instead of the next date.
        if (endTime == 0L) {
            targetEndDate = endDate.minusDays(1)
            targetEndTime = endDate.fullMilliOfDay()
        }
        Log.d("Breadcrumbs", "updateTimeLabel: targetEndDate=$targetEndDate targetEndTime=$targetEndTime")
        // More than one draft shows the selected-dates string. An empty or single-draft list uses
        // the start date and the adjusted end date.
        if (!decorators.isNullOrEmpty() && !(decorators.size == 1)) {
            if (decorators.size > 1) {
                view.findViewById<TextView>(R.id.spaces2_book_date).text =
                    Spaces2Helper.getSelectedDatesString(decorators)
            }
        } else {
            view.findViewById<TextView>(R.id.spaces2_book_date).text = Spaces2Helper.dateShowFormat2(startDate, targetEndDate)
        }
        // Times are formatted in UTC, so a millisecond-of-day value is shown as the clock time it
        // encodes, e.g. 34,200,000 as 09:30, whatever the device zone.
        val startTimeStr = AppTime.format(startTime, Spaces2Helper.timeShowFormat(), ZoneIds.UTC)
        val endTimeStr = AppTime.format(targetEndTime, Spaces2Helper.timeShowFormat(), ZoneIds.UTC)
        // The standard duration's name is appended only when that duration is enabled and the
        // booking is not a midnight one.
        view.findViewById<TextView>(R.id.spaces2_book_time).text =
            "$startTimeStr - $endTimeStr${
                if (standardBookingDuration?.enable == true && !isMidnight) " ${
                    getString(R.string.spaces2_all_day_booking_name, standardBookingDuration?.name)
                }" else ""
            }"
    }

    /**
     * Builds the create requests for all given drafts, plus an update body when there is exactly
     * one draft with a reservationId. The first draft supplies type, typeName and attendees, with
     * typeName falling back to type and then to spaces.
     */
    fun submitBook(resources: ArrayList<ResourceBookDecorator>, view: View, meetingId: String, is2ReservationsPage: Boolean) {
        Log.d("Breadcrumbs", "submitBook size: ${resources.size}")
        // Only a single existing reservation is edited; several drafts, or a draft without a
        // reservationId, produce new reservations.
        val updateBody = if (resources.size == 1 && !resources.first().reservationId.isNullOrEmpty()) {
            updateReservationBody(resources.first(), delegateEntity?.id ?: "", meetingId, onlineMeeting)
        } else null
        basicActivity.closeKeyBoard()

        val requestsArray = createReservationRequests(resources, delegateEntity?.id ?: "", meetingId, onlineMeeting, standardBookingDuration)

        createResourcesFromRequests(
            requestsArray,
            meetingId,
            view, resources.first().type ?: "", resources.first().typeName ?: resources.first().type ?: "spaces", resources.first().attendees ?: arrayListOf(), false, is2ReservationsPage, updateBody
        )
    }

    /**
     * Returns the current time and pass flag sent with a draft. With the standard duration on and
     * now inside the range, it gives the decremented date-time and true. On but outside the range,
     * it gives the start and false. Off, it gives null and false.
     */
    fun getCurrentDateTimeAndPassStatus(
        startDateTime: ZonedDateTime?,
        endDateTime: ZonedDateTime?,
        standardBookingDuration: StandardBookingDuration?
    ): Pair<ZonedDateTime?, Boolean> {
        var currentDateTime = startDateTime
        var currentDateTimePass = true
        if (standardBookingDuration?.enable == true) {
            val now = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())
            if (now.isBetween(startDateTime, endDateTime)) {
                currentDateTime = Spaces2Helper.getDecrementDateTime()
            } else {
                currentDateTimePass = false
            }
        } else {
            currentDateTimePass = false
            currentDateTime = null
        }
        return Pair(currentDateTime, currentDateTimePass)
    }

    /**
     * Produces one JSON object per draft, in list order. Optional keys are left out rather than
     * sent empty: onlineMeetingType, resources, delegateFor and attendees appear only when they
     * have a value.
     */
    private fun createReservationRequests(
        decorators: ArrayList<ResourceBookDecorator>,
        delegateFor: String,
        meetingId: String,
        onlineMeetingType: String?,
        standardBookingDuration: StandardBookingDuration?
    ): JSONArray {

        val reservationsArray = JSONArray()

        decorators.forEach {

            var currentTime: String? = null
            var currentTimePass: Boolean? = null

            // Each draft gets its own current time from its own range, formatted as HH:mm:ss, e.g.
            // 13:45:00.
            if (standardBookingDuration?.enable == true) {
                val dateTimePassPair = getCurrentDateTimeAndPassStatus(it.getStartDateTime(), it.getEndDateTime(), standardBookingDuration)
                currentTime = dateTimePassPair.first?.format("HH:mm:ss")
                currentTimePass = dateTimePassPair.second
            }
            val requestObject = JSONObject().apply {
                put("desc", it.desc)
                put("startDate", it.startDate)
                put("endDate", it.endDate)
                put("startTime", it.startTime)
                put("endTime", it.endTime)
                put("timezone", it.timezone)
                put("title", it.title)
                put("meetingId", meetingId)
                put("type", it.type)
                put("isOnlineMeeting", it.isOnlineMeeting)
                if (!onlineMeetingType.isNullOrEmpty()) put("onlineMeetingType", onlineMeetingType)
                if (!it.resourceId.isNullOrEmpty()) put("resources", JSONArray().apply { put(it.resourceId) })
                if (delegateFor.isNotEmpty()) put("delegateFor", delegateFor)
                if (!it.attendees.isNullOrEmpty()) put("attendees", JSONArray().apply { it.attendees?.forEach { put(it) } })
                // currentTime may be null here, and org.json's put with a null value removes the
                // key instead of storing it.
                if (standardBookingDuration?.enable == true) {
                    put("currentTime", currentTime)
                    put("currentTimePass", currentTimePass)
                }
            }
            reservationsArray.put(requestObject)
        }
        return reservationsArray
    }

    /**
     * Holds the same fields as a create request plus reservationId, without the standard duration
     * keys; delegateFor is only added when non-empty.
     */
    fun updateReservationBody(resourceBookDecorator: ResourceBookDecorator, delegateFor: String?, meetingId: String, onlineMeetingType: String?): JSONObject {
        return JSONObject().apply {
            put("reservationId", resourceBookDecorator.reservationId)
            put("desc", resourceBookDecorator.desc)
            put("endDate", resourceBookDecorator.endDate)
            put("type", resourceBookDecorator.type)
            put("endTime", resourceBookDecorator.endTime)
            put("title", resourceBookDecorator.title)
            put("timezone", resourceBookDecorator.timezone)
            put("startDate", resourceBookDecorator.startDate)
            put("startTime", resourceBookDecorator.startTime)
            put("meetingId", meetingId)
            put("isOnlineMeeting", resourceBookDecorator.isOnlineMeeting)
            if (!onlineMeetingType.isNullOrEmpty()) put("onlineMeetingType", onlineMeetingType)
            if (resourceBookDecorator.resourceId?.isNotEmpty() == true) put("resources", JSONArray().apply { put(resourceBookDecorator.resourceId) })
            if (!delegateFor.isNullOrEmpty()) put("delegateFor", delegateFor)
            if (!resourceBookDecorator.attendees.isNullOrEmpty()) put("attendees", JSONArray().apply { resourceBookDecorator.attendees?.forEach { put(it) } })
        }
    }

    /**
     * Logs each request's dates and times, then sends them once checkAvailable lets the call
     * through; the first draft is the one checked.
     */
    fun createResourcesFromRequests(
        requests: JSONArray,
        meetingId: String,
        bottomSheet: View,
        type: String,
        typeName: String,
        attendees: ArrayList<String>,
        hasDeletedCollidingReservations: Boolean,
        is2ReservationsPage: Boolean,
        updateRequest: JSONObject? = null
    ) {
        Log.d("Breadcrumbs", "Request Created: requests=${requests.length()}")
        for (i in 0 until requests.length()) {
            val item = requests.getJSONObject(i)
            Log.d(
                "Breadcrumbs",
                "Request Created: startDate=${item.get("startDate")} startTime=${item.get("startTime")} endDate=${item.get("endDate")} endTime=${item.get("endTime")}"
            )
        }

        checkAvailable(updateRequest != null, meetingId, decorators.first()) {
            // A non-null updateRequest is sent as an update; otherwise each request creates a
            // reservation. Collisions open the stop dialog, success the success sheet.
            CreateResourcesFromRequests(
                updateRequest, meetingId, requests, this, bottomSheet, type, typeName,
                attendees, hasDeletedCollidingReservations, is2ReservationsPage
            ).invoke()
        }
    }

    /**
     * Create requests go straight to method; only updates wait on an availability check.
     */
    private fun checkAvailable(isUpdate: Boolean, meetingId: String, decorator: ResourceBookDecorator, method: () -> Unit) {
        if (!isUpdate) {
            method.invoke()
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // The resource's status for the new range is queried first; the update is sent only
            // when that query answers.
            checkAvailable(decorator, meetingId, method)
        }
    }

    /**
     * Hides the loader before showing the success sheet, which is launched on the lifecycle scope.
     */
    fun successDialog(
        context: Context,
        bottomSheet: View,
        type: String,
        typeName: String,
        attendees: ArrayList<String>,
        hasDeletedCollidingReservations: Boolean,
        is2ReservationsPage: Boolean
    ) {
        lifecycleScope.launch {
            toggleSaveCtaLoader(false)
            successDialog(context, typeName, hasDeletedCollidingReservations, attendees, bottomSheet, type, is2ReservationsPage)
        }
    }

    /**
     * Builds a bottom dialog for a booking conflict that cannot be cancelled by back or outside
     * taps. With no colliding reservations in datasets, only the back button remains; otherwise
     * proceed is shown and back uses the No_Go_Back text.
     */
    fun stopDialog(
        context: Context,
        bottomSheet: View,
        message: String,
        requests: JSONArray,
        datasets: ArrayList<ReservationDataset>,
        meetingId: String,
        is2ReservationsPage: Boolean,
        type: String,
        typeName: String,
        attendees: ArrayList<String>
    ): Dialog {
        val dialog = Dialog(context, inf_R.style.inf_dialog_bottom)
        dialog.setCancelable(false)
        val contentView = context.inflate(R.layout.spaces2_book_stop_popup, dialog.window?.decorView?.rootView as FrameLayout?, false)
        contentView.findViewById<TextView>(R.id.spaces2_book_stop_desc).text = message
        contentView.findViewById<CButton>(R.id.spaces2_book_stop_back).onClick {
            dialog.dismiss()
        }
        if (datasets.size == 0) {
            contentView.findViewById<CButton>(R.id.spaces2_book_stop_proceed).gone()
            contentView.findViewById<CButton>(R.id.spaces2_book_stop_back).setText(R.string.Go_Back)
        } else {
            contentView.findViewById<CButton>(R.id.spaces2_book_stop_proceed).visible()
            contentView.findViewById<CButton>(R.id.spaces2_book_stop_back).setText(R.string.No_Go_Back)
        }
        // Proceed deletes the colliding reservations, then sends the requests again.
        contentView.findViewById<CButton>(R.id.spaces2_book_stop_proceed).onClick(
            action = BookFragmentStopDialog(
                datasets, this, dialog, requests, meetingId, bottomSheet,
                type, typeName, attendees, is2ReservationsPage
            )
        )
        // The popup fills the screen below the image. Example: a screen height of 2000, a status
        // bar of 60 and an image bottom of 700 give 1360 px.
        val imageBottom = bottomSheet.findViewById<ConstraintLayout>(R.id.spaces2_book_image_layout).locationRectOnScreen().bottom
        val screenHeight = DeviceUtils.getScreenHeight()
        val statusBarHeight = DeviceUtils.getStatusBarHeight()
        val popupHeight = screenHeight + statusBarHeight - imageBottom
        // The dialog is full width, bottom aligned, transparent and undimmed, so the form above
        // the popup stays visible.
        dialog.width(dialog.full)
            .height(popupHeight)
            .gravity(Gravity.BOTTOM)
            .transparentBackground()
            .setDimAmount(0f)
            .setContentView(contentView)
        return dialog
    }

    /**
     * Shows the message, then closes the fragment.
     */
    private fun popWithToast(message: String) {
        toast(message)
        pop()
    }


    /**
     * Showing the fragment again while an authorization is pending presses submit once more, so
     * the submission is retried.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isAuthing) {
            view?.findViewById<CButton>(R.id.spaces2_book_submit)?.performClick()
        }
    }

    /**
     * Closes the success sheet and leaves the form: a map activity host is finished, and any other
     * host pops this fragment. For the reservations-page flow, the campus reservations page then
     * opens with the delegate flag.
     */
    fun dismissSuccessSheet(dialog: Dialog, is2ReservationsPage: Boolean) {

        dialog.dismiss()
        // Kept before pop(), which detaches this fragment from its activity.
        val basicActivity = basicActivity

        if (basicActivity is MRMapActivity) {
            basicActivity.finish()
        } else {
            pop()
        }

        if (is2ReservationsPage) {
            val isDelegate = delegateEntity != null

            // open the campus reservations page
            if (basicActivity is MecActivity || basicActivity is Mec2Activity) {
                CampusActivity.start(basicActivity, meetingId, true, isDelegate)
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    CampusActivity.start(basicActivity, meetingId, true, isDelegate)
                }
            }
        }
    }

}
