/*
 * Gives LoadingBean rows the loading-item layout. Binding does nothing because the row carries no
 * data.
 */
package com.ixrodex.spaces2.reservation.list

import android.view.View
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder

class LoadingBinder : AndroidxViewBinder<LoadingBean>() {
    override fun getLayoutId(): Int {
        return R.layout.spaces2_reservations_list_item_loading
    }

    override fun onBindView(itemView: View, data: LoadingBean, index: Int) {
    }
}
