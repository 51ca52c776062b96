/*
 * Binds general e-content entries into the same item_econtent row as the briefcase list, on top of
 * IEAdapterStrategy. Each bind fills the title, icon, view label, share button and description
 * from an EContentEntity, and replaces the row's click listeners. Unlike the briefcase list, the
 * briefcase button reflects whether the entry is already saved. A tap goes straight to
 * onClickBriefcase without confirmation, leaving the add or remove logic to the subclass.
 */
package com.ixrodex.econtent.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.econtent.entities.EContentEntity
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.utils.ext.changeColor
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible

abstract class EContentAdapter(agendaId: String) : IEAdapterStrategy<EContentEntity>(agendaId) {

    /**
     * Receives the button itself so the subclass can change its style or label after acting on the
     * entity.
     */
    abstract fun onClickBriefcase(view: View, entity: EContentEntity)

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val entity = list[position]

        //标题
        holder.itemView.findViewById<TextView>(R.id.econtent_item_title).text = entity.title

        //图标
        if (entity.fileType.equals("pdf", true)) {
            holder.itemView.findViewById<ImageView>(R.id.econtent_item_icon)
                .setImageResource(R.drawable.econtent_ic_pdf)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.econtent_item_icon)
                .setImageResource(R.drawable.econtent_ic_file)
        }
        // Runs after the file-type branch, so a url entry always gets the link icon. For example,
        // fileType "pdf" with type "URL" shows the link icon and the view label.
        if (entity.type.equals("url", true)) {
            holder.itemView.findViewById<ImageView>(R.id.econtent_item_icon)
                .setImageResource(R.drawable.econtent_ic_link)
            holder.itemView.findViewById<CButton>(R.id.econtent_item_view)
                .setText(holder.itemView.context.string(R.string.econtent_item_view))
        } else {
            holder.itemView.findViewById<CButton>(R.id.econtent_item_view)
                .setText(R.string.econtent_item_download)
        }
        (holder.itemView.findViewById<ImageView>(R.id.econtent_item_icon)
            .drawable).changeColor(R.color.e_content_ic_color)

        //分享
        if (entity.share == true) {
            holder.itemView.findViewById<CButton>(R.id.econtent_item_share).visible()
        } else {
            holder.itemView.findViewById<CButton>(R.id.econtent_item_share).gone()
        }
        // entity.id serves as the content id for both sharing and tracking. Listeners are replaced
        // on every bind because rows are recycled.
        holder.itemView.findViewById<CButton>(R.id.econtent_item_share).onClick {
            onClickShare(
                holder.itemView.context,
                entity.link,
                entity.id,
                entity.title,
                holder.itemView.findViewById<CButton>(R.id.econtent_item_share).text.toString(),
            )
        }
        holder.itemView.findViewById<CButton>(R.id.econtent_item_view).onClick {
            onClickView(
                holder.itemView.context,
                entity.link,
                entity.id,
                entity.title,
                holder.itemView.findViewById<CButton>(R.id.econtent_item_view).text.toString(),
                entity.type
            )
        }

        //描述
        holder.itemView.findViewById<TextView>(R.id.econtent_item_desc)
            .setTextOrGone(entity.description)

        //公文包
        val isReversal = entity.isBriefcase == "true"
        // isBriefcase is a string, and only the exact value "true" counts as saved. Values such as
        // "TRUE" or null give the unsaved style and the plain briefcase label.
        holder.itemView.findViewById<CButton>(R.id.econtent_item_briefcase).isReversal = isReversal
        holder.itemView.findViewById<CButton>(R.id.econtent_item_briefcase).setText(
            if (isReversal) holder.itemView.string(R.string.econtent_item_to_briefcase)
            else holder.itemView.string(R.string.econtent_item_briefcase)
        )
        // There is no confirmation step here; the tap is forwarded at once with the entity
        // captured at bind time.
        holder.itemView.findViewById<CButton>(R.id.econtent_item_briefcase).onClick {
            onClickBriefcase(
                holder.itemView.findViewById<CButton>(R.id.econtent_item_briefcase),
                entity
            )
        }
    }
}
