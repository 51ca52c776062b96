/*
 * Shows a centered popup with a submission message, then dismisses it and calls onOK on the OK
 * press or after five seconds. Both the click and detaching from the window cancel the shared
 * timer job, so the timer cannot fire afterward.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.widget.CButton
import com.google.gson.JsonObject
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class STMsgDialog(
    val ctx: Context,
    val data: JsonObject?,
    val anonymously : Boolean = false,
    val onOK: () -> Unit
) : CenterPopupView(ctx) {

    private var autoDismissJob: Job? = null

    override fun getImplLayoutId(): Int {
        return R.layout.st_msg_dialog
    }

    override fun onCreate() {
        super.onCreate()

        val requestNumber = data?.get("request_number")?.asString ?: ""
        val suggestedMessage = data?.get("suggested_message")?.asString ?: ""

        // Main info message
        val infoText = findViewById<TextView>(R.id.st_tv_info)
        // An empty or missing suggested_message falls back to the success string, formatted with
        // an empty request number if none is given.
        infoText.text = if (suggestedMessage.isNotEmpty()) {
            suggestedMessage
        } else {
            ctx.getString(R.string.st_submitted_success, requestNumber)
        }

        // Start auto-dismiss timer (5s)
        startAutoDismissTimer()

        // Buttons
        findViewById<CButton>(R.id.btn_ok).setOnClickListener {
            // Cancelling before dismiss keeps the timer from calling onOK a second time.
            autoDismissJob?.cancel()
            dismiss()
            onOK()
        }

    }

    /**
     * Automatically closes and calls onOK() after 5 seconds if no user action
     */
    private fun startAutoDismissTimer() {

        // This scope is not tied to the view, so only the stored job can stop it.
        autoDismissJob = CoroutineScope(Dispatchers.Main).launch {
            delay(5000L)
            dismiss()
            onOK()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoDismissJob?.cancel()
    }
}
