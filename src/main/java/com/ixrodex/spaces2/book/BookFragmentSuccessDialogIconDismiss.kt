/*
 * Icon handler for the success sheet. It makes the same dismissSuccessSheet call as the button
 * handler, so tapping the icon or the button closes the sheet the same way.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import com.melvetix.widget.SVGImageColorView

class BookFragmentSuccessDialogIconDismiss(
    private val bookFragment: BookFragment,
    private val dialog: Dialog,
    private val is2ReservationsPage: Boolean
) : (SVGImageColorView) -> Unit {
    override fun invoke(view: SVGImageColorView) {
        bookFragment.dismissSuccessSheet(dialog, is2ReservationsPage)
    }
}
