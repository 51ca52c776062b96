/*
 * Predicate over list nodes that matches only a node whose raw value is an STBasicTreeVo holding a
 * group item equal to needOptItem.
 */
package com.ixrodex.ticket

import com.ixrodex.ticket.binder.STBasicTreeVo
import com.ixrodex.ticket.gson.STGroupItemData
import com.melvetix.widget.recycleView.NodeWrap

class STBasicTreeRowOf(private val needOptItem: STGroupItemData?) : (NodeWrap) -> Boolean {
    override fun invoke(node: NodeWrap): Boolean {
        (node.raw as? STBasicTreeVo)?.let { treeVo ->
            return treeVo.groudItemData == needOptItem
        } ?: return false
    }
}
