/*
 * Shows a modal dialog with an optional title, a message and a close button, bound to a
 * FragmentActivity's lifecycle. The constructor registers the dialog as a lifecycle observer,
 * inflates its layout and sets its look, and the chainable setters return the same instance so the
 * text can be set before show(). When the activity stops, a visible dialog is dismissed and
 * flagged, and the next start shows it again. On destroy a visible dialog is cancelled, and show()
 * does nothing once the activity is destroyed.
 */
package com.ixrodex.spaces2.map

import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixrodex.R
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.width
import com.melvetix.common.ext.setDimAmount
import com.melvetix.widget.SVGImageColorView

class BusyDialog : Dialog, LifecycleObserver {
    private val activity: FragmentActivity
    private val container: View
    /**
     * Set only when a stop hides a showing dialog, so a later start re-shows that dialog but not
     * one the user closed.
     */
    private var autoDismiss: Boolean = false

    constructor(activity: FragmentActivity) : this(activity, 0)
    constructor(activity: FragmentActivity, themeResId: Int) : super(activity, themeResId) {
        this.activity = activity
        this.activity.lifecycle.addObserver(this)
        val rootView = window?.decorView?.rootView as FrameLayout?
        super.setCancelable(true)
        // The root view is passed as parent with attach false, so inflation does not add the view
        // to it; setContentView below places it.
        container =
            activity.inflate(
                R.layout.spaces2_map_busy_dialog,
                rootView,
                false
            ).apply {
                findViewById<SVGImageColorView>(R.id.spaces2_map_busy_dialog_close).onClick {
                    dismiss()
                }
            }
        setContentView(container)
        transparentBackground()
        width(0.8F)
        setDimAmount(0.42f)
    }

    fun title(title: String?): BusyDialog {
        container.findViewById<TextView>(R.id.spaces2_map_busy_dialog_title).text = title
        container.findViewById<TextView>(R.id.spaces2_map_busy_dialog_title)
            .visible(title != null && title.isNotEmpty())
        // Makes link spans in the title clickable; the message setter does the same for its text.
        container.findViewById<TextView>(R.id.spaces2_map_busy_dialog_title).movementMethod =
            LinkMovementMethod.getInstance()
        return this
    }

    fun message(message: CharSequence): BusyDialog {
        container.findViewById<TextView>(R.id.spaces2_map_busy_dialog_desc).text = message
        container.findViewById<TextView>(R.id.spaces2_map_busy_dialog_desc)
            .visible(message.isNotEmpty())
        container.findViewById<TextView>(R.id.spaces2_map_busy_dialog_desc).movementMethod =
            LinkMovementMethod.getInstance()
        return this
    }

    fun message(res: Int): BusyDialog {
        return message(container.string(res))
    }

    fun cancelable(cancelable: Boolean): BusyDialog {
        super.setCancelable(cancelable)
        return this
    }

    override fun show() {
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        super.show()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        if (isShowing) {
            dismiss()
            autoDismiss = true
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        if (autoDismiss) {
            show()
        }
        // Cleared on every start, so one stop re-shows the dialog at most once.
        autoDismiss = false
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        if (isShowing) {
            cancel()
        }
    }
}
