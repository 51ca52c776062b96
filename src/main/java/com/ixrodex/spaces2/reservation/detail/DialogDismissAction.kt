/*
 * Wraps a Dialog as a no-argument function that dismisses it.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog

internal class DialogDismissAction(
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
