/*
 * A NestedScrollView whose scrolling can be switched off with setScrollEnable; while it is off,
 * move events are swallowed so nothing scrolls, but taps still arrive.
 */
package com.ixrodex.spaces2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class AvailablePickerScrollView : NestedScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    private var isScrollEnable = true

    fun setScrollEnable(isScrollEnable: Boolean) {
        this.isScrollEnable = isScrollEnable
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true consumes the move without dispatching it; down and up events still pass
        // through.
        if (ev?.action == MotionEvent.ACTION_MOVE && !isScrollEnable) {
            return true
        }

        return super.dispatchTouchEvent(ev)
    }
}
