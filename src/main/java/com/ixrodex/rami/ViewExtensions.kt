/*
 * Wraps Android listener setters so callers pass plain lambdas, and adds a visibility toggle. Each
 * wrapper replaces whatever listener the view already had.
 */
package com.ixrodex.rami

import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat

fun SwitchCompat.onCheckedChanged(function: (buttonView: CompoundButton, isChecked: Boolean) -> Unit) {
    this.setOnCheckedChangeListener { e, v ->
        function(e, v)
    }
}

@Deprecated("用另一个", ReplaceWith("com.melvetix.common.ext.onClick"))
fun View.onClick(function: () -> Unit) {
    this.setOnClickListener {
        function()
    }
}

fun SeekBar.onProgressChanged(zoomUpdated: () -> Unit) {
    this.setOnSeekBarChangeListener(object : OnProgressChanged() {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only the fact of a change reaches the lambda. The seek bar, the progress value and
            // the fromUser flag are dropped, so callers read the progress from the view
            // themselves.
            zoomUpdated.invoke()
        }
    })
}

/**
 * android中GONE和INVISIBLE都为view不可见，区别是View.GONE意味着视图不呈现，其占用空间会被丢弃。
 * View.INVISIBLE仅仅指视图不可见，但其占用空间并不会被丢弃。
 * condition为true时设为View.GONE，否则设为View.VISIBLE。
 */
fun View.handleViewVisibility(condition: Boolean) {
    visibility = when (condition) {
        true -> View.GONE
        else -> View.VISIBLE
    }
}
