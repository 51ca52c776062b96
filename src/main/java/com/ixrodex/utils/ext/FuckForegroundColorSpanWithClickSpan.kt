/*
 * A span that paints text in a fixed colour and underlines it only when underLine is true. The
 * fields are set after super so they override UnderlineSpan's default underline.
 */
package com.ixrodex.utils.ext

import android.text.TextPaint
import android.text.style.UnderlineSpan

class FuckForegroundColorSpanWithClickSpan(val underLine: Boolean = false, val textColor: Int) :
    UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = textColor
        ds.isUnderlineText = underLine
    }
}
