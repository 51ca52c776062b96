/*
 * Enum of two styles for marking selected dates; @Keep stops shrinking.
 */
package com.melvetix.widget.picker.date

import androidx.annotation.Keep

@Keep
enum class DateStyleType {
    //单日选择或者多日连续的首尾日期
    Selected,
    //多日连续的中间日期
    SelectedMiddleDate
}
