/*
 * Groups a flat list of colleague bookings into one row per colleague and shows each row as an
 * avatar with a wrapped, shortened name. setData rebuilds the grouping map and refreshes the whole
 * list, and the row count and row order come straight from that map. Tapping a row hands the
 * avatar view and all of that colleague's bookings to onColleagueItemClickListener.
 */
package com.ixrodex.spaces2.colleagues.booking

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList

/**
 * Colleague booking same colleague grouped item adapter
 *
 */
class CBItemAdapter: RecyclerView.Adapter<CBItemAdapter.ColleagueViewHolder>() {
    /**
     * Keyed by colleague id, with each value holding that colleague's bookings; the linked map
     * keeps keys in first-insertion order, which fixes the row order.
     */
    private val classifyEntities = linkedMapOf<String, ArrayList<ColleagueBookingEntity>>()
    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns a handler.
     */
    var onColleagueItemClickListener: (View, List<ColleagueBookingEntity>) -> Unit = { view, list -> }

    /**
     * Replaces all previous groups rather than merging into them, then redraws every row.
     */
    fun setData(mEntities: List<ColleagueBookingEntity>) {
        classifyEntities.clear()
        var list = mEntities.toArrayList()
        if (list.size > 1) {
            // Sorting before grouping makes rows appear in name order, because each id is first
            // inserted at its earliest sorted entity; entities with a null name sort first.
            list.sortBy { it.colleague?.name }
        }
        list.forEach { entity ->
            entity.colleague?.id?.let {
                val list = classifyEntities.getOrDefault(entity.colleague?.id!!, arrayListOf())
                list.add(entity)
                classifyEntities[entity.colleague?.id!!] = list
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColleagueViewHolder {
        return ColleagueViewHolder(
            parent.inflate(
                R.layout.spaces_see_bookings_colleagues_avatar,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ColleagueViewHolder, position: Int) {
        // Maps the adapter position to the position-th key in insertion order; the key array is
        // rebuilt on every bind.
        holder.onBind(classifyEntities[classifyEntities.keys.toTypedArray()[position]] ?: arrayListOf())
    }

    override fun getItemCount(): Int = classifyEntities.size

    inner class ColleagueViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        fun onBind(entities: List<ColleagueBookingEntity>) {
            // Safe because setData only creates a group when adding an entity to it, so no group
            // is empty.
            val entity = entities.first()
            // Each space-separated word is cut to 9 characters plus "..." and the words are
            // stacked on separate lines, e.g. "Alexandria Smith" becomes "Alexandri...\nSmith"; a
            // null name leaves the text null.
            var name = entity.colleague?.name?.split(" ")
            name = name?.map {
                if (it.length > 9) {
                    it.substring(0, 9) + "..."
                } else it
            }
            view.findViewById<TextView>(R.id.spaces_see_bookings_colleagues_name).text =
                name?.joinToString("\n")

            val image = entity.colleague?.image?.let {
                AppConfig.getImageUrl(it)
            }
            view.findViewById<AvatarView>(R.id.spaces_see_bookings_colleagues_avatar).apply {
                bindAvatar(this, entity.colleague?.name, image)
            }
            // The listener is looked up when the tap happens, so a handler assigned after binding
            // is still used.
            view.onClick {
                onColleagueItemClickListener.invoke(
                    view.findViewById<AvatarView>(R.id.spaces_see_bookings_colleagues_avatar),
                    entities
                )
            }
        }
    }

}
