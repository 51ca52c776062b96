// Stand-in for XPopup (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds a popup's content, capped at maxWidth/maxHeight when those are set. */
public class SmartDragLayout extends FrameLayout {
    public int maxWidth;
    public int maxHeight;

    public SmartDragLayout(Context context) {
        super(context);
    }

    /**
     * Only asks for a new layout; XPopup's SmartDragLayout animates its content open.
     */
    public void open() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0) {
            int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth);
            boolean fill = getChildCount() > 0 && getChildAt(0).getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
