/*
 * Hosts any view in a bottom sheet that slides up over the host screen, and empties the sheet
 * after it slides down. attach inflates the sheet or reuses an existing one. slideUp builds the
 * content inside the container and starts the animation once the content is attached. slideDown
 * animates the sheet out, and its end callback clears the container and hides the keyboard.
 * height, setReservedTranslationY and enableSlide adjust the sheet itself.
 */
package com.ixrodex.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrodex.R
import com.ixrodex.legacy.utls.KeyboardUtil
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.inflate
import com.melvetix.ext.closeKeyBoard
import com.melvetix.widget.layout.SlideLayout

class SlidePicker private constructor(
    val view: View,
    private val hideKeyboardOnDismissal: Boolean = true,
) {
    companion object {
        fun attach(parent: View, stub: ViewStub?): SlidePicker {
            // The stub is inflated only while it is still in the hierarchy, so a second call
            // reuses the sheet; parent must contain the inflated views.
            if (stub != null && stub.parent != null) {
                stub.layoutResource = R.layout.slide_picker_layout
                stub.inflate()
            }
            return SlidePicker(parent)
        }

        fun attach(parent: ViewGroup): SlidePicker {
            var view = parent.findViewById<View>(R.id.slide_picker)
            if (view == null) {
                view = parent.inflate(R.layout.slide_picker_layout, false)
                parent.addView(view)
            }
            return SlidePicker(view)
        }
    }

    init {
        // This runs after the slide-down animation ends, so the content stays visible while the
        // sheet moves.
        view.findViewById<SlideLayout>(R.id.slide_picker_layout).setOnEndSlideDown {
            removeView()
            if (hideKeyboardOnDismissal) {
                KeyboardUtil.hideSoftKeyboard(view.context, view)
            }
        }
    }

    fun height(height: Float): SlidePicker {
        val layoutParams = view.findViewById<SlideLayout>(R.id.slide_picker_layout).layoutParams
        (layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                // A zero height means match-constraint in ConstraintLayout, which the percent
                // height needs in order to apply; for example, 0.6 makes the sheet 60 percent of
                // the parent's height.
                this.height = 0
                this.matchConstraintPercentHeight = height
            }
        view.findViewById<SlideLayout>(R.id.slide_picker_layout).layoutParams = layoutParams
        return this
    }

    var isSlideUp: Boolean = false
        private set

    fun slideUp(method: (FrameLayout) -> View): SlidePicker {
        view.findViewById<FrameLayout>(R.id.slide_picker_container).let {
            // If method returns a view that already has a parent, all of that parent's children
            // are removed first, so addView does not fail on an attached child.
            val child = method.invoke(it)
            child.parent?.apply { (this as ViewGroup).removeAllViews() }
            view.findViewById<FrameLayout>(R.id.slide_picker_container).addView(child)
            // Posting runs the slide on a later pass of the main thread's queue, after the child
            // has been attached; isSlideUp stays false until then.
            child.post {
                view.findViewById<SlideLayout>(R.id.slide_picker_layout).slideUp()
                isSlideUp = true
            }
        }
        return this
    }

    fun setReservedTranslationY(reservedTranslationY: Float) {
        view.findViewById<SlideLayout>(R.id.slide_picker_layout).reservedTranslationY = reservedTranslationY
    }

    fun slideDown(): SlidePicker {
        view.findViewById<SlideLayout>(R.id.slide_picker_layout).let {
            it.slideDown()
            // This is cleared right away, although clearing the content waits for the animation to
            // end.
            isSlideUp = false
        }
        return this
    }

    fun removeView() {
        // This is also called from the slide-down callback; calling it directly empties the sheet
        // without animating it.
        view.findViewById<FrameLayout>(R.id.slide_picker_container).removeAllViews()
        (view.context as? BasicActivity)?.closeKeyBoard()
    }

    fun enableSlide(enable: Boolean) {
        // The safe call makes this do nothing if the sheet layout is not found.
        view.findViewById<SlideLayout>(R.id.slide_picker_layout)?.setSlideEnable(enable)
    }
}
