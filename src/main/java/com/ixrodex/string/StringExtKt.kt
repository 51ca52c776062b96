/*
 * Resolve string resources from anywhere through the BusinessApp instance, with an overload that
 * passes string format arguments.
 */
package com.ixrodex.string

import com.ixrodex.basic.BusinessApp
import com.melvetix.common.ext.string

/**
 * 获取字符串资源
 */
fun stringRes(resId: Int): String {
    return BusinessApp.instance().string(resId)
}

/**
 * 获取字符串资源
 * format格式化
 */
fun stringRes(resId: Int, vararg args: String): String {
    return BusinessApp.instance().string(resId, *args)
}
