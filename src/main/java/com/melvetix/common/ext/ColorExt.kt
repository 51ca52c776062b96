package com.melvetix.common.ext

import android.graphics.Color

object ColorExt {
    /**
     * Keeps the colour's RGB and sets its alpha to [alpha] (0..1).
     */
    fun setAlpha(color: Int?, alpha: Float): Int {
        val rgb = color ?: 0
        return Color.argb((alpha.coerceIn(0f, 1f) * 255).toInt(), Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    }

    /**
     * Blends two colours channel by channel; [ratio] is the share of [color1].
     */
    fun mixColors(color1: Int?, color2: Int?, ratio: Float): Int {
        val inverse = 1f - ratio
        val color1 = color1 ?: 0
        val color2 = color2 ?: 0
        return Color.argb(
            (Color.alpha(color1) * ratio + Color.alpha(color2) * inverse).toInt(),
            (Color.red(color1) * ratio + Color.red(color2) * inverse).toInt(),
            (Color.green(color1) * ratio + Color.green(color2) * inverse).toInt(),
            (Color.blue(color1) * ratio + Color.blue(color2) * inverse).toInt()
        )
    }
}
