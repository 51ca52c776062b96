/*
 * A base for popups that either point at an anchor view with an arrow or sit centred in the
 * anchor's window. popup inflates a shared frame, takes the content from onCreateView, lets the
 * subclass wire the PopupWindow in onViewCreated, and then measures the frame to work out offsets.
 * With an arrow, the popup opens above the anchor when the anchor is low on screen and below it
 * otherwise, and the arrow is aligned with the anchor after layout.
 */
package com.ixrodex.spaces2.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import com.ixrodex.R
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.getLocationOnScreen as locationRectOnScreen
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dimen

abstract class PopupWithArrow(val hasArrow: Boolean = true) {

    private val fixedArrowSpacing = R.dimen.dp_6

    fun popup(context: Context, targetView: View) {
        val container =
            context.inflate(R.layout.spaces2_colleague_booking_dialog2, null, false)
        val popup = PopupWindow(container)
        popup.contentView
        popup.width = (DeviceUtils.getScreenWidth() * 0.85).toInt()
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popup.isTouchable = true
        popup.animationStyle = android.R.style.Animation_Dialog
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = onCreateView(container.findViewById(R.id.spaces2_popup_with_arrow_container))
        container.findViewById<CardView>(R.id.spaces2_popup_with_arrow_container).addView(view)
        onViewCreated(view, popup)
        val hasCompatPadding = container.findViewById<CardView>(R.id.spaces2_popup_with_arrow_container).useCompatPadding
        container.measure(
            View.MeasureSpec.makeMeasureSpec(
                popup.width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                popup.height,
                View.MeasureSpec.AT_MOST
            )
        )

        val popupViewWidth = container.measuredWidth
        val popupViewHeight = container.measuredHeight
        // This is the horizontal shift that centres the popup over the anchor: for a 900px popup
        // and a 200px anchor it is 450-100=350, which is passed negated.
        val translationX =
            (popupViewWidth / 2 - (targetView.measuredWidth / 2))

        val targetLocationOnScreen = targetView.locationRectOnScreen()
        val targetCenter =
            targetLocationOnScreen.top + (targetLocationOnScreen.bottom - targetLocationOnScreen.top) / 2

        val otherSize = container.context.dimen(fixedArrowSpacing)
        if (hasArrow) {
            // Dividing by 1.8 puts the switch a little above the middle: on an 1800px screen, an
            // anchor centred below 1000px gets the popup above it.
            val showArrowUp = targetCenter > DeviceUtils.getScreenHeight() / 1.8
            if (showArrowUp) {
                // Drop-down offsets start at the anchor's bottom edge, so subtracting the popup
                // height, the anchor height and dp_14 lifts the popup over the anchor, and
                // otherSize then moves it slightly back down.
                popup.showAsDropDown(
                    targetView,
                    -1 * translationX,
                    ((popupViewHeight + targetView.measuredHeight)
                            + targetView.context.dimen(R.dimen.dp_14)) * -1 + otherSize,
                    Gravity.CENTER
                )
            } else {
                popup.showAsDropDown(
                    targetView,
                    -1 * translationX,
                    -1 * targetView.context.dimen(R.dimen.dp_14) - otherSize,
                    Gravity.CENTER
                )
            }
            val arrow =
                if (showArrowUp) container.findViewById<ImageView>(R.id.spaces2_popup_message_arrow_down)
                else container.findViewById<ImageView>(R.id.spaces2_popup_arrow_up)
            arrow.visible()
            container.addOnPreDrawListenerOnce {
                arrow.translationY =
                    if (showArrowUp) -1.0F * otherSize
                    else 1.0F * otherSize
                // Center the arrow horizontally on the anchor view
                val arrowLocationOnScreen = arrow.locationRectOnScreen()
                val arrowWidth =
                    (arrowLocationOnScreen.right - arrowLocationOnScreen.left).toFloat()
                // This is the anchor's centre minus the arrow's left edge and half its width:
                // anchor left 100, width 200, arrow left 400, arrow width 40 gives
                // 100-400+100-20=-220.
                val arrowTranslationX = (targetLocationOnScreen.left
                        - arrowLocationOnScreen.left + targetView.measuredWidth / 2.0F - arrowWidth / 2.0F)
                arrow.translationX = arrowTranslationX
                false
            }
        } else {
            // Without an arrow, the anchor only supplies the window token; its position is
            // ignored.
            popup.showAtLocation(targetView, Gravity.CENTER, 0, 0)
        }
    }

    abstract fun onCreateView(parent: FrameLayout): View

    /**
     * Runs after the content is attached but before measuring, so size changes made here affect
     * placement.
     */
    abstract fun onViewCreated(view: View, popup: PopupWindow)

}
