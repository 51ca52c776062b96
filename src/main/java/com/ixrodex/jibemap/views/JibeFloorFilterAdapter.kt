/*
 * Abstract adapter for a floor filter list: an all-floors row, then one row per Floor labelled
 * with its short name. The subclass owns the selection. isFloorSelected decides at bind time
 * whether a row gets bold text and a check mark. A click reports the label through
 * onSelectFloorType and then rebinds every row. The list is built once, in the constructor.
 */
package com.ixrodex.jibemap.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.jibemap.solvatec.FloorLabel
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.zentario.jmapandroidsdk.components.Floor

abstract class JibeFloorFilterAdapter : RecyclerView.Adapter<AndroidxViewHolder> {

    val floorList = ArrayList<FloorLabel>()

    constructor(floors: Array<Floor>, context: Context?) : super() {
        initData(floors, context)
    }

    private fun initData(floors: Array<Floor>, context: Context?) {
        floorList.clear()
        // context must not be null, or the !! throws. For example, 2 floors give 3 entries, with
        // the null-floor all row first.
        val allText = context!!.getString(R.string.all_floors)
        floorList.add(FloorLabel(null, allText))
        val floorTypeList = floors.map {
            FloorLabel(it, it.shortName)
        }
        floorList.addAll(floorTypeList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        return AndroidxViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.jibe_search_filter_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name).text =
            floorList[position].text
        // The adapter keeps no selection state, so this is asked again on each bind.
        if (isFloorSelected(floorList[position])) {
            holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name)
                .setTextAppearance(R.style.font_small_dark_bold)
            holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_check).visible()

        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name)
                .setTextAppearance(R.style.font_small_dark)
            holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_check).gone()
        }
        holder.itemView.onClick {
            // The position captured at bind time is used to look up the label when the click
            // happens.
            onSelectFloorType(floorList[position])
            // Rebinding every row hides the old check mark and shows the new one, provided
            // onSelectFloorType has already updated what isFloorSelected returns.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return floorList.size
    }


    abstract fun onSelectFloorType(floor: FloorLabel)
    abstract fun isFloorSelected(floorLabel: FloorLabel): Boolean
}
