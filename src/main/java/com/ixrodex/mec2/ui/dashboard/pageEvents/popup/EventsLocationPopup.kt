/*
 * Shows a bottom popup that lists the given strings, one row each, with a close button that
 * dismisses it. onCreate sets up the list once the popup layout exists, and the inner adapter
 * reads the outer data directly. showPopup configures an XPopup builder with drag enabled and no
 * automatic keyboard, marks the popup to be destroyed on dismiss, then shows it.
 */
package com.ixrodex.mec2.ui.dashboard.pageEvents.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.melvetix.common.ext.onClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class EventsLocationPopup(val ctx: Context, val data: List<String>?) : BottomPopupView(ctx) {
    override fun getImplLayoutId(): Int {
        return R.layout.mec2_events_detail_location_popup
    }

    override fun onCreate() {
        // This setup runs in onCreate because the views from getImplLayoutId are only available
        // after the popup is created.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(ctx)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = Adapter()
        findViewById<View>(R.id.btn_close).onClick {
            dismiss()
        }
    }

    inner class Adapter : RecyclerView.Adapter<AndroidxViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AndroidxViewHolder {
            val view = LayoutInflater.from(ctx).inflate(R.layout.mec2_events_detail_location_item, parent, false)
            return AndroidxViewHolder(view)
        }

        override fun getItemCount(): Int {
            // A null list shows as empty, with zero rows.
            return data?.size ?: 0
        }

        override fun onBindViewHolder(
            holder: AndroidxViewHolder,
            position: Int
        ) {
            // Each row shows the string at its position through toString.
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = data?.get(position).toString()
        }

    }

    /**
     * isDestroyOnDismiss(true) releases this popup when it is dismissed, so to show it again,
     * construct a new instance.
     */
    fun showPopup() {
        XPopup.Builder(ctx)
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(true)
            .enableDrag(true)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }
}
