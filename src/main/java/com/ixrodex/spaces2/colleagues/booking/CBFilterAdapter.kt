/*
 * Shows a list of selected colleagues, kept unique by id, as rows with a name and a remove button.
 * setColleagues replaces the list, addColleague appends only unseen ids, and removeColleague drops
 * the first matching id. A remove tap does not edit the list itself: it hands the row's entity to
 * onRemovedListener and then sends removal notifications.
 */
package com.ixrodex.spaces2.colleagues.booking

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView

class CBFilterAdapter : RecyclerView.Adapter<CBFilterAdapter.CBFilterViewHolder>() {
    /**
     * Public and mutable, so changes made directly here skip the notify calls in the methods
     * below.
     */
    val colleagues = arrayListOf<ColleagueEntity>()

    var onRemovedListener: (colleague: ColleagueEntity) -> Unit = { }

    fun setColleagues(colleagues: ArrayList<ColleagueEntity>) {
        this.colleagues.clear()
        this.colleagues.addAll(colleagues)

        notifyDataSetChanged()
    }

    fun addColleague(colleague: ColleagueEntity) {
        // Compares ids, not whole entities. On an empty list all returns true, so the first add
        // always goes in, and the redraw below runs even when a duplicate is skipped.
        val notContains = colleagues.all { it.id != colleague.id }

        if (notContains) {
            colleagues.add(colleague)
        }

        notifyDataSetChanged()
    }

    fun removeColleague(colleague: ColleagueEntity) {
        val index = colleagues.indexOfFirst { it.id == colleague.id }

        // indexOfFirst gives -1 when no id matches, so nothing is removed or redrawn.
        if(index >= 0) {
            colleagues.removeAt(index)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CBFilterViewHolder {
        return CBFilterViewHolder(parent.inflate(R.layout.spaces2_colleague_booking_filter_item_selected, false))
    }

    override fun onBindViewHolder(holder: CBFilterViewHolder, position: Int) {
        // A position past the end of the list binds null, which blanks the name and makes the
        // remove tap do nothing.
        holder.onBind(colleagues.getOrNull(position))
    }

    override fun getItemCount(): Int {
        return colleagues.count()
    }

    @SuppressLint("NotifyDataSetChanged")
    inner class CBFilterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun onBind(entity: ColleagueEntity?) {
            view.findViewById<TextView>(R.id.spaces2_colleague_booking_filter_item_selected_name).text = entity?.name

            view.findViewById<SVGImageColorView>(R.id.spaces2_colleague_booking_filter_item_selected_remove)
                .onClick {
                    if(entity == null) {
                        return@onClick
                    }

                    onRemovedListener(entity)

                    notifyItemRemoved(bindingAdapterPosition)

                    // Notify the shifted range when it is smaller than the position, otherwise refresh everything
                    val amountItems = colleagues.count() - bindingAdapterPosition
                    // With 5 items at position 3, amountItems is 2, which is within 1 until 3, so
                    // only that range is notified. At position 1 it is 4, so everything refreshes.
                    if (amountItems in 1 until bindingAdapterPosition) {
                        notifyItemRangeRemoved(bindingAdapterPosition, amountItems)
                    } else {
                        notifyDataSetChanged()
                    }
                }
        }
    }
}
