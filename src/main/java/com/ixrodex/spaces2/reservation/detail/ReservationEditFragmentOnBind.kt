/*
 * Fills a reservation's detail and edit screen from one ReservationEntity and wires every click
 * handler on it. It resets the fragment's attendee lists and online-meeting value, fetches the
 * space types, and picks the matching type entry. That type entry decides which capacity,
 * booking-field, tips and external-link sections appear. Mutable Ref cells (start, end, type,
 * flag, task) are handed to several handlers, so a value one handler stores is what the others,
 * including onSave, read later. Step order matters: divider lines read visibility set by earlier
 * steps, and containers are cleared before they are refilled so a second bind does not duplicate
 * rows.
 */
package com.ixrodex.spaces2.reservation.detail

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.spaces2.book.FeaturesAdapter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.avInstructionLink
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.reservation.entities.isVirtual
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.getIcon
import com.ixrodex.spaces2.sources.entities.mappingFirstOrNull
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.*
import com.ixrodex.widget.CButton
import com.ixrodex.widget.ImageLoader
import com.melvetix.common.ext.*
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.kyleduo.switchbutton.SwitchButton
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref
import retrofit2.adapter.rxjava2.toApiEntity

internal suspend fun bindReservationEdit(
    fragment: ReservationEditFragment,
    reservation: ReservationEntity,
    view: View,
) {
    // The start and end times sit in Ref cells rather than plain vals so the date picker, the
    // attendees picker and onSave all share one cell and see its current value when clicked.
    val start = Ref.ObjectRef<ZonedDateTime?>()
    start.element = reservation.startDateTime
    val end = Ref.ObjectRef<ZonedDateTime?>()
    end.element = reservation.endDateTime
    // Only the first resource is used; every later resource lookup is null-safe, so a reservation
    // without resources still binds.
    val resource = reservation.resources?.firstOrNull()

    // Both lists are cleared first so rebinding replaces the attendees instead of appending. Null
    // attendees are dropped, and keepSelectedAttendees receives the same elements as a snapshot
    // taken at bind time.
    fragment.selectedAttendees.clear()
    fragment.keepSelectedAttendees.clear()
    fragment.selectedAttendees.addAll(reservation.attendees?.filterNotNull().toArrayList())
    fragment.keepSelectedAttendees.addAll(fragment.selectedAttendees)

    // The rest of the bind uses this types list. When it yields no matching entry, type stays null
    // and the capacity, booking-field, tips and external-link sections are all skipped.
    val types = Spaces2Api.getTypes().toApiEntity()
    val type = Ref.ObjectRef<Spaces2TypesEntity?>()
    // A virtual reservation is matched against the VIRTUAL_MEETINGS type instead of its own type
    // string. If nothing matches, the lookup falls back to the resource's type through
    // mappingFirstOrNull.
    type.element = types?.firstOrNull { it.type == if (reservation.isVirtual) Spaces2TypesMapping.VIRTUAL_MEETINGS.type else reservation.type }
    if (type.element == null) {
        type.element = types.mappingFirstOrNull(resource?.type)
    }
    // Fall back to the resource image, or to the type's default image when there is no resource
    reservation.getImageUrl()?.let {
        view.findViewById<ImageLoader>(R.id.spaces2_reservation_edit_image).load(it)
    } ?: run {
        // With no reservation image: if there is no resource, the reservation type's default
        // booking image is shown. If a resource has no image, the view is made invisible, which
        // keeps its space. Otherwise the resource image is loaded.
        if (resource?.image.isNullOrEmpty()) {
            if (resource == null) {
                view.findViewById<ImageLoader>(R.id.spaces2_reservation_edit_image).load(Spaces2TypesMapping.run { reservation.type.bookingDefaultImage() })
            } else {
                view.findViewById<ImageLoader>(R.id.spaces2_reservation_edit_image).invisible()
            }
        } else {
            view.findViewById<ImageLoader>(R.id.spaces2_reservation_edit_image).load(resource?.image)
        }
    }
    if (resource == null) {
        // Without a resource, the name shows a fixed label instead. Reservations with a
        // virtualAction get the virtual-meeting string; all others get the generic meeting name.
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_resource_name).setText(if (reservation.virtualAction.isNullOrEmpty()) R.string.spaces2_meeting_mapping_name else R.string.spaces2_reservation_virtual_meeting)
    } else {
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_resource_name).setTextOrGone(resource.name)
    }
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_type_name).setTextOrGone(resource?.typeName)

    view.findViewById<TextView>(R.id.spaces2_reservation_edit_link_label).underline()
    // The instruction link label and its icon are both hidden when avInstructionLink is null or
    // empty, so a click can only happen when a link exists.
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_link_label).gone(reservation.avInstructionLink.isNullOrEmpty())
    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_link_icon).gone(reservation.avInstructionLink.isNullOrEmpty())
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_link_label)
        .onClick { onAvInstruction(it, fragment, reservation) }
    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_link_icon)
        .onClick { onLink(it, view) }

    // The calendar icon appears only for reservations that belong to a series, and the all-day
    // icon only when isAllDay is set.
    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_resource_calendar_icon).gone(reservation.seriesId.isNullOrEmpty())
    view.findViewById<ImageView>(R.id.spaces2_reservations_edit_resource_allday_icon).visible(reservation.isAllDay)

    // Capacity is shown only when the type's isCapacity flag is the exact string "true". Its icon
    // hides when the resource has no capacity value.
    if (type.element?.isCapacity == "true") {
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_capacity).setTextOrGone(resource?.capacity)
        view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_capacity_icon)
            .gone(resource?.capacity.isNullOrEmpty())
    }

    // Because && binds tighter than ||, navigation is available when both externalId and
    // buildingExternalId are set, or when points is non-empty on its own.
    val hasNavigation = !resource?.externalId.isNullOrEmpty() && !resource?.buildingExternalId.isNullOrEmpty() || resource?.points.isNullOrEmpty().not()
    // A reservation whose meetingId differs from the global meeting's id counts as not the
    // subject. If both ids are null, they compare equal and navigation stays possible.
    val notSubject = reservation.meetingId != GlobalHelper.meeting?.id
    view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_navigation)
        .gone(!hasNavigation || notSubject)
    view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_navigation)
        .onClick { onMap(it, fragment, (!resource?.externalId.isNullOrEmpty() && !resource?.buildingExternalId.isNullOrEmpty()), resource, reservation, !resource?.points.isNullOrEmpty()) }
    // The fragment's onlineMeeting starts as the reservation's virtualType. The online switches
    // built below overwrite it when toggled, and the join icon is chosen from it.
    fragment.onlineMeeting = reservation.virtualType
    // The join button is shown only when virtualAction is non-empty. Its icon is chosen by
    // provider string, and any other value hides the icon but keeps the button.
    val notJoin = reservation.virtualAction.isNullOrEmpty()
    if (notJoin) {
        view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_join).gone()
    } else {
        // This divider reads the navigation visibility set just above, so it must run after that
        // step.
        view.findViewById<View>(R.id.spaces2_reservation_edit_buttons_line1).gone(view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_navigation).visibility == View.GONE)
        view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_join).visible()
        when (fragment.onlineMeeting) {
            "google" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_join_icon)
                .setImageResource(R.drawable.spaces2_ic_google)
            "zoom" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_join_icon)
                .setImageResource(R.drawable.spaces2_ic_zoom)
            "teams" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_join_icon)
                .setImageResource(R.drawable.spaces2_ic_teams)
            "webex" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_join_icon)
                .setImageResource(R.drawable.spaces2_ic_webex)
            else -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_join_icon).gone()
        }
    }
    view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_join)
        .onClick { onVirtual(it, fragment, reservation) }
    // A null isEditable counts as not editable, so the cancel button hides unless the flag is
    // exactly true.
    if (reservation.isEditable != true) {
        view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_cancel).gone()
    } else {
        view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_cancel).visible()
        view.findViewById<View>(R.id.spaces2_reservation_edit_buttons_line1).gone(view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_navigation).visibility == View.GONE)
        // The second divider depends on the join button's visibility, which the join block above
        // has already settled.
        view.findViewById<View>(R.id.spaces2_reservation_edit_buttons_line2).gone(view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_join).visibility == View.GONE)
    }
    view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_cancel).onClick { onDelete(it, fragment, reservation) }
    // The date and time fields are first filled from the reservation's own start and end values.
    // Later edits go through the shared Ref cells.
    fragment.updateDateTimeCheckIn(view, start.element, end.element)
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_date_layout)
        .onClick { DateTimerSetup(type, start, end, fragment, reservation, view)(it) }
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_time_layout)
        .onClick { DateLayoutClick(view)(it) }

    // The location row and its container both hide when location is null or empty.
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_location).setTextOrGone(reservation.location)
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_location_layout).gone(reservation.location.isNullOrEmpty())

    // Both the isOnlineMeeting field below and the existing-virtual block after the loop append
    // rows here. Clearing first keeps a rebind from stacking duplicate switches.
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout).removeAllViews()
    // Only sections listed in the type's bookingFields are revealed. Unknown keys are ignored, and
    // the sections are made visible here rather than hidden.
    type.element?.bookingFields?.forEach { field ->
        when (field?.key) {
            "title" -> {
                view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_title_layout).visible()
                view.findViewById<View>(R.id.spaces2_reservation_edit_title_line).visible()
                val titleEdit = view.findViewById<EditText>(R.id.spaces2_reservation_edit_title)
                (titleEdit.getTag(R.id.spaces2_reservation_edit_title) as? TextWatcher)?.let { titleEdit.removeTextChangedListener(it) }
                // The watcher is attached before the title text is set at the end of this branch,
                // so TitleTextChangedHandler also runs once for the initial title.
                titleEdit.setTag(R.id.spaces2_reservation_edit_title, titleEdit.doAfterTextChanged { TitleTextChangedHandler(view)(it!!) })
                view.findViewById<ImageView>(R.id.spaces2_book_meeting_title_clear).setOnClickListener {
                    view.findViewById<EditText>(R.id.spaces2_reservation_edit_title).setText("")
                }
                view.findViewById<TextView>(R.id.spaces2_reservation_edit_title_required)
                    .onClick { TitleFocusHandler(fragment, view)(it) }
                view.findViewById<TextView>(R.id.spaces2_reservation_edit_title_required).text = SpannableStringBuilder().let {
                    it.append(field?.label ?: view.string(R.string.spaces2_book_meeting_title))
                    if (field?.required == true) {
                        // Kotlin evaluates the arguments left to right, so the start is the length
                        // before " *" is appended and the end is the length after. For the label
                        // "Title" the red span covers 5 to 7, the asterisk only.
                        it.setSpan(ForegroundColorSpan(Color.RED), it.length, it.append(" *").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    SpannedString(it)
                }
                // Icon values containing "files/" are loaded as given. Any other value is turned
                // into a name of the form spaces2_ic_ followed by getIcon(), and the other fields
                // repeat this rule.
                if (field?.icon?.contains("files/") == true) {
                    view.findViewById<ImageView>(R.id.spaces2_reservation_edit_title_icon).load(field.icon)
                } else {
                    view.findViewById<ImageView>(R.id.spaces2_reservation_edit_title_icon)
                        .load("spaces2_ic_${field?.getIcon()}")
                }
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_title).setText(reservation.title.orEmpty())
            }
            "delegateFor", "attendees" -> {
                view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_book_for).visible()
                view.findViewById<View>(R.id.spaces2_reservation_edit_book_for_line).visible()
                view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_label).text = field?.label ?: view.string(R.string.spaces2_book_book_for)
                view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_value).text = view.string(R.string.spaces2_book_book_for_myself)
                if (field?.icon?.contains("files/") == true) {
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_book_for_icon)
                        .load(field.icon)
                } else {
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_book_for_icon)
                        .load("spaces2_ic_${field?.getIcon()}")
                }
                // Both keys share the book-for row. attendees then replaces the label with the
                // people string, shows the selected count (for example 3 attendees gives "3"), and
                // opens the attendee picker. delegateFor keeps the field label and opens the type
                // picker.
                when (field?.key) {
                    "attendees" -> {
                        view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_label).text = view.string(R.string.book_for_people)
                        view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_value).text = view.string(R.string.spaces2_book_book_for_added, "${fragment.selectedAttendees.size}")
                        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_book_for)
                            .onClick { AttendeesPickerLambda(start, end, reservation, fragment, view)(it) }
                    }
                    "delegateFor" -> {
                        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_book_for)
                            .onClick { SpacesTypePickerLambda(fragment, type, view)(it) }
                    }
                }
            }
            "isOnlineMeeting" -> {
                // The toggle row is offered only when the reservation has no virtualType yet. An
                // existing virtual meeting is instead shown as a locked row after this loop.
                if (reservation.virtualType.isNullOrEmpty()) {
                    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout).visible()
                    view.findViewById<View>(R.id.spaces2_reservation_edit_online_line).visible()
                    // The row is inflated without attaching (false) and is added to the container
                    // only at the end of the branch, after the switch is configured.
                    val team = view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout).inflate(R.layout.spaces2_book_fragment_online_meeting, false)
                    team.findViewById<TextView>(R.id.spaces2_book_online_meeting_label).text = field?.label ?: team.string(R.string.spaces2_book_online_meeting_label)
                    if (field?.icon?.contains("files/") == true) {
                        team.findViewById<ImageView>(R.id.spaces2_book_team_icon).load(field.icon)
                    } else {
                        team.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                            .load("spaces2_ic_${field?.getIcon()}")
                    }
                    val isVirtual = Spaces2TypesMapping.isVirtual(field?.type)
                    // The switch's own id is used as the tag key to store the field's type on it,
                    // so a row's type can be read back later from the switch itself.
                    team.findViewById<SwitchButton>(R.id.spaces2_book_teams).setTag(team.findViewById<SwitchButton>(R.id.spaces2_book_teams).id, field?.type)
                    // Checking a switch makes its field type the fragment's onlineMeeting.
                    // Unchecking clears the value only if this switch owned it. Virtual types
                    // disable the switch while checked, so it cannot be unchecked by hand.
                    // SwitchClearHandler then runs on every view in the online container.
                    team.findViewById<SwitchButton>(R.id.spaces2_book_teams).setOnCheckedChangeListener { _, isChecked ->
                        if (isVirtual) {
                            team.findViewById<SwitchButton>(R.id.spaces2_book_teams).setEnabled(!isChecked)
                        }
                        if (isChecked) {
                            fragment.onlineMeeting = field?.type
                        } else if (fragment.onlineMeeting == field?.type) {
                            fragment.onlineMeeting = null
                        }
                        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout).forEachChildren(SwitchClearHandler(team, fragment))
                    }
                    // The matching switch is checked in a posted task, which runs after addView
                    // below has put the row in place. Setting the value again inside the post
                    // keeps onlineMeeting equal to this field's type when the check listener runs.
                    if (fragment.onlineMeeting == field?.type) {
                        team.findViewById<SwitchButton>(R.id.spaces2_book_teams).post {
                            fragment.onlineMeeting = field?.type
                            team.findViewById<SwitchButton>(R.id.spaces2_book_teams).setChecked(true)
                        }
                    }
                    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout).addView(team)
                }
            }
            "description" -> {
                view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_desc_layout).visible()
                view.findViewById<View>(R.id.spaces2_reservation_edit_desc_line).visible()
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).hint = field?.label ?: view.string(R.string.spaces2_book_meeting_desc)
                if (field?.icon?.contains("files/") == true) {
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_desc_icon).load(field.icon)
                } else {
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_desc_icon)
                        .load("spaces2_ic_${field?.getIcon()}")
                }
                // HTML comments are removed non-greedily, and [\s\S] also matches line breaks.
                // "</br>" is rewritten as "<br />" before parsing, so "a<!-- x -->b</br>c" becomes
                // "ab<br />c".
                val desc = reservation.desc?.replace("<!--[\\s\\S]*?-->".toRegex(), "")?.replace("</br>", "<br />")
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc)
                    .setText(Html.fromHtml(desc.orEmpty(), Html.FROM_HTML_MODE_COMPACT))
                // Web, email, phone and map addresses in the description become links.
                // LinkMovementMethod makes them respond to taps.
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).linksClickable = true
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).movementMethod = LinkMovementMethod.getInstance()
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).setLinkTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.main_link_blue))
            }
        }
    }
    val teamId = (reservation.virtualType)
    // A reservation that already has a virtual meeting gets one row that is checked and disabled,
    // so it cannot be toggled. The icon is picked by provider, an unknown provider hides it, and
    // the label is virtualName.
    if (teamId.isNullOrEmpty().not()) {
        view.findViewById<View>(R.id.spaces2_reservation_edit_online_line).visible()
        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout).visible()
        val team = view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout).inflate(R.layout.spaces2_book_fragment_online_meeting, false)
        when (reservation.virtualType) {
            "google" -> team.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                .setImageResource(R.drawable.spaces2_ic_google)
            "zoom" -> team.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                .setImageResource(R.drawable.spaces2_ic_zoom)
            "teams" -> team.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                .setImageResource(R.drawable.spaces2_ic_teams)
            "webex" -> team.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                .setImageResource(R.drawable.spaces2_ic_webex)
            else -> team.findViewById<ImageView>(R.id.spaces2_book_team_icon).gone()
        }
        team.findViewById<TextView>(R.id.spaces2_book_online_meeting_label).text = reservation.virtualName
        team.findViewById<SwitchButton>(R.id.spaces2_book_teams).setChecked(true)
        team.findViewById<SwitchButton>(R.id.spaces2_book_teams).setEnabled(false)
        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout).addView(team)
    }
    // tips
    val tipsLabel = type.element?.filters?.firstOrNull { it?.type == "label" }
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_tips_label).setTextOrGone(tipsLabel?.name?.trim())
    // The tips block is hidden when the label view ended up GONE, or when there is no resource,
    // even if a label exists.
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_tips)
        .gone(view.findViewById<TextView>(R.id.spaces2_reservation_edit_tips_label).visibility == View.GONE || resource == null)

    // Features
    view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container).layoutManager = GridLayoutManager(view.context, 2)
    val adapter = FeaturesAdapter()
    view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container).adapter = adapter
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_features_layout).gone(resource?.featureInstances.isNullOrEmpty())
    view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container).gone(resource?.featureInstances.isNullOrEmpty())
    // The header shows the feature count, with 0 when the resource or its list is null. For
    // example, 4 instances produce "4".
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_features).text = view.string(R.string.spaces2_book_features, "${resource?.featureInstances?.size ?: 0}")
    val flag = Ref.IntRef()
    // The measurer runs once from a pre-draw callback, after the grid has been laid out. It shares
    // flag with the toggle handler below.
    view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container).addOnPreDrawListenerOnce { FeaturesHeightMeasurer(flag, view)() }

    // The animator cell starts empty and is shared by every click on the features header, so each
    // toggle can see the animator stored by the previous one.
    val task = Ref.ObjectRef<ValueAnimator?>().apply { element = null }
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_features_layout).onClick { FeaturesToggleLambda(task, view, flag)(it) }
    // A null feature list is passed as an empty list, so the adapter always receives data.
    adapter.setData(resource?.featureInstances ?: arrayListOf())
    if (resource?.featureInstances.isNullOrEmpty().not()) {
        view.findViewById<View>(R.id.spaces2_reservation_edit_features_line).visible()
    }

    // External Link
    val extra = type.element?.externalLinkButtons?.filterNotNull()
    // The container is cleared on every bind. It is made visible only when at least one button is
    // added, and only when a resource exists.
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_external_links).removeAllViews()
    if (resource != null && extra != null) {
        for (external in extra) {
            // Entries missing a label or a link are skipped without a button, so every button has
            // both text and a target.
            if (external.label.isNullOrEmpty()) {
                continue
            }
            if (external.link.isNullOrEmpty()) {
                continue
            }
            // Each button is a bold, centred, full-width TextView with 6dp padding on all sides.
            // Its click goes to ExternalLinkClickLambda with that entry.
            val button = TextView(view.context).also { btn ->
                btn.setTextColor(view.color(R.color.spaces2_font_normal))
                btn.setPadding(
                    view.context.dimen(R.dimen.dp_6),
                    view.context.dimen(R.dimen.dp_6),
                    view.context.dimen(R.dimen.dp_6),
                    view.context.dimen(R.dimen.dp_6),
                )
                btn.gravity = Gravity.CENTER
                btn.text = external.label
                btn.setTypeface(null, Typeface.BOLD)
                btn.onClick { ExternalLinkClickLambda(fragment, external)(it) }
                btn.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_external_links).visible()
            view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_external_links).addView(button)
        }
    }

    view.findViewById<CButton>(R.id.spaces2_reservation_edit_back).onClick { PopOnClickLambda(fragment)(it) }
    // onSave receives the Ref cells, not their values, so it reads the start and end as they stand
    // when Update is tapped.
    view.findViewById<CButton>(R.id.spaces2_reservation_edit_update).onClick { onSave(it, fragment, start, end, reservation, view) }
}

/**
 * Runs action on every view below this group, children first then their own children.
 */
private fun ViewGroup.forEachChildren(action: (View) -> Unit) {
    // The traversal is depth-first pre-order: each child is handled before its own descendants,
    // then the next sibling. Children A (holding A1) and B are visited as A, A1, B.
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        action(child)
        (child as? ViewGroup)?.forEachChildren(action)
    }
}
