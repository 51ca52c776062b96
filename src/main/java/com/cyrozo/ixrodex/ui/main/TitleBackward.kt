package com.cyrozo.ixrodex.ui.main

import android.app.Dialog
import com.cyrozo.ixrodex.databinding.V6DialogListSelectBinding
import com.melvetix.widget.title.TitleBar
import com.v6.utils.CXGlobalTools
import com.v6.widget.select.CenterPickerAdapter
import com.v6.widget.select.CenterPickerBuilder

/**
 * The old main screen's title bar shows the current meeting's name as its minor title.
 */
fun fixMainActivity(activity: MainActivity) {
    val titleBar = activity.findViewById<TitleBar>(com.app.deprecated.R.id.title_bar) ?: return
    titleBar.setMMinorTitle(CXGlobalTools.currentMeeting.name ?: "")
}

fun resetLegacyTitle(activity: MainActivity) {
    activity.titleBar?.setMMinorTitle("")
}

/**
 * A picker dialog shows its title; a single choice is reported at once, a multiple choice when
 * the dialog closes.
 */
fun fix(builder: CenterPickerBuilder, binding: V6DialogListSelectBinding, adapter: CenterPickerAdapter, dialog: Dialog, title: String?) {
    dialog.setTitle(title ?: "")
    if (builder.isSingleChoice) {
        adapter.setOnPicked {
            builder.listener?.onClick(adapter.selectedIds)
            dialog.dismiss()
        }
    } else {
        dialog.setOnDismissListener { builder.listener?.onClick(adapter.selectedIds) }
    }
}
