/*
 * Lists each sub-item of an STOptData as a tappable text row and hands the tapped sub-item to
 * onSelect. Item count and bound contents both read optData.items, so the two stay consistent for
 * the same list.
 */
package com.ixrodex.ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.ticket.gson.STOptData
import com.ixrodex.ticket.gson.STOptSubData
import com.melvetix.common.ext.onClick

class PickAdapter(val optData: STOptData, val onSelect: (STOptSubData) -> Unit): RecyclerView.Adapter<AndroidxViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AndroidxViewHolder {
        return AndroidxViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.st_pick_dialog_item,parent , false))
    }

    override fun onBindViewHolder(
        holder: AndroidxViewHolder,
        position: Int
    ) {
        val item = optData.items[position]
        holder.itemView.findViewById<TextView>(R.id.st_pick_tx).text = item.name
        // The click handler is set again on every bind, so a recycled row always reports the item
        // at its current position.
        holder.itemView.findViewById<TextView>(R.id.st_pick_tx).onClick {
            onSelect.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        return optData.items.size
    }
}
