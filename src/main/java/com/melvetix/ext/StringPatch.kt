/*
 * String helpers for substring checks, phone-number format checks, multipart form fields, QR
 * bitmaps, vCard text and a red required-field star. Each function stands alone and keeps no
 * state, so they can be called in any order.
 */
package com.melvetix.ext

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.melvetix.common.ext.isPhoneNumber

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * A null receiver gives false because nothing can match it, and an empty array also gives false.
 */
fun String?.containsAny(other: Array<out CharSequence>, ignoreCase :Boolean = false): Boolean {
    return (other.any { this?.contains(it, ignoreCase) ?: false })
}

fun String?.containsNothing(other: Array<out CharSequence>, ignoreCase :Boolean = false): Boolean {
    // This is always the negation of containsAny for the same arguments, so a null receiver or an
    // empty array gives true.
    return (other.none { this?.contains(it, ignoreCase) ?: false })
}

fun String.toPart(name: String): MultipartBody.Part {
    val  requestFile  = RequestBody.create("text/plain".toMediaTypeOrNull(), this)
    // A null file name makes this a plain form field rather than a file upload.
    return  MultipartBody.Part.createFormData(name, null, requestFile)
}

fun String?.emptyElse(string: String): String {
    return if(isNullOrEmpty())string else this
}

fun String.isPhoneNumberValid(): Boolean {
    // Every "tel:" (any case), every "//" and every space is removed first, so "tel: 555 1234" is
    // checked as "5551234".
    return replace("tel:", "", true)
            .replace("//", "")
            .replace(" ","")
            .isPhoneNumber()
}

fun String.isPhoneNumberWithParams(): Boolean {
    return replace(" ","")
        .matches(Regex("^(tel:)?\\d+(\\?(?:\\w+=\\w+)(?:&\\w+=\\w+)*)?\$"))
}

fun String?.isNotNullorEmpty():Boolean{
    return !isNullOrEmpty()
}

fun String.isValidPhoneNumber(): Boolean {
    val phoneRegex = Regex("^\\+?[0-9\\s\\-()]{10,20}\$")
    val digits = this.filter { it.isDigit() }
    // Both rules must hold: the regex allows 10–20 characters of digits, spaces, hyphens and
    // parentheses, and the digit count must be 10–15, so "+1 (555) 123-4567" passes with 11
    // digits.
    return this.matches(phoneRegex) && digits.length in 10..15
}

fun String.generateQRCode(): Bitmap? {
    val qrCodeWriter = QRCodeWriter()
    return try {
        val bitMatrix: BitMatrix = qrCodeWriter.encode(this, BarcodeFormat.QR_CODE, 512, 512)
        val width: Int = bitMatrix.width
        val height: Int = bitMatrix.height
        // RGB_565 is enough because only black and white pixels are written.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    } catch (e: WriterException) {
        // An encoding failure returns null instead of throwing.
        e.printStackTrace()
        null
    }
}

fun generateVCard(
    firstName: String,
    lastName: String,
    pronounce: String,
    jobTitle: String,
    department: String,
    email: String,
    phoneMobile: String,
    phoneWork: String,
    address: String,
    url: String
): String {
    val vCard = StringBuilder()
    vCard.append("BEGIN:VCARD\n")
    vCard.append("VERSION:3.0\n")

    // Basic information
    vCard.append("N:$lastName;$firstName;\n")
    vCard.append("X-PRONUNCIATION:$pronounce\n")
    vCard.append("TITLE:$jobTitle\n")
    vCard.append("ORG:$department\n")
    vCard.append("EMAIL:$email\n")
    // Contact details
    if(phoneMobile.length > 0)
        vCard.append("TEL;TYPE=CELL:$phoneMobile\n")
    if(phoneWork.length > 0)
        vCard.append("TEL;TYPE=WORK:$phoneWork\n")

    // Address
    vCard.append("ADR;TYPE=HOME:;;${address.replace("\n", ";")}\n")

    // URL
    vCard.append("URL:$url\n")

    // Footer
    vCard.append("END:VCARD")

    return vCard.toString()
}

fun String.appendMandatoryStar(): SpannableString {
    return SpannableString("$this*").let {
        // The span starts at the receiver's length, which is the index of the added "*", so only
        // the star is red; for "Name" it covers 4 to 5.
        it.setSpan(ForegroundColorSpan(Color.RED), length, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        it
    }
}
