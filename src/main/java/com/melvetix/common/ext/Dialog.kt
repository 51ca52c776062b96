/*
 * Fluent window settings for dialogs. Each returns the dialog so calls chain, and each does
 * nothing when there is no window. Float sizes are shares of the full screen from DeviceUtils:
 * width(0.8f) on a 1080-pixel-wide screen sets 864 pixels.
 */
package com.melvetix.common.ext

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import com.melvetix.common.DeviceUtils

/**
 * The getter is renamed so the property and getFull do not clash on the JVM.
 */
@get:JvmName("fullProp")
val Dialog.full: Int
    get() = ViewGroup.LayoutParams.MATCH_PARENT

fun Dialog.getFull(): Int = full

/**
 * A Float is a share of the screen width; an Int is pixels or a LayoutParams constant.
 */
fun <T : Dialog> T.width(width: Float): T = width((DeviceUtils.getScreenWidth() * width).toInt())

fun <T : Dialog> T.width(width: Int): T {
    // The current height is kept, so a width call does not undo an earlier height call.
    window?.let { it.setLayout(width, it.attributes.height) }
    return this
}

fun <T : Dialog> T.height(height: Float): T = height((DeviceUtils.getScreenHeight() * height).toInt())

fun <T : Dialog> T.height(height: Int): T {
    // The current width is kept, for the same reason.
    window?.let { it.setLayout(it.attributes.width, height) }
    return this
}

fun <T : Dialog> T.gravity(gravity: Int): T {
    window?.setGravity(gravity)
    return this
}

fun <T : Dialog> T.transparentBackground(): T {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return this
}

fun <T : Dialog> T.setDimAmount(amount: Float): T {
    window?.let {
        // The dim flag is added because the amount only takes effect with it.
        it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        it.setDimAmount(amount)
    }
    return this
}

fun <T : Dialog> T.keyboardFixes(): T {
    // The window resizes when the soft keyboard opens, so content is not hidden behind it.
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    return this
}
