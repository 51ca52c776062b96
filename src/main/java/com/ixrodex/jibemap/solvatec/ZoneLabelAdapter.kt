/*
 * Abstract RecyclerView adapter that lists zones as rows with a name and a colour swatch, under a
 * fixed all-neighborhoods row. initData fills zoneList but does not notify the adapter, so the
 * caller must call a notify method before new rows appear. Clicks go to the two abstract callbacks
 * a subclass implements: onClickAllZone for the first row and onClickZone for every other row.
 */
package com.ixrodex.jibemap.solvatec

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.jibemap.views.AndroidxViewHolder
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.onClick
import com.zentario.zonekit.Zone
import com.zentario.zonekit.ZoneCollection

abstract class ZoneLabelAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {

    /**
     * Empty until initData runs, so getItemCount is 0 until then. After that, index 0 holds the
     * all-neighborhoods entry with a null zone.
     */
    val zoneList = ArrayList<ZoneLabel>()

    /**
     * Replaces all contents. For example, a collection of 3 zones gives 4 entries: the all entry
     * plus one per zone, in collection order.
     */
    fun initData(zoneCollection: ZoneCollection, ctx: BasicActivity) {
        zoneList.clear()
        val allText = ctx.getString(R.string.all_neighborhoods)
        zoneList.add(ZoneLabel(null, allText))
        val zoneTypeList = zoneCollection.all.map {
            ZoneLabel(it, it.name)
        }
        zoneList.addAll(zoneTypeList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        return AndroidxViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.jibe_zone_label_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val zone = zoneList[position]
        // The all row is picked by position 0, not by checking for a null zone.
        if (position == 0) {
            holder.itemView.findViewById<TextView>(R.id.zone_name).text = zone.text
            // 0 is a fully transparent ARGB colour, so the all row shows no swatch.
            holder.itemView.findViewById<TextView>(R.id.zone_color).setBackgroundColor(0)
            holder.itemView.onClick {
                onClickAllZone()
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.zone_color).text = ""
            holder.itemView.findViewById<TextView>(R.id.zone_name).text = zone.zone?.name
            // A null or unparsable colour string throws. It is logged, and the swatch background
            // is cleared.
            try {
                val color = Color.parseColor(zone.zone?.color)
                holder.itemView.findViewById<TextView>(R.id.zone_color).setBackgroundColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
                holder.itemView.findViewById<TextView>(R.id.zone_color).setBackgroundColor(0)
            }
            holder.itemView.onClick {
                // Entries built by initData always have a non-null zone, so the let only satisfies
                // the nullable type.
                zone.zone?.let { onClickZone(it) }
            }
        }
    }

    override fun getItemCount(): Int {
        return zoneList.size
    }


    abstract fun onClickZone(zone: Zone)
    abstract fun onClickAllZone()
}
