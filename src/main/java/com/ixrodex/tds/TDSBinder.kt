/*
 * Binds each TDSBean to a visitor row in a list, showing arrival time, full name, visitor type, an
 * avatar built from forename and surname, and a remove button. Removal is not handled here: the
 * row hands its visitor to the onClickRemove callback supplied by whoever builds the binder, so
 * the owner decides what removing means.
 */
package com.ixrodex.tds

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.tds.model.HostVisitor
import com.ixrodex.utils.AppTime
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.ext.onClick

internal class TDSBinder(
    private val onClickRemove: (HostVisitor) -> Unit
) : AndroidxViewBinder<TDSBean>() {

    override fun getLayoutId(): Int {
        return R.layout.tds_main_visitor_item2
    }

    override fun onBindView(itemView: View, data: TDSBean, index: Int) {
        val visitor = data.visitor

        // Only the clock time of arrival is shown, in 12-hour form with an AM/PM marker.
        itemView.findViewById<AppCompatTextView>(R.id.visitor_time)
            .setText(AppTime.format_ISO8601(visitor.arrivalDatetimeUTC, "hh:mm a"))

        itemView.findViewById<TextView>(R.id.visitor_name)
            .setText(visitor.forename + " " + visitor.surname)

        itemView.findViewById<TextView>(R.id.visitor_type).let {
            val typeDescription = visitor.visitorTypeDescription
            // An empty type description falls back to the label "TDS".
            it.text = if (typeDescription.isEmpty()) "TDS" else typeDescription
        }

        val avatar = itemView.findViewById<AvatarView>(R.id.visitor_avatar)
        bindAvatar(avatar,visitor.forename,visitor.surname,"")
        // The listener is set on every bind, so it captures the visitor of the data currently
        // bound to this row.
        itemView.findViewById<ImageView>(R.id.btn_remove).onClick {
            onClickRemove(visitor)
        }
    }
}
