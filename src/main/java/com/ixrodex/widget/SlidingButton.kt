package com.ixrodex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixrodex.databinding.LayoutSlidingButtonBinding

/**
 * The home slider button: image, indicator line and label of layout_sliding_button.
 */
class SlidingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: LayoutSlidingButtonBinding = LayoutSlidingButtonBinding.inflate(LayoutInflater.from(context), this, true)
}
