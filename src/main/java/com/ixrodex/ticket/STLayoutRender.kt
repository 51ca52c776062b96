/*
 * Turns a ticket form description into one flat list of rows in an ExpandAdapter and keeps that
 * list in step as the user picks values, then sends the filled form. render flattens the groups
 * into header, field and submit rows. checkAndLoadSubItem, forEachGroupSubInitItems and
 * checkDependsItems then insert rows that are loaded later, either at start, under a chosen parent
 * row, or when a list a group depends on gets a value. The click handlers change the shared
 * adapter.displayList directly and then send matching notify calls, so row positions move after
 * each insert or removal. submit2CMS checks the rows that are shown, builds the JSON body from
 * them and shows the server's reply in a dialog.
 */
package com.ixrodex.ticket

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.gallery.SelectorBuilder
import com.ixrodex.gallery.home.GalleryTypes
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.mec2.ui.Mec2BroadcastHelper
import com.ixrodex.ticket.api.SubmitTicketApi
import com.ixrodex.ticket.binder.STBasicTreeVo
import com.ixrodex.ticket.binder.STGroupBinder
import com.ixrodex.ticket.binder.STGroupVo
import com.ixrodex.ticket.binder.STSubCheckBoxBinder
import com.ixrodex.ticket.binder.STSubCheckBoxVo
import com.ixrodex.ticket.binder.STSubIconListBinder2
import com.ixrodex.ticket.binder.STSubIconListVo
import com.ixrodex.ticket.binder.STSubInputBinder
import com.ixrodex.ticket.binder.STSubInputVo
import com.ixrodex.ticket.binder.STSubListBinder
import com.ixrodex.ticket.binder.STSubListVo
import com.ixrodex.ticket.binder.STSubTextAreaBinder
import com.ixrodex.ticket.binder.STSubTextAreaVo
import com.ixrodex.ticket.binder.STSubmitBinder
import com.ixrodex.ticket.binder.STSubmitVo
import com.ixrodex.ticket.gson.STGroupItemData
import com.ixrodex.ticket.gson.STLayoutType
import com.ixrodex.ticket.gson.STMainData
import com.ixrodex.ticket.gson.STOptSubData
import com.ixrodex.utils.GlobalHelper
import com.google.gson.JsonPrimitive
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.melvetix.widget.recycleView.ExpandAdapter
import com.melvetix.widget.recycleView.NodeWrap
import com.melvetix.widget.recycleView.stickyheaders.jay.StickyHeadersGridLayoutManager
import com.lxj.xpopup.XPopup
import unnamed.STMsgDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Owns the adapter and every change to its displayList; each method reads positions from that one
 * list, so rows must stay in the order render and the insert helpers create.
 */
class STLayoutRender(val ctx: Context, val fragment: SubmitTicketMainFragment) {
    /**
     * Kept so the submit row's reset action can render the same form again after clearing the
     * selections.
     */
    private var mainData: STMainData? = null
    /**
     * Used as the fallback "id" when loading child items and passed unchanged to the submit call.
     */
    var additional: HashMap<String, String>? = null

    /**
     * The context must be a BasicActivity or construction fails; its lifecycleScope runs all
     * loading and submitting.
     */
    val activity = ctx as BasicActivity
    var stSubListBinder: STSubListBinder? = null

