package com.ixrodex.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import com.melvetix.widget.lViewPager.AutoSizeViewPager

/**
 * A ViewPager as tall as its tallest page when its height is wrap_content.
 */
class AdjustingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AutoSizeViewPager(context, attrs)
