/*
 * Factory functions the DSL builders call to create a vertical LinearLayout, a FrameLayout or a
 * TitleBar for a given context.
 */
package com.melvetix.widget.dsl

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.melvetix.widget.title.TitleBar

object DslViews {
    val VERTICAL_LAYOUT_FACTORY: (Context) -> LinearLayout = { ctx ->
        LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
    }
    val FRAME_LAYOUT: (Context) -> FrameLayout = { ctx -> FrameLayout(ctx) }
    val TITLE_BAR: (Context) -> TitleBar = { ctx -> TitleBar(ctx) }
}
