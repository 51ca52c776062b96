/*
 * Extension functions for views: debounced clicks, visibility toggles, resource and toast
 * shortcuts, on-screen bounds, touch hit-testing, one-shot pre-draw callbacks, height, rotation
 * and fade animations, and scrolling inside an EditText. The height animators return their new
 * ValueAnimator so the caller can keep it and pass it back as the animator to cancel on the next
 * call.
 */
package com.melvetix.common.ext

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

/**
 * Ignores clicks arriving less than interval ms after the last accepted one; last lives in this
 * closure, so each onClick call keeps its own counter. With interval 500, clicks at 0, 300 and 600
 * ms run the action at 0 and 600.
 */
fun <T : View> T.onClick(interval: Long = 500L, action: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            // The listener is set on this view, so the clicked view is always the T receiver.
            @Suppress("UNCHECKED_CAST")
            action(it as T)
        }
    }
}

/**
 * Shows with VISIBLE or hides with GONE; gone and invisible below are the inverted forms.
 */
fun View.visible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.invisible(invisible: Boolean = true) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * Inflates with this group as parent so the root's layout params are resolved; by default the view
 * is not attached.
 */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

fun View.string(@StringRes res: Int, vararg args: Any?): String = context.string(res, *args)

fun View.color(@ColorRes res: Int): Int = context.color(res)

fun View.toast(message: String?) = context.toast(message)

/**
 * The view's bounds on screen.
 */
@get:JvmName("locationOnScreenProp")
val View.locationOnScreen: Rect
    get() = screenRect()

/**
 * Same bounds as locationOnScreen; the JvmName on that getter keeps the two from clashing as
 * getLocationOnScreen on the JVM.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun View.getLocationOnScreen(): Rect = screenRect()

/**
 * Builds the rect from the view's top-left screen position plus its current width and height, so
 * before layout it has zero size.
 */
private fun View.screenRect(): Rect {
    val pos = IntArray(2)
    getLocationOnScreen(pos)
    return Rect(pos[0], pos[1], pos[0] + width, pos[1] + height)
}

/**
 * Treats the event's x and y as relative to the parent and shifts them by the parent's screen
 * position before testing this view's screen bounds; with no parent View the shift stays 0, 0.
 */
fun View.isMotionOnViewRelativeParent(event: MotionEvent): Boolean {
    val parentPos = IntArray(2)
    (parent as? View)?.getLocationOnScreen(parentPos)
    return screenRect().contains((event.x + parentPos[0]).toInt(), (event.y + parentPos[1]).toInt())
}

fun ViewGroup.forEachChildren(block: (View) -> Unit) {
    for (i in 0 until childCount) block(getChildAt(i))
}

/**
 * Removes itself before running block, so block runs on the first pre-draw only; returning true
 * lets that frame draw.
 */
fun View.addOnPreDrawListenerOnce(block: () -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            block()
            return true
        }
    })
}

/**
 * Grows the height to the target from 0 (when flag is set or the view is not visible) or from the
 * current height, cancelling any earlier animator so two never fight over the height. A visible
 * 120 px view animated to 300 runs from 120 to 300.
 */
fun View.animHeightShow(animator: ValueAnimator?, height: Number, flag: Boolean = false): ValueAnimator? {
    val height = height.toInt()
    animator?.cancel()
    val from = if (flag || visibility != View.VISIBLE) 0 else this.height
    // The start height is set before visible() so the first shown frame already uses from.
    layoutParams = layoutParams.apply { this.height = from }
    visible()
    return ValueAnimator.ofInt(from, height).apply {
        addUpdateListener {
            layoutParams = layoutParams.apply { this.height = it.animatedValue as Int }
        }
        start()
    }
}

/**
 * Shrinks from the current height, or from the given height when flag is set, down to 0, and sets
 * GONE once 0 is reached; height serves only as that start value.
 */
fun View.animHeightHide(animator: ValueAnimator?, height: Number, flag: Boolean = false): ValueAnimator? {
    val height = height.toInt()
    animator?.cancel()
    val from = if (flag) height else this.height
    return ValueAnimator.ofInt(from, 0).apply {
        addUpdateListener {
            val value = it.animatedValue as Int
            layoutParams = layoutParams.apply { this.height = value }
            if (value == 0) gone()
        }
        start()
    }
}

/**
 * View animation: rotates around the centre for 300 ms and, with fillAfter, stays drawn at to,
 * while the view's rotation property is left unchanged.
 */
fun <T : View> T.rotateAnim(from: Float, to: Float): T {
    startAnimation(RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 300
        fillAfter = true
    })
    return this
}

/**
 * Animates the rotation property itself, so the end angle is kept by the view and seen by later
 * reads.
 */
fun <T : View> T.rotateObjAnim(from: Float, to: Float, duration: Long = 300L): T {
    ObjectAnimator.ofFloat(this, "rotation", from, to).setDuration(duration).start()
    return this
}

/**
 * Makes the view visible, then fades it in from fully transparent over 300 ms.
 */
fun View.fadeVisible() {
    visible()
    startAnimation(AlphaAnimation(0f, 1f).apply { duration = 300 })
}

@SuppressLint("ClickableViewAccessibility")
fun EditText.scrollable() {
    isVerticalScrollBarEnabled = true
    // While the finger is down the parent may not intercept, so the EditText scrolls its own text;
    // ACTION_UP releases that again, and returning false keeps normal touch handling.
    setOnTouchListener { v, event ->
        v.parent?.requestDisallowInterceptTouchEvent(true)
        if (event.actionMasked == MotionEvent.ACTION_UP) v.parent?.requestDisallowInterceptTouchEvent(false)
        false
    }
}
