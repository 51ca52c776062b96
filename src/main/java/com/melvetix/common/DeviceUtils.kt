/*
 * Reads screen, bar and system facts from the system Resources and Build, so sizes describe the
 * whole display rather than one window's configuration. Properties wrap the static getters under
 * renamed JVM getters, so Java sees both forms.
 */
package com.melvetix.common

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import java.util.Locale

object DeviceUtils {

    /**
     * The getter is renamed because its default JVM name, getScreenHeight, would clash with the
     * function below; the same holds for the other renamed properties.
     */
    @get:JvmName("screenHeightProp")
    val screenHeight: Int
        get() = getScreenHeight()

    @get:JvmName("statusBarHeightProp")
    val statusBarHeight: Int
        get() = getStatusBarHeight()

    @get:JvmName("sdkVersionProp")
    val SDKVersion: Int
        get() = getSDKVersion()

    /**
     * Same lookup as the status bar; 0 when the platform defines no dimension of this name.
     */
    val navigationBarHeight: Int
        get() = dimenByName("navigation_bar_height")

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getStatusBarHeight(): Int = dimenByName("status_bar_height")

    @JvmStatic
    fun getSDKVersion(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    /**
     * An empty string replaces a null model, so callers never receive null.
     */
    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun dpi(): Int = Resources.getSystem().displayMetrics.densityDpi

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun dimenByName(name: String): Int {
        val resources = Resources.getSystem()
        // Looks up a platform dimension by name; an id of 0 means none exists, and the result is
        // then 0 pixels.
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
