/*
 * Builds a tips popup that shows the given text and returns the PopupWindow without showing it, so
 * the caller must position and show it. Building one also clears the first-launch flag on
 * MecSelectorFragment. Tapping OK closes the popup and then runs next.
 */
package com.ixrodex.jibemap.solvatec

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.MecSelectorFragment
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.isMotionOnViewRelativeParent
import com.melvetix.common.ext.onClick
import com.melvetix.widget.dsl.dimen

object TipsPopupWindows {

    fun tips(
        context: Context,
        content: String,
        next: () -> Unit
    ): PopupWindow {
        // The flag is cleared when the popup is built, whether or not it is ever shown.
        MecSelectorFragment.isAppFirstLaunch = false
        val pop_view = LayoutInflater.from(context).inflate(R.layout.jibe_tips_popup, null, false)
        val dropDown = PopupWindow(pop_view)

        dropDown.width = dimen(context, R.dimen.dp_240)
        dropDown.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dropDown.isOutsideTouchable = true
        dropDown.isFocusable = true
        dropDown.isTouchable = true


        dropDown.animationStyle = android.R.style.Animation_Dialog  //设置动画
        dropDown.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        // Swallow all touches; forward a touch on the OK button as a click
        dropDown.setTouchInterceptor { v, event ->
            if (pop_view.findViewById<CButton>(R.id.jibe_tips_popup_ok).isMotionOnViewRelativeParent(event)) {
                // performClick runs the onClick handler set below, so it is the interceptor that
                // triggers the dismiss-and-next path.
                pop_view.findViewById<CButton>(R.id.jibe_tips_popup_ok).performClick()
            }
            return@setTouchInterceptor true
        }

        pop_view.findViewById<TextView>(R.id.jibe_tips_popup_desc).text = content

        pop_view.findViewById<CButton>(R.id.jibe_tips_popup_ok)
            .onClick {
                // The popup is closed before next runs, so next starts with this popup already off
                // screen.
                dropDown.dismiss()
                next.invoke()
            }

        return dropDown
    }
}
