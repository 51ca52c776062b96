package com.ixrodex.rami

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melvetix.common.base.BasicFragment

/**
 * The page of route P_RAMI; the tree gives it no content of its own.
 */
class RamiFragment : BasicFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
