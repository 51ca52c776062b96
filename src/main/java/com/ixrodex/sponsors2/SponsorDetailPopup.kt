/*
 * Builds a CXDialog with an item's name, plus its company and description joined by a blank line,
 * leaving out whichever is empty. When bookmarking is allowed, it adds a button that toggles the
 * bookmark through CxSponsors. The item's flag flips and onChanged runs only after that call
 * returns true. The context must be a FragmentActivity, because the call runs in its
 * lifecycleScope.
 */
package com.ixrodex.sponsors2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.melvetix.widget.dialog.CXDialog
import kotlinx.coroutines.launch

/**
 * A sponsor's or demo's details; with [canBookmark] it offers to (un)bookmark it and then calls
 * [onChanged].
 */
class SponsorDetailPopup(
    private val ctx: Context,
    private val item: GroupItem,
    private val canBookmark: Boolean,
    private val onChanged: () -> Unit
) {
    fun showPopup(): CXDialog {
        val activity = ctx as FragmentActivity
        val dialog = CXDialog(activity).title(item.name).message(listOf(item.company, item.desc).filter { it.isNotEmpty() }.joinToString("\n\n"))
        if (canBookmark) {
            dialog.onPositive(if (item.isBookmark) "Remove Bookmark" else "Bookmark") {
                dismiss()
                activity.lifecycleScope.launch {
                    if (CxSponsors(activity).bookmark(item.id, !item.isBookmark)) {
                        item.isBookmark = !item.isBookmark
                        onChanged()
                    }
                }
            }
        }
        dialog.onNegative("Close") { dismiss() }
        dialog.show()
        return dialog
    }
}