    val api = SubmitTicketApi()
    internal val adapter = ExpandAdapter()
    /**
     * The grid has three spans: icon-list rows take one span, so three options fit on a line, and
     * every other row takes the full width.
     */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val data = adapter.displayList[position]
            return if (data.raw is STSubIconListVo) {
                1
            } else {
                3
            }
        }
    }

    /**
     * Opens an inline dropdown for a list row and, on a pick, drops the old child rows and loads
     * the new ones.
     */
    val onClickList: (STSubListVo, Int) -> Unit = { stSubListVo, i ->
        val apiOptData = stSubListVo.data.apiOptData
        // in kiosk mode a techCafe list with a single option cannot be changed
        val editable = !(fragment.isKioskMode() && stSubListVo.data.key == "techCafe" &&
                stSubListVo.data.apiOptData?.items?.size == 1)
        var isShowDropDownView = true
        if (apiOptData != null && editable) {
            // The row view is looked up by adapter position, so the label and dropdown are found
            // only while that row is laid out.
            val view = adapter.recyclerView.layoutManager?.findViewByPosition(i)
            val autoCompleteTextView = view?.findViewById<AutoCompleteTextView>(R.id.st_list_item)
            val labelName = view?.findViewById<TextView>(R.id.st_label_name)
            autoCompleteTextView?.hint = labelName?.text.toString()
            autoCompleteTextView?.visible()
            labelName?.gone()
            autoCompleteTextView?.isFocusable = true
            autoCompleteTextView?.isFocusableInTouchMode = true
            autoCompleteTextView?.requestFocus()

            val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(autoCompleteTextView?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            imm.showSoftInput(autoCompleteTextView, 0)

            // show the drop down once the keyboard is visible
            fragment.view?.let {
                // Replaces any earlier insets listener on the fragment root and returns the insets
                // unchanged, so the dropdown opens each time the keyboard shows until it is
                // dismissed.
                ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                    if (insets.isVisible(WindowInsetsCompat.Type.ime()) && isShowDropDownView) {
                        autoCompleteTextView?.showDropDown()
                    }
                    insets
                }
            }

            autoCompleteTextView?.setOnDismissListener {
                // Cleared here so later keyboard changes seen by the same listener no longer
                // reopen the dropdown; the label then takes the field's place again.
                isShowDropDownView = false
                autoCompleteTextView?.setText("")
                autoCompleteTextView?.gone()
                labelName?.visible()
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(autoCompleteTextView?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

            autoCompleteTextView?.setOnItemClickListener { _, _, position, _ ->
                val selected = autoCompleteTextView?.adapter?.getItem(position) as STOptSubData
                stSubListVo.data.apiFillData = selected
                adapter.notifyItemChanged(i)

                // The removed count is the list size before resetTreeItem minus the size after;
                // e.g. 14 rows falling to 11 notifies 3 removed rows starting just below this row.
                val size = adapter.displayList.size
                resetTreeItem(stSubListVo.childVo)
                val removed = size - adapter.displayList.size
                if (removed > 0) {
                    adapter.notifyItemRangeRemoved(i + 1, removed)
                    adapter.notifyItemRangeChanged(i + 1, adapter.displayList.size)
                }

                // The selected option's own child row loads first, then groups that depend on this
                // list's key reload, using the option id or "" when it has none.
                activity.lifecycleScope.launch {
                    checkAndLoadSubItem(stSubListVo, selected)
                    refreshDependsSubItem(apiOptData.key, selected.id ?: "")
                }
            }
        }
    }

    /**
     * Keeps one selected icon per group, where a group is all icon rows sharing the same
     * groudItemData.
     */
    val onClickIconList: (STSubIconListVo, Int) -> Unit = { vo, i ->
        val groupIconVos = adapter.displayList
            .mapNotNull { it.raw as? STSubIconListVo }
            .filter { it.groudItemData == vo.groudItemData }

        val lastSelected = adapter.displayList.firstOrNull { node ->
            node.raw == groupIconVos.firstOrNull { it.isSelected }
        }?.raw as? STSubIconListVo

        if (lastSelected != null) {
            // The old selection's child rows are removed first so their positions can be counted
            // before the selection moves.
            val size = adapter.displayList.size
            resetTreeItem(lastSelected.childVo)
            val removed = size - adapter.displayList.size
            if (removed > 0) {
                // Child rows sit right after the group's last icon row, so the removal starts one
                // position past it.
                val start = adapter.displayList.indexOfLast {
                    (it.raw as? STSubIconListVo)?.groudItemData == lastSelected.groudItemData
                } + 1
                adapter.notifyItemRangeRemoved(start, removed)
                adapter.notifyItemRangeChanged(start, adapter.displayList.size)
            }
        }

        val lastSelectedIndex = adapter.displayList.indexOfFirst { node ->
            node.raw == groupIconVos.firstOrNull { it.isSelected }
        }
        groupIconVos.forEach { it.isSelected = false }
        vo.isSelected = true
        if (lastSelectedIndex != -1) {
            adapter.notifyItemChanged(lastSelectedIndex)
        }
        adapter.notifyItemChanged(i)
        // the submit item is always last
        adapter.notifyItemChanged(adapter.displayList.size - 1)

        activity.lifecycleScope.launch {
            // The remaining work for the tapped icon runs in a coroutine through the
            // single-argument onClickIconList.
            onClickIconList(vo)
        }
    }

    /**
     * Must run before render, since the adapter needs a binder for each row class and the grid
     * layout manager in place.
     */
    fun buildAdapter(recyclerView: RecyclerView, isKioskMode: Boolean) {
        adapter.register(STGroupVo::class.java, STGroupBinder())
        adapter.register(STSubListVo::class.java, STSubListBinder(isKioskMode))
        adapter.register(STSubInputVo::class.java, STSubInputBinder())
        adapter.register(STSubIconListVo::class.java, STSubIconListBinder2())
        adapter.register(STSubCheckBoxVo::class.java, STSubCheckBoxBinder())
        // Text area rows get a callback that opens the photo picker for that row.
        adapter.register(STSubTextAreaVo::class.java, STSubTextAreaBinder { rv, vo, index -> selectNewPhoto(rv, vo, index) })

        adapter.register(
            STSubmitVo::class.java,
            STSubmitBinder({ errorTv, submitBtnLabel ->
                CxTrackingFirebase.cxTracking("submitTicketing_submit")
                    .name(submitBtnLabel)
                    .submit()

                // Taps on the submit button are tracked under the button's label before validation
                // and sending.
                submit2CMS(errorTv)
            }) {
                // Reset action: clears every selected value and builds the rows again from
                // mainData.
                adapter.displayList.clear()
                mainData?.groups?.forEach { g ->
                    g.items?.forEach { i ->
                        if (fragment.isKioskMode() && i.key == "techCafe") {
                            // In kiosk mode a single-option techCafe item is skipped here, so its
                            // value stays filled across a reset.
                            i.apiOptData?.let {
                                if (it.items?.size == 1) {
                                    return@forEach
                                }
                            }
                        }
                        i.apiFillData = null
                    }
                }

                mainData?.let {
                    // render is called with refresh false, so no initial item loading is started
                    // after a reset.
                    render(it, false, fragment.isKioskMode())
                }
            })

        // Only list and icon-list rows react to taps; other row types are ignored here.
        adapter.setOnItemClick { node, i ->
            when (val raw = node.raw) {
                is STSubListVo -> onClickList(raw, i)
                is STSubIconListVo -> onClickIconList(raw, i)
            }
        }

        // Three spans match the values returned by spanSizeLookup.
        val gridLayoutManager = StickyHeadersGridLayoutManager<ExpandAdapter>(recyclerView.context, 3)
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Types that render draws from the item itself, with no option data; other items without
     * option data are loaded later.
     */
    private val notOptSubItemTpyes = listOf(STLayoutType.TEXT, STLayoutType.CHECKBOX)

    /**
     * An icon option with this id is left out of the submitted body.
     */
    internal val constCategoryMore = "category-more"
    private fun submit2CMS(errorTv: TextView) {
        // Only rows that are shown at the moment are collected, so hidden or removed child fields
        // are never checked or sent.
        val stSubListVos: List<STSubListVo> = adapter.displayList.mapNotNull { it.raw as? STSubListVo }
        val stSubIconListVos: List<STSubIconListVo> = adapter.displayList.mapNotNull { it.raw as? STSubIconListVo }
        val stSubTextAreaVos: List<STSubTextAreaVo> = adapter.displayList.mapNotNull { it.raw as? STSubTextAreaVo }
        val stSubCheckBoxVos: List<STSubCheckBoxVo> = adapter.displayList.mapNotNull { it.raw as? STSubCheckBoxVo }
        val inputVo: List<STSubInputVo> = adapter.displayList.mapNotNull { it.raw as? STSubInputVo }
        // This needs at least one isAnonymously checkbox to be shown.
        val isAnonymously = stSubCheckBoxVos.filter { it.data.key == "isAnonymously" }.let { vos -> vos.isNotEmpty() && vos.all { it.isChecked } }

        // A mandatory list with no picked value, or a mandatory input with null text, shows the
        // error and stops.
        if (stSubListVos.any { it.data.apiFillData == null &&  (it.data.apiOptData?.isMandatory == true) }) {
            errorTv.visible()
            return
        }
        if (inputVo.any { it.inputText == null && (it.data.apiOptData?.isMandatory == true) }) {
            errorTv.visible()
            return
        }
        // This check covers all icon rows across every group, so one selection anywhere is enough
        // to pass it.
        if (stSubIconListVos.isNotEmpty() && stSubIconListVos.none { it.isSelected }) {
            errorTv.visible()
            return
        }
        // Mandatory text areas fail on empty text.
        if (stSubTextAreaVos.filter { it.data.isMandatory }.any { it.textDesc.isEmpty() }) {
            errorTv.visible()
            return
        }

        // Each keyValue pair ends in a comma, and the fixed "format":"json" entry closes the
        // object; e.g. a list keyed "type" with id "5" adds "type":"5", before it.
        val submitText = with(StringBuilder("{\n        ")) {
            append(
                stSubListVos.filter { it.data.apiFillData != null }.joinToString(separator = "") {
                    "\n" + keyValue(it.data.apiOptData?.key, it.data.apiFillData?.id)
                }
            ).append("\n        ")
            append(
                inputVo.filter { it.inputText != null }.joinToString(separator = "") {
                    "\n" + keyValue(it.data.apiOptData?.key, it.inputText)
                }
            ).append("\n        ")
            // Only the selected icon per group is sent, under the group item's key.
            append(
                stSubIconListVos.filter { it.isSelected && it.stOptSubData.id != constCategoryMore }.joinToString(separator = "") {
                    "\n" + keyValue(it.groudItemData?.key, it.stOptSubData.id)
                }
            ).append("\n        ")
            // Every checkbox is sent as "true" or "false", checked or not.
            append(
                stSubCheckBoxVos.joinToString(separator = "") {
                    "\n" + keyValue(it.data.key, it.isChecked.toString())
                }
            ).append("\n        ")
            // Every text area is sent with its text, even when empty.
            append(
                stSubTextAreaVos.joinToString(separator = "") {
                    "\n" + keyValue(it.data.key, it.textDesc)
                }
            ).append("\n\n        \"format\":\"json\"\n        }\n        ")

                .toString()
                .trimIndent()
        }

        // Loading is shown around the call, and only the first text area's images are uploaded.
        activity.lifecycleScope.launch {
            fragment.xPopLoading()

            val result = api.submit(
                submitText,
                stSubTextAreaVos.firstOrNull()?.imageDataList ?: ArrayList(),
                additional
            )
            fragment.xPopDismiss()

            // A string "error" field in the reply shows the error dialog and ends here; otherwise
            // the reply goes to STMsgDialog.
            result?.get("error")?.asString?.let { error ->
                activity.dialog(SubmitErrorDialogAction(error))
                return@launch
            }

            // The result dialog can be closed with back but not by tapping outside, and it does
            // not close by itself.
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .autoDismiss(false)
                .asCustom(STMsgDialog(ctx, result, isAnonymously, SubmitCmsBackAction(this@STLayoutRender)))
                .show()
        }
    }

    /**
     * Builds the whole list again from data: a header per group, its fields, then one submit row
     * at the end.
     */
    fun render(data: STMainData, refresh: Boolean = true, isKioskMode: Boolean = false) {
        mainData = data

        val flattenData = ArrayList<NodeWrap>()
        data.groups?.forEach { group ->
            flattenData.add(NodeWrap(STGroupVo(group)))
            group.items?.forEach { item ->
                if (item.apiOptData != null) {
                    // Items with option data are added, and the row added last receives a
                    // placeholder childOptItemData holding only childKey when that key is set.
                    addItemByWrapped(item, flattenData)
                    (flattenData.lastOrNull()?.raw as? STBasicTreeVo)?.apply {
                        item.apiOptData?.childKey.let { if (!it.isNullOrEmpty()) STGroupItemData().apply { key = it }.let { childOptItemData = it } }
                    }
                } else if (notOptSubItemTpyes.contains(item.type)) {
                    addItemByWrapped(item, flattenData)
                }
            }
        }

        flattenData.add(NodeWrap(STSubmitVo()))

        adapter.setData(flattenData)

        // The whole list is replaced, so a full data-set change is sent rather than ranged
        // notifies.
        adapter.notifyDataSetChanged()

        // With refresh true, the loaded rows are fetched for every group after the static rows are
        // drawn.
        if (refresh) {
            activity.lifecycleScope.launch {
                checkAndLoadSubItem()
            }
        }
    }

    /**
     * With no parent it loads each group's first deferred item; with a parent it inserts that
     * parent's child rows just below it.
     */
    internal suspend fun checkAndLoadSubItem(treeParentVo: STBasicTreeVo? = null, treeFillData: STOptSubData? = null) {
        fragment.xPopLoading()

        // The id comes from the picked option, then additional["id"], then the current meeting,
        // else "".
        val id = treeFillData?.id ?: additional?.get("id") ?: meeting?.id ?: ""
        if (treeParentVo != null) {
            // For an icon parent the insert point is after its group's last icon row; otherwise it
            // is after the parent row itself.
            var index = adapter.displayList.indexOfLast { (it.raw as? STSubIconListVo)?.groudItemData == treeParentVo.groudItemData }
            if (index < 0) {
                index = adapter.displayList.indexOfFirst { it.raw === treeParentVo }
            }
            index++

            if (notOptSubItemTpyes.contains(treeFillData?.type) && treeParentVo.childOptItemData != null) {
                val size = adapter.displayList.size
                // A TEXT or CHECKBOX option that has a child is drawn straight away from the group
                // item's filled value, or from the option itself, with no loading.
                addItemByWrapped(
                    (treeParentVo.groudItemData?.apiFillData ?: treeFillData)?.toSTGroupItemData() ?: STGroupItemData(),
                    adapter.displayList,
                    index
                )
                // This gives the last inserted row; e.g. 10 rows before, index 4 and one row added
                // gives 11 + 4 - 1 - 10 = 4.
                val newItemSize = adapter.displayList.size + index - 1 - size
                // Linking the child lets resetTreeItem remove it when the parent's value changes.
                treeParentVo.childVo = adapter.displayList[newItemSize].raw as STBasicTreeVo
                adapter.notifyItemRangeInserted(index, adapter.displayList.size - size)
                adapter.notifyItemRangeChanged(newItemSize + 1, adapter.displayList.size)

                // Has an effect only when the RecyclerView uses a LinearLayoutManager.
                itemScroll2top(adapter.recyclerView, 0)

                fragment.xPopDismiss()
                return
            }


            // A parent with no child description has nothing to load, so loading is hidden and the
            // call ends.
            val needOptItemData = treeParentVo.childOptItemData ?: run {
                fragment.xPopDismiss()
                return
            }
            populateNextOptItem(needOptItemData, index, id, treeParentVo, treeFillData)
        } else {
            forEachGroupSubInitItems(id)
        }

        fragment.xPopDismiss()
    }

    /**
     * Only the first item per group that has no option data and is not TEXT or CHECKBOX is
     * handled, inserted right below the group header.
     */
    private suspend fun forEachGroupSubInitItems(pk: String) {
        adapter.displayList.mapNotNull { it.raw as? STGroupVo }.forEach { groupVo ->
            groupVo.groupData.items?.firstOrNull {
                it.apiOptData == null && !notOptSubItemTpyes.contains(it.type)
            }?.let { item ->
                val itemDepends = item.depends
                val groupIndex = adapter.displayList.indexOfFirst { it.raw === groupVo }
                val index = groupIndex + 1
                val needOptItemData = item

                // Null depends loads at once, an empty list never loads, and a non-empty list
                // loads only once a listed list has a value.
                when {
                    itemDepends == null -> {
                        populateNextOptItem(needOptItemData, index, pk)
                    }

                    itemDepends.isEmpty() -> {
                        // do nothing
                    }

                    else -> {
                        checkDependsItems(itemDepends, needOptItemData, index, pk, groupVo)
                    }
                }
            }
        }
    }

    /**
     * Called after a list pick; a group reloads when its first item with depends names the changed
     * key.
     */
    internal suspend fun refreshDependsSubItem(key: String?, pk: String) {
        if (key == null) return

        adapter.displayList.mapNotNull { it.raw as? STGroupVo }.forEach { groupVo ->
            groupVo.groupData.items?.firstOrNull { it.depends != null }?.let { item ->
                val itemDepends = item.depends ?: return

                if (itemDepends.contains(key)) {
                    val groupIndex = adapter.displayList.indexOfFirst { it.raw === groupVo }
                    checkDependsItems(itemDepends, item, groupIndex + 1, pk, groupVo)
                }
            }
        }
    }

    /**
     * Reloads a group's loaded rows only when a list row with a value has a key in dp, removing
     * the old rows before inserting new ones.
     */
    private suspend fun checkDependsItems(dp: List<String>, needOptItem: STGroupItemData, insertPosition: Int, pk: String, groupVo: STGroupVo? = null) {
        val vos = adapter.displayList.mapNotNull { it.raw as? STSubListVo }

        if (vos.filter { it.data.apiFillData != null }.any { it.data.apiOptData?.key in dp }) {
            val size = adapter.displayList.size
            // The row just below the group header shows which kind of rows were loaded before.
            val node = adapter.displayList[insertPosition].raw

            needOptItem.apiOptData?.items?.count()?.let { count ->
                if (count != 0) {
                    // For icon rows, each of the count options' children is cleared before the
                    // rows matched by STSubIconListRowOf are removed.
                    if (node is STSubIconListVo) {
                        (insertPosition until insertPosition + count).forEach { idx ->
                            resetTreeItem(((adapter.displayList[idx].raw as STBasicTreeVo)).childVo)
                        }
                        adapter.displayList.removeAll(STSubIconListRowOf(needOptItem))
                    } else if (node is STBasicTreeVo) {
                        // A single tree row has its children cleared and then the rows matched by
                        // STBasicTreeRowOf are removed.
                        resetTreeItem((node).childVo)
                        adapter.displayList.removeAll(STBasicTreeRowOf(needOptItem))
                    }
                }

            }

            (size - adapter.displayList.size).let {
                // Removed rows are counted from the size change and reported as one range at
                // insertPosition.
                if (it > 0) {
                    adapter.notifyItemRangeRemoved(insertPosition, it)
                    adapter.notifyItemRangeChanged(insertPosition, adapter.displayList.size)
                }
            }

            populateNextOptItem(needOptItem, insertPosition, pk)
        }
    }

    /**
     * Removes the row holding this exact object, then its child, and so on down; it sends no
     * notify, so callers count the size change.
     */
    private fun resetTreeItem(subListVo: STBasicTreeVo?) {
        subListVo ?: return

        adapter.displayList.firstOrNull { it.raw === subListVo }?.let { adapter.displayList.remove(it) }

        subListVo.childVo?.let {
            resetTreeItem(it)
        }
    }

    /**
     * Runs the five-argument populateNextOptItem on the main dispatcher with its parameters in
     * that overload's order.
     */
    private suspend fun populateNextOptItem(needOptItemData: STGroupItemData, insertPosition: Int, pk: String, treeParentVo: STBasicTreeVo? = null, treeFillData: STOptSubData? = null) {
        withContext(Dispatchers.Main) {
            populateNextOptItem(treeFillData, needOptItemData, pk, insertPosition, treeParentVo)
        }
    }

    /**
     * With insertPosition -1 the row goes at the end; types without a case here add nothing.
     */
    internal fun addItemByWrapped(item: STGroupItemData, displayList: ArrayList<NodeWrap>, insertPosition: Int = -1) {
        val index = if (insertPosition == -1) displayList.size else insertPosition

        when (item.type) {
            STLayoutType.LIST -> {
                displayList.add(index, NodeWrap(STSubListVo(item)))
            }
            STLayoutType.INPUT -> {
                displayList.add(index, NodeWrap(STSubInputVo(item)))
            }
            STLayoutType.CHECKBOX -> {
                displayList.add(index, NodeWrap(STSubCheckBoxVo(item)))
            }
            STLayoutType.TEXT -> {
                displayList.add(index, NodeWrap(STSubTextAreaVo(item)))
            }
            // Each option becomes its own row in order; e.g. three options at index 4 fill
            // positions 4, 5 and 6.
            STLayoutType.ICONLIST -> {
                item.apiOptData?.items?.forEachIndexed { idx, vo ->
                    displayList.add(index + idx, NodeWrap(STSubIconListVo(vo, item)))
                }
            }
            else -> {}
        }
    }

    /**
     * Read again from GlobalHelper on each access rather than stored.
     */
    val meeting: Meeting? get() = GlobalHelper.meeting

    /**
     * Opens the picture picker with 2048 by 2048 output at quality 100, allowing ext.maxPhoto
     * pictures, or 1 when it is not set.
     */
    private fun selectNewPhoto(listview: RecyclerView, vo: STSubTextAreaVo, index: Int) {
        SelectorBuilder(activity).run {
            type = GalleryTypes.PICTURES
            setAspectX(0)
            setAspectY(0)
            setOutputX(2048)
            setOutputY(2048)
            setQuality(100)
            count = vo.data.ext?.maxPhoto ?: 1
            // Results go to a listener that knows the text area and its adapter position.
            onResults(STLayoutRenderNewPhotoListener(vo, this@STLayoutRender, index))
            build()
        }.show()
    }

    // JsonPrimitive quotes and escapes the text so it stays a valid JSON string
    fun keyValue(key: String?, v: String?): String = " ${JsonPrimitive(key ?: "")}:${JsonPrimitive(v ?: "")}, ".trimIndent()

    /**
     * Created on first use, then reused.
     */
    internal val mec2BroadcastHelper by lazy { Mec2BroadcastHelper(ctx, fragment) }


    /**
     * Pairs with no file are dropped, and decoding runs on the IO dispatcher.
     */
    internal suspend fun decodeImageFile(listData: List<Pair<GalleryTypes, File?>>, vo: STSubTextAreaVo): Unit = withContext(Dispatchers.IO) {
        com.ixrodex.ticket.decodeImageFile(listData.mapNotNull { p -> p.second?.let { p.first to it } }, vo)
    }

    /**
     * Does nothing when the layout manager isn't a LinearLayoutManager.
     */
    internal fun itemScroll2top(recyclerView: RecyclerView, position: Int) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPosition(position)
    }
}
