/*
 * When the icon list's option data names a non-empty child key, a new group item with that key
 * becomes the child option, then sub-items load from the view object's own data.
 */
package com.ixrodex.ticket

import com.ixrodex.ticket.binder.STSubIconListVo
import com.ixrodex.ticket.gson.STGroupItemData

suspend fun STLayoutRender.onClickIconList(vo: STSubIconListVo) {
    vo.data?.apiOptData?.childKey?.let { childKey ->
        if (childKey.isNotEmpty()) {
            STGroupItemData().let {
                it.key = childKey
                vo.childOptItemData = it
            }
        }
    }
    this.checkAndLoadSubItem(vo, vo.stOptSubData)
}
