/*
 * Turns a download state and a percentage into a centred text label. Setting either status or
 * currentProgress rebuilds the text and redraws at once, so callers only assign the two
 * properties.
 */
package com.ixrodex.podcast.download.weight

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ixrodex.podcast.download.ButtonStatus

/**
 * A download button whose label follows [status]; while progressing it shows [currentProgress].
 */
open class ProgressButton(context: Context, attrs: AttributeSet?, defStyle: Int) :
    AppCompatTextView(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var status: ButtonStatus = ButtonStatus.NONE
        set(value) {
            field = value
            refresh()
        }

    var currentProgress: Float = 0f
        set(value) {
            field = value
            refresh()
        }

    init {
        gravity = Gravity.CENTER
        refresh()
    }

    /**
     * The label comes from status alone. currentProgress is read only in PROGRESSING and is
     * truncated, so 42.7 shows as "42%".
     */
    private fun refresh() {
        text = when (status) {
            ButtonStatus.NONE -> "Download"
            ButtonStatus.WAITING -> "Waiting"
            ButtonStatus.LOADING -> "Loading"
            ButtonStatus.PROGRESSING -> "${currentProgress.toInt()}%"
            ButtonStatus.PAUSE -> "Paused"
            ButtonStatus.DONE -> "Downloaded"
        }
        invalidate()
    }
}
