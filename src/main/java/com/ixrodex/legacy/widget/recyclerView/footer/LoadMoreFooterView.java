package com.ixrodex.legacy.widget.recyclerView.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The row below a list: "Loading…", a tap-to-retry error, the end mark, or nothing.
 */
public class LoadMoreFooterView extends AppCompatTextView {
    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status == null ? Status.GONE : status;
        switch (this.status) {
            case LOADING:
                setText("Loading…");
                setVisibility(View.VISIBLE);
                break;
            case ERROR:
                setText("Load failed, tap to retry");
                setVisibility(View.VISIBLE);
                break;
            case THE_END:
                setText("No more");
                setVisibility(View.VISIBLE);
                break;
            default:
                setText("");
                setVisibility(View.GONE);
        }
    }
}
