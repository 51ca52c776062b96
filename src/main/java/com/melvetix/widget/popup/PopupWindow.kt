package com.melvetix.widget.popup

import android.widget.PopupWindow
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.animHeightShow

/**
 * Unrolls the shown window's content from zero to its full height.
 */
fun PopupWindow.animHeightShow() {
    val content = contentView ?: return
    content.addOnPreDrawListenerOnce {
        content.animHeightShow(null, content.measuredHeight, true)
    }
}
