package com.ixrodex.utils

/*
 * <pre>
 *
 * 功能名称：日期检查类型
 * 功能描述：用于定义日期检查的不同类型，例如判断是否是过去的年份或月份
 *
 * </pre>
 */
enum class DateCheckType{
    /**
     * Checks whether a date falls in a past year or month.
     */
    CHECK_IS_PAST_YEAR, CHECK_IS_PAST_MONTH
}
