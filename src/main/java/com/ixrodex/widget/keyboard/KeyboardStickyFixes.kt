/*
 * Moves a view, and optionally a second sticky view, up through translationY when the keyboard
 * shrinks the window, so the focused field or the view's bottom stays above the keyboard. When the
 * window grows back, both are animated back to where they started. The listener sits on the first
 * child of the activity's content container. update treats a drop in visible height since the
 * previous pass as keyboard shown and a rise as keyboard hidden. Original translations are
 * captured in addListener and again at the first move after each restore (isReset). removeListener
 * jumps straight back through reset.
 */
package com.ixrodex.widget.keyboard

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import com.ixrodex.R
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.locationOnScreen as rectOnScreen
import com.melvetix.widget.dsl.dimen

class KeyboardStickyFixes
constructor(val view: View, val stickyView: View?) :
    IKeyboardFixes {
    // ViewTreeObserver used for listening the events on the content root view tree
    private val activity: Activity? = if(view.context is Activity)view.context as Activity else null
    private val contentContainer: ViewGroup? =  activity?.findViewById(android.R.id.content)
    private val rootView: View? = contentContainer?.getChildAt(0)
    private val viewTreeObserver = rootView?.viewTreeObserver
    private var isAdded = false

    private var originalTranslation = 0f
    // Null when there is no sticky view; the sticky view is restored only when this is set.
    private var originalStickyTranslation: Float? = null
    // Starts at 0, so the first update counts as a rise. Since originalTranslation was just set to
    // the current value, that pass only records the height.
    private var usableHeightPrevious: Int = 0

    // Listener used to handle the global layout changes
    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        update()
    }

    // Visible area of the window
    private val contentAreaOfWindowBounds = Rect()
    // Kept so that each new animation cancels the one still running on the same view.
    private var objectAnimator: ObjectAnimator? = null
    private var stickyObjectAnimator: ObjectAnimator? = null
    // Stays false from the first move until the restore animation ends; while false, the original
    // translations are not overwritten.
    private var isReset = true
    override fun addListener() {
        if (viewTreeObserver != null && viewTreeObserver.isAlive && !isAdded) {
            isAdded = true
            viewTreeObserver.addOnGlobalLayoutListener(listener)
            originalTranslation = view.translationY
            originalStickyTranslation = stickyView?.translationY
            update()
        }
    }

    override fun removeListener() {
        if (viewTreeObserver != null && viewTreeObserver.isAlive && isAdded) {
            isAdded = false
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
            reset()
        }
    }

    private fun update() {
        contentContainer?: return
        rootView?: return
        contentContainer.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds)
        val usableHeightNow = contentAreaOfWindowBounds.height() + DeviceUtils.statusBarHeight
        if (usableHeightNow < usableHeightPrevious) { // 键盘弹出
            // Targets the bottom of the whole view by default, or of the focused descendant if
            // there is one.
            var pos = view.rectOnScreen
            view.findFocus()?.apply {
                pos = rectOnScreen
                // For an EditText, the target bottom becomes the baseline of the cursor's line
                // plus the dp_12 dimension, so only the cursor line has to clear the keyboard.
                if (this is EditText){
                    val offset = this.selectionStart
                    val line: Int = this.layout.getLineForOffset(offset)
                    val lineBaseline: Int = this.layout.getLineBaseline(line)
                    val pos_y = context.dimen(R.dimen.dp_12)
                    pos.bottom = pos.top + lineBaseline + pos_y
                }
            }
            // Absolute translation that puts the target bottom above the visible bottom, leaving
            // room for the sticky view. With visible bottom 1200, target bottom 1500 and sticky
            // height 100, the result is -400.
            var moveY = (contentAreaOfWindowBounds.bottom - pos.bottom).toFloat() - (stickyView?.measuredHeight?:0)
            // Only upward moves are applied.
            if (view.translationY != moveY && moveY < 0f){
                if (isReset){
                    originalTranslation = view.translationY
                    originalStickyTranslation = stickyView?.translationY
                    isReset = false
                }
                stickyView?.let {
                    val stickyPos = it.rectOnScreen
                    // The sticky view's end translation is the gap from its current on-screen top
                    // to the target bottom.
                    var moveStickyY = (pos.bottom - stickyPos.top).toFloat()
                    stickyObjectAnimator?.pause()
                    stickyObjectAnimator?.cancel()
                    stickyObjectAnimator = ObjectAnimator.ofFloat(it, "translationY", it.translationY, moveStickyY)
                    stickyObjectAnimator?.apply {
                        // Uses the platform's short animation duration.
                        duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                        interpolator = AccelerateDecelerateInterpolator()
                        start()
                    }
                }
                objectAnimator?.pause()
                objectAnimator?.cancel()
                objectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.translationY, moveY)
                objectAnimator?.apply {
                    duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
            }
        } else if (usableHeightNow > usableHeightPrevious) { // 键盘隐藏
            if (view.translationY != originalTranslation){
                // The sticky view is restored only when an original translation was captured for
                // it.
                if (this.stickyView != null && this.originalStickyTranslation != null){
                    stickyObjectAnimator?.pause()
                    stickyObjectAnimator?.cancel()
                    stickyObjectAnimator = ObjectAnimator.ofFloat(stickyView, "translationY", stickyView.translationY, originalStickyTranslation!!)
                    stickyObjectAnimator?.apply {
                        duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                        interpolator = AccelerateDecelerateInterpolator()
                        start()
                    }
                }
                objectAnimator?.pause()
                objectAnimator?.cancel()
                objectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.translationY, originalTranslation)
                objectAnimator?.apply {
                    duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                    // isReset is set only when the restore runs to its end; a cancel leaves it
                    // false.
                    addListener(object :Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator?) = Unit
                        override fun onAnimationEnd(animation: Animator?) {
                            isReset = true
                        }
                        override fun onAnimationCancel(animation: Animator?) = Unit
                        override fun onAnimationRepeat(animation: Animator?) = Unit
                    })
                }
            }
        }
        // Recorded on every pass so the next pass compares against this height.
        usableHeightPrevious = usableHeightNow
    }

    // Reset the layout
    override fun reset() {
        // Cancels running animations and jumps back without animating.
        stickyObjectAnimator?.cancel()
        objectAnimator?.cancel()
        originalStickyTranslation?.let { stickyView?.translationY = it }
        view.translationY = originalTranslation
        isReset = true
    }
}
