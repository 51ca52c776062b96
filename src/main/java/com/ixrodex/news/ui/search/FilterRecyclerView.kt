/*
 * Shows a horizontal strip of filter columns, one column for each SearchFilterAdapter in an
 * ordered list. Each add, remove or clear rebuilds the outer adapter. Every column is a vertical
 * LinearLayout made of a bold header, a thin line and an inner vertical RecyclerView. Binding a
 * column puts the filter adapter's title in the header and hands that adapter to the inner list.
 * Column width is 45% of the screen width, read at each rebuild.
 */
package com.ixrodex.news.ui.search

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.common.ext.color
import com.melvetix.widget.recycleView.DividerItemDecoration

class FilterRecyclerView:RecyclerView {
    constructor(context: Context):super(context){
        init()
    }
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        init()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        init()
    }

    /**
     * Called from every constructor, so columns always sit side by side, whichever constructor
     * inflation uses.
     */
    private fun init(){
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * List order is column order, and add does not check for duplicates.
     */
    private val mMultiAdapters: ArrayList<SearchFilterAdapter> = arrayListOf<SearchFilterAdapter>()


    /**
     * Adding the same adapter twice gives two columns that share one adapter instance.
     */
    fun add(adapter: SearchFilterAdapter){
        mMultiAdapters.add(adapter)
        notifyDataChanged()
    }

    /**
     * When the adapter is absent, this returns false and skips the rebuild. When it is present
     * more than once, remove drops only the first occurrence.
     */
    fun remove(adapter: SearchFilterAdapter): Boolean{
        if(mMultiAdapters.contains(adapter)){
            mMultiAdapters.remove(adapter)
            notifyDataChanged()
            return true
        }
        return false
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    fun <T : androidx.recyclerview.widget.RecyclerView.ViewHolder?> getAdapter(index: Int): SearchFilterAdapter{
        return mMultiAdapters[index]
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it show only after
     * notifyDataChanged is called.
     */
    fun getAdapters(): ArrayList<SearchFilterAdapter> {
        return mMultiAdapters
    }

    operator fun contains(adapter: SearchFilterAdapter):Boolean{
        return mMultiAdapters.contains(adapter)
    }

    fun clear(){
        mMultiAdapters.clear()
        notifyDataChanged()
    }

    /**
     * Sets a brand-new anonymous adapter instead of notifying the old one, so every column is
     * recreated. The width is captured here: on a 1080 px wide screen, each column is 486 px.
     */
    fun notifyDataChanged(){
        val itemWidth = (resources.displayMetrics.widthPixels * 0.45).toInt()
        adapter = object : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

            override fun onCreateViewHolder(
                parent: android.view.ViewGroup,
                viewType: Int
            ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
                return LinearLayout(context).also { layout->
                    layout.orientation = LinearLayout.VERTICAL
                    layout.layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        // Replaces the WRAP_CONTENT width with the fixed column width.
                        it.width = itemWidth
                    }
                    //添加一个头部TextView
                    layout.addView(TextView(context).apply {
                        setTextColor(context.color(R.color.news_filter_header))
                        setPadding(
                            context.resources.getDimensionPixelOffset(R.dimen.dp_16),
                            context.resources.getDimensionPixelOffset(R.dimen.dp_8),
                            context.resources.getDimensionPixelOffset(R.dimen.dp_16),
                            context.resources.getDimensionPixelOffset(R.dimen.dp_8)
                        )
                        // The dimension is already converted to pixels, so the unit is pixels to
                        // avoid scaling it twice.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_16))
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        // Keeps the current typeface family and only adds bold.
                        setTypeface(typeface, Typeface.BOLD)
                        setBackgroundColor(color(R.color.eee))
                    })
                    //添加分隔线
                    layout.addView(View(context).apply {
                        setBackgroundColor(context.resources.getColor(R.color.eee))
                        layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            context.resources.getDimensionPixelSize(R.dimen.dp_0_5))
                    })
                    //添加RecyclerView
                    layout.addView(androidx.recyclerview.widget.RecyclerView(context).apply {
                        layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                        layoutManager = LinearLayoutManager(context)
                        //添加分隔线
                        val itemDecoration = DividerItemDecoration(context)
                        itemDecoration.setDividerColor(R.color.white)
                        itemDecoration.setThickness(resources.getDimensionPixelSize(R.dimen.dp_0_5))
                        itemDecoration.setSkipAfter(
                            1
                        )
                        addItemDecoration(itemDecoration)
                    })
                }.run {
                    FilterItemViewHolder(this)
                }

            }

            override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
                // The position indexes straight into the adapter list, so column order follows
                // insertion order.
                val adapter = mMultiAdapters[position]
                with(holder.itemView as LinearLayout){
                    // Child indices 0 and 2 depend on the order the views were added in
                    // onCreateViewHolder (header, line, list). Reordering those views breaks these
                    // casts.
                    val header = getChildAt(0) as TextView
                    val recycleView = getChildAt(2) as RecyclerView
                    header.text = adapter.title
                    // Each rebind swaps in the filter adapter for this position, because the
                    // holder may be reused for another column.
                    recycleView.adapter = adapter
                }
            }

            override fun getItemCount(): Int {
                return mMultiAdapters.size
            }

        }
    }
}
