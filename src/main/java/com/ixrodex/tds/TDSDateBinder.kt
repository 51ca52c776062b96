/*
 * Binds a TDSDateBean into the date row layout, writing its date text as it is, with no
 * formatting, unlike the times in TDSBinder.
 */
package com.ixrodex.tds

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder

internal class TDSDateBinder : AndroidxViewBinder<TDSDateBean>() {

    override fun getLayoutId(): Int {
        return R.layout.tds_main_date_item
    }

    override fun onBindView(itemView: View, data: TDSDateBean, index: Int) {
        itemView.findViewById<AppCompatTextView>(R.id.visitor_date)
            .setText(data.date)
    }
}
