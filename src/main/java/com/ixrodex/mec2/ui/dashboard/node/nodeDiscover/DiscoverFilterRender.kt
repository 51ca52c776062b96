/*
 * Renders a tree of filter items into a RecyclerView through an ExpandedAdapter. renderList first
 * rebuilds the input as clones with resetDataState, which passes selection down to children and
 * records the selected ids in mFilterSelectedIds. When a keyword is given, it then prunes that
 * cloned tree with filterDataByKeyword and flattens what remains with buildExpandedData, marking
 * each parent as expanded. Every call ends by handing the adapter a new list and refreshing all of
 * its data.
 */
package com.ixrodex.mec2.ui.dashboard.node.nodeDiscover

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.mec2.data.model.DiscoverFilterSubItem
import com.ixrodex.mec2.ui.widget.adapter.ExpandedAdapter
import com.melvetix.common.ext.toArrayList

class DiscoverFilterRender(val recyclerView: RecyclerView, discoverCheckStatus: DiscoverCheckStatus) {
    val adapter: ExpandedAdapter = ExpandedAdapter(ExpandedAdapter.Constants.TYPE_SELECT)

    /**
     * Ids of source items found selected during rendering; renderList only adds to this list and
     * skips ids already present.
     */
    var mFilterSelectedIds: ArrayList<String> = arrayListOf()

    init {
        // ctx is a getter over recyclerView.context with no backing field, so reading it here,
        // before its declaration, still works.
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        recyclerView.adapter = adapter
    }

    fun renderList(subItems: List<DiscoverFilterSubItem>, keyword: String = "") {
        // Later steps prune and flatten the lists built here rather than subItems itself.
        var finalList: List<DiscoverFilterSubItem>? = resetDataState(null, subItems)
        if (keyword.isNotEmpty()) {
            finalList = filterDataByKeyword(finalList , keyword)
        }
        // With no keyword, only the top-level items reach the adapter. With one, the matches are
        // shown fully expanded: keyword "lab" over Science(Lab A, Hall) gives Science, Lab A.
        if (keyword.isNotEmpty()) {
            finalList = buildExpandedData(finalList.toArrayList())
        }

        adapter.setData(finalList.toArrayList())
        adapter.notifyDataSetChanged()
    }

    private val ctx: Context
        get() = recyclerView.context

    /**
     * Flattens the tree: each parent with children is marked expanded and followed by its subtree.
     * Parent P with children a, b comes out as P, a, b.
     */
    private fun buildExpandedData(data: ArrayList<DiscoverFilterSubItem>): List<DiscoverFilterSubItem> {
        val items: ArrayList<DiscoverFilterSubItem> = ArrayList()
        for (item in data) {
            items.add(item)
            if (item.items.isNullOrEmpty()) {
                continue
            }
            item.isExpanded = true
            // children are inserted right after the parent's position in the output list
            buildChildExpandedData(items, item, item.items.toArrayList(), items.size - 1)
        }
        return items
    }

    /**
     * Recursive step of buildExpandedData. It links each child to parentItem and indents it 40
     * more than its parent, so the margins run 0, 40, 80 down three levels from a top-level item
     * at 0.
     */
    private fun buildChildExpandedData(data: ArrayList<DiscoverFilterSubItem>, parentItem: DiscoverFilterSubItem, childData: ArrayList<DiscoverFilterSubItem>, position: Int) {
        for (item in childData) {
            item.parentItem = parentItem
            item.childMargin = parentItem.childMargin + 40
            // Appended after the parent and the earlier siblings' subtrees, so order is kept.
            data.add(item)
            if (item.items.isNullOrEmpty()) {
                continue
            }
            item.isExpanded = true
            buildChildExpandedData(data, item, item.items.toArrayList(), data.size - 1)
        }
    }

    /**
     * Returns clones of filterData, and sets each parent clone's items to the list of its child
     * clones. A clone counts as selected when its source is preSelect or selected, or when its
     * parent clone is selected, so selecting a parent selects its whole subtree.
     */
    private fun resetDataState(parentItem: DiscoverFilterSubItem?, filterData: List<DiscoverFilterSubItem>): List<DiscoverFilterSubItem> {
        val rs: MutableList<DiscoverFilterSubItem> = ArrayList()
        for (item in filterData) {
            if (item.isSelected && !mFilterSelectedIds.contains(item.id)) mFilterSelectedIds.add(item.id) //init ids
            val child = item.clone()
            child.isSelected = item.preSelect || (parentItem?.isSelected == true || (item.isSelected))
            rs.add(child)
            parentItem?.items = rs
            if (!child.items.isNullOrEmpty()) {
                // Recurses on the source's children and passes the clone as the parent, so the
                // child clones attach to it.
                resetDataState(child, item.items.toArrayList())
            }
        }
        return rs
    }

    /**
     * Prunes data in place and returns it. A leaf stays only if its name matches. A parent stays
     * if any child survives; otherwise it stays only if its own name matches. The recursion also
     * prunes the children lists through their own iterators.
     */
    private fun filterDataByKeyword(data: List<DiscoverFilterSubItem>?, keyword: String): List<DiscoverFilterSubItem>? {
        val iterator = data?.iterator() as MutableIterator<DiscoverFilterSubItem>
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!item.items.isNullOrEmpty()) {
                val subList = filterDataByKeyword(item.items, keyword)
                if (subList.isNullOrEmpty()) {
                    removeItem(item, keyword, iterator)
                }
            } else {
                removeItem(item, keyword, iterator)
            }
        }
        return data
    }

    private fun removeItem(item: DiscoverFilterSubItem,
                           keyword: String,
                           iterator: MutableIterator<DiscoverFilterSubItem>) {
        // Case-insensitive substring test: "Lab A" matches keyword "lab".
        if (!item.name.lowercase().contains(keyword.lowercase())) {
            iterator.remove()
        }
    }

}
