/*
 * Opens a URL in a Custom Tab, aimed at the configured default browser when one is known, and
 * reads an "os" flag from a Bundle. launchCustomTabs builds the intent through
 * getCustomTabsIntent, and builds a second one for the retry.
 */
package com.ixrodex.browser.customTabs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsIntent

import com.ixrodex.AppConfig

internal object CustomTabsUtil {

    private const val ANDROID = "android"

    private const val OS = "os"
    private const val ONE = "1"

    fun launchCustomTabs(context: Context, url: String) {

        val customTabsIntent = getCustomTabsIntent(url)

        // With no configured browser or package name, the intent stays unbound and the system
        // picks the handler.
        AppConfig.defaultBrowser?.packageName?.let {

            customTabsIntent.setPackage(it)
        }

        try {

            context.startActivity(customTabsIntent)

        } catch (e: ActivityNotFoundException) {

            // Default browser not available: retry without a fixed package
            e.printStackTrace()
            // A fresh intent has no package set. This second start is not caught, so a failure
            // here reaches the caller.
            context.startActivity(getCustomTabsIntent(url))
        }
    }

    private fun getCustomTabsIntent(url: String): Intent {
        // Returns the inner Intent with the URL as its data, so callers start it with
        // startActivity.
        return CustomTabsIntent
            .Builder()
            .build()
            .also {
                it.intent.data = Uri.parse(url)
            }
            .intent
    }

    /**
     * Returns true for "1" or any casing of "android", false for other values such as "ios", and
     * null when the key is absent.
     */
    fun fromBundle(bundle: Bundle): Boolean? {

        val os = bundle.getString(OS)

        return os?.let {

            it == ONE || it.equals(ANDROID, ignoreCase = true)
        }
    }
}
