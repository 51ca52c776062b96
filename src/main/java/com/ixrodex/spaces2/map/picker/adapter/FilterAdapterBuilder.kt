/*
 * Turns filter definitions into a tree of NodeWrap display nodes, tracks the user's choices in
 * selectedItems, and builds an ExpandAdapter whose binders keep that selection current.
 * createNodes maps each FilterEntity to header, option, label or divider nodes by its type.
 * setSelected then seeds selectedItems from fixesSelectedRequired and walks the node tree to set
 * checked flags and header "(n/m selected)" text. The binder callbacks registered in build write
 * back into the same selectedItems through updateSelectedItems and refresh the matching header.
 * onActionClickListener must be assigned before build, because build copies it once.
 */
package com.ixrodex.spaces2.map.picker.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.spaces2.map.picker.adapter.entities.BinderEntity
import com.ixrodex.spaces2.map.picker.adapter.entities.GroupBinderEntity
import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.ActionsBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.ActionsEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.CapacitiesEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.CapacityBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.CapacityEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.CheckBoxBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.CheckBoxEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.CheckListBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.CheckListEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.HeaderBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.HeaderEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.LabelBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.LabelEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.LineBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.LineEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.RadioBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.RadioEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.RadioGroupEntity
import com.ixrodex.spaces2.sources.entities.ActionEntity
import com.ixrodex.spaces2.sources.entities.FilterEntity
import com.ixrodex.spaces2.sources.entities.FilterType
import com.ixrodex.spaces2.sources.entities.ItemsEntity
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.toArrayList
import com.melvetix.widget.recycleView.ExpandAdapter
import com.melvetix.widget.recycleView.NodeWrap

class FilterAdapterBuilder {

    /** 用户选中的筛选项 */
    val selectedItems = arrayListOf<FilterEntity>()

    /**
     * No-op by default; build copies the current value into ActionsBinder, so assigning a new one
     * after build does not reach the adapter.
     */
    var onActionClickListener: (View, ActionEntity) -> Unit = { _, _ -> }

    /**
     * Null filters, filters with null or empty type, and types that match no branch are skipped.
     * Type matching ignores case. A divider follows each handled filter unless its index is the
     * last index of the input list, so for [CHECK_LIST, null, LABEL] the output is checklist
     * nodes, Line, label.
     */
    fun createNodes(filters: List<FilterEntity?>, actions: List<ActionEntity>): ArrayList<NodeWrap> {
        val entities = arrayListOf<NodeWrap>()
        filters.forEachIndexed { index, it ->
            if (it == null) return@forEachIndexed
            when {
                it.type.isNullOrEmpty() -> return@forEachIndexed
                it.type.equals(FilterType.H_RADIO_LIST.type, true) -> {
                    if (!it.items.isNullOrEmpty()) {
                        capacity(it, entities, it.items.toArrayList())
                        // 如果不是最后一个，则添加分隔线
                        if (index != filters.size - 1) {
                            entities.add(NodeWrap(LineEntity()))
                        }
                    }
                }
                it.type.equals(FilterType.CHECK_LIST.type, true) -> {
                    if (!it.items.isNullOrEmpty()) {
                        checklist(it, it.items.toArrayList(), entities)
                        if (index != filters.size - 1) {
                            entities.add(NodeWrap(LineEntity()))
                        }
                    }
                }
                // Unlike the list types this branch needs no items, and the divider is added even
                // when checkbox adds nothing because the name is empty; the LABEL branch behaves
                // the same way.
                it.type.equals(FilterType.CHECK_BOX.type, true) -> {
                    checkbox(it, entities)
                    if (index != filters.size - 1) {
                        entities.add(NodeWrap(LineEntity()))
                    }
                }
                it.type.equals(FilterType.RADIO_LIST.type, true) -> {
                    if (!it.items.isNullOrEmpty()) {
                        radiolist(it, it.items.toArrayList(), entities)
                        if (index != filters.size - 1) {
                            entities.add(NodeWrap(LineEntity()))
                        }
                    }
                }
                it.type.equals(FilterType.LABEL.type, true) -> {
                    label(it, entities)
                    if (index != filters.size - 1) {
                        entities.add(NodeWrap(LineEntity()))
                    }
                }
            }
        }
        // 如果有操作按钮，则添加
        if (actions.isNotEmpty()) {
            // The actions row always comes last, after any divider.
            entities.add(NodeWrap(ActionsEntity(actions)))
        }
        return entities
    }

