/*
 * Shows a list of site overview tiles, each with an icon, a title and a click callback. setData
 * copies the given list into the adapter's own list and redraws every row, and each bind reads
 * from that copy. getIcon decides how an item's icon string is loaded. Icons that are digits or
 * urls are passed through unchanged. Other names are first looked up as a bundled drawable named
 * after the action id, and otherwise resolved to a remote image url.
 */
package com.ixrodex.mec2.ui.dashboard.pageMyday.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.basic.BusinessApp
import com.ixrodex.mec2.data.model.MySiteOverviewEntity
import com.ixrodex.utils.ext.load
import com.melvetix.common.ext.color
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.isNumeric
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView

class SitesOverviewAdapter : RecyclerView.Adapter<SitesOverviewAdapter.SitesOverviewViewHolder>() {

    /**
     * Starts as a no-op, so a tap before a listener is assigned does nothing.
     */
    var onItemClickListener: (MySiteOverviewEntity) -> Unit = {}
    private val dataSource: ArrayList<MySiteOverviewEntity> = ArrayList()

    /**
     * The list is copied rather than kept, so later changes to the caller's list show up only
     * after another setData call.
     */
    fun setData(data: ArrayList<MySiteOverviewEntity>) {
        dataSource.clear()
        dataSource.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SitesOverviewViewHolder {
        val view = parent.inflate(R.layout.mec2_item_home_overview, false)
        return SitesOverviewViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: SitesOverviewViewHolder, position: Int) {
        val data = dataSource[position]
        holder.bind(data, position)
    }

    // Maps an action id to its drawable name, dropping the "p_" marker
    private fun getIconIdFromAction(actionId: String): String {
        val resourceName: String = if (actionId.startsWith("p_")) {
            actionId.replace("p_", "")
        } else {
            actionId
        }
        // For example, "p_map" and "map" both become "overview_campus_map".
        return "overview_campus_$resourceName"
    }

    companion object {
        private const val ICON_PREFIX = "overview_campus_"
    }

    // Prefers a bundled drawable id, otherwise falls back to a remote image url
    private fun getIcon(context: Context, entity: MySiteOverviewEntity): String? {
        val icon = entity.icon ?: return null
        // Icons that are all digits or start with "http" are returned as they are, so load gets
        // them directly.
        if (icon.isNumeric() || icon.startsWith("http")) {
            return icon
        }
        val resourceName = getIconIdFromAction(icon)
        // getIdentifier resolves the name against this app's package and gives 0 when no drawable
        // of that name exists.
        val resourceId = context.resources.getIdentifier(
            resourceName, "drawable", BusinessApp.instance().packageName
        )
        if (!resourceId.isNullOrZone())
            return resourceId.toString()
        // When no bundled drawable matches, the raw icon name (not the prefixed one) goes to
        // AppConfig.getImageUrl.
        return AppConfig.getImageUrl(icon)
    }

    inner class SitesOverviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: MySiteOverviewEntity, index: Int) {
            // colorInt is reset on every bind, so a recycled view does not keep the first row's
            // tint, and only position 0 gets the campus overview color while other rows pass null.
            var colorInt: Int? = null
            if (index == 0) {
                colorInt = itemView.color(R.color.sites_overview_item_campus_overview)
            }

            // The same view id is used both as an ImageView, to load the icon, and as an
            // SVGImageColorView, to tint it.
            itemView.findViewById<ImageView>(R.id.iv_site_overview_icon).load(getIcon(itemView.context, data))
            itemView.findViewById<SVGImageColorView>(R.id.iv_site_overview_icon).setSVGColor(colorInt)
            itemView.findViewById<TextView>(R.id.tv_site_overview_name).text = data.title

            // The listener is set again on each bind and captures this row's item, so a recycled
            // view reports the item it currently shows.
            itemView.onClick {
                onItemClickListener.invoke(data)
            }
        }
    }
}
