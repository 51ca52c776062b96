/*
 * Binds a row that consists only of its layout; onBindView has no per-item data to apply.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.view.View

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder

class LineBinder : AndroidxViewBinder<LineEntity>() {
    override fun getLayoutId(): Int =
        R.layout.spaces2_available_drawer_item_line

    override fun onBindView(itemView: View, data: LineEntity, index: Int) {}
}
