/*
 * Binds one reservation row, resetting the reused view each time and choosing its image, texts and
 * which footer actions appear. Taps on cancel, series cancel and check-in go out through callback
 * fields. The cancel callbacks get a continuation that shows the message built by
 * showCancelledTips. Tapping cancel slides the row container left by its own width, and the back
 * control slides it back. Several visibility checks read views set earlier in the same bind, so
 * the order of steps matters. formattedDate builds the date text used as the time view's content
 * description.
 */
package com.ixrodex.spaces2.reservation.list

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneDateTimeNow
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.bookedLabel
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.ImageLoader
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.NoUnderLine
import com.melvetix.common.ext.fadeVisible
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.plusMinutes
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

/**
 * spaces2Types is searched by type to find each row's type entity. labelsAndTexts defaults to the
 * global config and can override the check-in texts.
 */
class ReservationsItemBinder(
    val spaces2Types: List<Spaces2TypesEntity>?,
    private val isOther: Boolean,
    private val labelsAndTexts: LabelsAndTexts? = GlobalHelper.config?.labelsAndTexts
) : AndroidxViewBinder<ReservationsItemBean>() {
    /**
     * These default to no-ops; ReservationsAdapterBuilder replaces them with its own callbacks.
     */
    var onBinderCancelSeries: (entity: ReservationEntity, onSuccess: () -> Unit) -> Unit =
        { entity: ReservationEntity, onSuccess: () -> Unit ->
        }
    var onBinderCancelItem: (entity: ReservationEntity, onSuccess: () -> Unit) -> Unit =
        { entity: ReservationEntity, onSuccess: () -> Unit ->
        }
    var onBinderCheckIn: (entity: ReservationEntity) -> Unit = {}

    var onItemClickListener: (binder: ReservationsItemBinder, itemView: View, entity: ReservationEntity) -> Unit =
        { binder: ReservationsItemBinder, itemView: View, entity: ReservationEntity ->
        }


    override fun getLayoutId(): Int = R.layout.spaces2_reservations_list_item
    /**
     * Every visibility, text and listener is set again on each bind, because RecyclerView reuses
     * row views and would otherwise keep state from an earlier reservation.
     */
    override fun onBindView(itemView: View, data: ReservationsItemBean, index: Int) {
        val item = data.reservation
        val activity = itemView.context as? BasicActivity
        // A null isEditable counts as not editable.
        val isEdit = item.isEditable == true
        // All-day reservations dim the image to 30% opacity.
        itemView.findViewById<ImageLoader>(R.id.spaces2_reservations_item_image)?.alpha =
            if (item.isAllDay) {
                0.3f
            } else {
                1f
            }
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_footer)?.let {
            setMarginForIsAllDay(it, item.isAllDay)
        }
        // Clears what an earlier bind or animation left behind: a visible cancellation message or
        // a slid-out container.
        itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_label).gone()
        itemView.findViewById<FrameLayout>(R.id.spaces2_reservations_item_container)
            .translationX = 0f
        itemView.findViewById<ImageView>(R.id.spaces2_reservations_item_allday_icon)
            .visible(item.isAllDay)

        // The calendar icon appears only for reservations that are not all-day and have a
        // seriesId.
        itemView.findViewById<SVGImageColorView>(R.id.spaces2_reservations_item_calendar_icon)
            .visible(!item.isAllDay && !item.seriesId.isNullOrEmpty())
        val firstResource = item.resources?.firstOrNull()

        // This is null when the type list is null or has no matching type; the booked-by check
        // then treats the type as having no delegateFor field.
        val itemType = spaces2Types?.firstOrNull { it.type == item.type }
        // Made visible again because the fallback below may have left this view invisible for an
        // earlier row.
        itemView.findViewById<ImageLoader>(R.id.spaces2_reservations_item_image).visible()
        // Image precedence: the reservation's own URL first. If there is no URL or load returns
        // null, the first resource's image is used. Failing that, the type's default image is
        // shown when there are no resources at all; if resources exist, the view is hidden.
        if (item.getImageUrl() == null || itemView.findViewById<ImageLoader>(R.id.spaces2_reservations_item_image)
                .load(
                    item.getImageUrl()
                ) {
                    transform(
                        CenterCrop(),
                        RoundedCorners(
                            itemView.context.dimen(R.dimen.dp_6)
                        )
                    )
                } == null
        ) {
            if (!firstResource?.image.isNullOrEmpty()) {
                itemView.findViewById<ImageLoader>(R.id.spaces2_reservations_item_image).load(
                    firstResource?.image
                ) {
                    transform(
                        CenterCrop(),
                        RoundedCorners(
                            itemView.context.dimen(R.dimen.dp_6)
                        )
                    )
                }
            } else {
                if (firstResource==null) {
                    itemView.findViewById<ImageLoader>(R.id.spaces2_reservations_item_image)
                        .load(Spaces2TypesMapping.run { item.type.bookingDefaultImage() }) {
                            transform(
                                CenterCrop(),
                                RoundedCorners(
                                    itemView.context.dimen(R.dimen.dp_6)
                                )
                            )
                        }
                } else {
                    itemView.findViewById<ImageLoader>(R.id.spaces2_reservations_item_image)
                        .invisible()
                }
            }
        }


        // Only room or virtual types show a title.
        if (Spaces2TypesMapping.isRoomOrVirtual(item.type)) {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_title)
                .setTextOrGone(item.title)
        } else {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_title).gone()
        }
        // When the visible title equals the first resource's name, the resource name is hidden so
        // the same text is not shown twice.
        if (itemView.findViewById<TextView>(R.id.spaces2_reservations_item_title).visibility == View.VISIBLE && item.title.equals(
                firstResource?.name
            )
        ) {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_resource_name)
                .setVisibility(View.GONE)
        } else {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_resource_name)
                .setTextOrGone(firstResource?.name)
        }


        // Location precedence: item.location, then the first resource's building and floor names
        // joined by a comma, then virtualName, then a label for virtualType. For a building name
        // "B" with no floor, location2 is "B". With neither, location2 is empty and the next
        // fallback is tried.
        val location1 = item.location
        val location2 = listOf<String?>(
            firstResource?.buildingName,
            firstResource?.floorName
        ).filterNotNull().joinToString(", ")

        var location: String? = if (location1.isNullOrEmpty()) location2 else location1
        if (location.isNullOrEmpty()) {
            location = item.virtualName
        }
        if (location.isNullOrEmpty()) {
            location = when (item.virtualType) {
                "zoom" -> itemView.string(R.string.spaces2_book_online_meeting_label_zoom)
                "teams" -> itemView.string(R.string.spaces2_book_online_meeting_label_microsoft)
                "webex" -> itemView.string(R.string.spaces2_book_online_meeting_label_webex)
                "google" -> itemView.string(R.string.spaces2_book_online_meeting_label_google)
                else -> null
            }
        }
        // The typeface is set in both branches, so a reused view never keeps italics from a
        // virtual row.
        if (Spaces2TypesMapping.isVirtual(item.type)) {
            itemView.findViewById<TextView>(
                R.id.spaces2_reservations_item_resource_location
            ).setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
        } else {
            itemView.findViewById<TextView>(
                R.id.spaces2_reservations_item_resource_location
            ).setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        }
        itemView.findViewById<TextView>(
            R.id.spaces2_reservations_item_resource_location
        ).NoUnderLine()
        itemView.findViewById<TextView>(
            R.id.spaces2_reservations_item_resource_location
        ).setTextOrGone(
            location
        )


        // Null bounds are dropped before joining, so a reservation with only a start shows just
        // that time without a dash.
        val timePair = listOf(
            item.startDateTime?.format(Spaces2Helper.timeShowFormat()),
            item.endDateTime?.format(Spaces2Helper.timeShowFormat())
        )
        itemView.findViewById<TextView>(
            R.id.spaces2_reservations_item_time
        ).setTextOrGone(
            timePair.filterNotNull().joinToString(" - ")
        )
        // The row's date, not the time range, becomes the content description, and "Today"
        // replaces the weekday when the date is today.
        val date = data.date.formattedDate(itemView.string(com.ixrodex.R.string.Today))
        itemView.findViewById<TextView>(
            R.id.spaces2_reservations_item_time
        ).setContentDescription(date)
        itemView.findViewById<TextView>(R.id.spaces2_reservations_item_other).visible()
        //放在booked by一行
        val fieldNeedReplace = itemType?.bookingFields?.any { it?.key == "delegateFor" } ?: false
        // The booked-by label shows only for editable reservations whose type defines a
        // delegateFor booking field; otherwise the view is hidden.
        if (isEdit && fieldNeedReplace) {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_other).setTextOrGone(
                item.bookedLabel(itemView.context)
            )
        } else {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_other).gone()
        }
        itemView.findViewById<SVGImageColorView>(R.id.spaces2_reservations_item_icon).setImageResource(

            if (isEdit)  R.drawable.spaces2_ic_edit  else  R.drawable.spaces2_ic_info
        )
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_footer).visible()
        // Live-map navigation needs both external ids of the first resource, while the reservation
        // map needs only that resource's points.
        val isToLiveMap = !firstResource?.externalId.isNullOrEmpty() && !firstResource?.buildingExternalId.isNullOrEmpty()
        val isToAvailableMap = !firstResource?.points.isNullOrEmpty()
        // Navigation is hidden when neither map has data or when the reservation's meetingId
        // differs from the current global meeting's id.
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_navi).gone(
            !isToLiveMap && !isToAvailableMap
                    || item.meetingId != GlobalHelper.meeting?.id
        )

        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_navi).setOnClickListener {
            activity?.run {
                lifecycleScope.launch {
                    val bundle: Bundle
                    // The live map takes priority; the reservation map, which receives the whole
                    // entity as a Parcelable, is opened only when live-map ids are missing.
                    if (!isToLiveMap) {
                        if (isToAvailableMap) {
                            bundle = Bundle()
                            bundle.putParcelable(
                                "ReservationEntity",
                                item
                            )
                            SimpleRouter.P_SPACES2_MAP_RESERVATION.start(this@run, bundle = bundle)
                        }
                        return@launch
                    }
                    // The first resource's fixBuildingExternalId() is used as the venue, and the
                    // reservation's own buildingExternalId is used when that is null or empty.
                    val buildingExternalId = firstResource?.fixBuildingExternalId().let {
                        if (it.isNullOrEmpty()) item.buildingExternalId else it
                    }

                    bundle = Bundle()
                    bundle.putString("placemark", firstResource?.externalId)
                    bundle.putString("venueId", buildingExternalId)

                    SimpleRouter.P_LIVE_MAP.start(this@run, bundle = bundle)
                }
            }
        }

        // This divider follows the navigation view's visibility, so it must run after the check
        // above.
        itemView.findViewById<View>(R.id.spaces2_reservations_item_navi_divide).gone(
            itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_navi)
                .visibility == View.GONE
        )

        // Join is shown only when virtualAction is present, and a tap hands that action to
        // SimpleRouter.analysisUrl.
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_join)
            .gone(item.virtualAction.isNullOrEmpty())
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_join).onClick {
            SimpleRouter.analysisUrl(activity, item.virtualAction)
        }
        // Made visible first because the else branch below hides it for unknown virtual types, and
        // a reused row would keep that state.
        itemView.findViewById<ImageView>(
            R.id.spaces2_reservations_item_join_icon
        ).visible()
        when (item.virtualType) {
            "zoom" -> itemView.findViewById<ImageView>(
                R.id.spaces2_reservations_item_join_icon
            ).setImageResource(R.drawable.spaces2_ic_zoom)

            "teams" -> itemView.findViewById<ImageView>(
                R.id.spaces2_reservations_item_join_icon
            ).setImageResource(R.drawable.spaces2_ic_teams)

            "webex" -> itemView.findViewById<ImageView>(
                R.id.spaces2_reservations_item_join_icon
            ).setImageResource(R.drawable.spaces2_ic_webex)

            "google" -> itemView.findViewById<ImageView>(
                R.id.spaces2_reservations_item_join_icon
            ).setImageResource(R.drawable.spaces2_ic_google)

            else -> itemView.findViewById<ImageView>(
                R.id.spaces2_reservations_item_join_icon
            ).gone()
        }
        // Cancel is hidden when navigation and join are both visible, or when the item is not
        // editable. For example, an editable row with navigation visible and join gone still shows
        // cancel.
        val isNaviOrJoinGone =
            itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_navi).visibility == View.VISIBLE &&
                    itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_join).visibility == View.VISIBLE ||
                    !isEdit
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_cancel).gone(
            isNaviOrJoinGone
        )
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_cancel).onClick {
            //左移
            moveOutAnimation(itemView.findViewById<FrameLayout>(R.id.spaces2_reservations_item_container))
        }

        // The join divider shows only when both join and cancel are visible, so it depends on the
        // two visibility decisions above.
        itemView.findViewById<View>(R.id.spaces2_reservations_item_join_divide).gone(
            itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_join).visibility == View.GONE
                    || itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_cancel).visibility == View.GONE
        )
        // A tap on the row body passes this binder, the row view and the reservation to the
        // listener.
        itemView.findViewById<FrameLayout>(R.id.spaces2_reservations_item_container).onClick {
            onItemClickListener(this@ReservationsItemBinder, itemView, item)
        }
        itemView.findViewById<TextView>(R.id.spaces2_reservation_back)
            .onClick { moveInAnimation(itemView.findViewById<FrameLayout>(R.id.spaces2_reservations_item_container)) }
        // Cancelling the whole series is offered only when the reservation has a seriesId.
        itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_all)
            .gone(item.seriesId.isNullOrEmpty())
        itemView.findViewById<View>(R.id.spaces2_reservation_cancel_all_line)
            .gone(item.seriesId.isNullOrEmpty())
        // The message appears only if the callback invokes the continuation, and it then uses the
        // plural wording.
        itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_all).onClick {
            onBinderCancelSeries(item) {
                showCancelledTips(item, itemView, true)
            }
        }

        //如果是无系列的，删除的文字要修改
        if (item.seriesId.isNullOrEmpty()) {
            // Without a series, the day button acts as a plain confirmation; with one, it cancels
            // just this occurrence.
            itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_day)
                .setText(R.string.Confirm)
            itemView.findViewById<TextView>(R.id.spaces2_reservation_delete_label)
                .setText(R.string.spaces2_reservation_cancel_tips)
        } else {
            itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_day)
                .setText(R.string.spaces2_reservation_cancel_day)

            itemView.findViewById<TextView>(R.id.spaces2_reservation_delete_label)
                .setText(R.string.spaces2_reservation_cancel_series_tips)
        }
        itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_day).onClick {
            onBinderCancelItem(item) {
                showCancelledTips(item, itemView, false)
            }
        }
        //签到
        item.checkIn.let { checkin ->
            if (checkin?.enableCheckIn == true) {
                // Once checked in, the checked-in badge replaces the check-in button.
                if (checkin.isCheckedIn == true) {
                    itemView.findViewById<LinearLayout>(R.id.spaces2_reservations_item_checked_in)
                        .visible()
                    itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_checkin)
                        .gone()
                } else {
                    itemView.findViewById<LinearLayout>(R.id.spaces2_reservations_item_checked_in)
                        .gone()
                    // The button opens once the current time passes the start plus
                    // checkInWindowsTime minutes, with null counting as 0. For a 10:00 start and a
                    // window of 15, ts is 10:15.
                    val ts = (item.startDateTime?.plusMinutes(checkin.checkInWindowsTime ?: 0))
                    val now = GlobalHelper.meeting.getZoneDateTimeNow()
                    if (now.isAfter(ts)) {
                        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_checkin)
                            .visible()
                        // While check-in is offered, the footer is hidden; the footer is made
                        // visible again near the top of the next bind.
                        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_footer)
                            .gone()
                    } else {
                        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_checkin)
                            .gone()
                    }
                }
            } else {
                itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_checkin)
                    .gone()
                itemView.findViewById<LinearLayout>(R.id.spaces2_reservations_item_checked_in).gone()
            }
        }
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_checkin).onClick {
            onBinderCheckIn(item)
        }
        // The texts are overridden only when the config supplies them; otherwise the layout's own
        // strings remain.
        labelsAndTexts?.checkInText?.let {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_checkin_text).text = it
        }
        labelsAndTexts?.checkedInText?.let {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_checked_in_text).text =
                it
        }
    }

    /**
     * Builds and fades in the cancellation message for a row. The type's name is used when the
     * type is found; with no type it falls back to a fixed generic text. isSeries chooses the
     * plural "reservations".
     */
    fun showCancelledTips(entity: ReservationEntity, itemView: View, isSeries: Boolean) {
        var itemType = spaces2Types?.firstOrNull { it.type == entity.type }
        var itemTypeName = itemType?.name
        //没有资源时，从spaces2types中取virtual_meetings的名称
        if (Spaces2TypesMapping.isRoomOrVirtual(itemType?.type)) {
            // For a room or virtual type with no resources, the name is taken from the
            // VIRTUAL_MEETINGS type entry instead.
            if (entity.resources.isNullOrEmpty()) {
                itemType =
                    spaces2Types?.firstOrNull { it.type == Spaces2TypesMapping.VIRTUAL_MEETINGS.type }
                itemTypeName = itemType?.name
            }
        }
        itemView.findViewById<TextView>(
            R.id.spaces2_reservation_cancel_label
        )?.run {
            //如果对应type的name不能查到，还是显示Reservation
            text = if (itemType == null) {
               "Reservation cancelled"
            } else {
                "Your $itemTypeName ${if (isSeries) "reservations" else "reservation"} has been cancelled"
            }
            fadeVisible()
        }
    }


    /**
     * Slides the view from translationX 0 to minus its measured width over 360 ms. It does not
     * read the current translation, so a repeated tap starts again from 0.
     */
    private fun moveOutAnimation(view: View) {
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0f,
            view.measuredWidth.toFloat() * -1
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 360
        animator.start()
    }

    /**
     * Mirrors moveOutAnimation, running from minus the measured width back to 0.
     */
    private fun moveInAnimation(view: View) {
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            view.measuredWidth.toFloat() * -1, 0f
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 360
        animator.start()
    }

    /**
     * All-day rows get a 1dp margin on every side, and other rows get 0. The margin is applied
     * only when the parent uses MarginLayoutParams. Reassigning layoutParams makes the change take
     * effect.
     */
    private fun setMarginForIsAllDay(view: View, isAllDay: Boolean) {
        val layoutParams = view.layoutParams
        val margin = if (isAllDay) view.context.resources.getDimensionPixelSize(R.dimen.dp_1) else 0
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(margin, margin, margin, margin)
            view.layoutParams = layoutParams
        }
    }
}

/**
 * Returns the weekday abbreviation, or the given today text when the date falls on the current day
 * in its own zone. Then come a comma, the month abbreviation, and the day of month followed by the
 * suffix from delegateOrdinalAbbrev.
 */
fun ZonedDateTime.formattedDate(today: String): String {
    val dayOfWeek = if (this.isSameDay(ZonedDateTime.now(this.zone))) today else {
        this.format("EEE")
    }
    val month = this.format("MMM")
    val dayOfMonth = this.dayOfMonth
    val ordinalAbbrev = Spaces2Helper.run { dayOfMonth.delegateOrdinalAbbrev() }
    return "$dayOfWeek, $month $dayOfMonth$ordinalAbbrev"
}
