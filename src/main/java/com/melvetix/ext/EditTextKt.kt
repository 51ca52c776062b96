/*
 * Adds EditText helpers. One focuses the field and asks for the soft keyboard. The other ties a
 * clear button to the text, so the button is hidden while the field is empty and clears the field
 * when tapped.
 */
package com.melvetix.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.melvetix.common.ext.addTextChangedListener
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible

fun EditText.showKeyBoard() {
    try {
        isFocusable = true
        requestFocus()
        // Posted so the keyboard request runs after the focus request.
        post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this@showKeyBoard, InputMethodManager.SHOW_IMPLICIT)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun EditText.enableClearBtn(clearBtn: View) {
    if (text.isEmpty()) {
        clearBtn.invisible()
    }

    clearBtn.onClick {
        text.clear()
    }

    // After setup, only this listener keeps the button in sync, and the initial check only hides
    // it, so a field that starts non-empty keeps the button's existing visibility.
    addTextChangedListener({
        if (it.isEmpty()) {
            clearBtn.invisible()
        } else {
            clearBtn.visible()
        }
    })
}
