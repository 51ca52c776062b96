/*
 * Shows the submit error message in a dialog whose OK button dismisses it.
 */
package com.ixrodex.ticket

import com.melvetix.widget.dialog.CXDialog

internal class SubmitErrorDialogAction(private val error: String) : Function1<CXDialog, Unit> {

    override fun invoke(it: CXDialog) {
        it.message(error)
        it.onOK {
            dismiss()
        }
        it.show()
    }
}
