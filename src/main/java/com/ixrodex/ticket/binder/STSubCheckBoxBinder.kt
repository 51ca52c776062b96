/*
 * Binds a checkbox row: the label shows the item's name, and the checkbox is tied to the view
 * object's isChecked property.
 */
package com.ixrodex.ticket.binder

import android.view.View

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.ext.bindCheckBox
import kotlinx.android.synthetic.main.st_sub_checkbox_item.view.*

class STSubCheckBoxBinder  : AndroidxViewBinder<STSubCheckBoxVo>() {

  override fun getLayoutId(): Int {
    return R.layout.st_sub_checkbox_item
  }

  override fun onBindView(itemView: View, data: STSubCheckBoxVo, index: Int) {
    itemView.apply {
      st_checkbox_label.text = data.data.name
      // Passes the isChecked property reference rather than its current value, so bindCheckBox
      // works against the model's mutable property.
      st_checkbox.bindCheckBox(data::isChecked)
    }
  }
}
