/*
 * Lets an adapter receive a holder's window attachment together with its position.
 */
package com.ixrodex.mec2.ui.widget.adapter

import androidx.recyclerview.widget.RecyclerView

interface WrapperAdapter {
    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder, position: Int)
}
