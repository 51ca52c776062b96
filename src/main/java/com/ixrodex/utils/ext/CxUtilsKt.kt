/*
 * Small Context helpers: the version name, sending mail, composing a mail in Outlook via its URI
 * scheme, and checking connectivity.
 */
package com.ixrodex.utils.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import com.melvetix.common.ext.getVersionName
import com.melvetix.common.ext.sendMail

fun Context.getCxVersion(): String {
    val major = getVersionName()

    return buildString { append(major) }
}

/**
 * Retries the same sendMail call once if the first attempt throws. A second failure propagates to
 * the caller.
 */
fun Context.cxSendEmail(email: String, subject: String, content: String) {
    try {
        sendMail(email, subject, content)
    } catch (e: Exception) {
        sendMail(email, subject, content)
    }
}

fun Context.sendByOutLook(email: String, subject: String, content: String) {
    // Subject and body are URI-encoded; the address is inserted as given.
    var uri: Uri = Uri.parse("ms-outlook://emails/new?to=$email&subject=${Uri.encode(subject)}&body=${Uri.encode(content)}")
    var intent: Intent = Intent(Intent.ACTION_VIEW)
    intent.setData(uri)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Rethrown, so the caller receives ActivityNotFoundException when no installed app handles
        // the ms-outlook scheme.
        throw e
    }
}

/**
 * 检查当前网络是否可用
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    // Returns false when there is no active network or its capabilities are unavailable. Only the
    // INTERNET capability is checked, not NET_CAPABILITY_VALIDATED.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
