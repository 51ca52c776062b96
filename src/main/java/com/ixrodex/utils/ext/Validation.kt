package com.ixrodex.utils.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Form validation: each field is checked again when its text changes, and onAllValid then gets
 * whether every field passed its last check.
 */
class Validation(private val onAllValid: (Boolean) -> Unit) {

    private val results = LinkedHashMap<TextView, Boolean>()

    fun makeFormField(view: TextView, validator: () -> Boolean) {
        results[view] = false
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                results[view] = validator()
                onAllValid(results.values.all { it })
            }
        })
    }
}
