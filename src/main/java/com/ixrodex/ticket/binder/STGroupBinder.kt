/*
 * Binds a group header row. The group name goes through setTextOrGone, and the star marker's
 * visibility follows the group's isMandatory flag.
 */
package com.ixrodex.ticket.binder

import android.view.View

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.ext.visible
import kotlinx.android.synthetic.main.st_group_item.view.*

class STGroupBinder  : AndroidxViewBinder<STGroupVo>() {
    override fun getLayoutId(): Int {
        return R.layout.st_group_item
    }

    override fun onBindView(itemView: View, data: STGroupVo, index: Int) {
        itemView.apply {
            st_group_name.setTextOrGone(data.groupData.name)
            tv_star.visible(data.groupData.isMandatory)
        }
    }
}
