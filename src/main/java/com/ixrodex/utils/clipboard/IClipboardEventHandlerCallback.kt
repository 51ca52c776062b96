/*
 * Contract for a clipboard handler: initialise it with a Context, then feed it lifecycle events.
 */
package com.ixrodex.utils.clipboard

import android.content.Context

interface IClipboardEventHandlerCallback {
    fun onClipboardHandlerEvent(event: ClipBoardEvents)
    fun initClipboardHandler(context: Context): IClipboardEventHandlerCallback
}
