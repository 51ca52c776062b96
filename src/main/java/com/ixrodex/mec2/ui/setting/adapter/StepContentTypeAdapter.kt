/*
 * Shows ContentTypeEntity names as selectable text items, with each entity's selected flag drawn
 * through the view's isSelected state. Tapping an item flips that flag, redraws the item and then
 * calls onItemCheckClickListener. setData replaces the held list with the caller's list, and
 * addData appends to it and redraws everything.
 */
package com.ixrodex.mec2.ui.setting.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec2.data.model.ContentTypeEntity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick

class StepContentTypeAdapter: RecyclerView.Adapter<StepContentTypeAdapter.ContentTypeViewHolder>() {

    /**
     * Public and mutable; getData returns this same list, so selection flags changed by taps are
     * visible to whoever holds it.
     */
    var mDataSource: ArrayList<ContentTypeEntity> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(mData: ArrayList<ContentTypeEntity>) {
        mDataSource = mData
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<ContentTypeEntity> {
        return mDataSource
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(mData: ArrayList<ContentTypeEntity>) {
        if (mDataSource == null) {
            mDataSource = ArrayList()
        }
        // Appends into the held list itself, so a list passed earlier to setData grows as well.
        mDataSource.addAll(mData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentTypeViewHolder {
        val view = parent.context.inflate(R.layout.mec2_item_content_type, null, false)
        return ContentTypeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    override fun onBindViewHolder(holder: ContentTypeViewHolder, position: Int) {
        holder.bind(mDataSource[position])
    }

    /**
     * Does nothing until the caller assigns it; it receives the tapped view and its position.
     */
    var onItemCheckClickListener: (View, Int) -> Unit = { _: View, _: Int ->

    }

    inner class ContentTypeViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        fun bind(contentType: ContentTypeEntity) {
            //name
            (view.findViewById(R.id.item_content_type) as AppCompatTextView).text = contentType.name
            (view.findViewById(R.id.item_content_type) as AppCompatTextView).isSelected = contentType.selected

            (view.findViewById(R.id.item_content_type) as AppCompatTextView).onClick {
                contentType.selected = contentType.selected.not()
                // Finds the row by looking up the first list entry equal to contentType, then
                // redraws it so isSelected shows the new flag.
                notifyItemChanged(mDataSource.indexOf(contentType))
                onItemCheckClickListener(it, layoutPosition)
            }
        }
    }


}
