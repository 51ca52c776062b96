/*
 * Builds deep-link URIs on the app's custom scheme with authority dl, taking the path either from
 * a SimpleRouter or from a raw string. Query pairs are appended in the order given. The
 * String-returning variants catch any failure, print its stack trace and return an empty string.
 */
@file:JvmName("CXDLKt")

package com.ixrodex.redirect

import android.net.Uri

fun SimpleRouter.cxDL(vararg queryStrs: Pair<String, String>): Uri {
    val uri = Uri.Builder()
        .scheme("ixrodex-warnermedia")
        .authority("dl")
        .appendPath(path)

    queryStrs.forEach {
        uri.appendQueryParameter(it.first, it.second)
    }
    return uri.build()
}

fun SimpleRouter.cxDLs(vararg queryStrs: Pair<String, String>): String {
    return kotlin.runCatching {
        cxDL(*queryStrs).toString()
    }.onFailure {
        it.printStackTrace()
    }.getOrElse {
        ""
    }
}

fun String.toCxDL(): Uri? {
    if (isEmpty()) return null
    // An empty string gives null, and a string that already starts with the scheme is parsed
    // unchanged. Otherwise the string becomes one encoded path segment and is then decoded again,
    // so a%2Fb ends up as the two segments a and b.
    if (startsWith("ixrodex-warnermedia")) return Uri.parse(this)
    val uri = Uri.Builder()
        .scheme("ixrodex-warnermedia")
        .authority("dl")
        .appendPath(this)
        .build()
        .toString()
    return Uri.parse(Uri.decode(uri))
}

fun String.toCxDLs(vararg queryStrs: Pair<String, String>): String {
    return kotlin.runCatching {
        val uri = toCxDL()?.buildUpon()
            ?: return ""
        queryStrs.forEach {
            uri.appendQueryParameter(it.first, it.second)
        }
        uri.build().toString()
    }.onFailure {
        it.printStackTrace()
    }.getOrElse {
        ""
    }
}
