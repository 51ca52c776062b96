package com.melvetix.widget.picker.date

import androidx.annotation.Keep
import java.time.LocalDate

/**
 * 给选中的日期加上样式
 */
@Keep
data class DateStyle(val date: LocalDate, var style: DateStyleType)
