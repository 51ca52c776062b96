/*
 * Close callback for the dialog-hosted delegate picker, which only dismisses the dialog.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog

internal class DelegateDialogClose(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
