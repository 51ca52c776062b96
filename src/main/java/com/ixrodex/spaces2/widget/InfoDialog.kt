/*
 * A one-button message dialog tied to its activity's lifecycle. Construction inflates the layout
 * and registers the dialog as a lifecycle observer; callers then chain message, onOK and
 * cancelable before calling show. show does nothing once the activity is destroyed or while the
 * message text is empty. The lifecycle callbacks hide a visible dialog on stop, reopen it on the
 * next start, and cancel it on destroy.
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

class InfoDialog(private val activity: FragmentActivity, themeResId: Int) :
    Dialog(activity, themeResId), LifecycleObserver {

    constructor(fragment: BasicFragment) : this(fragment.basicActivity, 0)

    constructor(activity: FragmentActivity) : this(activity, 0)

    private val container: View
    /**
     * Set when onLifecycleStop hid a showing dialog, so that onLifecycleStart knows to reopen it;
     * it is cleared after every start.
     */
    private var autoDismiss = false

    init {
        activity.lifecycle.addObserver(this)
        val root = window?.decorView?.rootView as FrameLayout?
        setCancelable(true)
        container = activity.inflate(R.layout.spaces2_dialog_info, root, false)
        setContentView(container)
        transparentBackground()
        width(0.8F)
        setDimAmount(0.42F)
    }

    fun cancelable(cancelable: Boolean): InfoDialog {
        setCancelable(cancelable)
        return this
    }

    fun onOK(receiver: InfoDialog.() -> Unit = {}, label: String? = null): InfoDialog {
        if (!label.isNullOrEmpty()) {
            container.findViewById<CButton>(R.id.spaces2_info_dialog_ok)
                .setText(label)
        }
        // Dismisses first, then invokes the receiver with this dialog as its receiver object.
        container.findViewById<CButton>(R.id.spaces2_info_dialog_ok).onClick {
            dismiss()
            receiver(this@InfoDialog)
        }
        return this
    }

    fun message(message: String): InfoDialog {
        container.findViewById<TextView>(R.id.spaces2_info_dialog_desc)
            .setText(message)
        return this
    }

    fun message(@StringRes message: Int): InfoDialog {
        message(container.string(message))
        return this
    }

    override fun show() {
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // A dialog without message text counts as a caller error: throwWhenDebug reports it and
        // the call returns without showing anything.
        if (container.findViewById<TextView>(R.id.spaces2_info_dialog_desc)
                .text.isNullOrEmpty()
        ) {
            throwWhenDebug("message can not be empty")
            return
        }
        super.show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        // Only a dialog that is visible at stop gets marked, so one the user already closed stays
        // closed when the activity returns.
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
