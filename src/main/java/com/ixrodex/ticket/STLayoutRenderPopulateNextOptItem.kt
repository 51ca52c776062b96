/*
 * Fetches option data for a key and stores it on the group item, then inserts that item's rows
 * into the adapter at insertPosition and links the last inserted row to the tree parent. A lone
 * "more" category causes a second fetch under the child key before insertion. Afterwards it
 * preselects fill data, scrolls, and may load the next level.
 */
package com.ixrodex.ticket

import com.ixrodex.ticket.binder.STBasicTreeVo
import com.ixrodex.ticket.gson.STGroupItemData
import com.ixrodex.ticket.gson.STLayoutType
import com.ixrodex.ticket.gson.STOptSubData

/**
 * 继续排版
 */
suspend fun STLayoutRender.populateNextOptItem(
    treeFillData: STOptSubData?,
    needOptItemData: STGroupItemData,
    pk: String,
    insertPosition: Int,
    treeParentVo: STBasicTreeVo?
) {
    /**
     * 1. 填写的数据放入 Item
     * 2. 调用设计器去排 Item
     *
     * 理论上需要排到 item 层级
     */
    val key = if (treeFillData?.key?.isNotEmpty() == true) {
        treeFillData.key
    } else {
        needOptItemData.key
    } ?: "location"
    /** 更新了 [needOptItemData] 的数据结构和数据类型 **/
    val optData = this.api.optData(key = key, parentId = pk, additional = this.additional ?: hashMapOf())

    needOptItemData.apiOptData = optData
    needOptItemData.name = needOptItemData.apiOptData?.name ?: ""
    if (treeFillData == null) {
        needOptItemData.type = needOptItemData.apiOptData?.type
    } else {
        // When fill data is present but has no type, the function stops here, with the fetched
        // option data and name already set on the item.
        needOptItemData.type = treeFillData.type ?: return
    }
    /** 结束 **/
    val data = needOptItemData.apiOptData?.items
    val hasIconMore = (needOptItemData.type == STLayoutType.ICONLIST &&
            data?.size == 1 &&
            data.first().id == this.constCategoryMore)
    // Missing items or a missing type ends layout, except for an INPUT item, which is laid out
    // even with no items.
    if (data.isNullOrEmpty().or(needOptItemData.type == null)) {
        if (needOptItemData.type != STLayoutType.INPUT) {
            return
        }
    }


    // 更多的分类数据
    if (hasIconMore) {
        // Exactly one item exists here, so its id becomes the parent for the second fetch; the
        // type falls back to LIST.
        val anyItem = data!!.first()
        /** 更新了 [needOptItemData] 的数据结构和数据类型 **/
        val childKey = needOptItemData.apiOptData?.childKey ?: "category"
        val modelSecondData =
            this.api.optData(childKey, anyItem.id ?: this.constCategoryMore, additional = this.additional ?: hashMapOf())

        needOptItemData.apiOptData = modelSecondData
        needOptItemData.name = needOptItemData.apiOptData?.name ?: ""
        needOptItemData.type = needOptItemData.apiOptData?.type ?: STLayoutType.LIST
        /** 结束 **/
    }

    val previousSize = this.adapter.displayList.size
    this.addItemByWrapped(
        item = needOptItemData,
        displayList = this.adapter.displayList,
        insertPosition = insertPosition
    )
    val currentSize = this.adapter.displayList.size
    // The new row is the last one inserted: with 10 rows before and 13 after, it sits at
    // insertPosition + 2.
    val childVo = this.adapter.displayList[insertPosition + (currentSize - previousSize - 1)].raw as STBasicTreeVo
    treeParentVo?.childVo = childVo
    /**
     * 处理完成刷新点击效果
     */
    needOptItemData.apiFillData = if (needOptItemData.key == "location") {
        needOptItemData.apiOptData?.items?.firstOrNull { it.id == pk }
    } else {
        if (needOptItemData.apiOptData?.items?.size == 1) {
            if (needOptItemData.apiOptData?.type == STLayoutType.LIST) {
                needOptItemData.apiOptData?.items?.firstOrNull()
            } else {
                null
            }
        } else {
            null
        }
    }
    this.adapter.notifyItemRangeInserted(insertPosition, currentSize - previousSize)
    // Rows after the inserted block are marked changed so that their shifted positions rebind.
    this.adapter.notifyItemRangeChanged(insertPosition + (currentSize - previousSize), this.adapter.displayList.size)
    /**
     * 滚动位置
     */
    val offsetPositionInTopToTop = 0
    this.itemScroll2top(this.adapter.recyclerView, offsetPositionInTopToTop)
    /**
     * 结束
     */
    needOptItemData.apiOptData?.childKey?.let { childKey ->
        if (childKey.isNullOrEmpty().not()) {
            // The child group is attached to the new row, and sub-items load only when a
            // preselection exists.
            STGroupItemData().let { grounpData ->
                grounpData.key = childKey
                childVo.childOptItemData = grounpData

                needOptItemData.apiFillData?.let {
                    this.checkAndLoadSubItem(childVo, it)
                }
            }
        }
    }
}
