/*
 * An ItemViewBinder whose rows are built in code: each holder pairs an empty FrameLayout with its
 * own UiCreator from ui(). Every bind asks that creator for the view and puts the view in the
 * container.
 */
package com.melvetix.widget.dsl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * Builds a row with code: each holder gets its own UiCreator, whose bind gives the view to show.
 */
interface UiCreator<T> {
    fun bind(data: T, index: Int): View
}

abstract class DslViewBinder<T : Any> : ItemViewBinder<T, DslViewBinder.Holder<T>>() {

    abstract fun ui(ctx: Context): UiCreator<T>

    class Holder<T>(val container: FrameLayout, val creator: UiCreator<T>) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder<T> {
        val container = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(container, ui(parent.context))
    }

    override fun onBindViewHolder(holder: Holder<T>, item: T) {
        val view = holder.creator.bind(item, getPosition(holder))
        // A creator that returns the same view every time leaves it in place; any other view is
        // detached from its old parent and replaces the container's content.
        if (view.parent !== holder.container) {
            (view.parent as? ViewGroup)?.removeView(view)
            holder.container.removeAllViews()
            holder.container.addView(view)
        }
    }
}
