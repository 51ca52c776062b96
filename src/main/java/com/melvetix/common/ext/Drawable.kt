/*
 * Loads a drawable resource as non-null; !! throws NullPointerException when ContextCompat returns
 * null.
 */
package com.melvetix.common.ext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun drawable(context: Context, @DrawableRes res: Int): Drawable = ContextCompat.getDrawable(context, res)!!
