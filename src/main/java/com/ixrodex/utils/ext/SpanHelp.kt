/*
 * Turns placeholders in a SpannableStringBuilder into clickable texts without underlines, and
 * provides a span that only removes underlines.
 */
package com.ixrodex.utils.ext

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Builds link spans into a text: each urlSpan replaces its placeholder with a clickable text.
 */
class SpanHelp(val spannableString: SpannableStringBuilder) {

    fun urlSpan(placeHolder: String, text: String, clickListener: () -> Unit, @ColorRes colorRes: Int) {
        // Only the first occurrence is replaced, and a missing placeholder leaves the text alone.
        // For example, "Read %1 now" with placeholder "%1" and text "terms" becomes "Read terms
        // now", with the span covering 5 to 10.
        val start = spannableString.indexOf(placeHolder)
        if (start < 0) return
        spannableString.replace(start, start + placeHolder.length, text)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickListener()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                // If the color cannot be resolved, the link keeps the color that super set.
                colorOf(colorRes)?.let { ds.color = it }
            }
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun colorOf(@ColorRes res: Int): Int? = runCatching {
        ContextCompat.getColor(com.ixrodex.basic.BusinessApp.instance(), res)
    }.getOrNull()
}

/**
 * An underline span that draws no underline, used to strip link underlines.
 */
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // There is no super call, so nothing but the underline is changed.
        ds.isUnderlineText = false
    }
}
