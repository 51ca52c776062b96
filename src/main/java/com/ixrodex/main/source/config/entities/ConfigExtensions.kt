package com.ixrodex.main.source.config.entities

import com.ixrodex.utils.GlobalHelper

/**
 * True when the config turns the global directory on.
 */
fun hasGlobalDirectory(): Boolean =
    GlobalHelper.config?.features?.any { it.equals("directory", true) || it.equals("globalDirectory", true) } == true

/**
 * True when the email ends with one of the SSO domains, e.g. "a@campus.example" for "campus.example".
 */
fun Config.isSSOAccount(email: String?): Boolean =
    !email.isNullOrEmpty() && ssoSubffix.any { it.isNotEmpty() && email.endsWith(it, true) }

val Config?.advanceBookingLimit: Int
    get() = this?.advanceBookingLimit?.toIntOrNull() ?: 0

val Config?.advanceRoomBookingLimit: Int
    get() = this?.advanceRoomBookingLimit?.toIntOrNull() ?: 0

val Config?.displayBookingRoomLimit: Int
    get() = this?.displayBookingRoomLimit?.toIntOrNull() ?: 0
