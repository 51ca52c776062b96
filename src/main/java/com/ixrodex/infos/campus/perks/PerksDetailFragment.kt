/*
 * Shows one information entry passed as a parcelable argument: its picture above a list holding a
 * single block made from the entry's title, description and action. The list has zero height and
 * weight 1, so it fills the space left under the picture.
 */
package com.ixrodex.infos.campus.perks

import com.ixrodex.AppConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.infos.source.entities.info.ItemDetailEntity
import com.ixrodex.infos.source.entities.info.ItemDetailListEntity
import com.ixrodex.utils.ext.loadOrGone
import com.melvetix.common.base.BasicFragment
import com.melvetix.widget.dsl.verticalLayout

/**
 * One perk (or other information entry): its picture, text and register button.
 */
class PerksDetailFragment : BasicFragment() {

    companion object {
        fun instance(entity: ItemDetailEntity): PerksDetailFragment = PerksDetailFragment().apply {
            arguments = Bundle().apply { putParcelable("entity", entity) }
        }
    }

    /**
     * Read from the arguments on each access rather than stored. A missing entry gives an empty
     * ItemDetailEntity, while missing arguments make requireArguments throw.
     */
    val entity: ItemDetailEntity get() = requireArguments().getParcelable("entity") ?: ItemDetailEntity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.context.verticalLayout {
            addView(ImageView(context).apply {
                adjustViewBounds = true
                loadOrGone(entity.image?.let { AppConfig.getImageUrl(it) })
            })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = PerksDetailAdapter(arrayListOf(ItemDetailListEntity(entity.title, entity.desc, entity.action)))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen title is the entry's title, which is blank for an empty entry.
        notifyReceiveTitle(entity.title)
    }
}
