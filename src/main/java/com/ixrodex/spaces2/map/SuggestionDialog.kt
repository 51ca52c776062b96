/*
 * Shows a message with one action button and, optionally, a tappable list of map suggestions.
 * Builder methods return the dialog so callers can chain configuration before show(). The dialog
 * follows the host activity's lifecycle: on stop it hides itself and remembers to reappear on the
 * next start, and on destroy it cancels. show() does nothing once the activity is destroyed or
 * while no message has been set.
 */
package com.ixrodex.spaces2.map

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.ixrodex.utils.ext.throwWhenDebug
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.color
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.width
import com.melvetix.widget.dsl.dimen
import android.app.Dialog

class SuggestionDialog @JvmOverloads constructor(private val activity: FragmentActivity, themeResId: Int = 0) : Dialog(activity, themeResId), LifecycleObserver {

    private val container: View

    init {
        // Registered here so the ON_STOP, ON_START and ON_DESTROY handlers below receive this
        // activity's events.
        activity.lifecycle.addObserver(this)
        val rootView = window?.decorView?.rootView as FrameLayout?
        setCancelable(true)

        // The decor root is passed only so the layout's root params resolve; attachToRoot is false
        // because setContentView attaches the view.
        container = activity.inflate(R.layout.spaces2_dialog_suggestion, rootView, false)
        setContentView(container)
        transparentBackground()
        width(0.8f)
        setDimAmount(0.42F)
    }

    constructor(fragment: BasicFragment) : this(fragment.basicActivity)

    fun cancelable(cancelable: Boolean) = apply {
        setCancelable(cancelable)
    }

    /**
     * onOK and onReturn configure the same button, so whichever is called last decides its label,
     * reversal style and click action. A null or empty label keeps the text from the layout.
     */
    fun onOK(
            receiver: (SuggestionDialog.() -> Unit) = {},
            label: String? = null
    ) = apply {
        val labelSet = label?.isNotEmpty() ?: false
        if (labelSet) {
            container.findViewById<CButton>(R.id.spaces2_suggestion_dialog_ok).text = label
        }
        container.findViewById<CButton>(R.id.spaces2_suggestion_dialog_ok).reversal = false
        container
                .findViewById<CButton>(R.id.spaces2_suggestion_dialog_ok)
                .onClick {
                    // Dismisses before running the receiver, which gets this dialog as its
                    // receiver.
                    dismiss()
                    receiver(this);
                }
    }

    fun onReturn(
            receiver: (SuggestionDialog.() -> Unit) = {},
            label: String? = null
    ) = apply {
        val labelSet = label?.isNotEmpty() ?: false
        if (labelSet) {
            container.findViewById<CButton>(R.id.spaces2_suggestion_dialog_ok).text = label
        }
        // Differs from onOK only in setting reversal to true.
        container.findViewById<CButton>(R.id.spaces2_suggestion_dialog_ok).reversal = true
        container.findViewById<CButton>(R.id.spaces2_suggestion_dialog_ok).onClick {
            dismiss()
            receiver(this)
        }
    }

    /**
     * Appends one single-line row per entity, shown as "buildingName, name" and ellipsized in the
     * middle. A second call adds more rows and does not replace the earlier ones.
     */
    fun setMaps(maps: List<MapInfoEntity>) = apply {
        container.findViewById<NestedScrollView>(R.id.spaces2_suggestion_dialog_suggestions).visible()
        container.findViewById<TextView>(R.id.spaces2_suggestion_dialog_or).visible()
        for ((index, entity) in maps.withIndex()) {
            val textView = TextView(container.context, null, 0, R.style.font_normal)
            textView.setTextColor(textView.color(R.color.spaces2_font_theme))
            textView.onClick {
                dismiss()
                // The property is read at click time, so a listener set after setMaps still
                // applies.
                onItemClickListener(entity)
            }
            textView.text = entity.buildingName + ", " + entity.name
            textView.ellipsize = TextUtils.TruncateAt.MIDDLE
            textView.maxLines = 1
            val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding6 = textView.context.dimen(R.dimen.dp_6)
            textView.setPadding(padding6, padding6, padding6, padding6)
            layoutParams.gravity = Gravity.CENTER
            textView.layoutParams = layoutParams

            // Once the third item is measured, limit the list to three rows
            if (index == 2) {
                // Runs once before the next draw, when the row's measuredHeight is known. With
                // 40px rows and 8px top and bottom padding, the height becomes 40*3+8+8 = 136px.
                // With fewer than three maps, the height stays as it is and no background is set.
                OneShotPreDrawListener.add(textView) {
                    val scrollView = container.findViewById<NestedScrollView>(R.id.spaces2_suggestion_dialog_suggestions)
                    val textViewHeight = textView.measuredHeight
                    val scrollParams = scrollView.layoutParams
                    scrollParams.height = textViewHeight * 3 + scrollView.paddingTop + scrollView.paddingBottom
                    scrollView.layoutParams = scrollParams
                    scrollView.setBackgroundResource(R.drawable.spaces2_timer_background)
                }
            }

            container.findViewById<LinearLayout>(R.id.spaces2_suggestion_dialog_items).addView(textView)
        }
    }

    /**
     * The default does nothing, so tapping a row without a listener only dismisses the dialog.
     */
    private var onItemClickListener: ((MapInfoEntity) -> Unit) = { _ -> }
    fun onItemClickListener(onItemClickListener: ((MapInfoEntity) -> Unit)) = apply {
        this.onItemClickListener = onItemClickListener
    }

    fun message(message: String) = apply {
        container.findViewById<TextView>(R.id.spaces2_suggestion_dialog_desc).text = message
    }

    override fun show() {
        if (activity.lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        if (container.findViewById<TextView>(R.id.spaces2_suggestion_dialog_desc).text.isNullOrEmpty()) {
            // In builds where throwWhenDebug does not throw, the return below keeps the dialog
            // hidden.
            throwWhenDebug("message can not be empty")
            return
        }
        super.show()
    }

    /**
     * True only while the dialog is hidden by ON_STOP and not by the user, so ON_START reshows
     * only in that case.
     */
    private var autoDismiss = false
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        if (isShowing) {
            autoDismiss = true;
            dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        if (autoDismiss) {
            // This goes through show() again, so the destroyed-state and empty-message checks
            // still apply.
            show()
        }
        // Cleared on every start, so each stop/start pair can reshow at most once.
        autoDismiss = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        if (isShowing) {
            // cancel() rather than dismiss(), so a registered cancel listener also runs.
            cancel()
        }
    }
}
