// Stand-in for the data-binding compiler's generated listener of module com.cyrozo.ixrodex: forwards to the binding with its source id.
package com.cyrozo.ixrodex.generated.callback;

public final class OnRefreshListener implements com.ixrodex.legacy.widget.recyclerView.OnRefreshListener {
    final Listener mListener;
    final int mSourceId;

    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }

    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
