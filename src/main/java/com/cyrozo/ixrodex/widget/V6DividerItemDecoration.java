/*
 * Reserves and paints a horizontal line under rows of a vertical RecyclerView. getItemOffsets adds
 * mThickness pixels of bottom space to each row that hasDivider accepts, and onDraw fills that
 * same strip with mPaint, so both depend on the same test and thickness. The setters only change
 * fields, and the list picks them up on its next layout or draw.
 */
package com.cyrozo.ixrodex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line below each row of a vertical list, except the first skipBefore and the last skipAfter rows.
 */
public class V6DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Context mContext;
    private final Paint mPaint = new Paint();
    private int mThickness = 1;
    private int mSkipBefore;
    private int mSkipAfter;

    public V6DividerItemDecoration(Context context) {
        mContext = context;
        mPaint.setColor(0xFFE0E0E0);
    }

    public void setSkipBefore(int skipBefore) {
        mSkipBefore = skipBefore;
    }

    public void setSkipAfter(int skipAfter) {
        mSkipAfter = skipAfter;
    }

    public void setDividerColor(@ColorRes int color) {
        mPaint.setColor(ContextCompat.getColor(mContext, color));
    }

    public void setThickness(int thickness) {
        mThickness = thickness;
    }

    /**
     * Rows are counted by adapter position: with 10 items, skipBefore 1 and skipAfter 2, positions
     * 1 through 7 get a line (7 < 10 - 2). A view with no adapter position (-1) gets none while
     * skipBefore is 0 or more.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position >= mSkipBefore && position < count - mSkipAfter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mThickness : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mThickness, mPaint);
        }
    }
}
