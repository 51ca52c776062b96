/*
 * Contract for sliding a SlidePicker down, or up with content built into a FrameLayout.
 */
package com.ixrodex.mec2.ui.widget

import android.view.View
import android.widget.FrameLayout

import com.ixrodex.widget.SlidePicker

interface SlidePickerListener {
    fun slideDown(): SlidePicker?

    fun slideUp(method: (FrameLayout) -> View): SlidePicker?
}
