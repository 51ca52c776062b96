/*
 * Extension helpers that turn dp values, dimension resources and colour resources into pixel sizes
 * or colour ints, with View forms that use the view's context.
 */
package com.melvetix.widget.dsl

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.melvetix.common.ext.onClick as clickOnce

/**
 * applyDimension gives a float and toInt truncates it, so 1 dp at density 1.5 becomes 1 px.
 */
fun Context.dip(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun Context.dimen(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)

fun View.dimen(@DimenRes res: Int): Int = context.dimen(res)

fun Context.color(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

fun View.color(@ColorRes res: Int): Int = context.color(res)

fun <T : View> T.onClick(action: (T) -> Unit) = clickOnce(action = action)
