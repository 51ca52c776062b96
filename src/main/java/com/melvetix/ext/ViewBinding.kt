/*
 * Binds widgets two ways to Kotlin mutable property references. Each widget starts from the
 * property's value, and each later user change writes back to the property. Changes made to the
 * property elsewhere are not pushed to the widget.
 */
package com.melvetix.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText

import com.kyleduo.switchbutton.SwitchButton

import kotlin.reflect.KMutableProperty0

fun CheckBox.bindCheckBox(kpro: KMutableProperty0<Boolean>) {
    this.setOnCheckedChangeListener { _, isChecked -> kpro.set(isChecked) }
    // The listener is set first, so if this assignment changes the state, the listener writes the
    // same value back to the property.
    this.isChecked = kpro.get()
}

fun EditText.bindEditText(kpro: KMutableProperty0<String>) {
    // The text is set before the watcher is attached, so the initial fill does not write back.
    this.setText(kpro.get())
    this.addTextChangedListener(object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, startChanged: Int, countChanged: Int, countAfter: Int) {}
        override fun onTextChanged(s: CharSequence?, startChanged: Int, countChanged: Int, countAfter: Int) {
            kpro.set(s.toString())
        }
        override fun afterTextChanged(editable: Editable?) {}
    })
}

fun SwitchButton.bindSb1(kpro: KMutableProperty0<Boolean>) {
    this.setOnCheckedChangeListener { _, isChecked -> kpro.set(isChecked) }
    this.isChecked = kpro.get() ?: false
}

fun SwitchButton.bindSb2(kpro: KMutableProperty0<Boolean>) {
    this.setOnCheckedChangeListener { _, isChecked -> kpro.set(isChecked) }
    this.isChecked = kpro.get()
}
