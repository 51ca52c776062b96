package com.ixrodex.legacy.widget.recyclerView;

public interface OnLoadMoreListener {
    void onLoadMore();
}
