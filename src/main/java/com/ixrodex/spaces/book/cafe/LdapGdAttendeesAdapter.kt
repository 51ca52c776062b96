/*
 * A RecyclerView adapter that shows global directory entries as one-line items and reports taps.
 * setEntities copies the given list into the adapter's own list and rebinds every row. bind fills
 * each row and forwards taps to onItemClickListener.
 */
package com.ixrodex.spaces.book.cafe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.globaldirectory.source.entities.GlobalDirectoryEntity
import com.melvetix.common.ext.onClick

class LdapGdAttendeesAdapter :
    RecyclerView.Adapter<LdapGdAttendeesAdapter.GDAttendeesViewHolder>() {

    private val entities = ArrayList<GlobalDirectoryEntity>()
    /**
     * It is read when a tap happens, not when a row is bound, so replacing it later applies to
     * rows already on screen.
     */
    var onItemClickListener: (GlobalDirectoryEntity) -> Unit = {}

    fun setEntities(entities: List<GlobalDirectoryEntity>) {
        this.entities.clear()
        this.entities.addAll(entities)
        // Signals a full data change, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GDAttendeesViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.spaces_ltap_search_items, parent, false)
        return GDAttendeesViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: GDAttendeesViewHolder, position: Int) {
        holder.bind(entities[position])
    }

    override fun getItemCount(): Int = entities.size

    inner class GDAttendeesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(entity: GlobalDirectoryEntity) {
            // Each row's text is the name and externalId joined by a comma, for example "Alex,
            // 1042".
            view.findViewById<TextView>(R.id.tech_cafe_ldap_search_item_name).text =
                "${entity.name}, ${entity.externalId}"
            // A recycled view gets its listener replaced on each bind, so a tap reports the entity
            // bound most recently.
            view.onClick {
                onItemClickListener(entity)
            }
        }


    }
}
