/*
 * Builds a PopupWindow for dropdowns. Callers may chain setWidth before build. The height wraps
 * the content, and the window takes focus and closes on an outside touch.
 */
package com.melvetix.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Builds a focusable dropdown window that closes on an outside tap.
 */
class DropdownPopup(private val context: Context) {
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setWidth(width: Int): DropdownPopup {
        this.width = width
        return this
    }

    fun build(contentView: View): PopupWindow =
        PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            // Eight dp in pixels, so at density 2.0 the elevation is 16.
            elevation = context.resources.displayMetrics.density * 8
        }
}
