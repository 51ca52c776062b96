/*
 * Button click handler that does nothing but close the given dialog.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import com.ixrodex.widget.CButton

class BookFragmentStopDialogDismiss(private val dialog: Dialog) : (CButton) -> Unit {
    override fun invoke(button: CButton) {
        dialog.dismiss()
    }
}
