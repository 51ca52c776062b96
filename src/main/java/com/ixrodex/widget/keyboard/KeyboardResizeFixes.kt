/*
 * Resizes a view's layout height with a 200 ms animation when the window's visible frame shrinks
 * (keyboard shown), and animates it back when the frame grows again. addListener registers a
 * global layout listener that calls possiblyResizeChildOfContent on each layout pass. The first
 * call only schedules a pre-draw callback that records the keyboard-free height. Later calls
 * compare the visible frame with the decor height minus the system bars. viewMeasureHeight and
 * currentViewMeasureHeight are shared with reset, which animates back to the recorded height.
 */
package com.ixrodex.widget.keyboard

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.OneShotPreDrawListener
import com.melvetix.common.DeviceUtils

/**
 * 自适应设置的View高度
 * 主要将需要布局的View，高度重新设置，达到自适应软键盘大小
 */
class KeyboardResizeFixes
constructor(val view: View, val fixesHeight: Int=0) :
    IKeyboardFixes {
    // ViewTreeObserver used for listening the events on the view tree
    private val viewTreeObserver = view.viewTreeObserver
    // Guards against adding the listener twice or removing one that was never added.
    var isAdded = false

    // Height of the view without the keyboard, measured on the first pre-draw
    private var viewMeasureHeight = 0
    // Height last targeted by an animation, so repeated layout passes with the same keyboard size
    // don't restart the animation.
    private var currentViewMeasureHeight = 0

    // Listener used to handle the global layout changes
    private val listener = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }

    // Visible display frame of the decor view
    private val decorViewVisibleRect = Rect()
    override fun addListener() {
        if (viewTreeObserver != null && viewTreeObserver.isAlive && !isAdded) {
            isAdded = true
            viewTreeObserver.addOnGlobalLayoutListener(listener)
            // Runs once at once so the baseline height is captured before the next layout pass.
            possiblyResizeChildOfContent()
        }
    }

    override fun removeListener() {
        if (viewTreeObserver != null && viewTreeObserver.isAlive && isAdded) {
            isAdded = false
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // 软键盘拉起view高度动画
    private fun possiblyResizeChildOfContent() {
        // Only works when the view's context is itself an Activity; otherwise nothing changes.
        val activity = if(view.context is Activity)view.context as Activity else return
        val decorViewHeight = activity.window.decorView.measuredHeight - DeviceUtils.navigationBarHeight - DeviceUtils.statusBarHeight
        activity.window.decorView.getWindowVisibleDisplayFrame(decorViewVisibleRect)
        val decorViewVisibleHeight = decorViewVisibleRect.height()
        // On the first call, the baseline is taken at pre-draw. If the keyboard is already open,
        // the hidden amount is added back: with decor 2000, visible 1200 and measured 900, the
        // baseline becomes 1700.
        if (viewMeasureHeight == 0){
            OneShotPreDrawListener.add(view) {
                viewMeasureHeight = view.measuredHeight
                currentViewMeasureHeight = viewMeasureHeight
                if (decorViewVisibleHeight != decorViewHeight){
                    viewMeasureHeight += decorViewHeight - decorViewVisibleHeight
                }
            }
            return
        }
        // The keyboard counts as shown only when the visible height is more than 10% below the
        // decor height, e.g. under 1800 for 2000.
        if (decorViewVisibleHeight < decorViewHeight - 0.1 * decorViewHeight) { // 键盘弹出
            // The baseline is shrunk by the covered amount, plus fixesHeight: with baseline 1700,
            // visible 1200 and decor 2000, the target is 900 + fixesHeight.
            val newMeasureHeight = viewMeasureHeight + decorViewVisibleHeight - decorViewHeight + fixesHeight
            if (currentViewMeasureHeight == newMeasureHeight) return
            currentViewMeasureHeight = newMeasureHeight
            val animator = ValueAnimator.ofInt(view.measuredHeight, newMeasureHeight)
            animator.duration = 200
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {
                val params = view.layoutParams
                params.height = it.animatedValue as Int
                view.layoutParams = params
            }
            animator.start()
        } else { // 键盘隐藏
            reset()
        }
    }

    // Reset the layout
    override fun reset() {
        // Skips when the view is already at its baseline height.
        if (currentViewMeasureHeight == viewMeasureHeight) return
        currentViewMeasureHeight = viewMeasureHeight
        val animator = ValueAnimator.ofInt(view.layoutParams.height, viewMeasureHeight)
        animator.duration = 200
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            val params = view.layoutParams
            params.height = it.animatedValue as Int
            view.layoutParams = params
        }
        animator.start()
    }
}
