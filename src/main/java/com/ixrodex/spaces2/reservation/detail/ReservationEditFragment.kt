/*
 * Edit screen for an existing reservation, built through instance with the reservation parcelled
 * into its arguments. Once the view exists it binds the reservation and runs a load task in
 * lifecycle coroutines, or pops itself when there is no argument. Attendee, delegate and
 * online-meeting choices sit in public mutable fields that the picker and switch handlers write
 * and the update path reads. Saving calls the reservations API off the main thread and observes on
 * it. It then shows a failure dialog or hands the response to an update task, and resets the save
 * loader on every outcome.
 */
package com.ixrodex.spaces2.reservation.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.showError
import com.ixrodex.api.entity.showLoading
import com.ixrodex.api.entity.showUnauthorized
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.widget.CButton
import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import com.google.gson.JsonObject
import com.melvetix.common.ext.format
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.widget.dialog.CXDialog
import io.reactivex.Single
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

class ReservationEditFragment : ReservationHelper() {

    companion object {
        /**
         * The "reservation" key must match the one read in onViewCreated.
         */
        fun instance(reservation: ReservationEntity) = ReservationEditFragment().apply {
            arguments = Bundle().apply {
                putParcelable("reservation", reservation)
            }
        }
    }

    /**
     * Set when an authorization request is built and cleared in the first callback given to
     * showUnauthorized.
     */
    private var isAuthing = false
    var onlineMeeting: String? = null
    var delegateEntity: DelegateUserEntity? = null
    /**
     * Replaced wholesale by the attendee picker handlers, which also show its size in the book-for
     * label.
     */
    val selectedAttendees = arrayListOf<InviteAttendeeEntity>()
    val keepSelectedAttendees = arrayListOf<InviteAttendeeEntity>()
    var onUpdatedListener: (ReservationEntity) -> Unit = { }
    var onCancelListener: (ReservationEntity, genNext: Boolean) -> Unit = { _, _ -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        notifyReceiveTitle(requireContext().string(R.string.spaces2_footer_reservations))
        return inflater.inflate(R.layout.spaces2_reservation_edit_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.addOnLayoutChangeListener(KeyboardFixesLayoutListener(view, this))
        runOnVisibleForever {
            basicActivity.hideKeyBoard()
        }
        // Without a reservation argument the fragment pops itself instead of showing an empty
        // form. With one, binding and the load task are launched as two separate coroutines.
        arguments?.getParcelable<ReservationEntity>("reservation")?.also {
            onBind(it, view)
            lifecycleScope.launch {
                // 加载预定信息
                ReservationEditOnViewCreated(it, this@ReservationEditFragment, view)()
            }
        } ?: pop()
    }

    @MainThread
    internal fun onBind(entity: ReservationEntity, rootView: View) {
        lifecycleScope.launch {
            // 加载预定信息
            bindReservationEdit(this@ReservationEditFragment, entity, rootView)
        }
    }

    /**
     * Shows the progress bar in front of the save button and disables the button while loading,
     * blanking its label and restoring the update string afterward. Does nothing once the view is
     * gone.
     */
    internal fun toggleSaveCtaLoader(loading: Boolean) {
        view?.also {
            it.findViewById<ProgressBar>(R.id.spaces2_reservation_edit_loader).visible(loading)
            it.findViewById<ProgressBar>(R.id.spaces2_reservation_edit_loader).bringToFront()
            it.findViewById<CButton>(R.id.spaces2_reservation_edit_update).isEnabled = !loading
            it.findViewById<CButton>(R.id.spaces2_reservation_edit_update).text = if (loading) "" else getString(R.string.spaces2_reservation_update)
        }
    }

    /**
     * 更新预订
     */
    internal fun updateReservation(
        decorator: ResourceBookDecorator,
        onlineMeetingType: String?,
        meetingId: String?,
    ) {

        // delegateFor comes from the decorator, and meetingId is passed before onlineMeetingType,
        // the reverse of this method's parameter order.
        Spaces2Api.reservationsApi.updateReservation(decorator, decorator.delegateFor, meetingId, onlineMeetingType)
            .subscribeIO()
            .observeMain()
            .showError(this)
            .showLoading(this)
            .subscribe({
                toggleSaveCtaLoader(false)
                // A null response, or one not marked succeeded, shows its message, or the
                // connectivity string when there is none, in an OK-only dialog.
                if (it == null || !it.isSucceeded) {
                    CXDialog(requireActivity()).message(it?.message()
                        ?: requireContext().string(R.string.network_connectivity_issues)).onOK().show()
                } else {
                    viewLifecycleOwner.lifecycleScope.launch {
                        ReservationEditUpdateTask(it, this@ReservationEditFragment, decorator)()
                    }
                }
            }, {
                // The error callback only resets the loader and prints the stack trace.
                toggleSaveCtaLoader(false)
                it.printStackTrace()
            })
    }

    @MainThread
    internal fun updateDateTimeCheckIn(
        rootView: View,
        startDateTime: ZonedDateTime?,
        endDateTime: ZonedDateTime?
    ) {
        // Both ends are required; if either is null the labels keep their previous text.
        if (startDateTime == null || endDateTime == null) {
            return
        }
        val displayEndDateTime = endDateTime.let {
            // 若结束时间为 00:00:00，则日期显示修正为前一天
            if (it.milliOfDay() == 0L) {
                it.minusDays(1)
            } else {
                it
            }
        }
        rootView.findViewById<TextView>(R.id.spaces2_reservation_edit_date).text = Spaces2Helper.dateShowFormat2(startDateTime, displayEndDateTime)
        val displayStartTimeText = startDateTime.format(Spaces2Helper.timeShowFormat())
        val displayEndTimeText = endDateTime.format(Spaces2Helper.timeShowFormat())
        rootView.findViewById<TextView>(R.id.spaces2_reservation_edit_time_start).text = displayStartTimeText
        rootView.findViewById<TextView>(R.id.spaces2_reservation_edit_time_end).text = displayEndTimeText
    }

    /**
     * 在线会议授权
     */
    internal fun onlineMeetingAuthorize(onlineMeetingType: String): Single<ApiResponse<JsonObject>> {
        // The retry callback calls this method again, which builds a fresh Single and sets the
        // flag again.
        isAuthing = true
        return Spaces2Api.reservationsApi
            .onlineMeetingAuthorize(onlineMeetingType)
            .showUnauthorized(basicActivity, {
                isAuthing = false
            }, {
                onlineMeetingAuthorize(onlineMeetingType)
            })
    }
}
