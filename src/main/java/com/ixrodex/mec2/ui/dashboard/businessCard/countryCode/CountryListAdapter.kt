/*
 * Shows country items in a RecyclerView and filters them by text. allItems keeps the full list
 * from newList, and shownItems keeps the current filter result, which getItemCount and binding
 * read. A row click reports its item to the listener.
 */
package com.ixrodex.mec2.ui.dashboard.businessCard.countryCode

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R

class CountryListAdapter : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>(), Filterable {

    private var allItems: List<CountryItem> = emptyList()
    private var shownItems: List<CountryItem> = emptyList()
    private var onCountryItemClick: (CountryItem) -> Unit = {}

    /**
     * Does not notify, so the RecyclerView shows the new list only after the next notify or
     * filter.
     */
    fun newList(list: List<CountryItem>) {
        allItems = list
        shownItems = list
    }

    fun setOnCountryItemClick(listener: (CountryItem) -> Unit) {
        onCountryItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false))

    override fun getItemCount(): Int = shownItems.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val item = shownItems[position]
        holder.itemView.findViewById<TextView>(R.id.mec2_country_name).text = item.countryName
        holder.itemView.findViewById<TextView>(R.id.mec2_country_code).text = item.phoneCode
        // The lambda reads onCountryItemClick when the row is clicked, so a listener set after
        // binding still applies.
        holder.itemView.setOnClickListener { onCountryItemClick(item) }
    }

    override fun getFilter(): Filter = object : Filter() {
        // Android's Filter runs this off the main thread and then calls publishResults on the main
        // thread.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val key = constraint?.toString()?.trim().orEmpty()
            // Name and code name match ignoring case, and phone code matches case-sensitively. For
            // example, "+3" keeps France, Ireland, Italy, the Netherlands and Spain.
            val list = if (key.isEmpty()) allItems else allItems.filter {
                it.countryName?.contains(key, true) == true || it.phoneCode?.contains(key) == true
                        || it.codeName?.contains(key, true) == true
            }
            return FilterResults().apply { values = list; count = list.size }
        }

        @SuppressLint("NotifyDataSetChanged")
        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Falls back to the full list when no result list arrives.
            shownItems = results?.values as? List<CountryItem> ?: allItems
            notifyDataSetChanged()
        }
    }

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
