/*
 * Base for MultiType item binders: a subclass names a layout and fills the row, while this class
 * inflates the layout and passes in the adapter position.
 */
package com.ixrodex.mec

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.drakeet.multitype.ItemViewBinder

/**
 * A MultiType binder that inflates getLayoutId() and binds each item through onBindView.
 */
abstract class AndroidxViewBinder<T : Any> : ItemViewBinder<T, AndroidxViewHolder>() {

    abstract fun getLayoutId(): Int

    abstract fun onBindView(itemView: View, data: T, index: Int)

    /**
     * Inflates with the parent to get layout params but does not attach, since RecyclerView
     * attaches rows itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AndroidxViewHolder =
        AndroidxViewHolder(inflater.inflate(getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: AndroidxViewHolder, item: T) {
        onBindView(holder.itemView, item, getPosition(holder))
    }
}
