/*
 * A two-button confirmation dialog tied to its activity's lifecycle. Construction inflates the
 * layout and registers the observer; callers chain message, onBack, onConfirm and cancelable, then
 * call show. show does nothing after the activity is destroyed or while the message is empty.
 * Stopping the activity hides a visible dialog, the next start shows it again, and destroying the
 * activity cancels it.
 */
package com.ixrodex.spaces2.widget

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixrodex.R
import com.ixrodex.utils.ext.throwWhenDebug
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import com.melvetix.common.ext.setDimAmount

class QuestionDialog(private val activity: FragmentActivity, themeResId: Int) :
    Dialog(activity, themeResId), LifecycleObserver {

    constructor(fragment: BasicFragment) : this(fragment.basicActivity, 0)

    constructor(activity: FragmentActivity) : this(activity, 0)

    private val container: View
    /**
     * Records that onLifecycleStop hid a visible dialog, so that onLifecycleStart restores it; it
     * is reset after every start.
     */
    private var autoDismiss = false

    init {
        activity.lifecycle.addObserver(this)
        val root = window?.decorView?.rootView as FrameLayout?
        setCancelable(true)
        container = activity.inflate(R.layout.spaces2_dialog_question, root, false)
        setContentView(container)
        transparentBackground()
        width(0.8F)
        setDimAmount(0.42F)
    }

    fun cancelable(cancelable: Boolean): QuestionDialog {
        setCancelable(cancelable)
        return this
    }

    fun onBack(receiver: QuestionDialog.() -> Unit = {}, label: String? = null): QuestionDialog {
        if (!label.isNullOrEmpty()) {
            container.findViewById<CButton>(R.id.spaces2_question_dialog_back)
                .setText(label)
        }
        // Each button dismisses the dialog before running its receiver, so the callback runs with
        // the dialog already closed.
        container.findViewById<CButton>(R.id.spaces2_question_dialog_back).onClick {
            dismiss()
            receiver(this@QuestionDialog)
        }
        return this
    }

    /**
     * The default receiver is empty, so onConfirm() with no arguments just makes the button close
     * the dialog; a button that is never set up gets no click handler here.
     */
    fun onConfirm(receiver: QuestionDialog.() -> Unit = {}, label: String? = null): QuestionDialog {
        if (!label.isNullOrEmpty()) {
            container.findViewById<CButton>(R.id.spaces2_question_dialog_confirm)
                .setText(label)
        }
        container.findViewById<CButton>(R.id.spaces2_question_dialog_confirm).onClick {
            dismiss()
            receiver(this@QuestionDialog)
        }
        return this
    }

    fun message(message: String): QuestionDialog {
        container.findViewById<TextView>(R.id.spaces2_question_dialog_desc)
            .setText(message)
        return this
    }

    fun message(@StringRes message: Int): QuestionDialog {
        message(container.string(message))
        return this
    }

    override fun show() {
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // An empty message is treated as a caller error: throwWhenDebug reports it and the dialog
        // stays hidden.
        if (container.findViewById<TextView>(R.id.spaces2_question_dialog_desc)
                .text.isNullOrEmpty()
        ) {
            throwWhenDebug("message can not be empty")
            return
        }
        super.show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        // Only a dialog that is showing at stop is marked, so a dialog the user already closed is
        // not brought back.
        if (isShowing) {
            dismiss()
            autoDismiss = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        if (autoDismiss) {
            show()
        }
        autoDismiss = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        if (isShowing) {
            cancel()
        }
    }
}
