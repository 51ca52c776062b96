/*
 * Binds podcast episodes to list rows and keeps them ordered by episode number, newest first by
 * default. setData and appendData both sort the whole list ascending by episodeIndex and then
 * reverse it while isReverse is set. reverseData flips the current order and the flag together, so
 * later loads keep the chosen direction. Row taps go to three abstract callbacks that a subclass
 * must supply, together with the item and, where relevant, the row's button so the handler can
 * update it in place.
 */
package com.ixrodex.podcast.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.podcast.data.NewsArrItem
import com.ixrodex.podcast.download.DownloaderButton
import com.ixrodex.utils.AppTime
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toNumber
import com.melvetix.widget.dsl.color
import kotlinx.android.synthetic.main.pod_detail_item.view.*

abstract class PodcastDetailAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {

    val data: MutableList<NewsArrItem> = ArrayList()
    // True means descending episode order, so the first setData puts the highest episode at the
    // top.
    var isReverse = true;

    fun setData(d: List<NewsArrItem>) {
        this.data.clear()
        this.data.addAll(d)
        // Example with isReverse true: indices 1, 3, 2 sort to 1, 2, 3 and then reverse to 3, 2,
        // 1.
        data.sortWith(Comparator { first, second ->
            first.episodeIndex.toNumber() - second.episodeIndex.toNumber()
        })
        if(isReverse) data.reverse()
        notifyDataSetChanged()
    }

    fun appendData(d: List<NewsArrItem>) {
        // The re-sort merges new items into the list instead of leaving them at the end, so
        // appended episodes land at their numbered place.
        this.data.addAll(d)
        data.sortWith(Comparator { first, second ->
            first.episodeIndex.toNumber() - second.episodeIndex.toNumber()
        })
        if(isReverse) data.reverse()
        notifyDataSetChanged()
    }

    fun reverseData() {
        this.data.reverse()
        this.isReverse = !this.isReverse
        notifyDataSetChanged()
    }

    abstract fun onClickItem(newsArrItem: NewsArrItem)

    abstract fun onClickAddPlayList(newsArrItem: NewsArrItem, imageView: ImageView)

    abstract fun onClickDownload(newsArrItem: NewsArrItem, btnDownload: DownloaderButton)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pod_detail_item, parent, false)
        return AndroidxViewHolder(view)
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val item = data[position]
        val dateText = AppTime.format(item.dateCreated, format = "MMMM d, yyyy")
        val durationText = AppTime.getMediaTimeformatDuration(item.duration.toLong())
        holder.itemView.tv_state.text = "Episode ${item.episodeIndex} - $dateText - $durationText"
        holder.itemView.tv_title.text = item.title
        holder.itemView.tv_description.text = item.description
        holder.itemView.onClick {
            onClickItem(item)
        }

        // Both branches set the icon and the description, so a recycled row never keeps the
        // previous item's added state.
        if(item.isAdded){
            holder.itemView.btn_add_list.setImageResource(R.drawable.news_footer_playlist_remove)
            holder.itemView.btn_add_list.contentDescription = holder.itemView.string(R.string.pod_remove_on_list_acd)
        }else {
            holder.itemView.btn_add_list.setImageResource(R.drawable.news_footer_playlist_add)
            holder.itemView.btn_add_list.contentDescription = holder.itemView.string(R.string.pod_add_2_list_acd)
        }
        holder.itemView.btn_add_list.onClick {
            onClickAddPlayList(item, holder.itemView.btn_add_list)
        }

        // The download button prefers sourceUrl and falls back to fileUrl only when sourceUrl is
        // empty.
        holder.itemView.pod_detail_download.setUrl(if(item.sourceUrl.isEmpty()) item.fileUrl else item.sourceUrl)
        holder.itemView.pod_detail_download.onClick {
            onClickDownload(item, holder.itemView.pod_detail_download)
        }

        if (item.isPlayed){
            holder.itemView.tv_play_state.text = "Played"
            holder.itemView.tv_play_state.setBackgroundResource(R.color.pod_play_bg_x)
            holder.itemView.tv_play_state.setTextColor( holder.itemView.tv_play_state.context.color(R.color.white))
        }else {
            holder.itemView.tv_play_state.text = "Unplayed"
            holder.itemView.tv_play_state.setBackgroundResource(R.color.pod_unplay_bg_x)
            holder.itemView.tv_play_state.setTextColor( holder.itemView.tv_play_state.context.color(R.color.white))
        }

        // Stripes follow the adapter position, not the item, so after reverseData the full rebind
        // re-colours every row.
        if(position % 2 == 0){
            holder.itemView.setBackgroundResource(R.color.main_background)
        }else {
            holder.itemView.setBackgroundResource(R.color.main_background_2nd)
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }
}
