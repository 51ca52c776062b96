/*
 * Binds community items into rows of a horizontal list, showing the title, image, bookmark state,
 * primary category tag and a member line. Bookmark taps are handed to the controller in coroutines
 * on the activity's lifecycle scope. Row taps open a detail popup whose callbacks save the item or
 * follow its action link.
 */
package com.ixrodex.mec2.ui.dashboard.pageCommunities

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.mec2.data.model.EventCommunityItem
import com.ixrodex.mec2.ui.dashboard.HorizonItemViewDelegate
import com.ixrodex.redirect.scheme.analysisUrlPlus
import com.ixrodex.utils.ext.setTextOrInvisible
import com.ixrodex.widget.ImageLoader
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.onClick

import kotlinx.coroutines.launch

abstract class CommunitiesHorizonItemsImpl(val render: CommunitiesUiController) :
    HorizonItemViewDelegate {
    val ctx: BasicActivity = render.ctx

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        return AndroidxViewHolder(LayoutInflater.from(parent.context).inflate( R.layout.mec2_community_item_,parent,false ))
    }

    override fun onBindViewHolder(
        data: EventCommunityItem,
        holder: AndroidxViewHolder,
        position: Int
    ) {
        holder.itemView.findViewById<TextView>(R.id.mec2_community_title).text = data.name
        holder.itemView.findViewById<ImageLoader>(R.id.mec2_community_image).apply {
             load(data.image)
        }
        holder.itemView.findViewById<ImageView>(R.id.mec2_btn_bookmark).isSelected = data.isSaved
        // Entries in categories may be null; the first one flagged primary is used, and with none
        // the label gets null.
        val primaryTag = data.categories.find { it?.isPrimary == true }?.name
        holder.itemView.findViewById<TextView>(R.id.mec2_community_tag_label).setTextOrInvisible(primaryTag)
        // An empty string when extInfos is null or empty, so a recycled row never keeps the
        // previous item's member text.
        val member = data.extInfos?.firstOrNull()?.title ?: ""
        holder.itemView.findViewById<TextView>(R.id.mec2_community_member).text = member
        // The branch reads data.isSaved at tap time, so the item must be updated after a save
        // change for the next tap to toggle back.
        holder.itemView.findViewById<FrameLayout>(R.id.mec2_btn_bookmark_btn).onClick {
            if (data.isSaved){
                // The lifecycleScope cancels this coroutine when the activity is destroyed.
                ctx.lifecycleScope.launch {
                    render.doRemoveSaved(data,holder)
                }
            }else{
                ctx.lifecycleScope.launch {
                    render.doAdd2Saved(data,holder)
                }
            }
        }
    }

    override fun onClickItem(data: EventCommunityItem, holder: AndroidxViewHolder) {
        CommunityDetailPopup(ctx, data, onClickSave = {
            onClickItemAsync(data, holder)
        },gotoCommunity = {
            analysisUrlPlus(render.fragment, data.action)
        }).showPopup()
    }
}
