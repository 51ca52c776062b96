package com.melvetix.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat

/**
 * An image (usually a vector icon) tinted in one colour.
 */
open class SVGImageColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Null takes the tint off.
     */
    fun setSVGColor(color: Int?) {
        setSVGColor(color?.let { ColorStateList.valueOf(it) })
    }

    fun setSVGColor(colors: ColorStateList?) {
        ImageViewCompat.setImageTintList(this, colors)
    }
}
