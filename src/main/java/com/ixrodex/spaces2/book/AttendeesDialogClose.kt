/*
 * Close callback for the dialog-hosted attendee picker, which only dismisses the dialog.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog

internal class AttendeesDialogClose(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
