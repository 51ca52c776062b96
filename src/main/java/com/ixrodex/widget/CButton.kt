package com.ixrodex.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ixrodex.AppConfig
import com.ixrodex.R

/**
 * The app's button: filled with the main colour, or outlined when reversal is on. Its text follows
 * AppConfig.BUTTON_CASE.
 */
open class CButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    style: Int = 0
) : Button(context, attrs, defStyleAttr, style) {

    private val mainColor: Int = (background as? ColorDrawable)?.color
        ?: ContextCompat.getColor(context, R.color.main_link_blue)
    private val fontColor: ColorStateList = if ((background as? ColorDrawable) != null) textColors
        else ColorStateList.valueOf(Color.WHITE)
    private var fontReversalColor: Int? = null

    @get:JvmName("reversalValue")
    @set:JvmName("reversalAssign")
    var reversal: Boolean = false
        set(value) {
            field = value
            applyStyle()
        }

    @get:JvmName("isReversalValue")
    @set:JvmName("isReversalAssign")
    var isReversal: Boolean
        get() = reversal
        set(value) {
            reversal = value
        }

    init {
        isAllCaps = false
        applyStyle()
    }

    fun isReversal(): Boolean = reversal

    fun setReversal(reversal: Boolean) {
        this.reversal = reversal
    }

    /**
     * The text colour used while reversed (the main colour by default).
     */
    fun setMFontReversalColor(@ColorRes color: Int) {
        fontReversalColor = ContextCompat.getColor(context, color)
        applyStyle()
    }

    fun name(name: String) {
        text = name
    }

    fun setMAutoFontSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text?.let { AppConfig.BUTTON_CASE.convert(it.toString()) }, type)
    }

    private fun applyStyle() {
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            cornerRadius = 4 * density
            setColor(if (reversal) Color.TRANSPARENT else mainColor)
            setStroke(density.toInt().coerceAtLeast(1), mainColor)
        }
        if (reversal) setTextColor(fontReversalColor ?: mainColor) else setTextColor(fontColor)
    }
}
