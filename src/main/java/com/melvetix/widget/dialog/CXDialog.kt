/*
 * Collects the title, message and buttons through chained setters and builds the views in code in
 * onCreate, so these values must be set before the dialog is first shown. Buttons live in three
 * slots, negative, neutral and positive, which appear in that order at the end of the row; setting
 * a slot again replaces its text and action. The content is a white card with rounded corners on a
 * transparent window.
 */
package com.melvetix.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.gone

/**
 * A plain alert: optional title, a message and up to three buttons. A button's action gets the dialog
 * as receiver and argument; buttons given no action close the dialog.
 */
class CXDialog(private val activity: FragmentActivity) : Dialog(activity) {

    private var titleText: CharSequence? = null
    private var messageText: CharSequence? = null
    /**
     * The map is keyed by slot, so onNoThanks and onNegative share the negative slot and the last
     * call wins; onOK takes the neutral slot.
     */
    private val buttons = linkedMapOf<String, Pair<CharSequence, CXDialog.(CXDialog) -> Unit>>()

    fun title(title: CharSequence?): CXDialog {
        titleText = title
        return this
    }

    /**
     * The text is resolved at call time through the activity's resources.
     */
    fun title(@StringRes title: Int): CXDialog = title(activity.getString(title))

    fun message(message: CharSequence?): CXDialog {
        messageText = message
        return this
    }

    fun message(@StringRes message: Int): CXDialog = message(activity.getString(message))

    /**
     * Passes straight to Dialog.setCancelable, which governs whether back press and outside
     * touches cancel the dialog.
     */
    fun cancelable(cancelable: Boolean): CXDialog {
        setCancelable(cancelable)
        return this
    }

    fun onOK(action: CXDialog.(CXDialog) -> Unit = { dismiss() }): CXDialog =
        button(NEUTRAL, activity.getString(android.R.string.ok), action)

    fun onNoThanks(action: CXDialog.(CXDialog) -> Unit = { dismiss() }): CXDialog =
        button(NEGATIVE, "No thanks", action)

    fun onPositive(title: CharSequence, action: CXDialog.(CXDialog) -> Unit = { dismiss() }): CXDialog =
        button(POSITIVE, title, action)

    fun onPositive(@StringRes title: Int, action: CXDialog.(CXDialog) -> Unit = { dismiss() }): CXDialog =
        button(POSITIVE, activity.getString(title), action)

    fun onNegative(title: CharSequence, action: CXDialog.(CXDialog) -> Unit = { dismiss() }): CXDialog =
        button(NEGATIVE, title, action)

    fun onNegative(@StringRes title: Int, action: CXDialog.(CXDialog) -> Unit = { dismiss() }): CXDialog =
        button(NEGATIVE, activity.getString(title), action)

    private fun button(slot: String, text: CharSequence, action: CXDialog.(CXDialog) -> Unit): CXDialog {
        buttons[slot] = text to action
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts dp to whole pixels by truncating: 24 dp is 48 px at density 2.0 and 36 px at
        // density 1.5.
        val dp = { value: Int -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt() }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(24), dp(20), dp(24), dp(8))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(8).toFloat()
            }
        }
        content.addView(TextView(context).apply {
            text = titleText
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            paint.isFakeBoldText = true
            setPadding(0, 0, 0, dp(12))
            gone(titleText.isNullOrEmpty())
        })
        content.addView(TextView(context).apply {
            text = messageText
            setTextColor(Color.DKGRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gone(messageText.isNullOrEmpty())
        })
        val row = LinearLayout(context).apply {
            gravity = Gravity.END
            setPadding(0, dp(16), 0, 0)
        }
        listOf(NEGATIVE, NEUTRAL, POSITIVE).forEach { slot ->
            val (text, action) = buttons[slot] ?: return@forEach
            row.addView(TextView(context).apply {
                this.text = text
                setTextColor(Color.parseColor("#1976D2"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setPadding(dp(12), dp(10), dp(12), dp(10))
                // The action gets the dialog as both receiver and argument and does not dismiss on
                // its own; only the default actions call dismiss.
                setOnClickListener { action(this@CXDialog, this@CXDialog) }
            })
        }
        content.addView(row)
        setContentView(content)
        window?.apply {
            // A transparent window background lets the card's rounded corners show.
            setBackgroundDrawableResource(android.R.color.transparent)
            // The width is 85% of DeviceUtils.getScreenWidth(), truncated, and the height wraps
            // the content.
            setLayout((DeviceUtils.getScreenWidth() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private companion object {
        const val NEGATIVE = "negative"
        const val NEUTRAL = "neutral"
        const val POSITIVE = "positive"
    }
}
