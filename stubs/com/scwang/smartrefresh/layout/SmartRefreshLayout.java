// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps its content child: a pull down at the top refreshes, a pull up at the end (or a list
 * scrolled to its end) loads more; a spinner shows at the top or bottom meanwhile.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;
    private boolean refreshing = false;
    private boolean loading = false;
    private View header;
    private View footer;
    private View content;
    private float downY;
    private final int touchSlop;
    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadMore(true);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == header || child == footer) return;
        if (child instanceof ClassicsHeader && header == null) {
            header = child;
            ((LayoutParams) child.getLayoutParams()).gravity = Gravity.TOP;
            child.setVisibility(refreshing ? VISIBLE : GONE);
        } else if (content == null) {
            content = child;
            if (child instanceof RecyclerView) ((RecyclerView) child).addOnScrollListener(endListener);
        }
    }

    private View header() {
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        return header;
    }

    private View footer() {
        if (footer == null) {
            footer = new ProgressBar(getContext());
            int size = (int) (36 * getResources().getDisplayMetrics().density);
            addView(footer, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return footer;
    }

    private void showHeader(boolean show) {
        refreshing = show;
        header().setVisibility(show ? VISIBLE : GONE);
        if (show) header.bringToFront();
    }

    private void showFooter(boolean show) {
        loading = show;
        footer().setVisibility(show ? VISIBLE : GONE);
        if (show) footer.bringToFront();
    }

    private void startRefresh(boolean notify) {
        if (refreshing || loading) return;
        showHeader(true);
        if (notify && refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore(boolean notify) {
        if (!enableLoadMore || noMoreData || refreshing || loading) return;
        showFooter(true);
        if (notify && loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && isEnabled()) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) return true;
            if (-dy > touchSlop && enableLoadMore && !content.canScrollVertically(1)) return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            // Nothing follows the finger here: the content stays put and only the distance at
            // release, against this 64dp threshold, decides, whereas SmartRefreshLayout drags the
            // content and header along with the pull.
            float threshold = 64 * getResources().getDisplayMetrics().density;
            if (dy > threshold && enableRefresh) startRefresh(true);
            else if (-dy > threshold) startLoadMore(true);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Here this only blocks further load-more; the footer is a bare spinner, so no text tells the
     * user there is no more data, as the library's classic footer does.
     */
    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> showHeader(false), Math.max(0, delayed));
        return this;
    }

    /**
     * The success flag is ignored here; in SmartRefreshLayout the classic header shows a finished
     * or a failed message depending on it.
     */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> showFooter(false), Math.max(0, delayed));
        return this;
    }

    /**
     * The success flag is ignored here, as in finishRefresh(boolean); the footer just hides
     * without any finished or failed message.
     */
    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        startRefresh(true);
        return true;
    }

    @Override
    public boolean autoRefreshAnimationOnly() {
        if (refreshing || loading) return false;
        startRefresh(false);
        return true;
    }

    @Override
    public boolean autoLoadMoreAnimationOnly() {
        if (refreshing || loading) return false;
        showFooter(true);
        return true;
    }
}
