/*
 * Creates the booking page's handlers for the title field, the required title row and the attendee
 * and delegate rows. Each factory wraps a handler object built from the fragment and the root
 * view, and returns it as a plain function type.
 */
package com.ixrodex.spaces2.book

import android.text.Editable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator

/**
 * The watcher is called with the edited text each time the title changes.
 */
internal fun titleTextWatcher(view: View): (Editable) -> Unit = TitleChangedHandler(view)

internal fun requiredTitleClick(fragment: BookFragment, view: View): (TextView) -> Unit = ShowTitleKeyboard(fragment, view)

internal fun bookForAttendeesClick(fragment: BookFragment, decorator: ResourceBookDecorator, view: View): (LinearLayout) -> Unit =
    AddAttendeesPanel(fragment, decorator, view)

/**
 * Without a type nobody can be picked, so the row does nothing.
 */
internal fun bookForDelegateClick(fragment: BookFragment, type: Spaces2TypesEntity?, view: View): (LinearLayout) -> Unit =
    type?.let { AddDelegatePanel(fragment, it, view) } ?: {}
