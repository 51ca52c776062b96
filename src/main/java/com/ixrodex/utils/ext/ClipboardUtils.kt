/*
 * Puts text on the system clipboard as plain text under label; null text is copied as an empty
 * string.
 */
package com.ixrodex.utils.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    fun copyToClipboard(ctx: Context, label: String, text: String?) {
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text.orEmpty()))
    }
}
