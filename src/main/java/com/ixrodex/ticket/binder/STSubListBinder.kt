/*
 * Binds one form row that offers a list of sub-options, made of a label, a mandatory star, a
 * dropdown arrow and an autocomplete field. onBindView sets the label text and colors by whether
 * the row's data already has apiFillData, then attaches a fresh AutoCompleteListAdapter built from
 * the row's option items. The adapter keeps the full item list and a filtered list. Its Filter
 * finds matches in performFiltering and swaps them in through publishResults, after which
 * getCount, getItem and getView all read the filtered list.
 */
package com.ixrodex.ticket.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.ticket.gson.STOptSubData
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.color

import java.util.Locale

class STSubListBinder(private val isKioskMode: Boolean) : AndroidxViewBinder<STSubListVo>() {
    override fun getLayoutId(): Int {
        return R.layout.st_sub_list_label_item
    }

    override fun onBindView(itemView: View, data: STSubListVo, index: Int) {
        val mApiFillData = data.data.apiFillData
        val dropDownView = itemView.findViewById<ImageView>(R.id.st_dropdown_image)
        dropDownView?.apply {
            // The arrow is hidden only in kiosk mode for key "techCafe" when there is exactly one
            // option; a null apiOptData makes the size check false, so the arrow stays visible.
            visibility = if (isKioskMode && data.data.key == "techCafe") {
                if (data.data.apiOptData?.items?.size == 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.VISIBLE
            }
        }
        val listView = itemView.findViewById<AppCompatAutoCompleteTextView>(R.id.st_list_item)
        // Missing option data falls back to an empty list, so the field offers no suggestions.
        val mutableList = data.data.apiOptData?.items ?: arrayListOf()
        // A new adapter is set on every bind, so filtering done in a recycled row does not carry
        // over to the next data item.
        listView.setAdapter(AutoCompleteListAdapter(mutableList))
        // Without apiFillData the row shows the field name in font_tint and a star only when the
        // field is mandatory; with it, the filled name is shown in font_dark and the star is
        // hidden.
        if (mApiFillData == null) {
            itemView.findViewById<TextView>(R.id.st_label_name).text = data.data.name
            itemView.findViewById<TextView>(R.id.st_label_name)
                .setTextColor(itemView.findViewById<TextView>(R.id.st_label_name).context.color(R.color.font_tint))
            itemView.findViewById<AppCompatAutoCompleteTextView>(R.id.st_list_item)
                .setHintTextColor(itemView.context.getColor(R.color.font_tint))
            if (data.data.apiOptData?.isMandatory == true) {
                itemView.findViewById<TextView>(R.id.st_sub_tv_star).visible()
            } else {
                itemView.findViewById<TextView>(R.id.st_sub_tv_star).invisible()
            }
        } else {

            itemView.findViewById<TextView>(R.id.st_label_name).text = mApiFillData.name
            itemView.findViewById<TextView>(R.id.st_label_name)
                .setTextColor(itemView.findViewById<TextView>(R.id.st_label_name).context.color(R.color.font_dark))
            itemView.findViewById<AppCompatAutoCompleteTextView>(R.id.st_list_item)
                .setHintTextColor(itemView.context.getColor(R.color.font_dark))
            itemView.findViewById<TextView>(R.id.st_sub_tv_star).invisible()
        }
    }

    inner class AutoCompleteListAdapter(val sourceList: ArrayList<STOptSubData>) : BaseAdapter(),
        Filterable {
        /**
         * Starts as a copy of every item so the dropdown lists all options before any text is
         * typed; publishResults later replaces it.
         */
        var sourceFilterList: ArrayList<STOptSubData> = ArrayList(sourceList)

        // Case-insensitive filter over the item names
        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    // A null constraint is treated as empty, and an empty one yields sourceList
                    // itself rather than a copy.
                    val filterString = constraint?.toString() ?: ""
                    val filtered = if (filterString.isEmpty()) {
                        sourceList
                    } else {
                        // Both sides are lowercased with Locale.ROOT, so typing "ab" keeps an item
                        // named "xABy" because "xaby" contains "ab".
                        sourceList.filter {
                            it.name.lowercase(Locale.ROOT).contains(filterString.lowercase(Locale.ROOT))
                        }.toCollection(arrayListOf())
                    }
                    return FilterResults().also {
                        it.values = filtered
                        it.count = filtered.size
                    }
                }

                /**
                 * Runs on the UI thread after performFiltering; a null result leaves an empty
                 * list.
                 */
                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    sourceFilterList = results?.values as ArrayList<STOptSubData>? ?: arrayListOf()
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Counts the filtered list, so positions in getItem and getView refer to the current
         * matches rather than the full source.
         */
        override fun getCount(): Int {
            return sourceFilterList.size
        }

        override fun getItem(position: Int): STOptSubData {
            return sourceFilterList[position]
        }

        /**
         * The position doubles as the id, so an item's id changes whenever the filter result
         * changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: AutoCompleteViewHolder
            val view: View
            // Freshly inflated rows store their holder in the tag, which the cast on reuse relies
            // on.
            if (null == convertView) {
                view = LayoutInflater.from(parent?.context).inflate(
                    R.layout.st_pick_dialog_item, parent, false
                )
                holder = AutoCompleteViewHolder(view)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as AutoCompleteViewHolder
            }

            val item = getItem(position)
            holder.label.text = item.name
            return view

        }

        /**
         * Caches the label lookup so recycled rows skip findViewById.
         */
        inner class AutoCompleteViewHolder(itemView: View) {
            val label: TextView = itemView.findViewById(R.id.st_pick_tx)

        }

        inner class ArrayFilter() : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterString = constraint?.toString() ?: ""
                if (filterString.isEmpty()) {
                    sourceFilterList = sourceList

                } else {
                    sourceFilterList = sourceList.filter {
                        it.name.contains(filterString)
                    }.toCollection(arrayListOf())
                }
                return FilterResults().also { it.values = sourceFilterList }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                sourceFilterList = results?.values as ArrayList<STOptSubData>? ?: arrayListOf()
                notifyDataSetChanged()
            }

        }


    }
}
