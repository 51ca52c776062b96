/*
 * Wraps common Context and Activity chores: sending SMS, dial and share intents, and showing or
 * hiding the soft keyboard. The intent helpers call startActivity without a guard, so a missing
 * handler app surfaces as an exception to the caller. Two keyboard helpers catch and print
 * exceptions; closeKeyBoardByView does not. shareVCard first writes the text to an app-specific
 * documents file, then shares it through a FileProvider whose authority is the package name plus
 * ".provider".
 */
package com.melvetix.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Context.sendSMS(phone: String, message: String) {
    val uri = Uri.parse("smsto:${phone}")
    val intent = Intent(Intent.ACTION_SENDTO, uri)
    intent.putExtra("sms_body", message)
    startActivity(intent)
}

fun Activity.closeKeyBoard() {
    try {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Without a focused view there is no window token to hide from, so the call is skipped.
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.showKeyBoard(edt: EditText) {
    try {
        edt.isFocusable = true
        edt.isFocusableInTouchMode = true
        edt.requestFocus()
        // Posted to the view's queue so the keyboard request runs after the focus request has been
        // handled.
        edt.post {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.closeKeyBoardByView(v: EditText) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Context.dialer(phone: String) {
    var dial = phone
    // Example: "555" becomes "tel:555", while "tel:555" is passed on unchanged.
    if (!phone.startsWith("tel:"))
        dial = "tel:$phone"
    val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(dial))
    startActivity(callIntent)
}

fun Context.shareVCard(text: String, fileName: String, shareTitle: String) {
    // The same fileName reuses one file, so sharing "Ann" twice overwrites Ann.vcf.
    val vCardFile = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "$fileName.vcf")

    try {
        // A write failure is logged, and nothing is shared.
        FileOutputStream(vCardFile).use { fos ->
            fos.write(text.toByteArray())
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return
    }

    val vCardUri =
        FileProvider.getUriForFile(this, "${packageName}.provider", vCardFile)

    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/x-vcard"
        putExtra(Intent.EXTRA_STREAM, vCardUri)
        // Lets the receiving app read the content URI without needing its own storage access.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    startActivity(Intent.createChooser(shareIntent, shareTitle))
}
