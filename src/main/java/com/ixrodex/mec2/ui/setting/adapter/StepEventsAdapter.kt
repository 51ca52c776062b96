/*
 * Displays event rows where an event without child items acts as a checkbox and an event with
 * child items shows an arrow plus a count of its selected children. Assigning data redraws the
 * whole list. Clicking a row with children only reports it through onItemClickListener. Clicking a
 * row without children flips parentSelected on the entity itself, redraws that row and then calls
 * onItemCheckedListener.
 */
package com.ixrodex.mec2.ui.setting.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec2.data.model.EventEntity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible

class StepEventsAdapter : RecyclerView.Adapter<StepEventsAdapter.EventsViewHolder>() {
    /**
     * The setter replaces the reference and redraws everything; adding to or removing from the
     * list in place does not notify the adapter.
     */
    var data: ArrayList<EventEntity> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClickListener: (event: EventEntity, index: Int) -> Unit = { _, _ -> }
    var onItemCheckedListener: (view: View, index: Int) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventsViewHolder {
        return EventsViewHolder(
            parent.context.inflate(
                R.layout.mec2_item_events,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: EventsViewHolder, position: Int) =
        holder.bind(data[position])

    inner class EventsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(eventItem: EventEntity) {
            view.findViewById<TextView>(R.id.event_name).text = eventItem.name
            // The count is hidden first so a recycled row does not keep an old badge. With 5 items
            // and 2 selected it shows "2". With 0 selected the text becomes "0" but stays hidden.
            view.findViewById<TextView>(R.id.event_number).gone()
            eventItem.items?.filter { it.selected }?.size?.let {
                view.findViewById<TextView>(R.id.event_number).text = it.toString()
                if (it > 0) {
                    view.findViewById<TextView>(R.id.event_number).visible()
                }
            }
            view.findViewById<AppCompatCheckBox>(R.id.cb_item_event).isChecked =
                eventItem.parentSelected
            // Null and empty items are handled the same way: both get the checkbox and hide the
            // arrow.
            if (eventItem.items.isNullOrEmpty()) {
                view.findViewById<AppCompatCheckBox>(R.id.cb_item_event).visible()
                view.findViewById<ImageView>(R.id.iv_right_arrow).gone()
            } else {
                view.findViewById<ImageView>(R.id.iv_right_arrow).visible()
                view.findViewById<AppCompatCheckBox>(R.id.cb_item_event).gone()
            }
            // layoutPosition is read when the click happens, so it reflects the row's current
            // place rather than the position at bind time.
            view.onClick {
                if (!eventItem.items.isNullOrEmpty()) {
                    onItemClickListener(eventItem, layoutPosition)
                } else {
                    // The entity is changed in place, so the caller's data list already holds the
                    // new state when onItemCheckedListener runs after the rebind.
                    eventItem.parentSelected = !eventItem.parentSelected
                    notifyItemChanged(layoutPosition)
                    onItemCheckedListener(it, layoutPosition)
                }
            }
        }
    }
}
