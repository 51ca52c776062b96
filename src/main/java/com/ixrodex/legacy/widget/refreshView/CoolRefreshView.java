/*
 * Passes construction straight to SwipeRefreshLayout and adds no behaviour of its own.
 */
package com.ixrodex.legacy.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the agenda list.
 */
public class CoolRefreshView extends SwipeRefreshLayout {
    public CoolRefreshView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so use from XML needs it.
     */
    public CoolRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
