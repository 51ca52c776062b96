/*
 * Shows a non-cancelable success message dialog that follows the lifecycle of its host activity.
 * Callers set the message and button through chained methods before show(). show() does nothing if
 * the activity is destroyed or no message was set. Lifecycle callbacks share the autoDismiss flag:
 * on stop a visible dialog is dismissed and flagged, on start a flagged dialog is shown again, and
 * on destroy a showing dialog is cancelled.
 */
package com.ixrodex.spaces2.widget

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.ixrodex.R
import com.ixrodex.utils.ext.throwWhenDebug
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import kotlinx.android.synthetic.main.spaces2_dialog_success.view.*

class SuccessDialog(private val activity: FragmentActivity, themeResId: Int) :
    Dialog(activity, themeResId), LifecycleObserver {

    private val container: View
    // True only between a stop that hid a visible dialog and the next start.
    private var autoDismiss = false

    constructor(fragment: BasicFragment) : this(fragment.basicActivity, 0)
    constructor(activity: FragmentActivity) : this(activity, 0)

    init {
        // Registered before the content is built so the stop, start and destroy handlers follow
        // the host activity.
        activity.lifecycle.addObserver(this)
        // Passed to inflate with false, as the parent argument without attaching; the cast is
        // nullable because the window may be null.
        val layout = window?.decorView?.rootView as FrameLayout?
        setCancelable(false)
        container = activity.inflate(R.layout.spaces2_dialog_success, layout, false)
        setContentView(container)
        transparentBackground()
        width(0.8f)
        setDimAmount(0.42f)
    }

    fun cancelable(cancelable: Boolean): SuccessDialog {
        setCancelable(cancelable)
        return this
    }

    // Button text changes only for a non-null, non-empty label, so the layout's own text stays
    // otherwise. A click dismisses first and then runs receiver on this dialog.
    fun onOK(receiver: SuccessDialog.() -> Unit = {}, label: String? = null): SuccessDialog {
        if (label.isNullOrEmpty().not()) {
            container.spaces2_dialog_success_ok.text = label
        }
        container.spaces2_dialog_success_ok.onClick {
            dismiss()
            receiver.invoke(this@SuccessDialog)
        }
        return this
    }

    fun message(message: String): SuccessDialog {
        container.spaces2_dialog_success_desc.text = message
        return this
    }


    override fun show() {
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // An empty message never shows: it passes through throwWhenDebug and returns without
        // showing.
        if (container.spaces2_dialog_success_desc.text.isNullOrEmpty()) {
            "message can not be empty".throwWhenDebug()
            return
        }
        super.show()
    }

    /**
     * 页面不可见时，就消除弹窗
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        if (isShowing) {
            dismiss()
            // The flag is set only for a dialog that was visible, so one the user already closed
            // is not brought back on start.
            autoDismiss = true
        }
    }

    /**
     * 页面可见时，就重新显示弹窗
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        if (autoDismiss) {
            show()
        }
        // Cleared in every case so a later start does not show the dialog again.
        autoDismiss = false
    }

    /**
     * 页面销毁时，就取消弹窗，否则会导致窗口泄露
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        if (isShowing) {
            cancel()
        }
    }
}