    /**
     * 把“必选”项强制补入已选列表并返回
     * - 源筛选定义中 required==true 的字段，强制加入
     * - 选项中 required==true 的选项，强制加入
     * - RADIO_LIST 选项中 value.isNullOrEmpty() 视为“必选项”，若用户没选也强制加入
     */
    fun fixesSelectedRequired(selectedFilters: List<FilterEntity?>?, source: List<FilterEntity?>?): ArrayList<FilterEntity> {
        // Entries are the caller's own FilterEntity objects, so adding options to their items
        // lists below changes the caller's data as well.
        val result = selectedFilters?.filterNotNull().toArrayList() // 初始化为当前选中项的副本

        source?.filterNotNull()?.forEach { sourceFilter ->
            // 检查此字段是否已被选中
            val existingFilter = result.find { it.key == sourceFilter.key }

            // 1. 检查 source.required
            if (sourceFilter.required == true && existingFilter == null) {
                // A required field the user has not touched is added as a clone with no options
                // selected.
                val filterEntity = sourceFilter.clone() as FilterEntity
                // items 置为空列表
                filterEntity.items = arrayListOf()
                result.add(filterEntity)
            }

            // 2. 检查选项中的 “选项必选” (required == true)
            sourceFilter.items?.forEach { item ->
                if (item?.required == true) {
                    // Looked up again because step 1 may have just added this key; if it is still
                    // missing, a clone with an empty items list is added here.
                    val currentFilter = result.find { it.key == sourceFilter.key }
                        ?: (sourceFilter.clone() as FilterEntity).apply {
                            items = arrayListOf()
                            result.add(this)
                        }

                    // 如果该字段的 items 列表为空，则初始化
                    if (currentFilter.items.isNullOrEmpty()) {
                        currentFilter.items = arrayListOf()
                    }

                    // 确保选项未被添加
                    if (currentFilter.items?.any { it?.value == item.value } != true) {
                        currentFilter.items!!.add(item)
                    }
                }
            }

            // 3. 检查 RADIO_LIST 的“选项必选” (value.isNullOrEmpty())
            if (sourceFilter.type == FilterType.RADIO_LIST.type) {
                // 如果用户没有选择任何项，且存在一个“必选项”（空 value）
                if (result.find { it.key == sourceFilter.key }?.items.isNullOrEmpty() && sourceFilter.items?.any { it?.value.isNullOrEmpty() } == true) {
                    val currentFilter = result.find { it.key == sourceFilter.key }
                        ?: (sourceFilter.clone() as FilterEntity).apply { result.add(this) }

                    // 找到这个“必选项”并强制加入
                    val mandatoryItem = sourceFilter.items?.firstOrNull { it?.value.isNullOrEmpty() }
                    // 强制 currentFilter.items 列表只包含这个必选项
                    currentFilter.items = ArrayList(listOfNotNull(mandatoryItem))
                }
            }
        }

        return result
    }

    /** 根据展示树（nodes）更新“每个字段的已选数”与“选中角标” */
    fun setSelected(
        isUpdate: Boolean,
        selectedFilters: List<FilterEntity?>?,
        sourceFilters: List<FilterEntity?>?,
        nodes: List<NodeWrap>,
        isEachChild: Boolean = false,
    ) {
        // 处理递归的 setSelected 调用
        val initialSelectedItems = if (!isEachChild) {
            // A top-level call rebuilds selectedItems from the required-fixed selection. Recursive
            // calls pass isEachChild=true so the list is not cleared halfway through the tree
            // walk.
            selectedItems.clear()
            fixesSelectedRequired(
                selectedFilters, sourceFilters
            ).also { selectedItems.addAll(it) }
        } else {
            selectedFilters
        }
        for (node in nodes) {
            if (node.children.isNotEmpty()) {
                // Children are handled before the parent's own node, and the recursion receives
                // the already rebuilt selectedItems.
                setSelected(isUpdate, selectedItems, sourceFilters, node.children, true)
            }

            // 更新 HeaderEntity 的附加信息 (e.g., "(n/m selected)")
            (node.raw as? HeaderEntity)?.let { headerEntity ->
                val selectedFilterData =
                    selectedItems.find { it.key.isNullOrEmpty() == false && it.key == headerEntity.filter?.key }
                val sourceFilterData =
                    sourceFilters?.find { it?.key.isNullOrEmpty() == false && it?.key == headerEntity.filter?.key }

                // Options with an empty value are left out of the total, while the selected count
                // below includes every stored option.
                val sourceNoEmptyCount = sourceFilterData?.items?.count { !it?.value.isNullOrEmpty() } ?: 0
                val selectedNoEmptyCount = selectedFilterData?.items?.size ?: 0

                // Example: source values ["", "a", "b", "c"] with "a" and "c" selected gives "(2/3
                // selected)".
                if (headerEntity.filter?.type == FilterType.CHECK_LIST.type && sourceNoEmptyCount > 0) {
                    headerEntity.additional =
                        "($selectedNoEmptyCount/$sourceNoEmptyCount selected)"
                } else if (headerEntity.filter?.type == FilterType.RADIO_LIST.type && sourceNoEmptyCount > 0) {
                    // If the first selected radio option has a non-empty value, the real count is
                    // shown; if nothing is selected or the empty-value option is selected, the
                    // header shows every option as selected, e.g. "(3/3 selected)".
                    if (selectedNoEmptyCount.isNullOrZone() == false && selectedFilterData?.items?.first()?.value?.isEmpty() == false) {
                        headerEntity.additional = "($selectedNoEmptyCount/$sourceNoEmptyCount selected)"
                    } else {
                        headerEntity.additional = "($sourceNoEmptyCount/$sourceNoEmptyCount selected)"
                    }
                } else {
                    // Other types, and lists with no non-empty options, clear the header text.
                    headerEntity.additional = ""
                }
            }
            (node.raw as? BinderEntity)?.let { binderEntity ->
                val sourceFilterData = initialSelectedItems?.find { !it?.key.isNullOrEmpty() && it?.key == binderEntity.filter?.key }
                when (binderEntity) {
                    is ItemBinderEntity -> {
                        // An option with an empty value is never marked checked by this branch.
                        binderEntity.isChecked = sourceFilterData?.items?.any {
                            !it?.value.isNullOrEmpty() && it?.value == binderEntity.item?.value
                        } == true
                    }

                    is GroupBinderEntity<*> -> {
                        // Group children must match on both value and name, and here an empty
                        // value can still match.
                        binderEntity.items?.forEach { child ->
                            child.isChecked = sourceFilterData?.items?.any {
                                it?.value == child.item?.value && it?.name == child.item?.name
                            } == true
                        }
                    }

                    else -> binderEntity.isChecked = true
                }
            }
        }

    }

