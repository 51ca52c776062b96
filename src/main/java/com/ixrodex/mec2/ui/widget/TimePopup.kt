/*
 * Centred popup that shows one DateEntity's time span twice, under a caller-given title: once in
 * the entity's own timezone and once in the device's default zone. onCreate fills both text views,
 * and each block lists start, end and zone id on separate lines, dropping empty parts. showPopup
 * wraps this same instance in an XPopup and shows it.
 */
package com.ixrodex.mec2.ui.widget

import android.content.Context
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.utils.DateEntity
import com.ixrodex.utils.toTimezoneOrNull
import com.melvetix.ext.showSnackbar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import java.time.ZoneId

class TimePopup(val ctx: Context, val data: DateEntity, val title: String) : CenterPopupView(ctx) {

    val TAG = "TimePopup"
    override fun getImplLayoutId(): Int = R.layout.mec2_events_timeframe_popup
    override fun onCreate() {
        super.onCreate()
        try {
            // When toTimezoneOrNull yields null, the remote block uses UTC. Any exception in this
            // block swaps the text for a failure message and a snackbar, and the local block still
            // runs afterwards.
            val remoteTz = data.timezone.toTimezoneOrNull()?.id ?: "UTC"
            //remote time
            val duration: Pair<String, String> = data.duration(remoteTz, true)
            (findViewById<TextView>(R.id.mec2_events_remote_time_tv)).text =
                arrayListOf(duration.first, duration.second, remoteTz).filter { it.isNotEmpty() }.joinToString(separator = "\n")
        } catch (e: Throwable) {
            (findViewById<TextView>(R.id.mec2_events_remote_time_tv)).text = "Failed to load the time"
            // A generic message is used when the exception carries none.
            showSnackbar(e.message ?: "Something went wrong.")
        }

        //local time
        val duration = data.duration(ZoneId.systemDefault().id, true)
        (findViewById<TextView>(R.id.tv_title)).text = title
        (findViewById<TextView>(R.id.mec2_events_local_time_tv)).text =
                arrayListOf(duration.first, duration.second, ZoneId.systemDefault().id).filter { it?.isNotEmpty() == true }.joinToString(separator = "\n")
    }

    /**
     * Builds and shows the popup in one call, passing this instance to asCustom and setting
     * destroy-on-dismiss.
     */
    fun showPopup() {
        XPopup.Builder(ctx)
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(true) //单独指定是否跟随键盘
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }
}
