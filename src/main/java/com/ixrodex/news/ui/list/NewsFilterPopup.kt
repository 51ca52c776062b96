/*
 * Shows a draggable bottom sheet of filter entries. Edits change only tempIsSelected, which is
 * copied into isSelected when the selection is applied. onCreate first seeds the working flags
 * from the committed ones. It then builds a DiscoverFilterRender list, which reports checks back
 * to this class through NewsFilterCheckStatus. In multi-select mode a check refreshes the
 * select-all toggle and Apply commits the choice. In single-select mode a check clears the other
 * entries and commits at once. showPopup displays the sheet through XPopup.
 */
package com.ixrodex.news.ui.list

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.widget.CButton
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.ext.enableClearBtn
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class NewsFilterPopup(
    private val ctx: Context,
    private val data: FilterEntity,
    private val filterItems: List<FilterSubEntity>,
    private val singleSelectMode:Boolean=false,
    val onApply:()->Unit,
) : BottomPopupView(ctx), NewsFilterCheckStatus {
    override fun getImplLayoutId(): Int {
        return R.layout.mec2_discover_filter_popup2
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 75% of the screen height: a 2000 px screen gives 1500.
        return ((if(singleSelectMode) DeviceUtils.screenHeight else DeviceUtils.screenHeight)*0.75f).toInt()
    }



    /**
     * Assigned in onCreate. The search watcher and the select-all toggle redraw the list through
     * it.
     */
    private lateinit var render: DiscoverFilterRender
    private var currentParentItem: FilterEntity? = null

    /**
     * Flips the toggle, then writes its new state into tempIsSelected on every top-level entry and
     * every nested entry.
     */
    private fun switchSelectAll() {
        val subFilterItems = filterItems

        findViewById<TextView>(R.id.btn_selectAll).also {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                it.text = "Deselect All"

                subFilterItems.forEach {
                    it.tempIsSelected = true

                     it.filters?.forEach {
                    it.tempIsSelected = true

                }
                }
            } else {
                it.text = "Select All"

                subFilterItems.forEach {
                    it.tempIsSelected = false

                    it.filters?.forEach {
                        it.tempIsSelected = false
                    }
                }
            }
        }
        // Redraws the whole list, because the check state of any row may have changed.
        render.adapter.notifyDataSetChanged()
    }

    /**
     * Reads only the top-level entries. An empty list counts as all selected, because all returns
     * true when there are no entries.
     */
    private fun checkAllItemSelectStatus() {
        val subFilterItems = filterItems


        findViewById<TextView>(R.id.btn_selectAll).apply {
            isSelected = subFilterItems.all { it.tempIsSelected }
            if (isSelected) {
                text = "Deselect All"
            } else {
                text = "Select All"
            }
        }
    }

    fun showPopup(){
        XPopup
            .Builder(ctx)
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(true)
            .enableDrag(true)
            .isDestroyOnDismiss(true)
            .asCustom( this)
            .show()
    }

    /**
     * Commits before calling onApply, so the callback sees the new isSelected values. Then it
     * closes the sheet.
     */
    override fun onApplySelected() {
         ifNoFromSubItemJustSaveResult()
         onApply()
        dismiss()
    }

    // Commits the working selection of the top-level items.
    private fun ifNoFromSubItemJustSaveResult() {
        filterItems.forEach {
            it.isSelected=it.tempIsSelected
        }
    }

    override fun onGroupItemClick(item: FilterSubEntity) {
    }

    // Starts the working selection from the committed one.
    private fun bindDataWhenThisIsRootPopup() {
        filterItems.forEach {
            it.apply {
                tempIsSelected=isSelected
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before the first render, so the rows and the toggle start from the committed state.
        // This drops edits that were never applied and are still on these shared entities.
        bindDataWhenThisIsRootPopup()

        findViewById<AppCompatTextView>(R.id.popup_title).run {
            text=data.name
        }
        val searchBar = findViewById<LinearLayout>(R.id.mec2_discover_popup_search_bar)
        // The search bar starts hidden. Its watcher below redraws the list filtered by the typed
        // text.
        searchBar.visible(false)
        val editSearch = findViewById<EditText>(R.id.edit_search)
        val btnClear = findViewById<ImageView>(R.id.btn_clear_text)
        editSearch.enableClearBtn( btnClear )

        editSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Runs on each keystroke and passes the whole current text as the query.
                render.renderList( filterItems, p0.toString() )
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Passes this popup as the listener, so row checks come back to onItemCheckChange.
        render = DiscoverFilterRender(findViewById<RecyclerView>(R.id.recycler_view),singleSelectMode,this)
        render.renderList( filterItems )
        // Back closes the sheet without copying tempIsSelected into isSelected.
        findViewById<AppCompatImageView>(R.id.btn_back).onClick {
             dismiss()
         }



        // Single-select mode needs neither control, because a check commits at once.
        if(singleSelectMode) {
            findViewById<TextView>(R.id.btn_selectAll).gone()
            findViewById<CButton>(R.id.btn_apply).gone()
        }

        findViewById<TextView>(R.id.btn_selectAll).run {
            onClick {
                switchSelectAll()
            }
        }
        findViewById<CButton>(R.id.btn_apply).onClick {
            onApplySelected()
         }

        // Sets the toggle's first label and state from the seeded flags.
        checkAllItemSelectStatus()
    }
    /**
     * Refreshes the select-all toggle after a check in multi-select mode.
     */
    private fun checkSelectedAll() {
        findViewById<TextView>(R.id.btn_selectAll)?.apply {
            isSelected=filterItems.all { it.tempIsSelected }
        }
        currentParentItem?.tempIsSelected=filterItems.all { it.tempIsSelected }
        checkAllItemSelectStatus()
    }
    /**
     * Item's own tempIsSelected is left as it is here, and isChecked is not read. In single-select
     * mode, picking B after A clears A and commits B's current flag.
     */
    override fun onItemCheckChange(item: FilterSubEntity,isChecked:Boolean) {
        if(singleSelectMode){
            unselectAllExcept(item)
            onApplySelected()
        }else{
            checkSelectedAll()
        }
    }

    private fun unselectAllExcept(item: FilterSubEntity) {
        // Uses data-class equality, so any entry equal to item in every field is also left
        // unchanged.
        filterItems.filter { it!=item }.forEach {
            it.tempIsSelected=false
        }
    }
}
