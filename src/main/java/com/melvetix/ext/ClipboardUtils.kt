/*
 * Puts text on the system clipboard as plain text; null is copied as an empty string, and nothing
 * happens when the clipboard service is unavailable.
 */
package com.melvetix.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    fun copyToClipboard(context: Context, label: String, text: String?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText(label, text ?: ""))
    }
}
