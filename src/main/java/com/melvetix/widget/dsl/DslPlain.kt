/*
 * Plain-function forms of the dimen and color extensions, taking the context as an argument.
 */
package com.melvetix.widget.dsl

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

fun dimen(context: Context, @DimenRes res: Int): Int = context.dimen(res)

fun color(context: Context, @ColorRes res: Int): Int = context.color(res)
