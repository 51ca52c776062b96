/*
 * Shows recent bookable items in a RecyclerView, one row each with an icon, name, "building,
 * floor" location, a status dot and a book button. A caller supplies the list together with a
 * per-item disable check through setEntities. It can also disable every row at once with
 * setDisableUntilApiFetch, which redraws all rows. Binding combines the two disable sources with
 * the item's busy and active string flags to pick the dot and to decide whether the button is
 * enabled and forwards taps to onItemClickListener.
 */
package com.ixrodex.spaces2.map.picker.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.utils.ext.loadOrGone
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.inflate
import com.melvetix.widget.SVGImageColorView

class RecentlyAdapter : RecyclerView.Adapter<RecentlyAdapter.RecentlyViewHolder>() {

    private val entities = arrayListOf<RecentlyEntity>()
    /**
     * The default is a no-op, so taps on an enabled button do nothing until a caller assigns a
     * handler.
     */
    var onItemClickListener: (view: View, entity: RecentlyEntity) -> Unit = { _, _ -> }
    private var isEntityDisable: (entity: RecentlyEntity) -> Boolean = { false }
    private var isDisable: Boolean = false

    /**
     * Replaces the list and the check without notifying the adapter, so rows show the new list
     * only after a later notify, such as the one in setDisableUntilApiFetch.
     */
    fun setEntities(entities: List<RecentlyEntity>, isEntityDisable: (entity: RecentlyEntity) -> Boolean) {
        this.entities.clear()
        this.entities.addAll(entities)
        this.isEntityDisable = isEntityDisable
    }

    fun setDisableUntilApiFetch(disable: Boolean) {
        isDisable = disable
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlyViewHolder {
        return RecentlyViewHolder(
                parent.inflate(R.layout.spaces2_available_drawer_item_recently, false)
        )
    }

    override fun onBindViewHolder(holder: RecentlyViewHolder, position: Int) {
        holder.bind(entities[position])
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    inner class RecentlyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(entity: RecentlyEntity) {
            // Icons containing a "files/" path are loaded as is; others are prefixed resource names
            if (entity.icon?.contains("files/") == true) {
                view.findViewById<SVGImageColorView>(R.id.recently_booked_item_icon)
                        .loadOrGone(entity.icon)
            } else {
                view.findViewById<SVGImageColorView>(R.id.recently_booked_item_icon)
                        .loadOrGone("spaces2_ic_${entity.icon}")
            }
            view.findViewById<TextView>(R.id.recently_booked_item_name).text = entity.name
            view.findViewById<TextView>(R.id.recently_booked_item_location).text =
                "${entity.buildingName}, ${entity.floorName}"

            // This local shadows the adapter field: a row counts as disabled if all rows are
            // disabled or the per-item check returns true for it.
            val isDisable = isDisable || isEntityDisable(entity)

            // Busy takes priority, so a busy item shows the busy dot even while disabled. The
            // available dot needs active to be exactly "true" and the row not disabled; any other
            // value, including null, falls through to the disabled dot.
            when {
                entity.busy == "true" -> {
                    view.findViewById<ImageView>(R.id.recently_booked_item_status)
                        .setImageResource(R.drawable.spaces2_dot_busy)
                }
                entity.active == "true" && !isDisable -> {
                    view.findViewById<ImageView>(R.id.recently_booked_item_status)
                        .setImageResource(R.drawable.spaces2_dot_available)
                }
                else -> {
                    view.findViewById<ImageView>(R.id.recently_booked_item_status)
                        .setImageResource(R.drawable.spaces2_dot_disable)
                }
            }
            // Inside this block `this` is the Boolean, the same condition as the available dot. A
            // disabled button is drawn at half opacity and its listener is set to null, so a
            // recycled row does not keep the previous entity's click handler.
            with(!isDisable && entity.busy != "true" && entity.active == "true") {
                view.findViewById<CButton>(R.id.recently_booked_item_book).let { button ->
                    button.alpha = if (this) 1f else 0.5f
                    button.isEnabled = this
                    button.setOnClickListener(if (this) {
                        View.OnClickListener {
                            onItemClickListener(it, entity)
                        }
                    } else {
                        null
                    })
                }
            }
        }
    }
}
