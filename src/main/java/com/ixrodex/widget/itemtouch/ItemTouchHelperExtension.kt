package com.ixrodex.widget.itemtouch

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import kotlin.math.abs

/**
 * Swipe-to-reveal for RecyclerView rows: a row whose holder is an Extension is dragged sideways up
 * to its action width and stays open when dragged past half of it. The callback says which rows
 * swipe (getMovementFlags) and draws the offset (onChildDraw, as with ItemTouchHelper).
 */
class ItemTouchHelperExtension(private val callback: Callback) : RecyclerView.ItemDecoration(),
    RecyclerView.OnItemTouchListener {

    abstract class Callback : ItemTouchHelper.Callback() {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            viewHolder.itemView.translationX = dX
        }
    }

    private var recyclerView: RecyclerView? = null
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var active: RecyclerView.ViewHolder? = null
    private var opened: RecyclerView.ViewHolder? = null
    private var startOffset = 0f
    private var offset = 0f
    private val offsets = WeakHashMap<RecyclerView.ViewHolder, Float>()
    private var childAttachListener: RecyclerView.OnChildAttachStateChangeListener? = null

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (this.recyclerView === recyclerView) return
        this.recyclerView?.let {
            it.removeItemDecoration(this)
            it.removeOnItemTouchListener(this)
            childAttachListener?.let(it::removeOnChildAttachStateChangeListener)
        }
        this.recyclerView = recyclerView ?: return
        touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
        recyclerView.addItemDecoration(this)
        recyclerView.addOnItemTouchListener(this)
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            // A recycled row starts shut.
            override fun onChildViewDetachedFromWindow(view: View) {
                val holder = recyclerView.getChildViewHolder(view) ?: return
                offsets.remove(holder)
                if (opened === holder) opened = null
                view.translationX = 0f
            }
        }.also { childAttachListener = it })
    }

    /**
     * Slides the open row, if any, back shut.
     */
    fun closeOpened() {
        val holder = opened ?: return
        opened = null
        animate(holder, offsetOf(holder), 0f)
    }

    private fun offsetOf(holder: RecyclerView.ViewHolder) = offsets[holder] ?: 0f

    private fun maxOffset(holder: RecyclerView.ViewHolder): Float {
        val rv = recyclerView ?: return 0f
        val width = (holder as? Extension)?.getActionWidth() ?: return 0f
        val flags = callback.getMovementFlags(rv, holder) shr (ItemTouchHelper.ACTION_STATE_SWIPE * 8)
        return when {
            flags and ItemTouchHelper.LEFT != 0 -> -width
            flags and ItemTouchHelper.RIGHT != 0 -> width
            else -> 0f
        }
    }

    private fun setOffset(holder: RecyclerView.ViewHolder, value: Float) {
        offsets[holder] = value
        recyclerView?.invalidate()
    }

    private fun animate(holder: RecyclerView.ViewHolder, from: Float, to: Float) {
        ValueAnimator.ofFloat(from, to).apply {
            duration = 200
            addUpdateListener { setOffset(holder, it.animatedValue as Float) }
            start()
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                dragging = false
                val child = rv.findChildViewUnder(e.x, e.y)
                active = child?.let { rv.getChildViewHolder(it) }
                if (opened != null && opened !== active) closeOpened()
                startOffset = active?.let { offsetOf(it) } ?: 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val holder = active ?: return false
                val dx = e.x - downX
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY) && maxOffset(holder) != 0f) {
                    dragging = true
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
                return dragging
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val holder = active ?: return
        val max = maxOffset(holder)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                offset = (startOffset + e.x - downX).let { if (max < 0) it.coerceIn(max, 0f) else it.coerceIn(0f, max) }
                setOffset(holder, offset)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val open = abs(offset) > abs(max) / 2
                animate(holder, offset, if (open) max else 0f)
                opened = if (open) holder else null
                dragging = false
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val holder = parent.getChildViewHolder(parent.getChildAt(i)) ?: continue
            if (holder !is Extension) continue
            callback.onChildDraw(
                c, parent, holder, offsetOf(holder), 0f,
                ItemTouchHelper.ACTION_STATE_SWIPE, holder === active && dragging
            )
        }
    }
}
