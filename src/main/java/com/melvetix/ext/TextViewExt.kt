/*
 * Small TextView helpers that tie visibility to text, turn off auto-sizing and apply a dimension
 * resource as the text size.
 */
package com.melvetix.ext

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.core.widget.TextViewCompat

fun TextView.setTextAndVisibility(text: String?) {
    setText(text)
    // GONE rather than INVISIBLE, so an empty label takes no layout space.
    visibility = if(text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun TextView.disableAutoSizing() {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
}

fun TextView.setTextSizeFromDimen(@DimenRes resId: Int) {
    // getDimension already returns pixels, so the unit must be PX to avoid scaling twice.
    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(resId))
}
