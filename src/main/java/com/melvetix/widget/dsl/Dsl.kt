/*
 * Builds view trees in code: each builder creates a view with a DslViews factory, runs its init
 * block on it, then adds it to the receiving ViewManager through Internals.
 * Activity.verticalLayout instead makes the view the activity's content, filling the window, and
 * Context.verticalLayout returns the view unattached.
 */
package com.melvetix.widget.dsl

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.melvetix.widget.title.TitleBar

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Builds a vertical LinearLayout and makes it the activity's content.
 */
fun Activity.verticalLayout(init: LinearLayout.() -> Unit): LinearLayout {
    val view = DslViews.VERTICAL_LAYOUT_FACTORY(this).apply(init)
    Internals.addView(this, view, true)
    return view
}

fun Context.verticalLayout(init: LinearLayout.() -> Unit): LinearLayout =
    DslViews.VERTICAL_LAYOUT_FACTORY(this).apply(init)

fun ViewManager.verticalLayout(init: LinearLayout.() -> Unit = {}): LinearLayout =
    attach(DslViews.VERTICAL_LAYOUT_FACTORY(Internals.getContext(this)), init)

fun ViewManager.frameLayout(init: FrameLayout.() -> Unit = {}): FrameLayout =
    attach(DslViews.FRAME_LAYOUT(Internals.getContext(this)), init)

fun ViewManager.titleBar(init: TitleBar.() -> Unit = {}): TitleBar =
    attach(DslViews.TITLE_BAR(Internals.getContext(this)), init)

/**
 * Inflates [layout] with this parent's params and adds it.
 */
fun <T : View> ViewManager.include(@LayoutRes layout: Int, init: T.() -> Unit = {}): T {
    @Suppress("UNCHECKED_CAST")
    val view = LayoutInflater.from(Internals.getContext(this)).inflate(layout, this as? ViewGroup, false) as T
    return attach(view, init)
}

/**
 * Gives the view layout params of its parent's kind.
 */
fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent): T {
    // parent is set only once the view has been added, and attach runs init before adding, so
    // lparams called inside an init block takes the else branch.
    layoutParams = when (parent) {
        is LinearLayout -> LinearLayout.LayoutParams(width, height)
        is FrameLayout -> FrameLayout.LayoutParams(width, height)
        else -> ViewGroup.LayoutParams(width, height)
    }
    return this
}

private fun <T : View> ViewManager.attach(view: T, init: T.() -> Unit): T {
    view.init()
    Internals.addView(this, view)
    return view
}
