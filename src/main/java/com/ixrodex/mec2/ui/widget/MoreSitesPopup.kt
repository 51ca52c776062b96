/*
 * Bottom sheet that lists all site entries and reports the one the user taps. initPopupContent
 * builds the adapter from data and then calls initActions, which wires the back button and item
 * clicks. A tap leaves only the chosen entry checked, passes it to the caller and dismisses the
 * popup.
 */
package com.ixrodex.mec2.ui.widget

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec2.data.model.MySitesEntity
import com.ixrodex.mec2.ui.widget.adapter.MySitesPopupAdapter
import com.ixrodex.widget.DividerItemDecoration
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.lxj.xpopup.core.BottomPopupView

class MoreSitesPopup(
    context: Context,
    val data: List<MySitesEntity>?,
    private val onItemClickAction: (MySitesEntity) -> Unit,
) : BottomPopupView(context) {

    /**
     * The sheet is capped at 85% of the screen height; for example, a 1600 px screen gives 1360.
     */
    override fun getMaxHeight() = (DeviceUtils.getScreenHeight() * 0.85f).toInt()

    override fun getImplLayoutId(): Int = R.layout.mec2_sites_more_popup

    override fun initPopupContent() {
        super.initPopupContent()
        val adapter = MySitesPopupAdapter()
        adapter.setData(data.toArrayList())
        findViewById<RecyclerView>(R.id.more_sites_recyclerview).adapter = adapter
        findViewById<RecyclerView>(R.id.more_sites_recyclerview).addItemDecoration(DividerItemDecoration(context))

        initActions(adapter)
    }

    private fun initActions(adapter: MySitesPopupAdapter) {
        findViewById<AppCompatImageView>(R.id.popup_back_button).onClick { dismiss() }
        // The flags are set on the entity objects themselves, so the cleared and checked state
        // stays on the entries the caller passed in, even after dismiss.
        adapter.onItemClickListener = {
            data?.forEach { item -> item.isChecked = false }
            it.isChecked = true
            onItemClickAction.invoke(it)
            dismiss()
        }
    }
}
