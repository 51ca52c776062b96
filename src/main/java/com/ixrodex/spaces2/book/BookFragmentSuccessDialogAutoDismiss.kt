/*
 * Closes the dialog only if it is showing and records this in the shared flag, so
 * BookFragmentSuccessDialogAutoShow can reopen it.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import kotlin.jvm.internal.Ref

class BookFragmentSuccessDialogAutoDismiss(private val dialog: Dialog, private val autoDismiss: Ref.BooleanRef) :
    () -> Unit {
    override fun invoke() {
        if (dialog.isShowing) {
            dialog.dismiss()
            autoDismiss.element = true
        }
    }
}
