/*
 * Displays podcasts in a list, each with a logo loaded as a centre-cropped, rounded image and a
 * checkbox bound to the entity's selected flag. A checkbox click flips that flag on the entity in
 * place and calls onItemCheckOnClickListener without rebinding the row.
 */
package com.ixrodex.mec2.ui.setting.adapter

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixrodex.R
import com.ixrodex.mec2.data.model.PodcastEntity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.ext.load
import com.melvetix.widget.dsl.dimen

class StepPodcastAdapter : RecyclerView.Adapter<StepPodcastAdapter.PodcastViewHolder>() {
    /**
     * This field holds the list object the caller passed in, so changes to selected are visible to
     * whoever owns that list.
     */
    private var mDataSource: ArrayList<PodcastEntity> = ArrayList()
    var onItemCheckOnClickListener: () -> Unit = {}

    /**
     * The adapter always redraws fully here, even when the same list object is passed in again.
     */
    fun setData(mData: ArrayList<PodcastEntity>) {
        mDataSource = mData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        return PodcastViewHolder(
            parent.context.inflate(
                R.layout.mec2_item_podcast,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = mDataSource.size

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) =
        holder.bind(mDataSource[position])

    inner class PodcastViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: PodcastEntity) {
            // The checked state is set from the model on every bind so a recycled row never shows
            // another podcast's state.
            view.findViewById<AppCompatCheckBox>(R.id.cb_item_podcast).isChecked = item.selected
            view.findViewById<AppCompatImageView>(R.id.item_logo).load(item.promoImage) {
                // The corner radius comes from a dimension resource and is applied after
                // CenterCrop, so the cropped image gets rounded corners.
                val radius = itemView.context.dimen(R.dimen.mec2_bg_rounded_rectangle_radius)
                it.transform(CenterCrop(), RoundedCorners(radius))
            }
            view.findViewById<AppCompatCheckBox>(R.id.cb_item_podcast).onClick {
                // The checkbox already toggles its own checked state when clicked, so flipping the
                // flag keeps the model in step without notifying the adapter.
                item.selected = !item.selected
                onItemCheckOnClickListener()
            }
        }
    }
}
