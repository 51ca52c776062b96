/*
 * Extension helpers for TextView: uniform auto-sizing of text, lambda-based text watchers that
 * hand back the watcher so it can later be removed, and a forward to the imported NoUnderLine
 * helper.
 */
package com.melvetix.common.ext

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.ixrodex.utils.ext.NoUnderLine as noUnderLine

/**
 * Shrinks the text to fit its bounds, between [minPx] and [maxPx] (the current size when null).
 */
fun TextView.autoTextSize(minPx: Int? = null, maxPx: Int? = null) {
    val max = maxPx ?: textSize.toInt()
    // min defaults to half of max and is kept within 1..max; with max 40 and no min, sizes run
    // from 20 to 40 px in 1 px steps.
    val min = (minPx ?: (max / 2)).coerceIn(1, max.coerceAtLeast(1))
    // max is raised to at least min + 1 so the range is never empty; a max of 0 gives min 1 and
    // max 2.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        this, min, max.coerceAtLeast(min + 1), 1, TypedValue.COMPLEX_UNIT_PX
    )
}

/**
 * Shorthand that listens only for afterTextChanged; the other two callbacks do nothing.
 */
fun TextView.addTextChangedListener(afterTextChanged: (Editable) -> Unit): TextWatcher =
    addTextChangedListener(afterTextChanged = afterTextChanged, onTextChanged = { _, _, _, _ -> })

fun TextView.addTextChangedListener(
    beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    afterTextChanged: (Editable) -> Unit = {}
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
            beforeTextChanged(s, start, count, after)

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            onTextChanged(s, start, before, count)

        override fun afterTextChanged(s: Editable) = afterTextChanged(s)
    }
    // The watcher is both attached and returned, so the caller can pass it to
    // removeTextChangedListener.
    addTextChangedListener(watcher)
    return watcher
}

fun TextView.NoUnderLine() = noUnderLine()
