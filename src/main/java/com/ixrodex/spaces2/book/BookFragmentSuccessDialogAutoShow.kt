/*
 * Reopens the dialog only if the shared flag shows an automatic close, then clears the flag so
 * each close brings it back once.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import kotlin.jvm.internal.Ref

class BookFragmentSuccessDialogAutoShow(private val autoDismiss: Ref.BooleanRef, private val dialog: Dialog) :
    () -> Unit {
    override fun invoke() {
        if (autoDismiss.element) {
            dialog.show()
            autoDismiss.element = false
        }
    }
}
