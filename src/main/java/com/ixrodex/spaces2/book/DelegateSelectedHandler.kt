/*
 * Selection callback for the delegate picker hosted in the map fragment.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity

internal class DelegateSelectedHandler(
    private val fragment: BookFragment,
    private val rootView: View,
    private val parent: Spaces2MapFragment
) : (DelegateUserEntity) -> Unit {

    override fun invoke(entity: DelegateUserEntity) {
        // A single delegate is stored, replacing any earlier choice, and its name goes into the
        // same label the attendee count uses.
        fragment.delegateEntity = entity
        rootView.findViewById<TextView>(R.id.spaces2_book_book_for_value)
            .text = entity.name
        parent.slidePickerDown()
    }
}
