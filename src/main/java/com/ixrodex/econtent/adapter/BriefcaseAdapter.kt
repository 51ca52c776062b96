/*
 * Binds saved briefcase entries into the shared item_econtent row, relying on IEAdapterStrategy
 * for the item list, row inflation, sharing and viewing. Each bind fills the title, icon,
 * view-button label, share visibility and description from a BriefcaseEntity. It also replaces the
 * row's click listeners, because a recycled row still holds the ones from its previous item. The
 * briefcase button always shows the remove label and the reversed style. Tapping it opens a
 * confirmation dialog, and only confirming hands the row to the subclass through onClickBriefcase,
 * which decides what removal does.
 */
package com.ixrodex.econtent.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.econtent.entities.BriefcaseEntity
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.utils.ext.changeColor
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.widget.dialog.CXDialog

abstract class BriefcaseAdapter(agendaId: String) : IEAdapterStrategy<BriefcaseEntity>(agendaId) {

    /**
     * Called only after the user confirms removal in the dialog. position is the holder's binding
     * position at that moment, which is RecyclerView.NO_POSITION if the row is no longer bound.
     */
    abstract fun onClickBriefcase(view: View, entity: BriefcaseEntity, position: Int)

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
        // This check runs after the file-type check and overrides its icon, so an entity with
        // fileType "PDF" and type "url" shows the link icon and the view label. Both comparisons
        // ignore case.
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
        // Listeners are set again on every bind so a recycled row never acts on the entity it
        // showed before. The button's current text is passed on as the tracking label.
        holder.itemView.findViewById<CButton>(R.id.econtent_item_share).onClick {
            onClickShare(
                holder.itemView.context,
                entity.link,
                entity.contentId,
                entity.title,
                holder.itemView.findViewById<CButton>(R.id.econtent_item_share).text.toString(),
            )
        }
        holder.itemView.findViewById<CButton>(R.id.econtent_item_view).onClick {
            onClickView(
                holder.itemView.context, entity.link,
                entity.contentId, entity.title,
                holder.itemView.findViewById<CButton>(R.id.econtent_item_view).text.toString(),
                entity.type)
        }

        //描述
        holder.itemView.findViewById<TextView>(R.id.econtent_item_desc)
            .setTextOrGone(entity.briefCaseName)

        //公文包
        holder.itemView.findViewById<CButton>(R.id.econtent_item_briefcase).isReversal = true
        holder.itemView.findViewById<CButton>(R.id.econtent_item_briefcase)
            .setText(holder.itemView.string(R.string.econtent_item_remove_briefcase))
        holder.itemView.findViewById<CButton>(R.id.econtent_item_briefcase).onClick {
            // The dialog needs a BasicActivity, so with any other context the click is silently
            // ignored.
            val activity = holder.itemView.context as? BasicActivity ?: return@onClick
            CXDialog(activity).message(R.string.econtent_item_remove_briefcase_tips)
                .onNegative(R.string.Remove) {
                    it.dismiss()
                    val view = holder.itemView.findViewById<CButton>(R.id.econtent_item_briefcase)
                    // bindingAdapterPosition is read at confirm time rather than using the
                    // bind-time position, since earlier removals may have shifted this row.
                    onClickBriefcase(view, entity, holder.bindingAdapterPosition)
                }
                .onPositive(R.string.Cancel).show()
        }
    }
}
