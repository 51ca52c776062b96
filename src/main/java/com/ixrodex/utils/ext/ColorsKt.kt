/*
 * Picks black or white as a readable foreground for a background colour, using the weighted
 * luminance of its RGB channels.
 */
package com.ixrodex.utils.ext

import android.graphics.Color
import androidx.annotation.ColorInt

fun @receiver:ColorInt Int.darkOrLight(): Int {
    // Alpha is ignored. White 0xFFFFFFFF gives avg 1.0, so 1 - 1.0 < 0.5 returns BLACK. Pure red
    // 0xFFFF0000 gives 0.299, so 0.701 returns WHITE.
    val avg =
        (0.299 * ((this and 0x00FF0000) shr 16) + 0.587 * ((this and 0x0000FF00) shr 8) + 0.114 * (this and 0x000000FF)) / 255
    //请注意，这个颜色值的判断，不是严格的0.5,可以0.6、0.7都行，但是不能超过1，
    return if (1 - avg < 0.5) Color.BLACK else Color.WHITE
}