    private fun label(
        entity: FilterEntity,
        entities: ArrayList<NodeWrap>,
    ) {
        // A label is added only when the filter has a name.
        val wrap = if (entity.name?.isNotEmpty() == true) {
            NodeWrap(
                LabelEntity(
                    key = entity.key,
                    name = entity.name,
                    icon = entity.icon
                )
            )
        } else null
        wrap?.let { entities.add(it) }

    }

    private fun radiolist(
        entity: FilterEntity, items: List<ItemsEntity?>, entities: ArrayList<NodeWrap>,
    ) {
        val headerEntity = HeaderEntity(entity, entity.name, true)
        val wrap = NodeWrap(RadioGroupEntity().apply {
            this.filter = entity
            this.items = items.map { RadioEntity().apply { filter = entity; item = it } }
        })
        // With a name, the radio group is nested under a header node; without one, the group goes
        // straight into the top-level list.
        if (entity.name?.isNotEmpty() == true) NodeWrap(headerEntity, null, false).also { headerDataWrap -> headerDataWrap.addNode(wrap) }.let { entities.add(it) }
        else entities.add(wrap)
    }

    private fun checkbox(entity: FilterEntity, entities: ArrayList<NodeWrap>) {
        if (!entity.name.isNullOrEmpty())
            CheckBoxEntity().apply {
                this.filter = entity
                // A checkbox starts checked and is added only when the filter has a name.
                this.isChecked = true
            }.let { entities.add(NodeWrap(it)) }
    }

    private fun checklist(
        entity: FilterEntity, items: List<ItemsEntity?>, entities: ArrayList<NodeWrap>,
    ) {
        val headerEntity = HeaderEntity(entity, entity.name)

        // Each child keeps a reference to this header as its parent, or null when there is no
        // name.
        val parentNode = if (!entity.name.isNullOrEmpty()) NodeWrap(headerEntity, null, false) else null

        val childNodes = items.map {
            val checkListEntity = CheckListEntity().apply {
                this.filter = entity
                this.item = it
            }
            NodeWrap(checkListEntity, parent = parentNode)
        }

        if (parentNode != null) {
            parentNode.addNodes(childNodes)
            entities.add(parentNode)
        } else {
            // Without a header, the option nodes are flattened into the top-level list.
            entities.addAll(childNodes)
        }
    }

    private fun capacity(entity: FilterEntity, entities: ArrayList<NodeWrap>, items: List<ItemsEntity?>) {
        if (!entity.name.isNullOrEmpty()) {
            // Unlike radiolist and checklist, the header is a sibling of the options node, not its
            // parent.
            NodeWrap(HeaderEntity(entity, entity.name, false))
                .let { entities.add(it) }
        }
        items.map {
            CapacityEntity().apply {
                this.filter = entity
                this.item = it
            }
        }.let { capacityEntities ->
            // 用 CapacitiesEntity 封装 List<CapacityEntity>
            val capacitysEntity = CapacitiesEntity().apply {
                this.filter = entity
                this.items = capacityEntities
            }
            // All capacity options share one row node rather than one node per option.
            NodeWrap(capacitysEntity)
        }.let { entities.add(it) }
    }

