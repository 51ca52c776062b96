/*
 * Top-level functions that take the receiver as the first argument and forward to the matching
 * extension, so Java can call them with the target as a plain parameter. Each does only what the
 * extension it calls does.
 */
package com.melvetix.common.ext

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import java.util.Locale

// Plain forms of the extensions, kept in their own facade so the JVM signatures don't clash.

fun visible(view: View, visible: Boolean = true) = view.visible(visible)

fun gone(view: View, gone: Boolean = true) = view.gone(gone)

fun invisible(view: View, invisible: Boolean = true) = view.invisible(invisible)

fun string(context: Context, @StringRes res: Int, vararg args: Any?): String = context.string(res, *args)

/**
 * The view's context resolves the string.
 */
fun string(view: View, @StringRes res: Int, vararg args: Any?): String = view.context.string(res, *args)

fun color(context: Context, @ColorRes res: Int): Int = context.color(res)

fun dimen(context: Context, @DimenRes res: Int): Int = context.dimen(res)

fun toast(context: Context, message: String?) = context.toast(message)

fun openBrowser(context: Context, url: String?) = context.openBrowser(url)

fun getCustomLocale(context: Context): Locale = context.getCustomLocale()

/**
 * Allows a sign but not a fraction: "-5" is true and "5.0" is false. Text is not trimmed.
 */
fun isInteger(value: String?): Boolean = value.isInteger()

/**
 * Only digits count, so "-5" and "5.0" are false, while "007" is true.
 */
fun isNumeric(value: String?): Boolean = value.isNumeric()

/**
 * Returns 0 for null or unparsable text; "12.7" gives 12.
 */
fun toNumber(value: String?): Int = value.toNumber()

/**
 * True for null and for any number whose double value is 0, such as 0L or -0.0.
 */
fun isNullOrZone(value: Number?): Boolean = value.isNullOrZone()

fun isSameDay(date: java.time.ZonedDateTime?, other: java.time.ZonedDateTime?): Boolean = date.isSameDay(other)

/**
 * attachToRoot defaults to false, as in the extension.
 */
fun inflate(context: Context, @androidx.annotation.LayoutRes layout: Int, root: android.view.ViewGroup?, attachToRoot: Boolean = false): View =
    context.inflate(layout, root, attachToRoot)
