/*
 * Predicate over list nodes that matches only a node whose raw value is an STSubIconListVo holding
 * a group item equal to needOptItem.
 */
package com.ixrodex.ticket

import com.ixrodex.ticket.binder.STSubIconListVo
import com.ixrodex.ticket.gson.STGroupItemData
import com.melvetix.widget.recycleView.NodeWrap

class STSubIconListRowOf(private val needOptItem: STGroupItemData?) : (NodeWrap) -> Boolean {
    override fun invoke(node: NodeWrap): Boolean {
        (node.raw as? STSubIconListVo)?.let { stSubListVo ->
            return stSubListVo.groudItemData == needOptItem
        } ?: return false
    }
}
