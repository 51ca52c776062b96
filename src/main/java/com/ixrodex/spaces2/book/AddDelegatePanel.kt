/*
 * Opens the delegate picker for the given space type, using the same two hosts as the attendee
 * panel. A Spaces2MapFragment parent slides the picker up and down, and any other host gets a
 * bottom dialog. Each host gets its own selection and cancel callbacks, which write the chosen
 * delegate to the fragment and close whichever host is showing the picker.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.melvetix.R
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.height
import com.melvetix.common.ext.keyboardFixes
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width

internal class AddDelegatePanel(
    private val fragment: BookFragment,
    private val type: Spaces2TypesEntity,
    private val rootView: View
) : (LinearLayout?) -> Unit {
    override fun invoke(layout: LinearLayout?) {
        // The layout argument is never read, and a fresh DelegateView is built each time.
        val delegateView = DelegateView(fragment.basicActivity)
        (fragment.parentFragment as? Spaces2MapFragment)?.let { parent ->
            delegateView
                .onItemClickListener(DelegateSelectedHandler(fragment, rootView, parent))
                .onItemCancelListener(
                    DelegatePickerClose(parent)
                )
            // The type travels inside the creator because the view is only built once the parent
            // supplies its frame.
            parent.slidePickerUp(DelegateViewCreator(delegateView, type))
        } ?: Dialog(fragment.requireContext(), R.style.inf_dialog_bottom).let { dialog ->
            dialog.setContentView(
                delegateView
                    .onItemClickListener(DelegateDoneDialog(fragment, rootView, dialog))
                    .onItemCancelListener(DelegateDialogClose(dialog))
                    .create(type, null)
            )
            dialog.width(dialog.full).height(0.8f).gravity(Gravity.BOTTOM).transparentBackground()
                .setDimAmount(0.42f).keyboardFixes().show()
        }
    }
}
