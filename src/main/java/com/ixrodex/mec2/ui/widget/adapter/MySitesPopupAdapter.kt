/*
 * Shows a list of sites in a popup, marking the checked site with the theme colour and a check
 * icon and showing a logo on the home campus row. setData copies the given list into the adapter's
 * own list and redraws every row, so later changes to the caller's list stay hidden until setData
 * is called again. Each bound row forwards a tap on the whole row to onItemClickListener with that
 * row's entity.
 */
package com.ixrodex.mec2.ui.widget.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec2.data.model.MySitesEntity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.color

/**
 * <p>
 *     desc   : pop site adapter
 * </p>
 */
class MySitesPopupAdapter : RecyclerView.Adapter<MySitesPopupAdapter.ViewHolder>() {
    /**
     * Owned by the adapter; only setData changes its contents.
     */
    private val dataSource = ArrayList<MySitesEntity>()
    /**
     * Does nothing by default until a caller assigns a handler.
     */
    var onItemClickListener: (MySitesEntity) -> Unit = {}

    /**
     *  set data
     */
    fun setData(data: ArrayList<MySitesEntity>) {
        dataSource.clear()
        dataSource.addAll(data)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = parent.inflate(R.layout.mec2_item_my_site, false)

        return ViewHolder(view)
    }

    override fun getItemCount() = dataSource.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSource[position])
    }


    /**
     *  site view holder
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(mySite: MySitesEntity) {
            val homeCampusLogo = itemView.findViewById<SVGImageColorView>(R.id.item_my_site_home_campus_logo)
            // The logo shows only when isHomeCampus equals true; any other value hides it.
            homeCampusLogo.visible(mySite.isHomeCampus == true)
            val colorID = if (mySite.isChecked) R.color.mec2_theme_color
            else R.color.font_normal

            itemView.findViewById<TextView>(R.id.item_my_site_name).apply {
                setTextColor(context.color(colorID))
            }
            itemView.findViewById<TextView>(R.id.item_my_site_name).text = mySite.name
            itemView.findViewById<SVGImageColorView>(R.id.item_my_site_check).visible(mySite.isChecked)
            // Each bind replaces the row's click handler, so a recycled row reports the entity it
            // was last bound to.
            itemView.onClick {
                this@MySitesPopupAdapter.onItemClickListener(mySite)
            }
        }
    }
}
