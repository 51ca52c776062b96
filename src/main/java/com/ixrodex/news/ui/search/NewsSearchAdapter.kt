/*
 * Shows news search results in a list that only grows. appendData adds a page and refreshes every
 * row. Each row gets an alternating background, the content type, the title, a publish date in the
 * item's own time zone and an image. Tapping a row opens the news details screen with the item's
 * id and comments hidden.
 */
package com.ixrodex.news.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.news.source.entities.NewsEntity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.AppTime
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.onClick
import com.melvetix.ext.load
import java.time.ZoneId

class NewsSearchAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {

    private val list: ArrayList<NewsEntity> = arrayListOf<NewsEntity>()

    /**
     * Returns the live list. Changes made through it need a notify call before rows update.
     */
    fun getList(): ArrayList<NewsEntity> {
        return list
    }

    fun appendData(l: ArrayList<NewsEntity>) {
        list.addAll(l)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        return AndroidxViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.news_search_result_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val entity = list[position]
        // Assumes the row's context is a BasicActivity. Any other context throws
        // ClassCastException.
        val mContext = holder.itemView.context as BasicActivity
        // Even positions use the main background and odd positions the second one, so rows 0, 2
        // and 4 share a colour.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundResource(R.color.main_background)
        } else {
            holder.itemView.setBackgroundResource(R.color.main_background_2nd)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_type).text = entity.contentTypeName
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = entity.title
        holder.itemView.findViewById<ImageView>(R.id.image).contentDescription = entity.title//图片的accessibility描述
        // ZoneId.of throws when the item's timezone string is not a valid zone id.
        val publish = "Published  ${
            AppTime.format(
                entity.dateCreated,
                zone = ZoneId.of(entity.timezone),
                pattern = "MMM d, yyyy"
            )
        }"
        holder.itemView.findViewById<TextView>(R.id.tv_date).text = publish
        val imgUrl = kotlin.run {
            // Member posts show contentImage, which must be non-null here or the !! throws. Other
            // posts show the thumbnail.
            if (entity.isMemberPost) {
                entity.contentImage!!
            } else {
                entity.thumbnailImage
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.image).load(imgUrl)
        holder.itemView.onClick {
            SimpleRouter.P_NEWS_DETAILS.start(mContext, 0, Bundle().also {
                it.putString("newsId", entity.id)
                it.putBoolean("showComment", false)
            })
        }
    }

    override fun getItemCount(): Int = list.size

}
