/*
 * Kotlin String extensions that check whether text is a phone number, email, URL, IP address,
 * integer or room id, and that hash text with MD5. The functions do not call each other. isRoomId
 * also reads the current meeting held by GlobalHelper.
 */
package com.ixrodex.legacy.kt

import android.util.Patterns
import com.ixrodex.utils.GlobalHelper
import java.math.BigInteger
import java.security.MessageDigest
import java.util.regex.Pattern

//是否是手机号
fun String.isPhoneNumber(): Boolean {
    return Patterns.PHONE.matcher(this).matches()
}

//是否是单个unicode编码
fun String.isUnicode(): Boolean {
    return this.length == 1 && this.codePointAt(0).let { it in 0..65535 }
}

fun String.isEmail(): Boolean {
    val RFC822_Regex_Pattern = Pattern.compile(
        "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))\$"
    )
    return RFC822_Regex_Pattern.matcher(this).matches()
}

fun String.isUrl(): Boolean {
    return Patterns.WEB_URL.matcher(this).matches()
}

fun String.isIPAddress(): Boolean {
    return Patterns.IP_ADDRESS.matcher(this).matches()
}

fun String.getMD5() : String {
    return try {
        val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
        messageDigest.update(this.toByteArray())
        // Signum 1 reads the digest as a non-negative number, so the hex has no minus sign.
        // Leading zero digits are not padded, so the result can be shorter than 32 characters.
        BigInteger(1, messageDigest.digest()).toString(16)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun String?.isRoomId(): Boolean {
    if(this.isNullOrEmpty()){
        return false;
    }else{
       // 没有当前会议的buildId时 取'_'前的第一段
       val buildId =  GlobalHelper.getMeeting()?.buildId ?: Regex("_").split(this, 0).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
       return buildId.isNotEmpty();
    }

}

//能否转成Int
fun String.isInteger(): Boolean {
    // Any number of digits matches, so the text may still be too long for an Int.
    return Pattern.compile("^[-\\+]?[\\d]+$").matcher(this).matches()
}
