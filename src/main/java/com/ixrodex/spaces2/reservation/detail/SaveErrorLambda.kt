/*
 * Error callback for a save request: it prints the stack trace and switches the save
 * call-to-action loader off.
 */
package com.ixrodex.spaces2.reservation.detail

internal class SaveErrorLambda(private val fragment: ReservationEditFragment) :
    Function1<Throwable, Unit> {
    override operator fun invoke(it: Throwable) {
        it.printStackTrace()
        fragment.toggleSaveCtaLoader(false)
    }
}
