/*
 * Lists information entries in rows built in code: a vertical layout holding an image, a title and
 * a plain-text description. Binding finds these views by child index, so the order of addView
 * calls in onCreateViewHolder must match the indexes read in onBindViewHolder.
 */
package com.ixrodex.infos.campus

import com.ixrodex.AppConfig
import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.infos.source.entities.info.ItemDetailEntity
import com.ixrodex.utils.ext.loadOrGone
import com.melvetix.common.ext.onClick
import com.melvetix.widget.dsl.dip

/**
 * The entries of an information page: picture, title and a line of text; a tap reports the entry.
 */
class InfoItemsAdapter(private val onClick: (ItemDetailEntity) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = arrayListOf<ItemDetailEntity>()

    /**
     * Copies the caller's entries into the adapter's own list and redraws every row, so later
     * changes to the passed list do not show.
     */
    fun setData(list: List<ItemDetailEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dip(16), dip(12), dip(16), dip(12))
            addView(ImageView(context).apply { adjustViewBounds = true })
            addView(TextView(context).apply { textSize = 16f })
            addView(TextView(context))
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    /**
     * Descriptions are parsed as HTML and flattened to trimmed text, so markup and surrounding
     * blank lines do not reach the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as ImageView).loadOrGone(item.image?.let { AppConfig.getImageUrl(it) })
        (row.getChildAt(1) as TextView).text = item.title
        (row.getChildAt(2) as TextView).text = Html.fromHtml(item.desc, Html.FROM_HTML_MODE_COMPACT).toString().trim()
        // Set again on every bind, so a recycled row reports the entry it currently shows.
        row.onClick { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
