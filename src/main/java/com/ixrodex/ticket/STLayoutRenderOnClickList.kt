/*
 * Shows loading, refreshes the items that depend on the chosen option, loads its sub-items, then
 * closes loading under the same tag.
 */
package com.ixrodex.ticket

import com.ixrodex.ticket.binder.STSubListVo
import com.ixrodex.ticket.gson.STOptData
import com.ixrodex.ticket.gson.STOptSubData
import kotlin.jvm.internal.Ref

suspend fun STLayoutRender.onClickList(
    stOptSubData: Ref.ObjectRef<STOptSubData>,
    optData: STOptData,
    vo: STSubListVo
) {
    activity.showLoading("onClickList")
    // 主体选择
    val id = stOptSubData.element.id ?: additional?.get("id") ?: meeting?.id ?: ""
    this.refreshDependsSubItem(key = optData.key, pk = id)
    this.checkAndLoadSubItem(vo, stOptSubData.element)
    activity.closeLoading("onClickList")
}
