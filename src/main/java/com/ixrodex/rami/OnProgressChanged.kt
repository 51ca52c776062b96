package com.ixrodex.rami

import android.widget.SeekBar

/**
 * A SeekBar listener where only onProgressChanged needs writing.
 */
abstract class OnProgressChanged : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
