/*
 * Fills in the booking form for one room from the booking-type configuration. Once loadTypes
 * delivers the types, the type matching the room is found, and each of its booking fields switches
 * on and fills its own part of the form. The title, description and book-for rows already exist in
 * the view and are only shown and filled. Each online-meeting field inflates its own toggle row
 * into the teams layout. The toggles share the fragment's onlineMeeting value, so checking one
 * sets it and unchecks every other toggle whose tagged type differs. Last, the matched type's
 * label filter becomes the tip text.
 */
package com.ixrodex.spaces2.book

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.sources.entities.getIcon
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.load
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.ext.addTextChangedListener
import com.melvetix.common.ext.forEachChildren
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.kyleduo.switchbutton.SwitchButton

internal suspend fun BookFragment.loadBookingTypesInto(view: View, room: ResourceBookDecorator) {
    // Cleared first because each online-meeting field adds a new row below; without this, loading
    // again would stack duplicate toggles.
    view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout).removeAllViews()
    loadTypes { types ->
        val meetingInType = types?.firstOrNull {
            it.type.equals(room.type, true)
        }
        val bookingFields = meetingInType?.bookingFields.orEmpty()
        bookingFields.forEach { bookingField ->
            val bookingFieldKey = bookingField?.key ?: return@forEach
            when (bookingFieldKey) {
                "title" -> {
                    view.findViewById<LinearLayout>(R.id.spaces2_book_title_layout).visible()
                    view.findViewById<View>(R.id.spaces2_book_title_line).visible()
                    view.findViewById<EditText>(R.id.spaces2_book_meeting_title).addTextChangedListener(
                        titleTextWatcher(view)
                    )
                    // Prefills the title only when the signed-in user has a non-blank first name,
                    // which is formatted into the default title string.
                    GlobalHelper.user?.firstName?.takeIf { it.isNotBlank() }?.let {
                        view.findViewById<EditText>(R.id.spaces2_book_meeting_title).setText(
                            getString(
                                R.string.book_screen_meeting_title_default_value,
                                it
                            )
                        )
                    }
                    view.findViewById<ImageView>(R.id.spaces2_book_meeting_title_clear)
                        .setOnClickListener {
                            view.findViewById<EditText>(R.id.spaces2_book_meeting_title).setText("")
                        }
                    view.findViewById<TextView>(R.id.spaces2_book_meeting_title_required).onClick(
                        action = requiredTitleClick(this@loadBookingTypesInto, view)
                    )
                    // The label falls back to the default title string when the field has none. A
                    // red " *" is appended only when required is exactly true, so "Subject"
                    // becomes "Subject *" and a null required counts as optional.
                    view.findViewById<TextView>(R.id.spaces2_book_meeting_title_required).text =
                        buildSpannedString {
                            append(bookingField.label ?: view.string(R.string.spaces2_book_meeting_title))
                            if (bookingField.required == true) {
                                color(Color.RED) {
                                    append(" *")
                                }
                            }
                        }
                    // An icon containing "files/" is loaded as given; any other icon is loaded by
                    // a name built from getIcon(), e.g. "abc" gives "spaces2_ic_abc".
                    if (bookingField.icon?.contains("files/") == true) {
                        view.findViewById<ImageView>(R.id.spaces2_book_meeting_title_icon)
                            .load(bookingField.icon)
                    } else {
                        view.findViewById<ImageView>(R.id.spaces2_book_meeting_title_icon)
                            .load("spaces2_ic_${bookingField.getIcon()}")
                    }
                }
                "description" -> {
                    view.findViewById<LinearLayout>(R.id.spaces2_book_desc_layout).visible()
                    view.findViewById<View>(R.id.spaces2_book_desc_line).visible()
                    view.findViewById<EditText>(R.id.spaces2_book_meeting_desc).setHint(
                        bookingField.label ?: view.string(R.string.spaces2_book_meeting_desc)
                    )
                    if (bookingField.icon?.contains("files/") == true) {
                        view.findViewById<SVGImageColorView>(R.id.spaces2_book_desc_icon)
                            .load(bookingField.icon)
                    } else {
                        view.findViewById<SVGImageColorView>(R.id.spaces2_book_desc_icon)
                            .load("spaces2_ic_${bookingField.getIcon()}")
                    }
                }
                "isOnlineMeeting" -> {
                    view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout).visible()
                    view.findViewById<View>(R.id.spaces2_book_teams_line).visible()
                    // Inflated without attaching, so the row can be fully set up before it is
                    // added at the end of this branch; each online-meeting field gets its own row.
                    val teamLayout = view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout)
                        .inflate(R.layout.spaces2_book_fragment_online_meeting, false)
                    teamLayout.findViewById<TextView>(R.id.spaces2_book_online_meeting_label).text =
                        bookingField.label ?: teamLayout.string(R.string.spaces2_book_online_meeting_label)
                    if (bookingField.icon?.contains("files/") == true) {
                        teamLayout.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                            .load(bookingField.icon)
                    } else {
                        teamLayout.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                            .load("spaces2_ic_${bookingField.getIcon()}")
                    }
                    // meetingInType cannot be null here, since this field was taken from its
                    // bookingFields.
                    val isVirtualMeeting = Spaces2TypesMapping.isVirtual(meetingInType!!.type)
                    // The tag is keyed by the switch's own id, the same key that sibling rows read
                    // back in the loop below.
                    teamLayout.findViewById<SwitchButton>(R.id.spaces2_book_teams).apply {
                        // Tagged with the meeting type so sibling toggles can be told apart
                        setTag(id, bookingField.type)
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isVirtualMeeting) {
                                teamLayout.findViewById<SwitchButton>(R.id.spaces2_book_teams).isEnabled =
                                    !isChecked
                            }
                            // onlineMeeting holds the type of the checked toggle; unchecking
                            // clears it only if this toggle still owns it, so a stale toggle
                            // cannot wipe another's choice.
                            if (isChecked) {
                                onlineMeeting = bookingField.type
                            } else {
                                if (onlineMeeting == bookingField.type) {
                                    onlineMeeting = null
                                }
                            }
                            // Unchecks every other row whose tagged type differs from
                            // onlineMeeting. For example, with A checked, checking B sets
                            // onlineMeeting to B and unchecks A, while rows sharing B's type stay
                            // as they are; after an uncheck that cleared onlineMeeting, every
                            // other row is unchecked.
                            view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout)
                                .forEachChildren { child ->
                                    if (child != teamLayout) {
                                        child.findViewById<SwitchButton>(R.id.spaces2_book_teams)?.let { other ->
                                            if (other.getTag(other.id) != onlineMeeting) {
                                                other.isChecked = false
                                            }
                                        }
                                    }
                                }
                        }
                    }
                    // Receives every non-null field of the type, not just this one, and runs after
                    // the listener is attached but before the row joins the layout.
                    updateOnlineMeetingToggle(
                        view,
                        teamLayout,
                        bookingFields.filterNotNull(),
                        bookingField,
                        isVirtualMeeting
                    )
                    view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout)
                        .addView(teamLayout)
                }
                "delegateFor", "attendees" -> {
                    view.findViewById<LinearLayout>(R.id.spaces2_book_book_for).visible()
                    view.findViewById<TextView>(R.id.spaces2_book_book_for_label).text =
                        bookingField.label ?: view.string(R.string.spaces2_book_book_for)
                    view.findViewById<TextView>(R.id.spaces2_book_book_for_value).text =
                        view.string(R.string.spaces2_book_book_for_myself)
                    if (bookingField.icon?.contains("files/") == true) {
                        view.findViewById<SVGImageColorView>(R.id.spaces2_book_book_for_icon)
                            .load(bookingField.icon)
                    } else {
                        view.findViewById<SVGImageColorView>(R.id.spaces2_book_book_for_icon)
                            .load("spaces2_ic_${bookingField.getIcon()}")
                    }
                    // For attendees, the field's own label is replaced by a fixed string, and the
                    // value is formatted with the count of selectedAttendees, e.g. "3".
                    if (bookingField.key == "attendees") {
                        view.findViewById<TextView>(R.id.spaces2_book_book_for_label).text =
                            view.string(R.string.book_for_people)
                        view.findViewById<TextView>(R.id.spaces2_book_book_for_value).text =
                            view.string(
                                R.string.spaces2_book_book_for_added,
                                selectedAttendees.size.toString()
                            )
                        view.findViewById<LinearLayout>(R.id.spaces2_book_book_for).onClick(
                            action = bookForAttendeesClick(this@loadBookingTypesInto, room, view)
                        )
                    } else if (bookingField.key == "delegateFor") {
                        view.findViewById<LinearLayout>(R.id.spaces2_book_book_for).onClick(
                            action = bookForDelegateClick(this@loadBookingTypesInto, meetingInType, view)
                        )
                    }
                }
            }
        }
        // Only the first filter of type "label" is used, and its trimmed name becomes the tip
        // text.
        val labelFilter = meetingInType?.filters?.firstOrNull { it?.type == "label" }
        view.findViewById<TextView>(R.id.spaces2_book_tips_label).apply {
            setTextOrGone(labelFilter?.name?.trim())
            // The tips container is passed whether setTextOrGone left the label GONE, so the two
            // stay in step.
            view.findViewById<LinearLayout>(R.id.spaces2_book_tips).gone(visibility == View.GONE)
        }
    }
}
