/*
 * Shows a list of STOptSubData entries as RecyclerView rows, each inflated from st_sub_grid_item
 * with its icon loaded into an image view and its name shown as text. Callers replace the whole
 * list through setList, which then redraws every row.
 */
package com.ixrodex.ticket.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.ticket.gson.STOptSubData
import com.ixrodex.utils.ext.load
import kotlinx.android.synthetic.main.st_sub_grid_item.view.*

class GridAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {

  // The adapter keeps its own list: setList copies the elements in, so later changes to the
  // caller's list do not show up here.
  private val list = arrayListOf<STOptSubData>()

  // Because the list is cleared first, an empty argument leaves zero rows. notifyDataSetChanged
  // redraws every row, since no finer change is reported.
  fun setList(ls:ArrayList<STOptSubData>){
    list.clear()
    list.addAll(ls)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.st_sub_grid_item, parent, false)
    return AndroidxViewHolder(view)
  }

  override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
    holder.itemView.apply {
      // The icon value is passed to load as it is, unlike STSubIconListBinder2, which first runs
      // it through AppConfig.getImageUrl.
      st_grid_image.load(list[position].icon)
      st_grid_name.text = list[position].name

    }
  }

  override fun getItemCount(): Int {
    return list.size
  }
}
