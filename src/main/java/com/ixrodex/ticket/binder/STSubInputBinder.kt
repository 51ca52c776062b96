/*
 * Binds a text input row and writes the typed text back to the bound STSubInputVo's inputText.
 * Each bind removes the watcher left by the previous binding, fills the field from the model, sets
 * the hint and keyboard type, and then attaches a new watcher stored under a view tag. This keeps
 * one watcher per field at a time.
 */
package com.ixrodex.ticket.binder

import android.text.InputType
import android.text.TextWatcher
import android.view.View

import androidx.core.widget.addTextChangedListener

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import kotlinx.android.synthetic.main.st_sub_list_input_item.view.*

class STSubInputBinder   : AndroidxViewBinder<STSubInputVo>() {


  override fun getLayoutId(): Int {
    return R.layout.st_sub_list_input_item
  }

  override fun onBindView(itemView: View, data: STSubInputVo, index: Int) {
    itemView.apply {
      // Detach the watcher bound to the previous item so its model is not written to.
      (st_input_name.getTag(R.id.textWatcher) as? TextWatcher)?.let { st_input_name.removeTextChangedListener(it) }
      st_input_name.setTag(R.id.textWatcher, null)

      // Done while no watcher is attached, so setting this text from code does not write anything
      // back into either model.
      st_input_name.setText(data.inputText ?: "")
      st_input_name.hint = data.data.name

      // Only the three listed keyboard types change inputType. Any other value, or null, leaves
      // whatever type the recycled view already had.
      when(data.data?.ext?.keyboardType){
        "numberPad"->st_input_name.inputType = InputType.TYPE_CLASS_NUMBER
        "phonePad"->st_input_name.inputType = InputType.TYPE_CLASS_PHONE
        "emailAddress"->st_input_name.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
      }


      // Add one watcher for the item currently bound to this view
      if(st_input_name.getTag(R.id.textWatcher)==null){
        // The lambda captures this call's data, which is why the watcher is replaced on every bind
        // instead of being reused.
        val textWatcher = st_input_name.addTextChangedListener(

          onTextChanged = {_,_,_,_->
            data.inputText = st_input_name.text.toString()
          }
        )
        st_input_name.setTag(R.id.textWatcher,textWatcher)
      }



    }

  }
}
