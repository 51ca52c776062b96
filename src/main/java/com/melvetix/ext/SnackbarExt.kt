/*
 * Shows Material snackbars from a fragment, an activity or any view. The fragment and activity
 * versions look up a host view and hand off to the View version, which builds and shows the
 * snackbar.
 */
package com.melvetix.ext

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

fun Fragment.showSnackbar(message: String, duration: Int = BaseTransientBottomBar.LENGTH_SHORT) {
    // A fragment's view is null before its view is created and after it is destroyed, so the call
    // then does nothing.
    view?.showSnackbar(message, duration)
}

fun Activity.showSnackbar(message: String, duration: Int = BaseTransientBottomBar.LENGTH_SHORT) {
    // The content frame of the activity anchors the snackbar; if it is not found, nothing is
    // shown.
    findViewById<View>(android.R.id.content)?.showSnackbar(message, duration)
}

fun View.showSnackbar(message: String, duration: Int = BaseTransientBottomBar.LENGTH_SHORT) {
    Snackbar.make(this, message, duration).show()
}

fun View.showDebugSnackbar(message: String, duration: Int = BaseTransientBottomBar.LENGTH_SHORT) {
}
