package com.melvetix.common

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Shows the dialog only while the activity is alive; the dialog is returned either way.
 */
fun AlertDialog.Builder.safeShow(activity: Activity): AlertDialog {
    val dialog = create()
    if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
    return dialog
}
