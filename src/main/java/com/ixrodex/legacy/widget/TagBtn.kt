/*
 * A horizontal tag button that inflates a label-and-icon layout and switches its label color and
 * its background fill and stroke between a checked and an unchecked style. bindData must run
 * before selected, because it creates both lateinit styles that selected and setCxBtnStyle read.
 * Calling selected first throws UninitializedPropertyAccessException.
 */
package com.ixrodex.legacy.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.melvetix.common.ext.color

open class TagBtn(context: Context) : LinearLayout(context) {

    private lateinit var solidStyle: TagStyle

    private lateinit var defaultStyle: TagStyle

    var isCheck = false

    init {
        gravity = Gravity.CENTER
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_tab_layout_btn, this, true)
        findViewById<TextView>(R.id.label).setTextColor(resources.getColor(R.color.btn_font_color))
        setBackgroundResource(R.drawable.tag_btn_bg)
        orientation = LinearLayout.HORIZONTAL
    }

    fun bindData(label: String, btnColor: String?, selected: Boolean) {
        // A null, empty or unparsable color string falls back to agenda_tag_selected_bg; for
        // example "#FF0000" parses, while "notacolor" throws and falls back.
        val btnColorInt = try {
            if (btnColor.isNullOrEmpty()) context.color(R.color.agenda_tag_selected_bg) else Color.parseColor(btnColor)
        } catch (e: Exception) {
            context.color(R.color.agenda_tag_selected_bg)
        }

        defaultStyle = TagStyle(
            btnColorInt,
            Color.WHITE,
            context.color(R.color.agenda_tag_selected_text)
        )

        solidStyle =
            TagStyle(
                btnColorInt,
                btnColorInt,
                context.color(R.color.agenda_tag_unselected_bg)
            )

        findViewById<TextView>(R.id.label).text = label
        // setTextAppearance applies the style's text attributes, so the 12sp size set after it
        // wins. The label color is then replaced by setCxBtnStyle.
        findViewById<TextView>(R.id.label).setTextAppearance(R.style.font_normal_dark_regular)
        findViewById<TextView>(R.id.label).setTextSize(12f)
        if (selected) {
            setCxBtnStyle(solidStyle)
        } else {
            setCxBtnStyle(defaultStyle)
        }
        isCheck = selected
    }


    private fun setCxBtnStyle(style: TagStyle) {
        // mutate() keeps the recoloring from spreading to other views that share tag_btn_bg. The
        // cast throws if the current background drawable is not a GradientDrawable.
        val drawable = background.mutate().current as GradientDrawable
        drawable.setColor(style.bgColor)
        // Stroke width is 5 pixels whatever the screen density.
        drawable.setStroke(5, style.stroke)

        findViewById<TextView>(R.id.label).setTextColor(style.textColor)
    }


    fun name(label: String) {
        findViewById<TextView>(R.id.label).text =
            if (AppConfig.IS_CAPITAL_BTN) label.uppercase() else label
    }

    /**
     * Sets the label color directly; the next bindData or selected call replaces it with the
     * style's text color.
     */
    fun color(@ColorRes res: Int) {
        findViewById<TextView>(R.id.label).setTextColor(resources.getColor(res))
    }

    fun icon(@DrawableRes resId: Int) {
        findViewById<ImageView>(R.id.icon).setImageResource(resId)
    }

    open fun selected(selected: Boolean) {
        isCheck = selected
        if (selected) {
            setCxBtnStyle(solidStyle)
        } else {
            setCxBtnStyle(defaultStyle)
        }
    }
}
