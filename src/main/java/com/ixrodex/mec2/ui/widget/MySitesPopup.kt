/*
 * Popup attached to an anchor that shows at most the first five site entries, plus a "tap to more"
 * button when there are more. An item tap clears isChecked on every entry in data, checks the
 * tapped one, calls onItemClickAction and dismisses. The more button calls tapToMoreAction and
 * dismisses, leaving any fuller list to the caller.
 */
package com.ixrodex.mec2.ui.widget

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec2.data.model.MySitesEntity
import com.ixrodex.mec2.ui.widget.adapter.MySitesPopupAdapter
import com.ixrodex.widget.DividerItemDecoration
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.lxj.xpopup.core.AttachPopupView

class MySitesPopup(
    context: Context,
    val data: ArrayList<MySitesEntity>?,
    private val onItemClickAction: (MySitesEntity) -> Unit,
    private val tapToMoreAction: () -> Unit
) :
    AttachPopupView(context) {

    override fun getImplLayoutId() = R.layout.mec2_my_sites_popup_layout

    override fun initPopupContent() {
        super.initPopupContent()
        // The button shows only when data holds more than five entries, which matches the take(5)
        // cut below: six entries show it, while five or a null list hide it.
        findViewById<TextView>(R.id.btn_tap_to_more).visible((data?.size ?: 0) > 5)
        val adapter = MySitesPopupAdapter()
        findViewById<RecyclerView>(R.id.my_sites_list).adapter = adapter
        findViewById<RecyclerView>(R.id.my_sites_list).addItemDecoration(DividerItemDecoration(context))
        // Only the first five entries reach the adapter; when data is null, take is skipped and
        // toArrayList receives null.
        adapter.setData(data?.take(5).toArrayList())
        initActions(adapter)
    }

    private fun initActions(adapter: MySitesPopupAdapter) {
        // Clearing runs over all of data, not just the five entries shown, so a checked entry past
        // the fifth is unchecked as well.
        adapter.onItemClickListener = {
            data?.forEach { item -> item.isChecked = false }
            it.isChecked = true
            onItemClickAction.invoke(it)
            dismiss()
        }
        findViewById<TextView>(R.id.btn_tap_to_more).onClick {
            tapToMoreAction.invoke()
            dismiss()
        }
    }
}
