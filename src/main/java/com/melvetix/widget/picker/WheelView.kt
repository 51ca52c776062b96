/*
 * Shows items as 40 dp rows in a RecyclerView fixed at five rows tall, with a LinearSnapHelper
 * settling one row in the middle. The adapter adds two blank rows at each end, so adapter position
 * p shows data index p - 2, and selectedItemPosition undoes that offset on the snapped row. Each
 * time scrolling comes to rest, the view can play a sound from a SoundPool and then reports the
 * middle item; the pool is released on detach and rebuilt on attach.
 */
package com.melvetix.widget.picker

import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical wheel of items: the row that settles in the middle is the selected one.
 */
class WheelView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnItemSelectedListener<T> {
        fun onSelected(view: View?, item: T, position: Int)
    }

    fun interface IWheelData2Text<T> {
        fun text(item: T): String
    }

    private val data = arrayListOf<T>()
    private var toText: IWheelData2Text<T> = IWheelData2Text { it.toString() }
    private var listener: OnItemSelectedListener<T>? = null
    private val snapHelper = LinearSnapHelper()
    private val visibleItems = 5
    private var soundEffect = false
    private var playVolume = 1f
    private var soundPool: SoundPool? = null
    private var soundId = 0
    private var soundRes = 0

    val selectedItemPosition: Int
        get() = snapHelper.findSnapView(layoutManager)?.let { getChildAdapterPosition(it) - visibleItems / 2 }
            ?.coerceIn(0, (data.size - 1).coerceAtLeast(0)) ?: 0

    init {
        layoutManager = LinearLayoutManager(context)
        snapHelper.attachToRecyclerView(this)
        adapter = WheelAdapter()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This fires on every idle, even when the item did not change; the empty check
                // keeps data[position] from failing.
                if (newState != SCROLL_STATE_IDLE || data.isEmpty()) return
                val position = selectedItemPosition
                if (soundEffect && soundId != 0) soundPool?.play(soundId, playVolume, playVolume, 1, 0, 1f)
                listener?.onSelected(this@WheelView, data[position], position)
            }
        })
    }

    fun setData(items: List<T>) {
        data.clear()
        data.addAll(items)
        adapter?.notifyDataSetChanged()
    }

    fun setWheelData2Text(toText: IWheelData2Text<T>) {
        this.toText = toText
        adapter?.notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener<T>) {
        this.listener = listener
    }

    fun setSelectedItemPosition(position: Int, smooth: Boolean = false) {
        if (position < 0 || position >= data.size) return
        val itemHeight = rowHeight()
        if (smooth) {
            // Smooth scrolling moves by whole rows: going from item 1 to item 4 with 80 px rows
            // scrolls 240 px.
            smoothScrollBy(0, (position - selectedItemPosition) * itemHeight)
        } else {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
    }

    fun setSoundEffect(enable: Boolean) {
        soundEffect = enable
    }

    fun setPlayVolume(volume: Float) {
        playVolume = volume
    }

    fun setSoundEffectResource(@RawRes res: Int) {
        soundRes = res
        // The pool is made once and reused; each call loads another sound, and the newest id is
        // the one that plays.
        val pool = soundPool ?: SoundPool.Builder().setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()
        ).build().also { soundPool = it }
        soundId = pool.load(context, res, 1)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The height is always five rows, whatever the parent allows: 80 px rows give 400 px.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(rowHeight() * visibleItems, MeasureSpec.EXACTLY))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // soundRes survives detach, so a re-attached view rebuilds its pool and reloads the sound.
        if (soundRes != 0 && soundPool == null) setSoundEffectResource(soundRes)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        soundPool?.release()
        soundPool = null
    }

    private fun rowHeight(): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()

    /**
     * Blank rows pad both ends so the first and last items can reach the middle.
     */
    private inner class WheelAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setTextColor(Color.DKGRAY)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight())
            }
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Rows outside the data, the two at each end, show empty text because getOrNull
            // returns null there.
            val index = position - visibleItems / 2
            (holder.itemView as TextView).text = data.getOrNull(index)?.let { toText.text(it) } ?: ""
        }

        // Three items give 7 rows; an empty list gives none, so no blank padding is shown.
        override fun getItemCount(): Int = if (data.isEmpty()) 0 else data.size + visibleItems - 1
    }
}
