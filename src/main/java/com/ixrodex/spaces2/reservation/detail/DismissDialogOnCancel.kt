/*
 * Cancel listener for the picker that dismisses its dialog.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog

internal class DismissDialogOnCancel(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
