/*
 * Shows the cover images of subscribed podcasts and passes row clicks to a subclass. setData keeps
 * only the entries whose isSubscribe is true and replaces the previous contents. The row count can
 * therefore be smaller than the list passed in.
 */
package com.ixrodex.podcast.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.podcast.data.PodcastApi
import com.ixrodex.podcast.data.PodcastEntity
import com.ixrodex.utils.ext.load
import com.melvetix.common.ext.onClick

abstract class PodSubscribeAdapter :
    RecyclerView.Adapter<AndroidxViewHolder>() {
    private val data = ArrayList<PodcastEntity>()
    val api = PodcastApi()
    fun setData(d: ArrayList<PodcastEntity>) {
        data.clear()
        // Example: five podcasts with two subscribed give two rows.
        data.addAll(d.filter { it.isSubscribe })
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.pod_subcribe_item, parent, false)
        return AndroidxViewHolder(view)
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val entity = data[position]

        holder.itemView.findViewById<ImageView>(R.id.pod_pic).contentDescription = entity.title
        // A null image becomes an empty string before load is called.
        holder.itemView.findViewById<ImageView>(R.id.pod_pic).load(entity.image.orEmpty())
        holder.itemView.onClick {

            onClickItem(entity)
        }
    }

    abstract fun onClickItem(entity: PodcastEntity)
    override fun getItemCount(): Int {
        return data.size
    }
}
