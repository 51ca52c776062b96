/*
 * Formats with one decimal, rounding toward negative infinity: 2.79 gives 2.7, -2.71 gives -2.8.
 */
package com.ixrodex.podcast.player

import java.math.RoundingMode
import java.text.DecimalFormat

fun getNoMoreThan1Digits(number: Float): String {
    val decimalFormat = DecimalFormat("0.0")
    decimalFormat.roundingMode = RoundingMode.FLOOR // 设置为向下取整
    return decimalFormat.format(number)
}
