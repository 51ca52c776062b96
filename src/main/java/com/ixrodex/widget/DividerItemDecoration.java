package com.ixrodex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrodex.R;

/**
 * A horizontal line below each row of a vertical list, except below the last row and below the
 * first skipAfter rows.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dividerColor = R.color.common_divider_1st;
    private int thickness;
    private int skipAfter = 0;

    public DividerItemDecoration(Context context) {
        this.context = context;
        this.thickness = context == null ? 1 : Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        applyColor();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(@ColorRes int dividerColor) {
        this.dividerColor = dividerColor;
        applyColor();
    }

    /**
     * Line thickness in pixels.
     */
    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    /**
     * No line is drawn below the first count rows.
     */
    public void setSkipAfter(int count) {
        this.skipAfter = count;
    }

    private void applyColor() {
        if (context != null) {
            try {
                paint.setColor(ContextCompat.getColor(context, dividerColor));
            } catch (Exception e) {
                paint.setColor(0x1F000000);
            }
        }
    }

    private boolean hasLine(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && position >= skipAfter && position < count - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? thickness : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) continue;
            int top = child.getBottom() + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + thickness, paint);
        }
    }
}
