/*
 * Draws a translucent black dim over the drawable's bounds, then erases a rounded rectangle at
 * highlightRect, so the area under it shows through undimmed.
 */
package com.ixrodex.mec2.ui.dashboard.walkthrough

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable

class HighlightDrawable(val context: Context, private val highlightRect: RectF) : Drawable() {

    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val overlayPaint = Paint().apply {
        // An alpha of 76 out of 255 gives about 30% black, a light dim.
        color = Color.argb(76, 0, 0, 0)
    }

    private val cornerRadius = 16.0f

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, overlayPaint)

        // This must be drawn after the overlay, because CLEAR erases pixels already on the canvas;
        // in the other order the overlay would cover the hole.
        canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, clearPaint)
    }

    override fun setAlpha(alpha: Int) {
        clearPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
