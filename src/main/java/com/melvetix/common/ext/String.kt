/*
 * String and number checks, parsing and formatting, some forwarded to functions imported under
 * aliases, plus Base64 encoding of a bitmap.
 */
package com.melvetix.common.ext

import android.graphics.Bitmap
import android.util.Base64
import com.ixrodex.legacy.kt.getMD5 as md5
import com.ixrodex.legacy.kt.isEmail as emailCheck
import com.ixrodex.legacy.kt.isPhoneNumber as phoneNumberCheck
import com.ixrodex.legacy.kt.isUrl as urlCheck
import java.io.ByteArrayOutputStream
import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun String.isEmail(): Boolean = emailCheck()

fun String.isUrl(): Boolean = urlCheck()

fun String.isPhoneNumber(): Boolean = phoneNumberCheck()

fun String.getMD5(): String = md5()

/**
 * Text is not trimmed, so " 12" is false; "-12" is true and "12.5" is false.
 */
fun String?.isInteger(): Boolean = !isNullOrEmpty() && toIntOrNull() != null

/**
 * Only Char.isDigit characters pass, so a sign or decimal point makes it false.
 */
fun String?.isNumeric(): Boolean = !isNullOrEmpty() && all { it.isDigit() }

fun String?.toNumber(): Int = toNumberOrNull() ?: 0

/**
 * Trims the text, then tries an Int, then a Double truncated toward zero. " 3.9 " gives 3 and
 * "-3.9" gives -3; "3000000000" saturates to Int.MAX_VALUE; null or blank gives null.
 */
fun String?.toNumberOrNull(): Int? = this?.trim()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }

@OptIn(ExperimentalContracts::class)
fun Number?.isNullOrZone(): Boolean {
    contract { returns(false) implies (this@isNullOrZone != null) }
    // The contract lets callers use the number as non-null after a false result.
    return this == null || this.toDouble() == 0.0
}

/**
 * end is exclusive, and out-of-range indices throw. "hello".toUpperCase(1, 3) gives "hELlo" in the
 * default locale.
 */
fun String.toUpperCase(start: Int, end: Int): String =
    substring(0, start) + substring(start, end).uppercase(Locale.getDefault()) + substring(end)

fun Bitmap.toBase64(format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 100): String {
    val out = ByteArrayOutputStream()
    compress(format, quality, out)
    // NO_WRAP yields one line with no newlines. The default quality of 100 applies to JPEG; a
    // lossless format such as PNG ignores it.
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}
