/*
 * Button handler that closes the success sheet through the fragment. It passes the dialog and page
 * flag in the same call the icon handler makes.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import com.ixrodex.widget.CButton

class BookFragmentSuccessDialogButtonDismiss(
    private val bookFragment: BookFragment,
    private val dialog: Dialog,
    private val is2ReservationsPage: Boolean
) : (CButton) -> Unit {
    override fun invoke(button: CButton) {
        bookFragment.dismissSuccessSheet(dialog, is2ReservationsPage)
    }
}
