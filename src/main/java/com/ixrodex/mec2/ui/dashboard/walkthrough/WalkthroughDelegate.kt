/*
 * Shows a queue of tutorial tips, one at a time, each as a popup window next to its anchor view
 * over a full-screen highlight overlay. addTutorial must run first: it stores the activity and
 * appends tips, and startWalkthrough throws if no activity is set. startWalkthrough waits 500 ms
 * on the activity's lifecycle scope and then calls showWalkthrough, which takes the head of the
 * queue, builds the popup through tips and places it using the tip's gravities and margins. OK
 * removes the head and calls startWalkthrough again; cancel clears the queue. The progress
 * callback gets a running index for each tip and a finished event at the end.
 */
package com.ixrodex.mec2.ui.dashboard.walkthrough

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.mec.MecSelectorFragment
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode.Companion.WalkthroughShownOn
import com.ixrodex.utils.ext.makeDropDownMeasureSpec
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.isMotionOnViewRelativeParent
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dimen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Use this implementation to display a tutorial on the UI. You can add one or more views you want
 * to highlight with a tip.
 *
 * This delegate uses popup windows to display tutorial tips for different views on a screen.
 */
 class WalkthroughDelegate() : WalkthroughCallbacks {
    // to get the activity
    private var context: BasicActivity? = null

    /**
     * Index passed to onTutorialShowing; it grows by one for each tip shown and is never reset
     * here.
     */
    private var tutorialCount: Int = 0

    // to keep track of the callback
    internal var tutorialProgressCallback: TutorialProgressCallback? = null
    /**
     * Queue of pending tips; the head is the tip on screen, removed on OK and emptied on cancel.
     */
    internal val walkThroughList: ArrayList<Walkthrough> by lazy { arrayListOf() }

    /**
     * In this override function start showing the tutorial on a screen when [isEnabled] is true.
     * Check if the list created for the tutorial is empty or not.
     * If the [walkThroughList] is empty, call [TutorialProgressCallback.onTutorialFinished].
     */
    override fun startWalkthrough(isEnabled: Boolean) {
        if (!isEnabled) {
            return
        }
        // With no activity set nothing is launched, and the check below throws. Each call,
        // including the one after OK, waits 500 ms again.
        context?.lifecycleScope?.launch {
            delay(500)
            showWalkthrough(isEnabled)
        }
        if (context == null) {
            throw Exception("initWalkthrough should be called before starting the walkthrough.")
        }
    }

    private fun showWalkthrough(isEnabled: Boolean) {
        // This is how a normal run ends: after OK on the last tip, the restart finds the queue
        // empty and reports finished without the cancel flag.
        if (walkThroughList.isEmpty()) {
            tutorialProgressCallback?.onTutorialFinished()
            return
        }

        val walkthrough = walkThroughList.firstOrNull() ?: return
        // Post-increment, so the first tip reports index 0.
        tutorialProgressCallback?.onTutorialShowing(tutorialCount++)

        val anchorView = walkthrough.anchorView
        val parentRoot = context!!.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val gravityVertical = walkthrough.gravityVertical
        val gravityHorizontal = walkthrough.gravityHorizontal
        val vOutLoc = Rect()
        // A null anchor leaves the rect at zero, so the highlight is drawn at the top-left corner.
        anchorView?.getGlobalVisibleRect(vOutLoc)

        // Pads the anchor's on-screen bounds by 12 px on each side: for example, 100,200,300,260
        // becomes 88,188,312,272.
        val rect = RectF(
            vOutLoc.left.toFloat() - 12F,
            vOutLoc.top.toFloat() - 12F,
            vOutLoc.right.toFloat() + 12F,
            vOutLoc.bottom.toFloat() + 12F
        )
        // Full screen overlay highlighting the area around the anchor view
        val showLightCircle = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            background = HighlightDrawable(context, rect)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // initialize tip view and popupWindow
        val (popupWindow, tipView) = context?.tips(
            walkthrough.setStaticSize
            , walkthrough, {

                // OK path: remove the overlay, drop this tip and restart, which shows the next tip
                // or reports finished.
                parentRoot.removeView(showLightCircle)
                if (walkThroughList.size > 0) {
                    walkThroughList.remove(walkthrough)
                    startWalkthrough(isEnabled)

                }
            }, {
                // Cancel path: remove the overlay, drop every remaining tip and report finished
                // with true.
                parentRoot.removeView(showLightCircle)
                walkThroughList.clear()
                tutorialProgressCallback?.onTutorialFinished(true)
            }) ?: return


        with(tipView) {

            //update tutorial anchor position based on Horizontal gravity
            measure(0, 0)
            // START shifts right by a seventh of the tip's measured height (140 gives 20). END
            // uses a fixed -620 px shift to the left.
            val horizontalOffSet = when (gravityHorizontal) {
                TipAnchorGravity.START -> measuredHeight / 7
                TipAnchorGravity.END -> -620
                else -> 0
            }

            //update tutorial anchor position  based on vertical gravity
            var verticalOffset = when (gravityVertical) {
                // showAsDropDown starts below the anchor, so TOP lifts the tip above it. With
                // anchor height 100 and tip height 120: -100-120-20-32 = -272.
                TipAnchorGravity.TOP -> {
                    -(anchorView?.height ?: 0) - measuredHeight - measuredHeight / 6 - (measuredHeight / 6 + 12)
                }
                TipAnchorGravity.BOTTOM -> {
                    // A gap below the anchor: tip height 120 gives 120/6+12 = 32.
                    measuredHeight / 6 + 12
                }
                else -> 0
            }
            // Popup gravity follows the vertical gravity only. A null value throws, so every tip
            // needs gravityVertical set.
            val gravity = when (gravityVertical) {
                null -> {
                    throw Exception("Gravity should not be null.")
                }
                TipAnchorGravity.START -> {
                    Gravity.BOTTOM or Gravity.START
                }
                TipAnchorGravity.END -> {
                    Gravity.BOTTOM or Gravity.END
                }
                TipAnchorGravity.TOP -> {
                    Gravity.TOP or Gravity.START
                }
                TipAnchorGravity.BOTTOM -> {
                    Gravity.BOTTOM or Gravity.START
                }
                TipAnchorGravity.CENTER -> {
                    Gravity.CENTER
                }
            }

            // The overlay is added before the popup shows, and both tip callbacks remove it.
            parentRoot.addView(showLightCircle)
            // Final offsets are the gravity offsets plus the tip's own margins.
            popupWindow.showAsDropDown(
                anchorView,
                horizontalOffSet + walkthrough.horizontalMargin,
                verticalOffset+  walkthrough.verticalMargin,
                gravity
            )
        }
    }

    /**
     * Set up a callback that is notified about the progress of the tutorial on a screen.
     *
     * @param tutorialProgressCallback Receives the shown and finished events of the tutorial
     */
    override fun setUpCallback(tutorialProgressCallback: TutorialProgressCallback) {
        this.tutorialProgressCallback = tutorialProgressCallback
    }

    /**
     * Set up tutorial on a screen as a list with a builder/DSL style.
     *
     * @param context Activity showing the tutorial
     * @param walkthroughList Tips to add to the tutorial
     */
    override fun addTutorial(
        context: BasicActivity,
        walkthroughList: ArrayList<Walkthrough>
    ): WalkthroughCallbacks {
        // Each call replaces the stored activity but appends tips, so repeated calls build up the
        // queue.
        this.context = context
        walkthroughList.forEach { anchor ->
            walkThroughList.add(anchor)
        }
        return this
    }

    private fun Context.tips(
        setStaticSize: Boolean,
        walkthrough: Walkthrough, next: () -> Unit, cancel: () -> Unit
    ): Pair<PopupWindow, View> {
        // Every tip built clears the app's first-launch flag.
        MecSelectorFragment.setAppFirstLaunch(false)
        val popupView = LayoutInflater.from(this).inflate(R.layout.mec2_tips_popup, null, false)
        // The button reads Next while more tips remain or on the dashboard main screen; otherwise
        // it reads OK. A single tip on the calendar view gets OK.
        var isNext = walkThroughList.size > 1 || walkthrough.walkthrough == WalkthroughShownOn.DASH_BOARD_MAIN_FRAGMENT
        popupView.findViewById<CButton>(R.id.mec_tips_popup_ok)?.text = getString(
            if (isNext) {
                R.string.Next
            } else {
                R.string.OK
            }
        )
        popupView.findViewById<ImageView>(R.id.mec_tips_popup_cancel)?.visible(walkthrough.showCancelButton)
        val popupWindow = PopupWindow(popupView).apply {
            // A static size fixes 260dp; otherwise SMALL gets 240dp, and MEDIUM and LARGE wrap
            // their content.
            width = if (setStaticSize) dimen(this@tips, R.dimen.dp_260) else {
                when (walkthrough.contentSize) {
                    Walkthrough.ContentSize.SMALL -> {
                        dimen(this@tips, R.dimen.dp_240)
                    }
                    Walkthrough.ContentSize.LARGE, Walkthrough.ContentSize.MEDIUM -> ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isFocusable = true
            isTouchable = true
            animationStyle = android.R.style.Animation_Dialog
            setBackgroundDrawable(getDrawable(R.drawable.walkthrough_bg))
            // Forwards a touch to OK or cancel when it lands on that button. Returning true
            // consumes every event, so other touches in the popup do nothing.
            setTouchInterceptor { _, event ->
                if (popupView.findViewById<CButton>(R.id.mec_tips_popup_ok).isMotionOnViewRelativeParent(event)) {
                    popupView.findViewById<CButton>(R.id.mec_tips_popup_ok).performClick()
                }
                if (popupView.findViewById<ImageView>(R.id.mec_tips_popup_cancel).isMotionOnViewRelativeParent(event)) {
                    popupView.findViewById<ImageView>(R.id.mec_tips_popup_cancel).performClick()
                }
                return@setTouchInterceptor true
            }
        }
        popupView.measure(
            makeDropDownMeasureSpec(
                popupView,
                popupWindow.width
            ),
            makeDropDownMeasureSpec(
                popupView,
                popupWindow.height
            )
        )

        popupView.findViewById<TextView>(R.id.mec_tips_popup_desc).text = walkthrough.tip
        // Dismiss before invoking next, so the old popup is gone before the next tip is scheduled.
        popupView.findViewById<CButton>(R.id.mec_tips_popup_ok).onClick {
            popupWindow.dismiss()
            next.invoke()
        }
        popupView.findViewById<ImageView>(R.id.mec_tips_popup_cancel).onClick {
            popupWindow.dismiss()
            cancel.invoke()
        }

        return (popupWindow to popupView)
    }

    companion object {
        /**
         * Used for both axes: as vertical gravity, START and END pick the bottom-start and
         * bottom-end gravities; as horizontal gravity, only START and END change the offset.
         */
        enum class TipAnchorGravity {
            START,
            END,
            BOTTOM,
            TOP,
            CENTER
        }
    }

}
