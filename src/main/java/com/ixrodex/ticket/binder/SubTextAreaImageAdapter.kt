/*
 * Displays a set of bitmaps as tappable thumbnails in a RecyclerView, where tapping one removes
 * it. The adapter keeps its own copy of the images, and each tap reports the removed index back
 * through onRemove.
 */
package com.ixrodex.ticket.binder

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.melvetix.common.ext.onClick

class SubTextAreaImageAdapter(val onRemove: (Int) -> Unit): RecyclerView.Adapter<AndroidxViewHolder>() {
    private var list = arrayListOf<Bitmap>()
    /**
     * Copies the given bitmaps into the adapter's own list, so later changes to ls do not reach
     * the adapter, then redraws every row.
     */
    fun setList(ls: ArrayList<Bitmap>) {
        list.clear()
        list.addAll(ls)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        return AndroidxViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.st_sub_textarea_image_item, parent, false))
    }
    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.st_imageview)!!.setImageBitmap(list[position])
        holder.itemView.findViewById<ImageView>(R.id.st_imageview)!!.onClick {
            list.removeAt(position)
            notifyDataSetChanged()
            onRemove(position)
        }
    }
    override fun getItemCount(): Int {
        return list.size
    }
}
