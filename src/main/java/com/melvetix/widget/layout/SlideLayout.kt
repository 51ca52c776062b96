/*
 * Holds a panel either up, at translationY 0, or down, at downY(), which leaves
 * reservedTranslationY pixels showing, and animates between the two. onInterceptTouchEvent records
 * where a touch starts and claims the gesture once it moves vertically past the touch slop, unless
 * the panel is up and the content under the finger can scroll that way. onTouchEvent then follows
 * the finger and, on release, slides to the nearer end. isUp holds the target end and changes as
 * soon as a slide starts.
 */
package com.melvetix.widget.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * A vertical panel that slides up into view and down out of it, leaving [reservedTranslationY]
 * pixels showing; it can also be dragged when sliding is enabled.
 */
class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var reservedTranslationY: Float = 0f
        set(value) {
            field = value
            // While the panel is up, the new value takes effect at the next slideDown.
            if (!isUp) translationY = downY()
        }

    private var isUp = false
    private var slideEnable = true
    private var onEndSlideDown: (() -> Unit)? = null
    private var onEndSlideUp: (() -> Unit)? = null
    private var downRawY = 0f
    private var startTranslationY = 0f
    private var dragging = false
    private var touchDownX = 0f
    private var touchDownY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        orientation = VERTICAL
    }

    /**
     * With height 600 and 120 reserved, the panel rests 480 px down; a reserve larger than the
     * height gives 0, which leaves the panel fully shown.
     */
    private fun downY(): Float = (height - reservedTranslationY).coerceAtLeast(0f)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A lowered panel jumps to the new resting point without animating.
        if (!isUp) translationY = downY()
    }

    fun setOnEndSlideDown(listener: () -> Unit) {
        onEndSlideDown = listener
    }

    fun setOnEndSlideUp(listener: () -> Unit) {
        onEndSlideUp = listener
    }

    fun setSlideEnable(enable: Boolean) {
        slideEnable = enable
    }

    fun slideUp() {
        isUp = true
        animateTo(0f) { onEndSlideUp?.invoke() }
    }

    fun slideDown() {
        isUp = false
        animateTo(downY()) { onEndSlideDown?.invoke() }
    }

    private fun animateTo(target: Float, end: () -> Unit) {
        // Clearing the old listener before cancel keeps the interrupted slide's end callback from
        // firing.
        animate().setListener(null).cancel()
        animate().translationY(target).setDuration(250).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The animator keeps its listener for later animations, so the listener is cleared
                // once this one ends.
                animate().setListener(null)
                end()
            }
        }).start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!slideEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = ev.rawY
                touchDownX = ev.x
                touchDownY = ev.y
                startTranslationY = translationY
                dragging = false
            }
            // While open, a drag that starts on content able to scroll that way scrolls it.
            MotionEvent.ACTION_MOVE -> if (abs(ev.rawY - downRawY) > touchSlop &&
                !(isUp && scrollsAt(this, touchDownX, touchDownY, if (ev.rawY < downRawY) 1 else -1))) dragging = true
        }
        return dragging
    }

    private fun scrollsAt(group: ViewGroup, x: Float, y: Float, direction: Int): Boolean = (0 until group.childCount).any {
        val child = group.getChildAt(it)
        child.visibility == VISIBLE && x >= child.left && x < child.right && y >= child.top && y < child.bottom &&
            (child.canScrollVertically(direction) ||
                child is ViewGroup && scrollsAt(child, x - child.left + child.scrollX, y - child.top + child.scrollY, direction))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!slideEnable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = event.rawY
                startTranslationY = translationY
                // A lowered panel lets a touch on its bare peek through to what lies below.
                return isUp
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging is clamped between fully up (0) and the resting point: from 480, a 100
                // px upward drag gives 380.
                translationY = (startTranslationY + event.rawY - downRawY).coerceIn(0f, downY())
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Release goes to the nearer end: with downY at 480, any position under 240 slides
                // up.
                if (translationY < downY() / 2) slideUp() else slideDown()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
