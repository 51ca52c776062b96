package com.ixrodex.legacy.widget.recyclerView;

public interface OnRefreshListener {
    void onRefresh();
}
