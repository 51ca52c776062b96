/*
 * Supplies the empty-reservations row layout for an EmptyBean item.
 */
package com.ixrodex.spaces2.reservation.list

import android.view.View
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder

class EmptyBinder : AndroidxViewBinder<EmptyBean>() {
    override fun getLayoutId(): Int {
        return R.layout.spaces2_reservations_list_item_empty
    }

    /**
     * EmptyBean carries no data, so nothing is written into the view.
     */
    override fun onBindView(itemView: View, data: EmptyBean, index: Int) {

    }
}
