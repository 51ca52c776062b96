/*
 * Shows a tree of BaseExpandedBean as a flat RecyclerView list: expanding a row inserts its direct
 * children into dataSource right after it, and collapsing removes them along with any expanded
 * descendants. All tree state (isSelected, isExpanded, parentItem, childMargin) lives on the beans
 * themselves, so binding and clicks change the caller's objects and then redraw the whole list. In
 * TYPE_SELECT mode each row shows a checkbox whose click pushes its state down to every
 * descendant. A parent's box shows an indeterminate drawable when some descendant is selected but
 * not every direct child is.
 */
package com.ixrodex.mec2.ui.setting.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec2.data.model.BaseExpandedBean
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible

class BaseExpandedAdapter(val type: Int = Constants.TYPE_NORMAL)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    object Constants {
        const val TYPE_NORMAL= 0
        const val TYPE_SELECT= 1
    }

    var onItemClickListener: (BaseExpandedBean) -> Unit = {}
    /**
     * Holds the list passed to setData, not a copy, so inserting or removing rows on expand and
     * collapse changes the caller's list too.
     */
    private var dataSource: ArrayList<BaseExpandedBean> = arrayListOf()

    fun setData(data: ArrayList<BaseExpandedBean>) {
        this.dataSource = data
        notifyDataSetChanged()
    }

    fun getData() : List<BaseExpandedBean>  {
        return dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.mec2_expand_item_parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = dataSource[position]
        (holder as GroupViewHolder).bind(bean)
    }

    override fun getItemCount(): Int = dataSource.size

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: BaseExpandedBean) {
            // The left padding carries the nesting depth; children get their parent's childMargin
            // plus 40 in expandChildItem.
            itemView.setPadding(item.childMargin, 0, 20, 0)
            val checkBox = itemView.findViewById<CheckBox>(R.id.item_parent_site_state)
            checkBox.visible(type == Constants.TYPE_SELECT)
            itemView.findViewById<TextView>(R.id.item_parent_site_name).text = item.name
            itemView.findViewById<ImageView>(R.id.item_parent_chevron).gone(item.items.isNullOrEmpty())
            // The count view is hidden first because holders are reused; it is shown again only
            // for parents with at least one selected direct child.
            itemView.findViewById<TextView>(R.id.item_selected_count).gone()
            if (!item.items.isNullOrEmpty()){
                val selectedCount = item.totalSelectedCount()
                itemView.findViewById<TextView>(R.id.item_selected_count).text = selectedCount.toString()
                itemView.findViewById<TextView>(R.id.item_selected_count).visible(selectedCount > 0)
            }

            if (item.items.isNullOrEmpty()){
                itemView.findViewById<CheckBox>(R.id.item_parent_site_state).background = ContextCompat.getDrawable(itemView.context, R.drawable.mec2_checkbox)
                itemView.findViewById<CheckBox>(R.id.item_parent_site_state).isChecked = item.isSelected
            }else{
                if (item.isExpanded){
                    itemView.findViewById<ImageView>(R.id.item_parent_chevron).rotation = 180f
                }else{
                    itemView.findViewById<ImageView>(R.id.item_parent_chevron).rotation = 0f
                }
                // A null items list gives null here, which counts as not all checked.
                val allChecked = item.items?.all { it.isSelected }
                val mixedChecked: Boolean = (allChecked == false) && checkAllChildSelected(item.items?.toArrayList())
                // Each bind recomputes the parent's selection from its direct children,
                // overwriting whatever value it held before.
                item.isSelected = allChecked == true
                itemView.findViewById<CheckBox>(R.id.item_parent_site_state).isChecked = item.isSelected
                if (mixedChecked){
                    itemView.findViewById<CheckBox>(R.id.item_parent_site_state).background = ContextCompat.getDrawable(itemView.context, R.drawable.mec2_ic_indeterminate)
                }else{
                    itemView.findViewById<CheckBox>(R.id.item_parent_site_state).background = ContextCompat.getDrawable(itemView.context, R.drawable.mec2_checkbox)
                }
            }

            // A checkbox click applies its state to every descendant; the direct parent is then
            // checked only when all of its children are selected.
            checkBox.onClick {
                item.isSelected = checkBox.isChecked
                changeChildState(item, checkBox.isChecked)
                item.parentItem?.isSelected = item.parentItem?.items?.all { it.isSelected } == true
                onItemClickListener.invoke(item)
            }

            itemView.onClick {
                if (item.items.isNullOrEmpty()){
                    if (type == Constants.TYPE_NORMAL){
                        onItemClickListener.invoke(item)
                        return@onClick
                    }
                    item.isSelected = !item.isSelected
                    val allChecked = item.parentItem?.items?.all { it.isSelected }
                    item.parentItem?.isSelected = allChecked == true
                    // The whole list is redrawn so the parent row's checkbox and count pick up the
                    // new state.
                    notifyDataSetChanged()
                    onItemClickListener.invoke(item)
                } else {
                    // layoutPosition is used directly as the dataSource index, so row order must
                    // match list order.
                    expandOrCollapseChildItem(item, layoutPosition)
                }
            }

        }

        /**
         * Returns true if any descendant at any depth is selected: for example, when no direct
         * child is selected but a grandchild is, the recursive call returns true.
         */
        private fun checkAllChildSelected(childItems: ArrayList<BaseExpandedBean>?): Boolean {
            var state = childItems?.any { it.isSelected }
            if (state == true) {
                return true
            } else childItems?.forEach {
                if (!it.items.isNullOrEmpty()){
                    state = checkAllChildSelected(it.items?.toArrayList()) || state == true
                }
            }
            return state == true
        }

        /**
         * Counts only direct children, so selected grandchildren do not add to the number shown.
         */
        private fun BaseExpandedBean.totalSelectedCount(): Int {
            return items?.count { it.isSelected } ?: 0
        }
    }

    /**
     * Walks the subtree depth first and sets every bean to the same state; the click handler then
     * recomputes the direct parent's value.
     */
    private fun changeChildState(item: BaseExpandedBean, isChecked: Boolean) {
        item.isSelected = isChecked
        item.parentItem?.isSelected = isChecked
        item.items?.forEach {
            it.isSelected = isChecked
            if (!it.items.isNullOrEmpty()){
                changeChildState(it,isChecked)
            }
        }
        notifyDataSetChanged()
    }

    private fun expandOrCollapseChildItem(
        item: BaseExpandedBean,
        position: Int
    ) {
        if (item.isExpanded) {
            collapseChildItem(position)
        } else {
            expandChildItem(position)
        }
    }

    /**
     * For example, with a parent at index 3 and two children, count starts at 3 and the children
     * land at indexes 4 and 5, each given a parentItem link and the parent's margin plus 40.
     */
    private fun expandChildItem(position: Int) {
        var count = position
        val item = dataSource[position]
        val childItems = dataSource[position].items
        item.isExpanded = true
        childItems?.forEach {
            it.parentItem = item
            it.childMargin = item.childMargin + 40
            dataSource.add(++count, it)
        }
        notifyDataSetChanged()
    }

    private fun collapseChildItem(position: Int) {
        val currentItem = dataSource[position]
        removeItem(currentItem, position)
        notifyDataSetChanged()
    }

    /**
     * Removing at position + 1 each time works because the list shifts up. With [P, A, a1, a2, B]
     * and A expanded, A goes first, the recursive call removes a1 and a2 from the same index, and
     * then B goes.
     */
    private fun removeItem(currentItem: BaseExpandedBean, position: Int) {
        currentItem.isExpanded = false
        currentItem.items?.forEach {
            dataSource.removeAt(position + 1)
            if (!it.items.isNullOrEmpty() && it.isExpanded) {
                removeItem(it, position)
            }
        }
    }

    /**
     * The row index serves as the id, so a row's id changes whenever rows are inserted or removed
     * above it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
