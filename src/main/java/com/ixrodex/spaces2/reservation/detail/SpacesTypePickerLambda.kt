/*
 * Opens the "book for" picker, a DelegateView built for the currently selected space type. A
 * chosen delegate is stored on the edit fragment, and its name is shown in the book-for label.
 * Inside a ReservationsListFragment, the picker slides up in the parent, and both pick and cancel
 * slide it down. Otherwise it is a bottom dialog that both actions dismiss. The space type is read
 * from its shared holder at the moment the picker view is created.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.book.DelegateView
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.height
import com.melvetix.common.ext.keyboardFixes
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import kotlin.jvm.internal.Ref
import com.melvetix.R as InfR

internal class SpacesTypePickerLambda(
    private val fragment: ReservationEditFragment,
    private val spacesType: Ref.ObjectRef<Spaces2TypesEntity?>,
    private val view: View
) : Function1<LinearLayout, Unit> {
    override operator fun invoke(layout: LinearLayout) {
        val delegateView = DelegateView(fragment.basicActivity)
        val reservationsListFragment = fragment.parentFragment
        if (reservationsListFragment is ReservationsListFragment) {
            // The entity is stored on the fragment and then shown by name, so the fragment state
            // and the label stay in step.
            delegateView.onItemClickListener { itMessage: DelegateUserEntity ->
                fragment.delegateEntity = itMessage
                view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_value).run {
                    text = itMessage.name
                }
                reservationsListFragment.slidePickerDown()
            }.onItemCancelListener {
                reservationsListFragment.slidePickerDown()
            }
            reservationsListFragment.slidePickerUp {
                // The receiver that slidePickerUp supplies is passed as create's second argument,
                // whereas the dialog branch passes null.
                delegateView.create(spacesType.element, this)
            }
        } else {
            val dialog = Dialog(fragment.requireContext(), InfR.style.inf_dialog_bottom)
            dialog.setContentView(
                delegateView.onItemClickListener { itMessage: DelegateUserEntity ->
                    fragment.delegateEntity = itMessage
                    view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_value).run {
                        text = itMessage.name
                    }
                    // The dialog is assigned before setContentView, so this listener and the
                    // cancel listener can dismiss it.
                    dialog.dismiss()
                }.onItemCancelListener {
                    dialog.dismiss()
                }
                    .create(spacesType.element, null)
            )
            // Uses the same full width, 0.8 height, bottom gravity, transparent background and
            // 0.42 dim as the attendee dialog, and also applies keyboardFixes before showing.
            dialog
                .width(dialog.full)
                .height(0.8f)
                .gravity(Gravity.BOTTOM)
                .transparentBackground()
                .setDimAmount(0.42f)
                .keyboardFixes()
                .show()
        }
    }
}
