package com.ixrodex.news.ui.list.mainBinder

import com.ixrodex.AppConfig
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.news.source.entities.NewsEntity
import com.ixrodex.utils.ext.load
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * A news row: type, title, text preview, publish date and thumbnail. The campus-news marker shows
 * only outside the global feed.
 */
class DefaultNewsBinder(private val isGlobal: Boolean) : AndroidxViewBinder<DefaultPostBean>() {
    override fun getLayoutId(): Int = R.layout.news_list_default_item

    override fun onBindView(itemView: View, data: DefaultPostBean, index: Int) {
        bindNews(itemView, data.data, data.data.thumbnailImage)
        itemView.findViewById<ImageView>(R.id.iv_internalIcon).visible(!isGlobal)
    }
}

internal fun bindNews(itemView: View, news: NewsEntity, image: String?) {
    itemView.findViewById<TextView>(R.id.tv_type).text = news.contentTypeName
    itemView.findViewById<TextView>(R.id.tv_title).text = news.title
    itemView.findViewById<TextView>(R.id.tv_description).text =
        Html.fromHtml(news.content, Html.FROM_HTML_MODE_COMPACT).toString().trim()
    itemView.findViewById<TextView>(R.id.tv_time).text = publishDate(news)
    val imageView = itemView.findViewById<ImageView>(R.id.news_list_default_image)
    if (image.isNullOrEmpty()) imageView.gone() else {
        imageView.visible()
        imageView.load(AppConfig.getImageUrl(image))
    }
}

internal fun publishDate(news: NewsEntity): String {
    val zone = runCatching { ZoneId.of(news.timezone) }.getOrDefault(ZoneId.systemDefault())
    return Instant.ofEpochMilli(news.timestamp).atZone(zone).format(DateTimeFormatter.ofPattern("MMM d, yyyy"))
}
