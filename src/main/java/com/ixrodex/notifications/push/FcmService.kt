/*
 * Fetches the push token from Firebase Messaging and caches it in private shared preferences.
 * token reads that cache, so it returns an empty string until a fetch has succeeded.
 */
package com.ixrodex.notifications.push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.ixrodex.basic.BusinessApp

/**
 * The device's push token, as the push service hands it out; kept once fetched.
 */
object FcmService {

    private const val PREFS = "fcm_service"
    private const val KEY_TOKEN = "token"

    val token: String
        get() = BusinessApp.instance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "") ?: ""

    fun fetchFCMToken(onToken: (String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val t = if (task.isSuccessful) task.result ?: "" else ""
            // Only a non-empty token is stored, so a failed fetch keeps the last cached one.
            // onToken is still called, with an empty string on failure.
            if (t.isNotEmpty()) {
                BusinessApp.instance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, t).apply()
            }
            onToken(t)
        }
    }
}
