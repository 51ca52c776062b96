/*
 * RecyclerView view holder that also implements Extension and reports a fixed action width of 180
 * for every item.
 */
package com.ixrodex.mec

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.widget.itemtouch.Extension

open class AndroidxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Extension {

    override fun getActionWidth(): Float {
        return 180f
    }
}
