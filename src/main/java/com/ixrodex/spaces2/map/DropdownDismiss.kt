/*
 * Click handler that closes the given popup window and ignores the clicked layout.
 */
package com.ixrodex.spaces2.map

import android.widget.LinearLayout
import android.widget.PopupWindow

internal class DropdownDismiss(private val popup: PopupWindow) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        popup.dismiss()
    }

}
