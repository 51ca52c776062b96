/*
 * Click handler that closes the edit screen by calling the fragment's pop(), ignoring the button
 * argument.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.widget.CButton

internal class PopOnClickLambda(private val fragment: ReservationEditFragment) :
    Function1<CButton, Unit> {
    override operator fun invoke(button: CButton) {
        fragment.pop()
    }
}
