/*
 * RecyclerView adapter over resultList that hands view creation and binding to a
 * HorizonItemViewDelegate. It attaches a click listener that reports the bound item back to the
 * delegate.
 */
package com.ixrodex.mec2.ui.dashboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.mec2.data.model.EventCommunityItem
import com.melvetix.common.ext.onClick

class HorizonNodeAdapter(val delegate: HorizonItemViewDelegate) :
    androidx.recyclerview.widget.RecyclerView.Adapter<AndroidxViewHolder>() {

    /**
     * Replacing or changing this list does not notify the adapter itself, so callers must trigger
     * the refresh.
     */
    var resultList: ArrayList<EventCommunityItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {

        return delegate.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {

        val item = resultList[position]


        delegate.onBindViewHolder(item, holder, position)

        // The listener is reset on each bind, so a recycled holder reports the item it currently
        // shows.
        holder.itemView.onClick {
            delegate.onClickItem(item, holder)
        }


    }

    override fun getItemCount(): Int {
        return resultList.size
    }
}
