// Stand-in for the data-binding compiler's generated listener of module com.cyrozo.ixrodex: forwards to the binding with its source id.
package com.cyrozo.ixrodex.generated.callback;

public final class OnLoadMoreListener implements com.ixrodex.legacy.widget.recyclerView.OnLoadMoreListener {
    final Listener mListener;
    final int mSourceId;

    public OnLoadMoreListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onLoadMore() {
        mListener._internalCallbackOnLoadMore(mSourceId);
    }

    public interface Listener {
        void _internalCallbackOnLoadMore(int sourceId);
    }
}
