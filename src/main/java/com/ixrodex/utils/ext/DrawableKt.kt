/*
 * Tints drawables, taking a colour resource id, a raw colour int, or a colour string.
 */
package com.ixrodex.utils.ext

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.ixrodex.basic.BusinessApp

fun Drawable?.changeResourceColor(newColor: Int) {
    if (this == null) return
    val drawable = DrawableCompat.wrap(this)
    // newColor here is a resource id, resolved through the application context. Pass raw ARGB
    // values to changeColor instead.
    DrawableCompat.setTint(drawable, BusinessApp.instance().getColor(newColor))
}

fun Drawable?.changeColor(newColor: Int) {
    if (this == null) return
    val drawable = DrawableCompat.wrap(this)
    DrawableCompat.setTint(drawable, newColor)
}

/**
 * Accepts what Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB". A parse failure is
 * caught and printed, and the drawable keeps its current tint.
 */
fun Drawable.changeResourceColor(newColor: String) {
    try {
        DrawableCompat.wrap(this).apply {
            DrawableCompat.setTint(this, Color.parseColor(newColor))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
