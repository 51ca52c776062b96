/*
 * Binds the submit row: every bind hides the error text, turns off all-caps on both buttons and
 * routes their clicks to the submit and reset callbacks given by the caller.
 */
package com.ixrodex.ticket.binder

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick

class STSubmitBinder(

    val submit: (tv: TextView, text: String) -> Unit,
    val reset: () -> Unit
) : AndroidxViewBinder<STSubmitVo>() {

    override fun getLayoutId(): Int {
        return R.layout.st_submit_item
    }

    override fun onBindView(itemView: View, data: STSubmitVo, index: Int) {
        itemView.findViewById<TextView>(R.id.st_error_info).gone()
        itemView.findViewById<CButton>(R.id.st_btn_submit).isAllCaps = false
        itemView.findViewById<CButton>(R.id.st_btn_submit).onClick {

                // submit receives the error TextView, so the caller can show a message there, plus
                // the button's current label.
                submit(itemView.findViewById<TextView>(R.id.st_error_info), itemView.findViewById<CButton>(R.id.st_btn_submit).text.toString())
        }

        itemView.findViewById<CButton>(R.id.st_btn_reset).isAllCaps = false
        itemView.findViewById<CButton>(R.id.st_btn_reset).onClick {
            reset()
        }
    }
}
