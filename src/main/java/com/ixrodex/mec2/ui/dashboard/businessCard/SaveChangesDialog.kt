/*
 * Shows a save-or-discard dialog as soon as it is constructed, then lets callers attach accept and
 * cancel callbacks through chained setters that return the same instance. Each button dismisses
 * the dialog and then runs its callback. Callbacks set after construction still take effect
 * because the listeners are read only when a button is clicked.
 */
package com.ixrodex.mec2.ui.dashboard.businessCard

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixrodex.R
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width

class SaveChangesDialog(context: Context) {

    private var onAcceptListener: () -> Unit = {}
    private var onCancelListener: () -> Unit = {}

    /**
     * Building the object displays the dialog at once, so there is no separate show call. Width
     * and dim are applied to the already-showing dialog.
     */
    init {
        AlertDialog.Builder(context).show().transparentBackground()
            .width(0.8f).setDimAmount(0.256f).let {
                // The inflated layout replaces the AlertDialog's default content. The dialog is
                // passed in so the buttons can dismiss it.
                it.setContentView(customView(context, it))
            }
    }

    fun onAccept(method: () -> Unit): SaveChangesDialog {
        onAcceptListener = method
        return this
    }

    fun onCancel(method: () -> Unit): SaveChangesDialog {
        onCancelListener = method
        return this
    }

    private fun customView(context: Context, dialog: Dialog): View {
        val v =
            context.inflate(R.layout.mec2_digital_business_card_save_dialog, null, false)
        v.findViewById<CButton>(R.id.mec2_dbcard_save_dialog_save)?.onClick {
            // Dismissing happens before the callback, so the callback runs with the dialog already
            // closing.
            dialog.dismiss(); onAcceptListener()
        }
        v.findViewById<CButton>(R.id.mec2_dbcard_save_dialog_discard).onClick {
            dialog.dismiss(); onCancelListener()
        }
        return v
    }
}
