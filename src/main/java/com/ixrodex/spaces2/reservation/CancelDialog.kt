/*
 * Builds a confirmation dialog with a message and three buttons, configured through chained calls
 * on the instance and tied to the hosting activity's lifecycle. The constructor inflates the
 * layout into container and registers the dialog as an observer, so message and the onButton calls
 * can run right after construction. The message must be set before show. When the activity stops,
 * a visible dialog is hidden and that fact is remembered; when it starts again, the dialog is
 * shown, and when it is destroyed, the dialog is cancelled.
 */
package com.ixrodex.spaces2.reservation

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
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
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width

class CancelDialog : Dialog, LifecycleObserver {
    /**
     * Set only when onLifecycleStop hides a visible dialog; it tells onLifecycleStart to show the
     * dialog again and is cleared on every start.
     */
    private var autoDismiss = false
    // 控件
    private val activity: FragmentActivity
    private lateinit var container: View
    constructor(fragment: BasicFragment) : this(fragment.basicActivity, 0)
    constructor(activity: FragmentActivity) : this(activity, 0)
    constructor(
        activity: FragmentActivity,
        themeResId: Int
    ) : super(
        activity,
        themeResId
    ) {
        this.activity = activity
        // Adding the observer replays the events up to the current state, so onLifecycleStart may
        // already run here, but with autoDismiss false it does nothing.
        activity.lifecycle.addObserver(this)

        // init view
        val window = this.window
        @Suppress("CAST_NEVER_SUCCEEDS")
        val decorView = window?.decorView?.rootView as FrameLayout?

        this.apply {
            // 可取消
            setCancelable(true)


            // container
            container = activity.inflate(R.layout.spaces2_reservation_cancel_dialog, decorView, false)
            setContentView(container)
            transparentBackground()
            width(0.8f)
            setDimAmount(0.42f)
        }
    }

    /**
     * 是否可以取消
     */
    fun cancelable(cancelable: Boolean): CancelDialog {
        this.setCancelable(cancelable)
        return this
    }

    /**
     * 添加按钮监听
     */
    fun onButton1(receiver: (CancelDialog) -> Unit = {}, label: String? = null): CancelDialog {
        label?.let {
            if (it.isNotEmpty()){
                this.container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn1).text = it
            }
        }
        // A null or empty label keeps the layout's text. Clicking dismisses the dialog first and
        // then passes it to receiver, so receiver sees it already dismissed.
        this.container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn1).onClick {
            this.dismiss()
            receiver(this)
        }
        return this
    }

    /**
     * 添加按钮监听
     */
    fun onButton2(receiver: (CancelDialog) -> Unit = {}, label: String? = null): CancelDialog {
        label?.let {
            if (it.isNotEmpty()){
                this.container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn2).text = it
            }
        }
        this.container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn2).onClick {
            this.dismiss()
            receiver(this)
        }
        return this
    }

    /**
     * 添加按钮监听
     */
    fun onButton3(receiver: (CancelDialog) -> Unit = {}, label: String? = null): CancelDialog {
        label?.let {
            if (it.isNotEmpty()){
                this.container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn3).text = it
            }
        }
        this.container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn3).onClick {
            this.dismiss()
            receiver(this)
        }
        return this
    }

    fun message(message: String): CancelDialog {
        container.findViewById<TextView>(R.id.spaces2_reservation_cancel_dialog_desc).text = message
        return this
    }

    override fun show() {
        // Nothing is shown once the activity is destroyed, and an empty message is refused:
        // throwWhenDebug runs and the dialog stays hidden.
        if (this.activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        if (container.findViewById<TextView>(R.id.spaces2_reservation_cancel_dialog_desc).text
                .isNullOrEmpty()
        ) {
            throwWhenDebug("message can not be empty")
            return
        }
        super.show()
    }

    // lifecycle 退后台时 关闭弹窗
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        if (this.isShowing) {
            this.dismiss()
            autoDismiss = true
        }
    }

    // lifecycle 回到前台重新显示弹窗
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        if (autoDismiss) {
            show()
        }
        // Cleared after the check, so a show refused for an empty message is not retried on a
        // later start.
        autoDismiss = false
    }

    // lifecycle DESTROYED
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        // Calls cancel rather than dismiss, so any cancel listener runs as well.
        if (isShowing) this.cancel()
    }
}
