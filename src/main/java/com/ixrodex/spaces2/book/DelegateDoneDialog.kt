/*
 * Selection callback for the dialog-hosted delegate picker, which stores the delegate and shows
 * their name.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity

internal class DelegateDoneDialog(
    private val fragment: BookFragment,
    private val rootView: View,
    private val dialog: Dialog
) : (DelegateUserEntity) -> Unit {

    override fun invoke(entity: DelegateUserEntity) {
        // A later pick overwrites the earlier delegate, because only one is kept.
        fragment.delegateEntity = entity
        rootView.findViewById<TextView>(R.id.spaces2_book_book_for_value)
            .text = entity.name
        dialog.dismiss()
    }

}
