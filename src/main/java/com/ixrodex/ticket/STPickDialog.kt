/*
 * A popup as wide as the screen lists the options of optData in a vertical list with dividers.
 * Tapping an entry closes the popup and passes the chosen STOptSubData to onSelect.
 */
package com.ixrodex.ticket

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.ticket.gson.STOptData
import com.ixrodex.ticket.gson.STOptSubData
import com.ixrodex.widget.DividerItemDecoration
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicActivity
import com.lxj.xpopup.core.AttachPopupView

class STPickDialog(
    val ctx: Context,
    val optData: STOptData,
    val onSelect: (STOptSubData) -> Unit
) : AttachPopupView(ctx) {
    /**
     * This cast throws ClassCastException if ctx is not a BasicActivity.
     */
    val activity = ctx as BasicActivity
    override fun getImplLayoutId(): Int {
        return R.layout.st_pick_dialog
    }

    override fun getPopupWidth(): Int {
        return DeviceUtils.getScreenWidth()
    }

    /**
     * Time of the last accepted tap in milliseconds. It starts at 0, so the first tap always
     * passes.
     */
    var lastClickTime = 0L
    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.st_pick_container_list).layoutManager = LinearLayoutManager(ctx).apply {
            orientation = RecyclerView.VERTICAL
        }
        val dividerItemDecoration =
            DividerItemDecoration(context).apply { setThickness(2) }
        findViewById<RecyclerView>(R.id.st_pick_container_list).addItemDecoration(dividerItemDecoration)
        findViewById<RecyclerView>(R.id.st_pick_container_list).adapter = PickAdapter(optData) {
            // Ignore taps that follow the previous one within 500 ms
            if (System.currentTimeMillis() - lastClickTime > 500) {
                // Example: a tap at 1000 ms is accepted, a tap at 1400 ms is ignored (400 ≤ 500),
                // and a tap at 1600 ms is accepted (600 > 500).
                lastClickTime = System.currentTimeMillis()
                dismiss()
                onSelect.invoke(it)
            }
        }
    }
}
