/*
 * View and TitleBar extensions: a drawable lookup through the view's own context, a search of the
 * TitleBar's left or right container by id or ImageView content description, and adding a close
 * icon to the right container. findViewBy with leftContainer = false searches the same container
 * that addCloseButton fills.
 */
package com.melvetix.common.ext

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.view.allViews
import com.ixrodex.R
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.title.TitleBar

fun View.drawable(@DrawableRes res: Int): Drawable = drawable(context, res)

// True if a view in the chosen container has the given id or is an ImageView with the given content description
fun TitleBar.findViewBy(
    leftContainer: Boolean = true,
    contentDescription: String? = null,
    @IdRes viewId: Int? = null
): Boolean {
    // allViews yields the container itself and every descendant, so nested views are searched too.
    val view = if (leftContainer) {
        findViewById<LinearLayout>(R.id.left_container).allViews
    } else {
        findViewById<LinearLayout>(R.id.right_container).allViews
    }
    view.forEach {
        // Either criterion is enough to match; with both arguments null nothing can match and the
        // result is false.
        if ((viewId != null && it.id == viewId) || (contentDescription != null && it is ImageView && it.contentDescription == contentDescription)) {
            return true
        }
    }
    return false
}

fun TitleBar.addCloseButton(): ImageView {
    val rightContainer = findViewById<LinearLayout>(com.melvetix.R.id.right_container)
    val image = ImageView(rightContainer.context).apply {
        setBackgroundResource(R.drawable.ic_close_white_24dp)
        // Square icon sized from dp_18 on both sides, with dp_12 of end margin.
        layoutParams = LinearLayout.LayoutParams(context.dimen(R.dimen.dp_18), context.dimen(R.dimen.dp_18)).apply {
            marginEnd = context.dimen(R.dimen.dp_12)
        }
        adjustViewBounds = true
        contentDescription = string(R.string.Close)
    }

    rightContainer.addView(image)
    findViewById<LinearLayout>(com.melvetix.R.id.left_container)
    return image
}
