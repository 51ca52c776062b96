/*
 * Shows a play list in a RecyclerView and passes clicks, removal and drag start to a subclass
 * through three abstract callbacks. Assigning data replaces the contents of an internal list and
 * redraws every row. onBindViewHolder fills each row's cover, names, episode line, duration and
 * played badge, and alternates row backgrounds by position.
 */
package com.ixrodex.podcast.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.podcast.data.PlayListItem
import com.ixrodex.utils.ext.load
import com.melvetix.common.ext.onClick
import com.melvetix.widget.dsl.color

abstract class PodPlayListAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {
    private val mutableData: MutableList<PlayListItem> = ArrayList()
    /**
     * The getter returns the internal list itself, typed read-only, so later assignments change
     * what an earlier reference sees.
     */
    var data: List<PlayListItem>
        get() = mutableData
        set(d) {
            mutableData.clear()
            mutableData.addAll(d)
            // Redraws everything at once, so no per-item animations run when the list changes.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.pod_mylist_item, parent, false)
        return AndroidxViewHolder(view)
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val entity = data[position]

        holder.itemView.findViewById<ImageView>(R.id.pod_pic).contentDescription = entity.title
        holder.itemView.findViewById<ImageView>(R.id.pod_pic).load(entity.image)
        holder.itemView.findViewById<TextView>(R.id.tv_series_name).text = entity.podcastName
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = entity.title
        val date =
           com.ixrodex.utils.AppTime.format(entity.dateCreated, format ="MMMM d, yyyy")
        holder.itemView.findViewById<TextView>(R.id.tv_episode_and_date).text =
            "Episode ${entity.index}\u00b7$date"
        holder.itemView.findViewById<TextView>(R.id.tv_long).text = com.ixrodex.utils.AppTime.getMediaTimeformatDuration(entity.duration.toLong())
        // Both branches set the same white text colour; only the label and the background colour
        // differ.
        if (entity.isPlayed) {
            holder.itemView.findViewById<TextView>(R.id.tv_has_play).text = "Played"
            holder.itemView.findViewById<TextView>(R.id.tv_has_play)
                .setBackgroundResource(R.color.pod_play_bg_x)
            holder.itemView.findViewById<TextView>(R.id.tv_has_play).let {
                it.setTextColor(it.context.color(R.color.white))
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_has_play).text = "Unplayed"
            holder.itemView.findViewById<TextView>(R.id.tv_has_play)
                .setBackgroundResource(R.color.pod_unplay_bg_x)
            holder.itemView.findViewById<TextView>(R.id.tv_has_play).let {
                it.setTextColor(it.context.color(R.color.white))
            }
        }
        // Listeners are set again on every bind, so a recycled row calls back with its current
        // entity, not an earlier one.
        holder.itemView.onClick {
            onClickItem(entity)
        }
        holder.itemView.findViewById<ImageView>(R.id.btn_remove).onClick {
            // The position is read when the click happens, so it reflects earlier removals; it is
            // NO_POSITION (-1) while the row is being removed.
            onClickRemove(entity, holder.adapterPosition)
        }
        holder.itemView.findViewById<ImageView>(R.id.btn_drag).setOnLongClickListener {
            onClickDrag(holder)
            // Returning true marks the long press as handled, so no click follows it.
            true
        }
        // Even positions get main_background and odd positions get main_background_2nd, giving
        // striped rows.
        if(position%2 == 0){
            holder.itemView.setBackgroundResource(R.color.main_background)

        }else{
            holder.itemView.setBackgroundResource(R.color.main_background_2nd)
        }

    }

    abstract fun onClickItem(entity: PlayListItem)
    abstract fun onClickDrag(holder: RecyclerView.ViewHolder)
    abstract fun onClickRemove(entity: PlayListItem, position: Int)

    override fun getItemCount(): Int {
        return data.size
    }
}
