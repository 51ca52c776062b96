/*
 * Builds and shows the bottom success sheet for a booking made from BookFragment. It first fetches
 * the space types, picks the entity whose type matches the booking, and reads that entity's
 * external link buttons. If there are link buttons, the sheet shows them plus a Done button and
 * waits for the user. If there are none, the sheet may list the selected attendees and closes
 * itself after a delay. A success sound lives in a SoundPool that is released on dismiss, and the
 * page's visibility callbacks hide the dialog and show it again while it is still open.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.widget.CButton
import com.google.android.flexbox.FlexboxLayout
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.height
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import com.melvetix.common.ext.color
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.getLocationOnScreen as locationRectOnScreen
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.quantityString
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen

import retrofit2.adapter.rxjava2.toApiEntity

internal suspend fun BookFragment.successDialog(
    context: Context,
    typeName: String,
    hasDeletedCollidingReservations: Boolean,
    attendees: ArrayList<String>?,
    parentView: View,
    type: String,
    is2ReservationsPage: Boolean
) {
    // If the list is null or no entry matches type, both typeEntity and buttons are null, so the
    // sheet later takes the no-links path with its automatic dismiss.
    val types = Spaces2Api.getTypes().toApiEntity<List<Spaces2TypesEntity>?>()
    val typeEntity = types?.firstOrNull { it.type == type }
    val buttons = typeEntity?.externalLinkButtons?.filterNotNull()

    // Not cancelable, so neither the back key nor a touch outside closes the sheet. It closes only
    // through the close icon, the Done button or the timer.
    val dialog = Dialog(context, com.melvetix.R.style.inf_dialog_bottom).apply {
        setCancelable(false)
    }
    val decorView = dialog.window?.decorView?.rootView as FrameLayout?
    val successSheetView = context.inflate(R.layout.spaces2_book_success_dialog, decorView, false)
    val description = buildString {
        val spaceName = typeEntity?.name
        // The entity's name wins when it is non-empty; otherwise typeName is used. For example,
        // spaceName "" with typeName "Desk" gives "Desk".
        val name = typeName.takeIf { spaceName.isNullOrEmpty() } ?: spaceName
        append(successSheetView.string(R.string.spaces2_book_success_desc, name ?: "Spaces"))

        // The second line is added only when colliding reservations were removed.
        if (hasDeletedCollidingReservations) {
            appendLine()
            append(successSheetView.string(R.string.spaces2_book_success_proceed_desc))
        }
    }
    successSheetView.findViewById<TextView>(R.id.spaces2_book_success_desc).text = description
    // The dismiss listener sets this, and the visibility callback below reads it so that a closed
    // sheet is never shown again.
    var dismissed = false
    val soundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        .build()
        .also {
            // Only play the success sound when the ringer is in normal mode.
            val am = requireActivity().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // In other ringer modes the sample is still loaded below, but no listener plays it.
            if (am?.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                it.setOnLoadCompleteListener { soundPool, sampleId, status ->
                    if (status != 0)
                        return@setOnLoadCompleteListener
                    // Plays at full left and right volume with priority 1, no loop and normal
                    // rate.
                    soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
                }
            }
        }
        .also {
            // Marking the dialog dismissed and releasing the pool here ties the pool's lifetime to
            // the dialog.
            dialog.setOnDismissListener { _ ->
                dismissed = true
                it.release()
            }
        }
        .also {
            // Loading is asynchronous and the listeners are already set, so a load that finishes
            // right away still triggers playback.
            it.load(context, R.raw.spaces2_success_sound, 1)
        }
    when {
        attendees.isNullOrEmpty() -> {}
        else -> {
            val desc1 = successSheetView.quantityString(
                R.plurals.spaces2_book_success_invites,
                attendees.size
            )
            val ss = SpannableString.valueOf(desc1)
            // Colours only the count inside the plural text. For example, with 3 attendees and the
            // text "3 people invited", start is 0 and end is 1.
            val start = desc1.indexOf(attendees.size.toString())
            val end = start + attendees.size.toString().length
            val color = successSheetView.color(R.color.spaces2_theme_1st)
            ss.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Both text views get the same text; only one is made visible, depending on whether
            // link buttons exist.
            successSheetView.findViewById<TextView>(R.id.spaces2_book_success_invalid_desc1).text =
                ss
            successSheetView.findViewById<TextView>(R.id.spaces2_book_success_invalid_desc2).text =
                ss
            when {
                // When link buttons exist, the short text is shown without attendee chips;
                // otherwise the second text and a chip list are shown.
                !buttons.isNullOrEmpty() -> {
                    successSheetView.findViewById<TextView>(R.id.spaces2_book_success_invalid_desc1).visible()
                }

                else -> {
                    successSheetView.findViewById<FlexboxLayout>(R.id.spaces2_book_success_attendees).also { container ->
                        container.visible()
                        successSheetView.findViewById<View>(R.id.spaces2_book_success_attendees_margin_bottom).visible()

                        successSheetView.findViewById<TextView>(R.id.spaces2_book_success_invalid_desc2).visible()

                        // The chips come from the fragment's selectedAttendees, while the
                        // attendees parameter only decides whether this block runs and the count
                        // in the text.
                        selectedAttendees.forEach {
                            container.inflate(R.layout.spaces2_book_people_item, false).apply {
                                findViewById<TextView>(R.id.spaces2_book_people_popup_item_name).text =
                                    it.name
                                // The remove and availability icons are hidden, so each chip shows
                                // only the name.
                                findViewById<SVGImageColorView>(R.id.spaces2_book_people_popup_item_remove).gone()
                                findViewById<ImageView>(R.id.spaces2_book_people_popup_selected_available).gone()

                                container.addView(this)
                            }
                        }
                    }
                }
            }
        }
    }

    // The close icon is wired in every layout variant.
    successSheetView.findViewById<SVGImageColorView>(R.id.slide_picker_close).onClick {
        dismissSuccessSheet(dialog, is2ReservationsPage)
    }

    val externalLinkButtons = buttons

    if (externalLinkButtons != null) {
        externalLinkButtons.forEach { eb ->
            when {
                // An entry needs both a label and a link; an entry missing either adds no button.
                eb.label.isNullOrEmpty() ||
                        eb.link.isNullOrEmpty() -> {
                    return@forEach
                }

                else -> {}
            }

            CButton(
                context = successSheetView.context,
                style = R.style.spaces2_button
            ).apply {
                isReversal = true
                text = eb.label

                // The click action is a BookFragmentSuccessDialogLinkOpen built from the fragment
                // and this button's entity.
                onClick(action = BookFragmentSuccessDialogLinkOpen(this@successDialog, eb))

                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    bottomMargin = context.dimen(R.dimen.dp_12)
                }
            }.also {
                // The container is made visible only once at least one valid link button has been
                // added.
                successSheetView.findViewById<LinearLayout>(R.id.spaces2_book_success_link_buttons)
                    .visible()
                successSheetView.findViewById<LinearLayout>(R.id.spaces2_book_success_link_buttons)
                    .addView(it)
            }
        }
    }

    when {
        // This tests the list before entries were skipped. If every entry lacked a label or link,
        // the list is still non-empty, so a Done button is added and there is no timed dismiss.
        externalLinkButtons.isNullOrEmpty() -> {
            // The sheet closes itself 3072 ms after setup.
            successSheetView.postDelayed({
                dismissSuccessSheet(dialog, is2ReservationsPage)
            }, 3072)
        }

        else -> {
            CButton(
                context = successSheetView.context,
                style = R.style.spaces2_button
            ).apply {
                isReversal = false
                setText(R.string.Done)

                onClick {
                    dismissSuccessSheet(dialog, is2ReservationsPage)
                }
            }.also {
                successSheetView.findViewById<LinearLayout>(R.id.spaces2_book_success_link_buttons)
                    .addView(it)
            }
        }
    }

    // The sheet spans from the top of the image layout to the bottom of the screen. For example,
    // screenHeight 2000, statusBarHeight 80 and top 300 give a height of 1780.
    parentView.findViewById<ConstraintLayout>(R.id.spaces2_book_image_layout)
        .locationRectOnScreen().also {
            // A dim amount of 0 leaves the page behind the sheet undimmed.
            dialog.width(dialog.full)
                .height(DeviceUtils.screenHeight + DeviceUtils.statusBarHeight - it.top)
                .gravity(Gravity.BOTTOM)
                .transparentBackground()
                .setDimAmount(0f)
                .setContentView(successSheetView)
        }
    dialog.show()

    // Hide the sheet while the page is invisible and show it again once the page is visible, unless
    // it was dismissed in the meantime.
    var hidden = false
    // hide() keeps the dialog alive rather than dismissing it, so the dismiss listener does not
    // run and the sound pool is kept. The flag records that this callback did the hiding.
    runOnInVisibleForever {
        if (dialog.isShowing) {
            dialog.hide()
            hidden = true
        }
    }

    runOnVisibleForever {
        // Resetting the flag means a visible event with no hide before it does nothing.
        if (hidden) {
            hidden = false
            if (!dismissed) dialog.show()
        }
    }
}
