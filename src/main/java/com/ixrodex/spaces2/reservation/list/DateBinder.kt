/*
 * Binds a DateBean into the sticky date row layout, writing its formatted date into that row's
 * text view.
 */
package com.ixrodex.spaces2.reservation.list

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.string

class DateBinder : AndroidxViewBinder<DateBean>() {
    override fun getLayoutId(): Int = R.layout.spaces2_reservations_sticky_date_item

    override fun onBindView(itemView: View, data: DateBean, index: Int) {
        // The localized Today string is resolved through the item view and passed to formattedDate
        // along with the date.
        itemView.findViewById<AppCompatTextView>(R.id.spaces2_reservation_date).text = data.date.formattedDate(string(itemView, R.string.Today))
    }
}
