// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): only the view class a layout names.
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CBLoopViewPager extends ViewPager {
    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
