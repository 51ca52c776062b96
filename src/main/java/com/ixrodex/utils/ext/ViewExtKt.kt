package com.ixrodex.utils.ext

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.ixrodex.R
import com.ixrodex.BuildConfig
import com.melvetix.common.ext.TextCase
import com.melvetix.common.ext.string
import com.melvetix.widget.dialog.CXDialog

fun View.enable(enable: Boolean = true) {
    isEnabled = enable
    applyDisableAlpha(!enable)
}

fun View.disable() {
    enable(false)
}

/**
 * A disabled view is drawn at half alpha.
 */
fun View.applyDisableAlpha(disabled: Boolean) {
    alpha = if (disabled) 0.5f else 1f
}

/**
 * Calls block before each draw with the observer and the listener, so the block can remove it.
 */
fun View.addOnPreDrawListener(block: (ViewTreeObserver, ViewTreeObserver.OnPreDrawListener) -> Unit) {
    val observer = viewTreeObserver
    observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            block(viewTreeObserver, this)
            return true
        }
    })
}

/**
 * A measure spec for a popup's content: WRAP_CONTENT/MATCH_PARENT measure freely, a size exactly.
 */
fun makeDropDownMeasureSpec(view: View, measureSpec: Int): Int =
    if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT || measureSpec == ViewGroup.LayoutParams.MATCH_PARENT) {
        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), View.MeasureSpec.UNSPECIFIED)
    } else {
        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), View.MeasureSpec.EXACTLY)
    }

/**
 * Shows the network-problem message with Retry and Close.
 */
fun CXDialog.networksIssues(actionRetry: () -> Unit, actionClose: () -> Unit = {}) {
    cancelable(false)
        .message(context.string(R.string.network_connectivity_issues))
        .onPositive(R.string.Retry) {
            dismiss()
            actionRetry()
        }
        .onNegative(R.string.Close) {
            dismiss()
            actionClose()
        }
        .show()
}

fun String.updateCase(case: TextCase): String = case.convert(this)

/**
 * A state that must not happen: debug builds throw, release builds only log it.
 */
fun String.throwWhenDebug() {
    if (BuildConfig.DEBUG) throw IllegalStateException(this)
    android.util.Log.w("throwWhenDebug", this)
}

@JvmName("throwWhenDebugOf")
fun throwWhenDebug(message: String) = message.throwWhenDebug()
