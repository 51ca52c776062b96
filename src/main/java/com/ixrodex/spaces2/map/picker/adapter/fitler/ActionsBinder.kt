/*
 * Renders a row of action buttons from an ActionsEntity and forwards each click to a replaceable
 * listener. On every bind the row is emptied and rebuilt, so a recycled view shows only the
 * current actions. Each known action type becomes an equally weighted button, and any other type
 * raises a toast instead.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.spaces2.sources.entities.ActionEntity
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toast
import com.melvetix.widget.dsl.dimen

class ActionsBinder : AndroidxViewBinder<ActionsEntity>() {
    /**
     * Read when a button is clicked, not when it is built, so reassigning it also changes the
     * behaviour of buttons already shown; the default does nothing.
     */
    var onActionClickListener: (View, ActionEntity) -> Unit = { _, _ -> }
    override fun getLayoutId(): Int =
        R.layout.spaces2_available_drawer_actions

    /**
     * Clearing first matters because each bind appends buttons; without it a rebound view would
     * accumulate old rows.
     */
    override fun onBindView(itemView: View, data: ActionsEntity, index: Int) {
        when (itemView) {
            is ViewGroup -> itemView.removeAllViews()
        }
        data.entities.forEachIndexed { position, action ->
            val endMargin = when {
                // Every button but the last gets a dp_12 end gap; for three actions the margins
                // are dp_12, dp_12 and 0.
                position != data.entities.size - 1 -> itemView.context.dimen(R.dimen.dp_12)
                else -> 0
            }
            // Style 0 is the regular button, any other value a reversed one.
            val button = when (action?.type) {
                "map-filter" -> {
                    // "map-filter" and "reset" also get the bold font and keep their label's case,
                    // while "book" and "cancel" keep the style's defaults.
                    button(itemView.context, 0, action.label ?: "", endMargin).apply {
                        text = action.label ?: ""
                        typeface = ResourcesCompat.getFont(context, R.font.cx_bold)
                        isAllCaps = false
                    }
                }
                "reset" -> {
                    button(itemView.context, 1, action.label ?: "", endMargin).apply {
                        text = action.label ?: ""
                        typeface = ResourcesCompat.getFont(context, R.font.cx_bold)
                        isAllCaps = false
                    }
                }
                "book" -> {
                    button(itemView.context, 0, action.label ?: "", endMargin)
                }
                "cancel" -> {
                    button(itemView.context, 1, action.label ?: "", endMargin)
                }
                else -> null
            }
            // A button exists only when the action matched a known type, so action is non-null
            // inside the click; a null action or an unknown type gets a toast naming the type, or
            // "Empty Action" for null.
            button?.also {
                it.onClick { clicked ->
                    onActionClickListener(clicked, action!!)
                }
                // Buttons are added only when the layout root is a ViewGroup; otherwise they are
                // built but never shown.
                val viewGroup = itemView as? ViewGroup
                viewGroup?.addView(it)
            } ?: itemView.context.toast("${action?.type ?: "Empty Action"} Not Allow!")
        }
    }

    private fun button(context: Context, style: Int, label: String, endMargin: Int): CButton {
        return CButton(context, null, 0, R.style.spaces2_button).apply {
            // Zero width with weight 1 splits the row evenly among all buttons.
            layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT).apply {
                weight = 1f
                marginEnd = endMargin
            }
            reversal = style != 0
            text = label
        }
    }

}
