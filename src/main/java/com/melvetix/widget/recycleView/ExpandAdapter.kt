/*
 * Adapts a tree of NodeWrap to a MultiType list. sourceList keeps the top-level nodes. displayList
 * holds the visible rows: each node is followed by its visible descendants, depth first. The
 * adapter's items read displayList live and hand binders each row's raw item, so binders are
 * chosen by the raw item's class. A tap on a node with children inserts or removes its visible
 * descendants just below it. The expand callback runs after that, and then the click callback.
 */
package com.melvetix.widget.recycleView

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import kotlin.reflect.KClass

/**
 * A MultiType adapter over a tree of [NodeWrap]: binders get each node's raw item, and a tap on a
 * node with children expands or collapses it.
 */
open class ExpandAdapter : MultiTypeAdapter() {

    val sourceList = arrayListOf<NodeWrap>()

    /**
     * The rows shown, in order; callers may change it and notify the adapter themselves.
     */
    val displayList = arrayListOf<NodeWrap>()

    /**
     * Set on attach. Reading it before the adapter is attached throws.
     */
    lateinit var recyclerView: RecyclerView

    private val touchListeners = HashMap<RecyclerView, RecyclerView.OnItemTouchListener>()

    private var onItemClick: ((NodeWrap, Int) -> Unit)? = null

    @set:JvmName("onItemExpandCollapseProp")
    var onItemExpandCollapse: ((NodeWrap, Int, View) -> Unit)? = null

    init {
        // A read-only view, not a copy. Any change to displayList shows here at once, so each
        // change needs a matching notify call.
        items = object : AbstractList<Any>() {
            override val size: Int get() = displayList.size
            override fun get(index: Int): Any = displayList[index].raw
        }
    }

    fun <T : Any> register(clazz: KClass<out T>, binder: ItemViewBinder<T, *>) {
        register(clazz.java, binder)
    }

    fun setData(nodes: List<NodeWrap>) {
        sourceList.clear()
        sourceList.addAll(nodes)
        displayList.clear()
        nodes.forEach { addShown(it, displayList) }
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (NodeWrap, Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemExpandCollapse(listener: (NodeWrap, Int, View) -> Unit) {
        onItemExpandCollapse = listener
    }

    private fun addShown(node: NodeWrap, into: MutableList<NodeWrap>) {
        into.add(node)
        // Depth first: a node's visible descendants come right after it, before its next sibling.
        if (node.isExpanded) node.children.forEach { addShown(it, into) }
    }

    private fun toggle(node: NodeWrap, position: Int, view: View) {
        if (node.isExpanded) {
            // Counts every visible descendant, not just the children. For example, with two
            // children, one of them expanded with three of its own, five rows are removed starting
            // just below the node.
            val shown = arrayListOf<NodeWrap>().also { list -> node.children.forEach { addShown(it, list) } }
            node.isExpanded = false
            // NodeWrap keeps identity equality, so this removes exactly these instances even if
            // equal raw items appear elsewhere.
            displayList.removeAll(shown.toSet())
            notifyItemRangeRemoved(position + 1, shown.size)
        } else {
            node.isExpanded = true
            // Children keep the expanded state they had before, so re-expanding a node restores
            // its whole open subtree.
            val shown = arrayListOf<NodeWrap>().also { list -> node.children.forEach { addShown(it, list) } }
            displayList.addAll(position + 1, shown)
            notifyItemRangeInserted(position + 1, shown.size)
        }
        onItemExpandCollapse?.invoke(node, position, view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
                val position = recyclerView.getChildAdapterPosition(child)
                val node = displayList.getOrNull(position) ?: return false
                if (node.children.isNotEmpty()) toggle(node, position, child)
                onItemClick?.invoke(node, position)
                return false
            }
        })
        val listener = object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                // Never intercepts, so the RecyclerView keeps handling the gesture and rows still
                // receive their own touches.
                return false
            }
        }
        // Replaces any listener left from an earlier attach to the same view, so one tap never
        // toggles twice.
        touchListeners.remove(recyclerView)?.let { recyclerView.removeOnItemTouchListener(it) }
        touchListeners[recyclerView] = listener
        recyclerView.addOnItemTouchListener(listener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        touchListeners.remove(recyclerView)?.let { recyclerView.removeOnItemTouchListener(it) }
    }
}
