/*
 * Turns a spaces routing path into the fragment to show, or performs the action directly and
 * returns null. Most reservation and colleague paths reuse the Spaces2Fragment or
 * ColleaguesSettingFragment already in the activity, creating one only if none is found, and set
 * its page or dialog state before deciding whether to return it. When the reused fragment is
 * already added, the stack is popped back to it if it is not visible, and null is returned, so
 * those paths return only fresh instances. The cancel path returns null and works through a
 * confirmation dialog.
 */
package com.ixrodex.redirect.subrouter

import android.os.Bundle
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.colleagues.booking.CBFragment
import com.ixrodex.spaces2.settings.SettingsFragment
import com.ixrodex.spaces2.settings.colleagues.ColleaguesSettingFragment
import com.ixrodex.spaces2.settings.delegate.DelegateBookingFragment
import com.ixrodex.spaces2.settings.location.LocationFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.toast
import com.uber.autodispose.AutoDispose

/**
 * spaces fragments router
 */
fun SimpleRouter.space2Router(
    activity: BasicActivity,
    bundle: Bundle?,
    mappingPath: String
): BasicFragment? {
    var fragment: BasicFragment? = null
    when(mappingPath) {
        SimpleRouter.P_SPACES2.path -> {
            // A null floorId, from either a missing key or a missing bundle, is passed on to
            // selectFloor as is.
            val floor = bundle?.getString("floorId")
            fragment = Spaces2Fragment.instance()
            fragment.selectFloor(floor)
        }
        SimpleRouter.P_SPACES2_RESERVATIONS_CANCEL.path -> {
            val reservationId = bundle?.getString("reservationId")
            val reservationType = bundle?.getString("reservationType")
            // No fragment is built here; the dialog asks for confirmation, and only the positive
            // button sends the delete request, passing null ids on if the bundle lacks them.
            activity.dialog {
                this.message(R.string.spaces2_reservation_cancel_tips)
                onPositive(title = "Confirm") {
                    dismiss()
                    // The request is tied to the activity scope through AutoDispose. A failure is
                    // printed and shown to the user as a message.
                    Spaces2Api.reservationsApi.deleteReservation(reservationType, reservationId, null)
                        .subscribeIO()
                        .observeMain()
                        .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                        .subscribe({
                            activity.toast("Your reservation has been cancelled.")
                        }, {
                            it.printStackTrace()
                            activity.toast("Failed to cancel your reservation.")
                        })
                }
                // Cancelling just closes the dialog without sending any request.
                onNegative("Cancel") {
                    dismiss()
                }
                show()
            }
        }
        SimpleRouter.P_SPACES2_RESERVATIONS.path -> {
            // position defaults to 0 when the key is missing, but becomes null when the bundle
            // itself is null.
            fragment = activity.findFragment(Spaces2Fragment::class.java) ?: Spaces2Fragment.instance()
            (fragment as Spaces2Fragment).selectReservation(bundle?.getInt("position", 0), bundle?.getString("startDate"))
            // An already added instance is only brought forward: popTo runs when it is hidden, and
            // fragment is cleared so that null is returned instead of the existing fragment.
            if (fragment.isAdded) {
                if (!fragment.isSupportVisible) {
                    activity.popTo(fragment.javaClass, false)
                }
                fragment = null
            }
        }
        SimpleRouter.P_SPACES2_RESERVATION.path -> {
            fragment = activity.findFragment(Spaces2Fragment::class.java) ?: Spaces2Fragment.instance()
            // isOther is false both when the key is missing and when there is no bundle.
            val isOthers = bundle?.getBoolean("isOther", false) ?: false
            val reservationId = bundle?.getString("reservationId")
            val reservationType = bundle?.getString("reservationType")
            (fragment as Spaces2Fragment).showReservationDetail(isOthers, bundle?.getString("startDate"), reservationId, reservationType)
            if (fragment.isAdded) {
                if (!fragment.isSupportVisible) {
                    activity.popTo(fragment.javaClass, false)
                }
                fragment = null
            }
        }
        SimpleRouter.P_SPACES2_SETTINGS.path -> {
            fragment = SettingsFragment.instance()
        }
        SimpleRouter.P_SPACES2_LOCATIONS.path -> {
            fragment = LocationFragment.instance()
        }
        SimpleRouter.P_SPACES2_DELEGATE.path -> {
            fragment = DelegateBookingFragment.instance()
        }
        SimpleRouter.P_SPACES2_SETTINGS_COLLEAGUE.path -> {
            fragment = activity.findFragment(ColleaguesSettingFragment::class.java) ?: ColleaguesSettingFragment.instance()
            if (fragment.isAdded) {
                if (!fragment.isSupportVisible) {
                    activity.popTo(fragment.javaClass, false)
                }
                fragment = null
            }
        }
        // Both paths open the same page of the shared Spaces2Fragment, selected by the CBFragment
        // class.
        SimpleRouter.P_SPACES2_COLLEAGUE_BOOKINGS.path,
        SimpleRouter.P_SPACES2_SEE_BOOKINGS.path -> {
            fragment = activity.findFragment(Spaces2Fragment::class.java) ?: Spaces2Fragment.instance()
            (fragment as Spaces2Fragment).selectPage(CBFragment::class.java)
            if (fragment.isAdded) {
                if (!fragment.isSupportVisible) {
                    activity.popTo(fragment.javaClass, false)
                }
                fragment = null
            }
        }
        SimpleRouter.P_SPACES2_AVAILABLE_SELECTOR.path -> {
            // This follows the same reuse pattern as the reservation paths, with the available
            // picker shown on the fragment before the added check.
            fragment = activity.findFragment(Spaces2Fragment::class.java) ?: Spaces2Fragment.instance()
            (fragment as Spaces2Fragment).showAvailablePicker()
            if (fragment.isAdded) {
                if (!fragment.isSupportVisible) {
                    activity.popTo(fragment.javaClass, false)
                }
                fragment = null
            }
        }
    }
    return fragment
}
