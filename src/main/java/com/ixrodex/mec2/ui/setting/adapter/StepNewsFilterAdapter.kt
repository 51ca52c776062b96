/*
 * Displays news filter groups, each as a name above a horizontal list of podcasts drawn by
 * StepPodcastAdapter. A checkbox toggle in any nested list is passed up through
 * onChildItemCheckClickListener, which carries no arguments.
 */
package com.ixrodex.mec2.ui.setting.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec2.data.model.NewsFilterEntity
import com.melvetix.common.ext.inflate

class StepNewsFilterAdapter : RecyclerView.Adapter<StepNewsFilterAdapter.NewsFilterViewHolder>() {
    /**
     * Assigning a new list redraws every group; changing the list in place does not.
     */
    var data: ArrayList<NewsFilterEntity> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * This callback gives no group or podcast index, so the receiver must read the selected flags
     * back from data to find what changed.
     */
    var onChildItemCheckClickListener: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsFilterViewHolder {
        return NewsFilterViewHolder(
            parent.context.inflate(
                R.layout.mec2_item_news_filter,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: NewsFilterViewHolder, position: Int) =
        holder.bind(data[position])

    inner class NewsFilterViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: NewsFilterEntity) {
            view.findViewById<TextView>(R.id.tv_filter_name).text = item.name

            // Each bind creates a new child adapter and layout manager, so a rebound row starts
            // with fresh nested list state.
            val podcastAdapter = StepPodcastAdapter()
            podcastAdapter.onItemCheckOnClickListener = {
                onChildItemCheckClickListener()
            }
            val mLinearLayoutManager = LinearLayoutManager(view.context)
            mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            // Null items become an empty list. Otherwise the child adapter gets the same list
            // object, so podcast toggles update the entities inside data.
            podcastAdapter.setData(item.items ?: ArrayList())
            view.findViewById<RecyclerView>(R.id.item_filter_list).layoutManager =
                mLinearLayoutManager
            view.findViewById<RecyclerView>(R.id.item_filter_list).adapter = podcastAdapter
        }
    }
}
