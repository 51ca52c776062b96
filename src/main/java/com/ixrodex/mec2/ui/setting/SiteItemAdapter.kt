/*
 * Binds Site rows for a RecyclerView, showing each meeting's name with keyword highlighting, a
 * checkbox styled by selectedMode, and a drag handle. A tap reports the tapped Site through
 * onClick. A long press on the handle passes the view holder to onLongClickDrag so a drag can
 * start. onItemMove and onItemDismiss edit list in place and send the matching notification, which
 * keeps list order and displayed order in step.
 */
package com.ixrodex.mec2.ui.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.utils.ext.keywords
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import java.util.Collections

/**
 * list is the backing data and is changed in place by onItemMove and onItemDismiss. kw holds the
 * active search keywords: a non-empty kw both highlights matches and hides every drag handle.
 */
class SiteItemAdapter(
    var list: ArrayList<Site>,
    val isChecked: Boolean = true,
    var kw: ArrayList<String> = arrayListOf(),
    var selectedMode: SelectMode = SelectMode.HomeSite,
    var onClick: (Site) -> Unit = {},
    var onLongClickDrag: (RecyclerView.ViewHolder) -> Unit = {}
) : RecyclerView.Adapter<AndroidxViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        return AndroidxViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.mec2_step2_site_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        // Every row gets the same adapter-wide isChecked value; the per-Site isSelected flag is
        // not read here.
        holder.itemView.findViewById<CheckBox>(R.id.mec2_site_checkBox).isChecked = isChecked
        when (selectedMode) {
            // HomeSite rows use the circle checkbox drawable; any other mode uses mec2_checkbox.
            SelectMode.HomeSite -> {
                holder.itemView.findViewById<CheckBox>(R.id.mec2_site_checkBox)
                    .setButtonDrawable(R.drawable.mec2_checkbox_circle_nor)
            }
            else -> {
                holder.itemView.findViewById<CheckBox>(R.id.mec2_site_checkBox)
                    .setButtonDrawable(R.drawable.mec2_checkbox)
            }
        }

        val data = list[position].meeting
        // Stores the Meeting on the row view so code holding only the itemView can recover its
        // data.
        holder.itemView.setTag(R.id.mec_holder_data, data)
        // The handle shows only when all four hold: isChecked is true, the meeting is not pinned,
        // no keyword filter is active, and there are at least two rows. For example, with kw =
        // ["abc"] or a single row, no handle appears.
        holder.itemView.findViewById<ImageView>(R.id.mec2_site_btn_drag).visible(
            isChecked && "true" != data.pined && kw.isEmpty() && itemCount > 1
        )
        // Pinned meetings (pined equal to the text "true") are drawn at half opacity.
        holder.itemView.alpha = if (data.pined == "true") .5f else 1f
        holder.itemView.findViewById<TextView>(R.id.mec2_site_name).text = data.name
        // Runs after the name is set, so the highlighting applies to the new text.
        holder.itemView.findViewById<TextView>(R.id.mec2_site_name).keywords(kw)
        holder.itemView.findViewById<ImageView>(R.id.mec2_site_btn_drag)
            .setOnLongClickListener {
                onLongClickDrag(holder)
                // Returning true consumes the long press, so it is not also handled as a regular
                // click.
                true
            }
        // Passes the Site at the row's current adapter position.
        holder.itemView.onClick {
            val pos = holder.adapterPosition
            // adapterPosition is NO_POSITION while a row is being removed or awaiting layout, and
            // the tap is dropped then.
            if (pos != RecyclerView.NO_POSITION) onClick(list[pos])
        }

    }

    // Collections.swap exchanges exactly the two entries and throws IndexOutOfBoundsException for
    // an invalid index. notifyItemMoved then animates the move instead of rebinding the whole
    // list.
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        Collections.swap(list, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    // Removes the entry from the backing list before notifying, so getItemCount already reflects
    // the removal when RecyclerView re-queries it.
    fun onItemDismiss(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
    }
}
