package com.ixrodex.mec2.ui.dashboard.businessCard.model

import android.widget.EditText
import android.widget.TextView

/**
 * validator returns true when the text is invalid.
 */
class Field(
    val input: EditText?,
    val errorView: TextView?,
    val validator: (String) -> Boolean
)
