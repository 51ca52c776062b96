/*
 * Shows each CommunityEntity as a row with its name, a count of its selected children, and either
 * a checkbox (no children) or an arrow (has children). Tapping a row that has children passes it
 * to onItemClickListener, while tapping a childless row flips its parentSelected flag, redraws
 * that row and then calls onItemCheckedListener. setData keeps the caller's own list, so toggled
 * flags can be read back through getData.
 */
package com.ixrodex.mec2.ui.setting.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec2.data.model.CommunityEntity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible

class StepCommunityAdapter: RecyclerView.Adapter<StepCommunityAdapter.CommunityViewHolder>() {

    /**
     * Holds the exact list given to setData, not a copy, so changes made by row taps land in the
     * caller's list.
     */
    private var mDataSource: ArrayList<CommunityEntity> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(mData: ArrayList<CommunityEntity>) {
        mDataSource = mData
        // Redraws every row because the whole list may have been replaced.
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<CommunityEntity> {
        return mDataSource
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityViewHolder {
        val view = parent.context.inflate(R.layout.mec2_item_community, parent, false)
        return CommunityViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {
        holder.bind(mDataSource[position])
    }

    /**
     * Does nothing until the caller assigns it; it receives the tapped entity and its position.
     */
    var onItemClickListener: (CommunityEntity, Int) -> Unit = { _: CommunityEntity, _: Int ->

    }

    var onItemCheckedListener: (View, Int) -> Unit = { _: View, _: Int ->

    }

    inner class CommunityViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        fun bind(communityItem: CommunityEntity) {

            (view.findViewById(R.id.item_community_name) as TextView).text = communityItem.name

            //提供数量
            (view.findViewById<TextView>(R.id.item_community_num)).apply {
                // Hidden first, then shown only for a positive count; for example, children
                // selected true, false, true give "2", while null items or no selected children
                // give 0 and stay hidden.
                gone()
                //数量计算规则: 统计子级中已选中的数量
                var resultNum = 0
                communityItem.items?.forEach {
                    if (it.selected) {
                        resultNum++
                    }
                }
                text = resultNum.toString()
                visible()
                if (resultNum <= 0) {
                    gone()
                }
            }

            //选框
            (view.findViewById(R.id.cb_item_community) as AppCompatCheckBox).apply {
                // Set on every bind because holders are reused and could otherwise keep another
                // row's state.
                isChecked = communityItem.parentSelected
            }

            //如果有子级 展示箭头, 否则展示选框
            if (communityItem.items.isNullOrEmpty()) {
                (view.findViewById(R.id.cb_item_community) as AppCompatCheckBox).visible()
                (view.findViewById(R.id.iv_right_arrow) as ImageView).gone()
            } else {
                (view.findViewById(R.id.iv_right_arrow) as ImageView).visible()
                (view.findViewById(R.id.cb_item_community) as AppCompatCheckBox).gone()
            }

            //当前点击
            view.onClick {

                //有子级时交给点击回调, 否则切换选中状态
                if (communityItem.items.isNullOrEmpty().not()) {
                    // layoutPosition is read at tap time, so it reflects the row's current place
                    // in the list.
                    onItemClickListener(communityItem, layoutPosition)
                } else {
                    communityItem.parentSelected = communityItem.parentSelected.not()
                    // Redraws only this row so the checkbox shows the new flag before the listener
                    // runs.
                    notifyItemChanged(layoutPosition)

                    //last action
                    onItemCheckedListener(it, layoutPosition)
                }

            }

        }
    }
}