    /**
     * Each call creates a new adapter, and every binder callback receives the new checked state as
     * its first argument.
     */
    fun build(): ExpandAdapter = ExpandAdapter().apply {
        register(CapacitiesEntity::class, CapacityBinder { it, entity ->
            updateSelectedItems(entity.filter, entity.item, it)
        })

        // A null item means selecting adds the field with an empty items list, and deselecting
        // removes options whose value is null.
        register(CheckBoxEntity::class, CheckBoxBinder { it, entity ->
            updateSelectedItems(entity.filter, null, it)
        })

        register(CheckListEntity::class, CheckListBinder { it, entity ->
            updateSelectedItems(entity.filter, entity.item, it)

            // After each change, the header counter is recomputed from selectedItems and the
            // filter's source options.
            val selectedFilterData = this@FilterAdapterBuilder.selectedItems.find { it.key == entity.filter?.key }
            val selectedCount = selectedFilterData?.items?.size ?: 0
            // Counts the source options, leaving out empty values.
            val sourceCount = entity.filter?.items?.count { !it?.value.isNullOrEmpty() }

            // Every HeaderEntity with the same non-empty key is updated. A redraw is requested
            // only when the RecyclerView is idle and not computing layout, because RecyclerView
            // rejects change notifications during layout; otherwise the new text appears at the
            // next bind.
            displayList.forEachIndexed { index, nodeWrap ->
                (nodeWrap.raw as? HeaderEntity)?.let { headerEntity ->
                    val filterKey = headerEntity.filter?.key

                    if (!filterKey.isNullOrEmpty() && filterKey == entity.filter?.key) {
                        headerEntity.additional = "($selectedCount/$sourceCount selected)"

                        val rv = recyclerView
                        if (rv.scrollState == RecyclerView.SCROLL_STATE_IDLE && !rv.isComputingLayout) {
                            this@apply.notifyItemChanged(index)
                        }
                    }
                }
            }
        })

        register(HeaderEntity::class, HeaderBinder())
        register(LabelEntity::class, LabelBinder())

        register(RadioGroupEntity::class, RadioBinder { it, entity ->
            updateSelectedItems(entity.filter, entity.item, it)

            val selectedFilterData = this@FilterAdapterBuilder.selectedItems.find { it.key == entity.filter?.key }
            val selectedValue = selectedFilterData?.items?.firstOrNull()

            // This count includes options whose value is an empty string, so only null values are
            // left out.
            val sourceCount = entity.filter?.items?.count { it?.value != null }

            displayList.forEachIndexed { index, nodeWrap ->
                (nodeWrap.raw as? HeaderEntity)?.let { headerEntity ->
                    val filterKey = headerEntity.filter?.key

                    if (!filterKey.isNullOrEmpty() && filterKey == entity.filter?.key) {
                        // An empty or missing selection shows every option as selected, and any
                        // other selection shows 1.
                        if (selectedValue?.value.isNullOrEmpty()) {
                            headerEntity.additional = "($sourceCount/$sourceCount selected)"
                        } else {
                            headerEntity.additional = "(1/$sourceCount selected)"
                        }

                        val rv = recyclerView
                        if (rv.scrollState == RecyclerView.SCROLL_STATE_IDLE && !rv.isComputingLayout) {
                            this@apply.notifyItemChanged(index)
                        }
                    }
                }
            }
        })

        register(LineEntity::class, LineBinder())
        register(ActionsEntity::class, ActionsBinder().apply {
            // This copies the listener once, so later changes to the builder's field are not seen.
            onActionClickListener = this@FilterAdapterBuilder.onActionClickListener
        })
    }


    /**
     * 根据勾选状态把选项加入或移出 selectedItems。
     */
    private fun updateSelectedItems(filter: FilterEntity?, item: ItemsEntity?, isSelected: Boolean) {
        // A null filter is ignored.
        filter ?: return
        var selectedFilter = selectedItems.find { it.key == filter.key }
        if (isSelected) {
            if (selectedFilter == null) {
                // The first selection in a field stores a clone with an empty items list, leaving
                // the source filter's items untouched.
                selectedFilter = filter.clone() as? FilterEntity
                selectedFilter?.items = arrayListOf()
                selectedItems.add(selectedFilter!!)
            }
            if (item != null) {
                // Options are matched by value, so selecting the same value again does nothing.
                if (selectedFilter.items?.none { it?.value == item.value } == true) {
                    selectedFilter.items?.add(item)
                }
            }
        } else {
            // Deselecting removes every option with that value. When the field has no options
            // left, the whole field is dropped from selectedItems.
            selectedFilter?.items?.removeIf { it?.value == item?.value }
            if (selectedFilter?.items.isNullOrEmpty())
                selectedItems.removeIf { it.key == selectedFilter?.key }
        }
    }
}
