/*
 * Fills the visitor_date text of a tds_main_date_item row with the DateBean's date string; the row
 * index is not used.
 */
package com.ixrodex.ilobby

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder

class DateBinder : AndroidxViewBinder<DateBean>() {

    override fun getLayoutId(): Int {
        return R.layout.tds_main_date_item
    }

    override fun onBindView(itemView: View, data: DateBean, index: Int) {
        itemView.findViewById<AppCompatTextView>(R.id.visitor_date).text = data.date
    }
}
