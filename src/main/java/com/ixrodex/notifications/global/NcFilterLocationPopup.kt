/*
 * Shows the given sites as a bottom-sheet list. Tapping a row does three things in order: it makes
 * that site the only selected one in the passed-in list, closes the sheet, then reports the site
 * through onPick. The adapter reads the same sites list the caller passed in, so the sel flags
 * change on the caller's own objects. Call showPopup to display it.
 */
package com.ixrodex.notifications.global

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.utils.GlobalHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible

/**
 * Picks one site to filter the notification center by; the picked site is the only one marked sel.
 */
class NcFilterLocationPopup(
    val activity: BasicActivity,
    private val sites: ArrayList<NotifyCenterFragment.Site>,
    private val onPick: (NotifyCenterFragment.Site) -> Unit,
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.nc_filter_location_popup

    override fun onCreate() {
        super.onCreate()
        // The close and back buttons both only dismiss. Neither calls onPick, so the selection
        // stays as it was.
        findViewById<View>(R.id.btn_close).onClick { dismiss() }
        findViewById<View>(R.id.btn_back).onClick { dismiss() }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SiteAdapter()
        }
    }

    private inner class SiteAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AndroidxViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.nc_filter_location_item, parent, false)
        )

        override fun getItemCount(): Int = sites.size

        override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
            val site = sites[position]
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = site.name
            holder.itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = site.sel
            // The home-campus marker shows only when the site's id equals the logged-in user's
            // homeCampus. With no user, the comparison is against null.
            holder.itemView.findViewById<ImageView>(R.id.mec2_popup_home_campus)
                .visible(site.id == GlobalHelper.user?.homeCampus)
            holder.itemView.onClick {
                // The identity check (===) marks only the tapped object as sel. Because sel is
                // updated before onPick, the caller already sees the new selection in the list.
                sites.forEach { it.sel = it === site }
                dismiss()
                onPick(site)
            }
        }
    }

    /**
     * Hosts this view in an XPopup. isDestroyOnDismiss(true) releases it when it is dismissed.
     */
    fun showPopup() {
        XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }
}
