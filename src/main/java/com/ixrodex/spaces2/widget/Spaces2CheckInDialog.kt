/*
 * Shows a desk check-in dialog for one reservation and lets the user check in or give the desk up
 * from inside it. The id-based popup fetches the reservation, the private popup checks it and
 * creates the dialog, and the public popup fills a layout according to a CheckInState. The
 * check-in and delete requests rewrite that same content view in place and never open a second
 * dialog. Dialogs created by the private popup report their dismissal through a channel held in
 * the companion, which every instance shares.
 */
package com.ixrodex.spaces2.widget

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.basic.BusinessApp
import com.ixrodex.spaces2.checkIn.CheckInState
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.resourceName
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.reservation.list.LabelsAndTexts
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.widget.CButton
import com.melvetix.common.Common
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.color
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import com.melvetix.common.safeShow
import com.melvetix.ext.showSnackbar
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

/**
 * labelsAndTexts is optional; where it or one of its fields is null, the code falls back to string
 * resources for button labels and messages.
 */
class Spaces2CheckInDialog(private val activity: BasicActivity, internal val labelsAndTexts: LabelsAndTexts?) {

    /**
     * Holds the single loading dialog shown while a check-in request runs; showBookingLoading
     * dismisses any earlier one before replacing it.
     */
    private var mBookingLoading: Dialog? = null

    /**
     * Runs in the activity's lifecycleScope, so it is cancelled with the activity; the tagged
     * loading indicator is closed before the dialog is built.
     */
    fun popup(reservationId: String?, type: String?, meetingId: String?, checkedIn: () -> Unit = {}) {
        activity.lifecycleScope.launch {
            activity.showLoading("Spaces2-AutoCheckInDialog")
            val result = Spaces2Api.reservationsApi.getReservation(reservationId, type, meetingId).toApiEntity()
            activity.closeLoading("Spaces2-AutoCheckInDialog")
            // A null response, or one without a reservationId, still opens a dialog, built from an
            // entity whose error flag is set.
            val entity = if (result?.reservationId == null) ReservationEntity(error = true) else result
            popup(entity, checkedIn)
        }
    }

    /**
     * Marks the entity as an error when reservationId is null or empty, or when an id exists but
     * type is null or empty; CheckInState.fromReservationEntity then reads that flag.
     */
    private fun popup(entity: ReservationEntity, checkedIn: () -> Unit = {}) {

        if (entity.reservationId.isNullOrEmpty()) {
            entity.error = true
        } else {
            if (entity.type.isNullOrEmpty())
                entity.error = true
        }

        // The dialog is shown here while still empty; its content view is attached only at the end
        // of the public popup.
        val dialog = AlertDialog.Builder(activity).show().transparentBackground().width(0.8f).setDimAmount(0.256f)
        // Channel() is a rendezvous channel, so send suspends until a collector takes the event;
        // launching it in lifecycleScope ends a pending send when the activity is destroyed.
        dialog.setOnDismissListener {
            activity.lifecycleScope.launch {
                _dismissEvent.send(Unit)
            }
        }
        popup(dialog, entity, CheckInState.fromReservationEntity(entity, labelsAndTexts), checkedIn)
    }

    /**
     * Public entry point for a caller that already has a dialog and a state; no dismiss listener
     * is added here, so dismissEvent fires only for dialogs built by the private popup.
     */
    fun popup(dialog: Dialog, entity: ReservationEntity, state: CheckInState, checkedIn: () -> Unit = {}) {
        val contentView: View = activity.inflate(R.layout.spaces_checkin_dialog, null, false)
        labelsAndTexts?.reservationNotificationPopupConfirmButtonText?.let { text ->
            contentView.findViewById<CButton>(R.id.spaces_checkin_confirm).setText(text)
        }
        labelsAndTexts?.reservationNotificationPopupCancelButtonText?.let { text ->
            contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).setText(text)
        }

        // Default cancel handler; the state branches and the request callbacks below attach their
        // own handlers to this same button afterwards.
        contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick {
            dialog.dismiss()
        }
        // The safe call allows layouts that have no button_dismiss_dialog view.
        contentView.findViewById<View>(R.id.button_dismiss_dialog)?.setOnClickListener { dialog.dismiss() }

