/*
 * Helpers shared by the DSL builders: getting the context of a ViewManager that is a View, and
 * adding a view either to a ViewManager or as an activity's content.
 */
package com.melvetix.widget.dsl

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

object Internals {
    fun getContext(manager: ViewManager): Context = when (manager) {
        is View -> manager.context
        else -> throw IllegalArgumentException("$manager is not a view")
    }

    fun <T : View> addView(manager: ViewManager, view: T) {
        when (manager) {
            is ViewGroup -> manager.addView(view)
            else -> manager.addView(view, view.layoutParams ?: ViewGroup.LayoutParams(wrapContent, wrapContent))
        }
    }

    /**
     * Makes [view] the activity's content; [fill] gives it the whole window.
     */
    fun <T : View> addView(activity: Activity, view: T, fill: Boolean) {
        if (fill) activity.setContentView(view, ViewGroup.LayoutParams(matchParent, matchParent))
        else activity.setContentView(view)
    }
}
