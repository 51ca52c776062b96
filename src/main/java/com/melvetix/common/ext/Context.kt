/*
 * Context and View shortcuts for resources, toasts, external intents, package and system facts,
 * and drawing a drawable into a bitmap. The intent launchers catch failures, so a missing handler
 * app prints a stack trace or falls back instead of crashing.
 */
package com.melvetix.common.ext

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * With no args, getString(res) is used, so a literal % is not parsed as a format.
 */
fun Context.string(@StringRes res: Int, vararg args: Any?): String =
    if (args.isEmpty()) getString(res) else getString(res, *args)

fun Context.color(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

fun Context.dimen(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)

/**
 * quantity is passed twice: once to pick the plural form and once as the format argument, so a
 * plural such as "%d items" with 3 gives "3 items".
 */
fun Context.quantityString(@PluralsRes res: Int, quantity: Int): String =
    resources.getQuantityString(res, quantity, quantity)

fun View.quantityString(@PluralsRes res: Int, quantity: Int): String = context.quantityString(res, quantity)

/**
 * attachToRoot defaults to false, so root only supplies layout params.
 */
fun Context.inflate(@LayoutRes layout: Int, root: ViewGroup?, attachToRoot: Boolean = false): View =
    LayoutInflater.from(this).inflate(layout, root, attachToRoot)

fun Context.toast(message: String?) {
    Toast.makeText(this, message ?: "", Toast.LENGTH_SHORT).show()
}

fun Context.toast(@StringRes res: Int) {
    Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
}

fun Context.openBrowser(url: String?) {
    if (url.isNullOrEmpty()) return
    try {
        // NEW_TASK allows starting from a non-activity context. Null or empty URLs return early,
        // and an unhandled URL's exception is printed.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.openMarket(packageName: String) {
    try {
        // Tries the store app first; if nothing handles the market link, the same package opens in
        // the browser.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        openBrowser("https://play.google.com/store/apps/details?id=$packageName")
    }
}

fun Context.sendMail(to: String, subject: String, body: String) {
    // SENDTO with a mailto URI limits the choice to mail apps, and the recipient is also put in
    // EXTRA_EMAIL.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    try {
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.getVersionName(): String =
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""

@Suppress("DEPRECATION")
fun Context.getVersionCode(): Long {
    val info = packageManager.getPackageInfo(packageName, 0)
    // longVersionCode exists from API 28; older devices use the int field, widened to Long.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
}

fun Context.isGpsEnable(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun Context.isAccessibilityEnabled(): Boolean {
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
    // Both must be on: an enabled service without touch exploration gives false.
    return manager.isEnabled && manager.isTouchExplorationEnabled
}

fun Context.getCustomLocale(): Locale {
    val locales = resources.configuration.locales
    // Uses the first locale of this context's configuration, falling back to the default locale
    // when the list is empty.
    return if (locales.isEmpty) Locale.getDefault() else locales[0]
}

fun Context.getBitmap(@DrawableRes res: Int, width: Int? = null, height: Int? = null): Bitmap? {
    val drawable = ContextCompat.getDrawable(this, res) ?: return null
    // A missing size takes the intrinsic one, raised to at least 1. A drawable with no intrinsic
    // size reports -1, which becomes 1, since createBitmap rejects sizes of zero or less.
    val w = width ?: drawable.intrinsicWidth.coerceAtLeast(1)
    val h = height ?: drawable.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    // The bounds match the bitmap, so the drawable fills all of it.
    drawable.setBounds(0, 0, w, h)
    drawable.draw(Canvas(bitmap))
    return bitmap
}
