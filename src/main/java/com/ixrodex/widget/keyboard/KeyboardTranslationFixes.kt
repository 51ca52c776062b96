/*
 * Shifts one view up through translationY with a 200 ms animation when the window's visible frame
 * shrinks, and animates it back to its stored translation when the frame grows. The global layout
 * listener sits on the first child of the activity's content container. Each pass compares the
 * visible height with the previous pass: a drop means keyboard shown, a rise means hidden. With
 * align2Focus, the focused descendant rather than the whole view is kept above the keyboard.
 * originalTranslation and isReset are shared with reset.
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
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.locationOnScreen as rectOnScreen

/**
 *
 * @property align2Focus Boolean 当前focus的view设置true,其他的view设置false
 */
class KeyboardTranslationFixes
constructor(val view: View,private val align2Focus:Boolean = false) :
    IKeyboardFixes {
    // ViewTreeObserver used for listening the events on the content root view tree
    private val activity: Activity? = if(view.context is Activity)view.context as Activity else null
    private val contentContainer: ViewGroup? =  activity?.findViewById(android.R.id.content)
    private val rootView: View? = contentContainer?.getChildAt(0)
    private val viewTreeObserver = rootView?.viewTreeObserver
    var isAdded = false

    private var originalTranslation = 0f
    // Starts at 0, so the first pass from addListener counts as a rise and only records the
    // height.
    private var usableHeightPrevious: Int = 0

    // Listener used to handle the global layout changes
    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        possiblyResizeChildOfContent()
    }

    // Visible area of the window
    private val contentAreaOfWindowBounds = Rect()
    // Set false when a move animation starts and true when a restore finishes. While false, later
    // moves keep the first original translation.
    private var isReset = true
    override fun addListener() {
        if (viewTreeObserver != null && viewTreeObserver.isAlive && !isAdded) {
            isAdded = true
            viewTreeObserver.addOnGlobalLayoutListener(listener)
            originalTranslation = view.translationY
            possiblyResizeChildOfContent()
        }
    }

    override fun removeListener() {
        if (viewTreeObserver != null && viewTreeObserver.isAlive && isAdded) {
            isAdded = false
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
            reset()
        }
    }

    private fun possiblyResizeChildOfContent() {
        contentContainer?: return
        rootView?: return
        contentContainer.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds)
        val usableHeightNow = contentAreaOfWindowBounds.height() + DeviceUtils.statusBarHeight
        if (usableHeightNow < usableHeightPrevious) { // 键盘弹出
            // With align2Focus, uses the focused descendant's rect, falling back to the view's own
            // rect when nothing is focused.
            val pos = if (align2Focus)view.findFocus()?.rectOnScreen?:view.rectOnScreen else view.rectOnScreen
            // With visible bottom 1200 and target bottom 1350, the view is translated to -150.
            val moveY = (contentAreaOfWindowBounds.bottom - pos.bottom).toFloat()
            // Only upward moves are applied.
            if (view.translationY != moveY && moveY < 0f){
                if (isReset){
                    originalTranslation = view.translationY
                }
                // No previous animator is kept; each one starts from the current translation.
                val animator = ObjectAnimator.ofFloat(view, "translationY", view.translationY, moveY)
                animator.duration = 200
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addListener(object :Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator?) = Unit
                    override fun onAnimationEnd(animation: Animator?) = Unit
                    override fun onAnimationStart(animation: Animator?) {
                        isReset = false
                    }

                    override fun onAnimationCancel(animation: Animator?) = Unit

                })
                animator.start()
            }
        } else if (usableHeightNow > usableHeightPrevious) { // 键盘隐藏
            // Restores only when the view has moved.
            if (view.translationY != originalTranslation){
                reset()
            }
        }
        usableHeightPrevious = usableHeightNow
    }

    // Reset the layout
    override fun reset() {
        // Animates back to the stored translation; isReset becomes true when this finishes.
        val animator = ObjectAnimator.ofFloat(view, "translationY", view.translationY, originalTranslation)
        animator.duration = 200
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        // The listener is added after start, which is still before the animation can end.
        animator.addListener(object:Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) = Unit
            override fun onAnimationEnd(animation: Animator?) {
                isReset = true
            }

            override fun onAnimationCancel(animation: Animator?) = Unit

            override fun onAnimationRepeat(animation: Animator?) = Unit

        })
    }
}
