/*
 * Shows a tree of filter items as one flat RecyclerView list. Expanding a parent inserts its
 * children right after it, and collapsing removes them again. Tapping a row that has children
 * toggles its expansion. Tapping a leaf either reports it through onItemClickListener (normal
 * type) or toggles its selection (select type). A checkbox click passes its state down to every
 * descendant, and bind recomputes each parent's checked, partly-selected and count display from
 * its children. The shared dataSource list is changed in place, and each change ends with
 * notifyDataSetChanged.
 */
package com.ixrodex.mec2.ui.widget.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec2.data.model.DiscoverFilterSubItem
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible

/**
 * type为1时表示这里要支持多选(将checkbox显示出来)
 */
class ExpandedAdapter(val type: Int = Constants.TYPE_NORMAL) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Visible rows in display order, with expanded children placed after their parent. setData
     * keeps the caller's list by reference, so expanding and collapsing also change that list.
     */
    private var dataSource = ArrayList<DiscoverFilterSubItem>()

    var onItemClickListener: (DiscoverFilterSubItem) -> Unit = { _ -> }

    fun setData(data: ArrayList<DiscoverFilterSubItem>) {
        dataSource = data
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, including any expanded children.
     */
    fun getData(): List<DiscoverFilterSubItem> = dataSource

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.mec2_expand_item_parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource[position]
        (holder as GroupViewHolder).bind(item)
    }

    override fun getItemCount(): Int = dataSource.size

    /**
     * 改变子项的选中状态
     */
    private fun changeChildState(item: DiscoverFilterSubItem, childState: Boolean) {
        // Sets both flags on the item, then on every descendant through recursion.
        item.isSelected = childState
        item.preSelect = childState
        item.items?.let { childList ->
            for (child in childList) {
                child.isSelected = childState
                child.preSelect = childState
                if (!child.items.isNullOrEmpty()) {
                    changeChildState(child, childState)
                }
            }
        }
    }

    /**
     * 展开或折叠子项
     */
    private fun expandOrCollapseChildItem(item: DiscoverFilterSubItem, position: Int) {
        // Decides by the stored isExpanded flag, not by whether the children are in the list.
        if (item.isExpanded) {
            collapseChildItem(position)
        } else {
            expandChildItem(position)
        }
    }

    /**
     * 展开显示某一父项的子项
     */
    private fun expandChildItem(position: Int) {
        // pos moves forward on each insert so children keep their order. For example, a parent at
        // 3 with two children puts them at 4 and 5.
        var pos = position
        val currentItem = dataSource[position]
        val items = dataSource[position].items
        currentItem.isExpanded = true
        items?.let { childList ->
            for (child in childList) {
                child.parentItem = currentItem
                // Each level is indented 40 more than its parent, so a grandchild of a root with
                // margin 0 gets 80.
                child.childMargin = currentItem.childMargin + 40
                pos++
                dataSource.add(pos, child)
            }
        }
        // A full refresh is used because every row after the insert point has shifted.
        notifyDataSetChanged()
    }

    /**
     * 折叠掉某一父项的子项
     */
    private fun collapseChildItem(position: Int) {
        val currentItem = dataSource[position]
        removeItem(currentItem, position)
        notifyDataSetChanged()
    }

    /**
     * 移除父项的子项
     */
    private fun removeItem(currentItem: DiscoverFilterSubItem, position: Int) {
        // Clearing the flag means the next tap expands this item again.
        currentItem.isExpanded = false
        currentItem.items?.let { items ->
            for (item in items) {
                // Each removal shifts the next row into position + 1. Take p, c1, g1, g2, c2 with
                // c1 expanded: removing c1 puts g1 at p + 1, and the recursive call with the same
                // position then removes g1 and g2 before c2 is reached.
                dataSource.removeAt(position + 1)
                if (!item.items.isNullOrEmpty() && item.isExpanded) {
                    removeItem(item, position)
                }
            }
        }
    }

    /**
     * Ids follow position, so a row's id changes when rows are inserted above it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: DiscoverFilterSubItem) {
            // The left padding from childMargin creates the tree indentation.
            itemView.setPadding(item.childMargin, 0, 20, 0)
            val parentCheckBox = itemView.findViewById<CheckBox>(R.id.item_parent_site_state)
            itemView.findViewById<CheckBox>(R.id.item_parent_site_state).visible(type == Constants.TYPE_SELECT)
            itemView.findViewById<TextView>(R.id.item_parent_site_name).text = item.name
            val rightIv = itemView.findViewById<ImageView>(R.id.item_parent_chevron)
            rightIv.gone(item.items.isNullOrEmpty())

            // The count is hidden first because holders are reused. It is shown only when at least
            // one direct child is selected.
            itemView.findViewById<TextView>(R.id.item_selected_count).gone()
            if (item.items.isNullOrEmpty().not()) {
                totalSelectedCount(item).apply {
                    itemView.findViewById<TextView>(R.id.item_selected_count).text = this.toString()
                }.let {
                    itemView.findViewById<TextView>(R.id.item_selected_count).visible(it > 0)
                }

            }

            if (item.items.isNullOrEmpty().not()) {
                if (item.isExpanded) {
                    rightIv.rotation = 180F
                } else {
                    rightIv.rotation = 0F
                }
                val allSelected = item.items?.all { it.isSelected }
                // 部分子项选中时显示半选状态
                val hasSelected = allSelected?.let {
                    // This is true only when not all direct children are selected but some
                    // descendant at any depth is. For example, children A selected and B not gives
                    // the indeterminate background.
                    if (it) {
                        false
                    } else {
                        hasTrueItem(item.items.toArrayList())
                    }
                }

                // A parent's selection is always derived from its children during bind,
                // overwriting any stored value.
                item.isSelected = allSelected == true
                parentCheckBox.isChecked = allSelected == true

                if (hasSelected == true) {
                    parentCheckBox.background = ContextCompat.getDrawable(itemView.context, R.drawable.mec2_ic_indeterminate)
                } else {
                    parentCheckBox.background = ContextCompat.getDrawable(itemView.context, R.drawable.mec2_checkbox)
                }

            } else {
                parentCheckBox.background = ContextCompat.getDrawable(itemView.context, R.drawable.mec2_checkbox)
                // A leaf shows as checked if either flag is set.
                parentCheckBox.isChecked = item.isSelected || item.preSelect
            }
            // The listener is set again on each bind, so it acts on the item currently bound.
            parentCheckBox.onClick {
                item.isSelected = parentCheckBox.isChecked
                item.preSelect = parentCheckBox.isChecked
                changeChildState(item, parentCheckBox.isChecked)
                notifyDataSetChanged()
            }

            itemView.onClick {
                if (item.items.isNullOrEmpty()) {
                    if (type == Constants.TYPE_NORMAL) {
                        onItemClickListener(item)
                    } else {
                        // The toggle uses both flags combined. A leaf with only preSelect set
                        // becomes unselected.
                        item.isSelected = !(item.isSelected || item.preSelect)
                        item.preSelect = item.isSelected
                        // Only the direct parent is updated here. Higher ancestors get their state
                        // from their children when their rows are bound.
                        val allSelected = item.parentItem?.items?.all {
                            it.isSelected
                        }
                        item.parentItem?.isSelected = allSelected == true
                        notifyDataSetChanged()
                    }
                } else {
                    // layoutPosition is used because inserts and removals may have moved this row
                    // since it was bound.
                    expandOrCollapseChildItem(item, layoutPosition)
                }
            }
        }


        private fun hasTrueItem(list: ArrayList<DiscoverFilterSubItem>): Boolean {
            // Depth-first search that stops at the first selected item at any depth.
            for (item in list) {
                if (item.isSelected) {
                    return true
                } else if (hasTrueItem(item.items.orEmpty().toArrayList())) {
                    return true
                }
            }
            return false
        }

        private fun totalSelectedCount(item: DiscoverFilterSubItem): Int {

            // Counts only direct children, giving 0 when items is null.
            return item.items?.count { it.isSelected } ?: 0
        }

    }

    /**
     * Values for the constructor's type: TYPE_SELECT shows checkboxes and toggles leaves, and
     * TYPE_NORMAL reports leaf clicks.
     */
    object Constants {
        const val TYPE_NORMAL = 0 // 正常
        const val TYPE_SELECT = 1 // 支持多选
    }

}
