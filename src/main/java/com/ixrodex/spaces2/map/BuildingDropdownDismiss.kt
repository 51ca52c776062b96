/*
 * Closes the building dropdown popup on every call, ignoring the layout passed in.
 */
package com.ixrodex.spaces2.map

import android.widget.LinearLayout
import android.widget.PopupWindow

class BuildingDropdownDismiss(private val popup: PopupWindow) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        popup.dismiss()
    }
}
