/*
 * Shows checkable text rows and flips an entity's selected flag when its row is tapped. setData
 * keeps the caller's list rather than a copy, so a toggle changes the caller's entities directly.
 * It must run before the list is measured, because getItemCount reads the lateinit list. A tap
 * flips the flag, rebinds that row so the checkbox follows, then reports the view and position.
 */
package com.ixrodex.mec2.ui.widget.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec2.data.model.PopupMultipleBaseEntity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick

class PopupMultipleAdapter : RecyclerView.Adapter<PopupMultipleAdapter.PopupMultipleViewHolder>() {

    private lateinit var dataSource: ArrayList<out PopupMultipleBaseEntity>
    var onItemCheckedListener: (View, Int) -> Unit = { _, _ -> }

    /**
     * Sends no change notice, so swapping lists after attachment does not redraw the rows by
     * itself.
     */
    fun setData(dataSource: ArrayList<out PopupMultipleBaseEntity>) {
        this.dataSource = dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupMultipleViewHolder {
        return PopupMultipleViewHolder(
            parent.context.inflate(R.layout.mec2_item_popup_multiple, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: PopupMultipleViewHolder, position: Int) {
        holder.bind(dataSource[position])
    }

    inner class PopupMultipleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: PopupMultipleBaseEntity) {
            view.findViewById<TextView>(R.id.item_multiple_name).text = item.text
            view.findViewById<CheckBox>(R.id.cb_item_multiple).isChecked = item.selected
            view.onClick {
                item.selected = !item.selected
                this@PopupMultipleAdapter.notifyItemChanged(layoutPosition)
                onItemCheckedListener(view, layoutPosition)
            }
        }
    }

}
