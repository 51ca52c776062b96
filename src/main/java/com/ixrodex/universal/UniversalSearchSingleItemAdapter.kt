/*
 * Renders search results of one fixed type, with every row built by the same view holder class
 * chosen from searchType. updateData replaces the contents with wrapped, non-loading entries.
 * addLoadingItem and removeLoadingItems add and strip placeholder entries whose loading flag is
 * set. Both loading and result entries go through the same onBind call.
 */
package com.ixrodex.universal

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.universal.binder.USAmenitiesVH
import com.ixrodex.universal.binder.USBasicVH
import com.ixrodex.universal.binder.USCoveoVH
import com.ixrodex.universal.binder.USDesksVH
import com.ixrodex.universal.binder.USHeaderVH
import com.ixrodex.universal.binder.USHtmlPageVH
import com.ixrodex.universal.binder.USNewsVH
import com.ixrodex.universal.binder.USNotificationsVH
import com.ixrodex.universal.binder.USPeopleVH
import com.ixrodex.universal.binder.USPlacemarkVH
import com.ixrodex.universal.binder.UniversalSearchData
import com.ixrodex.universal.source.remote.UniversalSearchType

class UniversalSearchSingleItemAdapter(private val searchType: UniversalSearchType) : RecyclerView.Adapter<USBasicVH>() {
    /**
     * Typed as Any, but every insertion in this class wraps the value in UniversalSearchData,
     * which the cast in onBindViewHolder depends on.
     */
    private val items = mutableListOf<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): USBasicVH {
        // Create the appropriate ViewHolder based on the search type
        return getAdapterForType(searchType, parent) ?: USHeaderVH.create(parent){}
    }

    override fun onBindViewHolder(holder: USBasicVH, position: Int) {
        val item = items[position]
        // Bind data to the ViewHolder
        holder.onBind(item as UniversalSearchData)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Clears everything, including any loading row, and wraps each raw item with loading set to
     * false before a full refresh.
     */
    fun updateData(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems.map {
            UniversalSearchData(searchType, it, false)
        })
        notifyDataSetChanged()
    }

    /**
     * ROOMS and DESKS share USDesksVH; any other type returns null, and onCreateViewHolder then
     * uses a header holder.
     */
    private fun getAdapterForType(type: UniversalSearchType, parent: ViewGroup): USBasicVH? {
        return when (type) {
            UniversalSearchType.COVEO -> USCoveoVH.create(parent)
            UniversalSearchType.PEOPLE -> USPeopleVH.create(parent)
            UniversalSearchType.ROOMS -> USDesksVH.create(parent)
            UniversalSearchType.NEWS -> USNewsVH.create(parent)
            UniversalSearchType.DESKS -> USDesksVH.create(parent)
            UniversalSearchType.PLACEMARKS -> USPlacemarkVH.create(parent)
            UniversalSearchType.AMENITIES -> USAmenitiesVH.create(parent)
            UniversalSearchType.NOTIFICATION -> USNotificationsVH.create(parent)
            UniversalSearchType.PAGES -> USHtmlPageVH.create(parent)
            else -> null
        }
    }

    fun addLoadingItem() {
        // Only add a loading item if one is not already present.
        if (items.isEmpty() || (items.last() !is UniversalSearchData) || !(items.last() as UniversalSearchData).loading) {
            items.add(UniversalSearchData(searchType, Any(), true))
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Removes loading entries anywhere in the list, not just at the end, then refreshes the whole
     * list once.
     */
    fun removeLoadingItems() {
        val iterator = items.listIterator()
        val itemsToRemove = mutableListOf<Int>() // List to store index of items to remove

        while (iterator.hasNext()) {
            // Positions are read during removal, so loading rows at 3 and 4 are logged as [3, 3].
            val index = iterator.nextIndex()
            val item = iterator.next()
            if (item is UniversalSearchData && item.loading) {
                itemsToRemove.add(index) // Mark the index to remove
                iterator.remove() // Remove the item
            }
        }
        if (itemsToRemove.isNotEmpty()) {
            Log.d("Breadcrumbs", "Removed items at indices: $itemsToRemove")
            notifyDataSetChanged() // Notify the adapter to refresh the UI
        }
    }
}