        // Expired and AutoReleased show the expired text with a single non-reversed Close button;
        // TooEarly shows the "later" text with Close; both reminder states replace cancel with
        // deleting the reservation.
        when (state) {
            is CheckInState.Expired, is CheckInState.AutoReleased -> {
                val tvStatusDesc = contentView.findViewById<TextView>(R.id.spaces_checkin_status_desc)
                tvStatusDesc.text = contentView.string(R.string.spaces_checkin_popup_desc_expired)
                contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).setReversal(false)
                contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).setText(contentView.string(R.string.Close))
                contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick {
                    dialog.dismiss()
                }
                val checkInButton = contentView.findViewById<CButton>(R.id.spaces_checkin_confirm)
                checkInButton.gone()
            }
            CheckInState.TooEarly -> {
                val checkInButton = contentView.findViewById<CButton>(R.id.spaces_checkin_confirm)
                checkInButton.gone()

                val cancelButton = contentView.findViewById<CButton>(R.id.spaces_checkin_cancel)
                cancelButton.setText(contentView.string(R.string.Close))
                contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick {
                    dialog.dismiss()
                }
                val tvStatusDesc = contentView.findViewById<TextView>(R.id.spaces_checkin_status_desc)
                tvStatusDesc.setText(contentView.string(R.string.spaces_checkin_popup_desc_later))
            }
            CheckInState.RemoteReminder -> {
                remoteReminderPopUp(contentView, entity, dialog)
            }
            is CheckInState.LocalReminder -> {

                localReminderPopUp(
                    contentView,
                    state.isAutoReleased,
                    state.duration,
                    entity,
                    dialog,
                    state.sequence.descriptionTextId,
                    state.sequence.boldTextId,
                    state.sequence.autoReleaseTextId,
                    state.sequence.autoReleaseBoldTextId,
                )
            }
        }

        // Attached for every state, including those whose confirm button is already gone and
        // therefore cannot be tapped.
        contentView.findViewById<CButton>(R.id.spaces_checkin_confirm).onClick { checkIn(contentView, entity, dialog, checkedIn) }

        // Highlights the first time-like substring of whatever description the branch produced;
        // for example "Your desk at 9:30 AM is reserved" gets "9:30 AM" coloured.
        try {
            extractTime(
                contentView.findViewById<TextView>(R.id.spaces_checkin_status_desc).text.toString()
            )?.let {
                highlightTimeInTextView(
                    activity.baseContext,
                    contentView.findViewById<TextView>(R.id.spaces_checkin_status_desc),
                    it
                )
            }
        } catch (e: Exception) {
            // Failures while highlighting are swallowed; a debug build posts the message as a
            // toast on the main looper.
            val msg = e.message
            if (Common.mCommonConfiguration.isDebug()) {
                Handler(Looper.getMainLooper()).post {
                    Common.application.toast("$msg")
                }
            }
        }

        // Attached last, so the dialog receives the view after all of its text and click handlers
        // are in place.
        dialog.setContentView(contentView)
    }

    /**
     * Colours only the first occurrence of targetText; if the text does not contain it, the string
     * is left unchanged.
     */
    private fun applyColor(
        targetText: String,
        fullText: SpannableString,
        context: Context,
        color: Int = R.color.spaces2_theme_1st,
    ) {
        val index = fullText.indexOf(targetText)
        if (index == -1) {
            return
        }
        fullText.setSpan(
            ForegroundColorSpan(context.color(color)), index,
            index + targetText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Without a startDateTime this returns at once, leaving the layout's default text and the
     * plain dismissing cancel button.
     */
    private fun remoteReminderPopUp(
        contentView: View,
        entity: ReservationEntity,
        dialog: Dialog,
    ) {
        val startDateTime = entity.startDateTime ?: return
        // For example, a start of 09:30 in the morning becomes "09:30 AM", and that string is
        // coloured below when it appears in the message.
        val pickTime = startDateTime.format("hh:mm a")
        // Each minutes value becomes null when it is null, blank or not numeric; "15" gives 15.0
        // and "" gives null.
        val reminderTime = entity.checkIn?.deskCheckInSecondReminderMinutes?.takeIf { it.isNotBlank() }?.toDoubleOrNull()
        val thirdReminderTime = entity.checkIn?.deskCheckInThirdReminderMinutes?.takeIf { it.isNotBlank() }?.toDoubleOrNull()
        val autoReleaseTime = entity.checkIn?.deskReservationAutoReleaseMinutes?.takeIf { it.isNotBlank() }?.toDoubleOrNull()
        val enableDeskAutoRelease = entity.checkIn?.enableDeskAutoRelease?.toBoolean() ?: false
        val resource = entity.resourceName
        // Prefers the configured reminder message; if labelsAndTexts is null or returns null, it
        // uses the resource string built from the resource name (or "-") and pickTime.
        val reminderMsg = labelsAndTexts?.getReminderMsg(resource ?: "-", startDateTime, reminderTime, thirdReminderTime, autoReleaseTime, enableDeskAutoRelease)
            ?: contentView.string(
                R.string.spaces_checkin_popup_desc_1st, resource ?: "-", pickTime,
            )
        val spannableCtx = SpannableString(reminderMsg)
        applyColor(pickTime, spannableCtx, contentView.context)
        val checkInMsg = BusinessApp.instance().string(R.string.spaces_checkin_popup_please_check_in_now)
        // Colours the "please check in now" phrase only when it appears in the chosen message.
        applyColor(checkInMsg, spannableCtx, contentView.context)
        contentView.findViewById<TextView>(R.id.spaces_checkin_status_desc).text = spannableCtx
        contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick {
            cancelDesk(contentView, entity, dialog)
        }
    }

    /**
     * Same first-occurrence colouring as applyColor, but on a builder and always using the theme
     * colour.
     */
    private fun colorStyle(result: SpannableStringBuilder, context: Context, timeStr: String) {
        val numberStart = result.indexOf(timeStr)
        if (numberStart != -1) {
            result.setSpan(
                ForegroundColorSpan(context.color(R.color.spaces2_theme_1st)),
                numberStart, numberStart + timeStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Requests run on the io scheduler and results arrive on the main thread; the booking loader
     * opens on subscribe and closes in doFinally, which runs on success, on error and on disposal
     * tied to the activity lifecycle.
     */
    private fun checkIn(contentView: View, entity: ReservationEntity, dialog: Dialog, checkedIn: () -> Unit) {
        Spaces2Api.reservationsApi.checkIn(entity.reservationId!!, entity.type!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showBookingLoading(activity)
            }
            .doFinally {
                closeBookingLoading()
            }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.lifecycle)))
            .subscribe({
                // Success means the response's "result" field is the string "200"; any other value
                // shows the "error" field, or a generic failure text, in a snackbar and leaves the
                // dialog unchanged.
                if (it["result"].asString == "200") {
                    contentView.findViewById<CButton>(R.id.spaces_checkin_confirm).gone()
                    contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).setReversal(false)
                    contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).setText(contentView.string(R.string.OK))
                    // checkedIn runs only when the user taps OK after a successful check-in, not
                    // when the dialog is dismissed any other way.
                    contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick {
                        dialog.dismiss()
                        checkedIn()
                    }
                    contentView.findViewById<TextView>(R.id.spaces_checkin_status_desc).setText(contentView.string(R.string.spaces_checkin_popup_desc_success))
                    // A configured confirmation message replaces the default success text that was
                    // just set.
                    labelsAndTexts?.reservationConfirmationMsg?.let { text ->
                        contentView.findViewById<TextView>(R.id.spaces_checkin_status_desc).text = text
                    }
                } else {
                    val msg = it["error"]?.asString
                    contentView.showSnackbar(
                        msg ?: contentView.string(R.string.spaces_checkin_popup_failure)
                    )
                }
            }) {
                it.printStackTrace()
                contentView.showSnackbar(contentView.string(R.string.spaces_checkin_popup_failure))
            }
    }

    private fun cancelDesk(contentView: View, resource: ReservationEntity, dialog: Dialog) {
        // The delete call takes type before reservationId. Its loader is the activity's
        // popupLoading/dismissLoading, not mBookingLoading.
        Spaces2Api.reservationsApi.deleteReservation(resource.type, resource.reservationId)
            .subscribeIO()
            .observeMain()
            .doOnSubscribe {
                activity.popupLoading()
            }
            .doFinally {
                activity.dismissLoading()
            }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.lifecycle)))
            .subscribe({
                // Any successful response switches the dialog to the cancelled text with a single
                // Close button.
                contentView.findViewById<TextView>(R.id.spaces_checkin_status_desc)
                    .setText(contentView.string(R.string.spaces_checkin_popup_desc_cancel))
                contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).setText(contentView.string(R.string.Close))
                contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).setReversal(false)
                contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick {
                    dialog.dismiss()
                }
                contentView.findViewById<CButton>(R.id.spaces_checkin_confirm).gone()
            }) {
                it.printStackTrace()
                // Prefers the exception's localized message and falls back to the generic failure
                // string.
                contentView.showSnackbar(it.localizedMessage ?: contentView.string(R.string.spaces_checkin_popup_failure))
            }
    }

    private fun showBookingLoading(activity: BasicActivity) {
        mBookingLoading?.dismiss()
        mBookingLoading = AlertDialog.Builder(activity).safeShow(activity).transparentBackground()
        // Not cancelable, so back or outside taps cannot close it while the request is still
        // running.
        mBookingLoading?.setCancelable(false)
        val contentView: View = activity.inflate(R.layout.inf_common_view_loading, null, false)
        mBookingLoading?.setContentView(contentView)
    }

    private fun closeBookingLoading() {
        mBookingLoading?.dismiss()
    }

    /**
     * Shared by every instance and activity; receiveAsFlow hands each dismissal to exactly one
     * collector.
     */
    companion object {
        private val _dismissEvent = Channel<Unit>()
        val dismissEvent = _dismissEvent.receiveAsFlow()
    }

    /**
     * Returns the first match or null. For example, "14:05:00" matches with its seconds and "Meet
     * at 10:15 PM today" yields "10:15 PM"; the hour may have one or two digits.
     */
    private fun extractTime(text: String): String? {

        val timePattern = Pattern.compile(
            "\\b\\d{1,2}:\\d{2}(?::\\d{2})?\\s*" +
                    "(?:[AaPp]\\.?[Mm]\\.?)?\\b"
        )

        val matcher = timePattern.matcher(text)

    return if (matcher.find()) {
            matcher.group()
        } else {
            null
        }
    }

    private fun highlightTimeInTextView(context: Context, textView: TextView, timeString: String) {
        // Reads the current text, which may already be spanned by a reminder builder, and looks up
        // the first occurrence of timeString.
        val text = textView.text
        val start = text.indexOf(timeString)
        val color = ContextCompat.getColor(context, R.color.spaces2_theme_1st)
        if (start != -1) {

            // Building from the existing CharSequence keeps spans applied earlier, such as the
            // reminder colouring, alongside the new one.
            val spannableString = SpannableStringBuilder(textView.text)
            spannableString.setSpan(
                ForegroundColorSpan(color),
                start,
                start + timeString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Set the spannable text to the TextView
            textView.text = spannableString
        }
    }


    /**
     * The four text resource ids come from the state's sequence; the "bold" phrase is marked only
     * by colour through colorStyle.
     */
    private fun localReminderPopUp(
        contentView: View,
        isAutoReleased: Boolean,
        duration: Long,
        entity: ReservationEntity,
        dialog: Dialog,
        descriptionText: Int,
        boldText: Int,
        autoReleaseText: Int,
        autoReleaseBoldText: Int,
    ) {
        val builder = SpannableStringBuilder()

        val resource = entity.resourceName ?: "-"
        // For auto-release, duration is formatted into the phrase (15 gives that resource with
        // "15"), which is then inserted into the message after the resource name.
        if (isAutoReleased) {
            val bold = contentView.string(autoReleaseBoldText, duration.toString())
            builder.append(contentView.string(autoReleaseText, resource, bold))
            colorStyle(builder, contentView.context, bold)

        } else {
            val bold = contentView.string(boldText)
            builder.append(
                contentView.string(
                    descriptionText, resource, bold,
                )
            )
            colorStyle(builder, contentView.context, bold)
        }
        contentView.findViewById<TextView>(R.id.spaces_checkin_status_desc).setText(builder)
        // In a local reminder, cancel deletes the reservation rather than just closing the dialog.
        contentView.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick {
            cancelDesk(contentView, entity, dialog)
        }
    }


}
