/*
 * Clears the system clipboard when the app goes to the background, closes or crashes, but only
 * while AppConfig.hasClipboardRestrictions is true. initClipboardHandler must store a Context
 * first. After that, every event goes to the same routine, which overwrites the primary clip with
 * empty plain text.
 */
package com.ixrodex.utils.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.ixrodex.AppConfig

class ClipboardEventHandlerDelegate : IClipboardEventHandlerCallback {
    private var context: Context? = null

    override fun initClipboardHandler(context: Context): IClipboardEventHandlerCallback {
        this.context = context
        // Returns itself so setup and use can be chained, e.g.
        // ClipboardEventHandlerDelegate().initClipboardHandler(ctx).onClipboardHandlerEvent(ClipBoardEvents.ON_APP_CLOSE).
        return this@ClipboardEventHandlerDelegate
    }

    override fun onClipboardHandlerEvent(event: ClipBoardEvents) {
        // With restrictions off, events are ignored before the context check, so an uninitialised
        // handler does not throw in that case.
        if (!AppConfig.hasClipboardRestrictions) {
            return
        }
        context ?: throw Exception("initClipboardHandler must be called before calling onClipboardHandlerEvent")
        when (event) {
            ClipBoardEvents.ON_APP_BACK_GROUND,
            ClipBoardEvents.ON_APP_CLOSE,
            ClipBoardEvents.ON_APP_CRASH -> {
                clearClipBoard()
            }
        }
    }

    private fun clearClipBoard() {
        // By this point the check in onClipboardHandlerEvent has already ensured that context is
        // set.
        val clipboard = context?.getSystemService("clipboard") as ClipboardManager
        (1..50).forEach { _ ->
            val clip: ClipData = ClipData.newPlainText("", "")
            // Writes an empty clip with an empty label, repeated 50 times in a row.
            clipboard.setPrimaryClip(clip)
        }
    }
}
