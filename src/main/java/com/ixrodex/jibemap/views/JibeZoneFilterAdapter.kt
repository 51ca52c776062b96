/*
 * Lists neighborhood zones as filter rows, headed by an "all neighborhoods" entry whose zone is
 * null. The list is built once, from the zone kit's zoneResult, when the adapter is created.
 * Subclasses decide which label is selected and what selecting does. The adapter draws a bold
 * label and a check for the selected row, and on any tap it forwards that label and redraws all
 * rows.
 */
package com.ixrodex.jibemap.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.jibemap.solvatec.CxZoneKit
import com.ixrodex.jibemap.solvatec.ZoneLabel
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.zentario.zonekit.ZoneCollection

abstract class JibeZoneFilterAdapter(cxZoneKit: CxZoneKit) : RecyclerView.Adapter<AndroidxViewHolder>() {
    val zoneList = ArrayList<ZoneLabel>()
    init {
        // zoneResult must already be loaded before construction, because a null value throws here.
        initData(cxZoneKit.zoneResult!!, cxZoneKit.ctx)
    }

    private fun initData(zoneCollection: ZoneCollection, ctx: Context) {
        zoneList.clear()
        // Position 0 is always the null-zone entry, so zone rows start at index 1. For example,
        // three zones give four labels.
        zoneList.add(ZoneLabel(null, ctx.getString(R.string.all_neighborhoods)))
        zoneList.addAll(zoneCollection.all.map { ZoneLabel(it, it.name) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context)
                .inflate(R.layout.jibe_search_filter_item, parent, false)
        return AndroidxViewHolder(itemLayoutView)
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name).text = zoneList[position].text
        if (isZoneSelected(zoneList[position])) {
            holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name).setTextAppearance(R.style.font_small_dark_bold)
            val icon = holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_check)
            icon.visible()
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name).setTextAppearance(R.style.font_small_dark)
            val icon = holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_check)
            icon.gone()
        }
        // Every row is clickable, and selection state is kept by the subclass rather than in
        // ZoneLabel.
        holder.itemView.onClick {
            onSelectZoneType(zoneList[position])
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return zoneList.size
    }

    abstract fun isZoneSelected(type: ZoneLabel): Boolean
    abstract fun onSelectZoneType(type: ZoneLabel)
}
