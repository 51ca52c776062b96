/*
 * Shows a list of feature strings in a RecyclerView: setData replaces the held strings and
 * redraws, and each row sets its one label to the string at its position.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.melvetix.common.ext.inflate

class FeaturesAdapter : RecyclerView.Adapter<FeaturesAdapter.FeaturesViewHolder>() {

    private val features = ArrayList<String>()

    /**
     * Copies the entries into the adapter's own list, dropping nulls, then redraws every row.
     */
    fun setData(features: List<String>) {
        this.features.clear()
        this.features.addAll(features.filterNotNull())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturesViewHolder {
        return FeaturesViewHolder(parent.inflate(R.layout.spaces2_features_items, false))
    }


    override fun onBindViewHolder(holder: FeaturesViewHolder, position: Int) {
        holder.bind(features[position])
    }

    override fun getItemCount(): Int {
        return features.size
    }

    inner class FeaturesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(entity: String) {
            // The label is looked up again on each bind, as the holder keeps no reference to it.
            view.findViewById<TextView>(R.id.spaces2_features_label).text = entity
        }
    }
}
