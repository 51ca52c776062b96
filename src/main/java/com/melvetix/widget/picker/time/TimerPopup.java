/*
 * Builds a PopupWindow listing timestamps as times of day. The setters only store values: popup()
 * fixes the layout and the formatter when it runs, while the adapter reads the timestamps,
 * selected and listener fields each time a row binds. The list is the RecyclerView with the
 * dropdown id in the inflated layout, or the layout's root when that root is itself a
 * RecyclerView.
 */
package com.melvetix.widget.picker.time;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetix.R;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A dropdown of times of day (timestamps: milliseconds of the day), the selected one scrolled into
 * view; a tap reports the chosen milliseconds and closes it.
 */
public class TimerPopup {
    private final int layout;
    private List<Long> timestamps = Collections.emptyList();
    private String format = "HH:mm";
    /**
     * The default is -1, so a list of non-negative times has no highlighted row and no initial
     * scroll.
     */
    private long selected = -1L;
    private Function1<? super Long, Unit> onItemClickListener;

    public TimerPopup(@LayoutRes int layout) {
        this.layout = layout;
    }

    public List<Long> getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(List<Long> timestamps) {
        this.timestamps = timestamps;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getSelected() {
        return selected;
    }

    public void setSelected(long selected) {
        this.selected = selected;
    }

    public Function1<? super Long, Unit> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(Function1<? super Long, Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PopupWindow popup(Context context) {
        View content = LayoutInflater.from(context).inflate(layout, null, false);
        RecyclerView list = content.findViewById(R.id.inf_widget_dropdown_selector_container);
        if (list == null && content instanceof RecyclerView) list = (RecyclerView) content;
        if (list == null) throw new IllegalStateException("The layout has no time list");
        // The window is focusable, has a background and allows outside touches, so a touch outside
        // it or a back press closes it.
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        // This converts 8 dp of elevation to pixels, giving 16 at density 2.
        window.setElevation(context.getResources().getDisplayMetrics().density * 8);
        // An invalid pattern throws IllegalArgumentException here, when popup is called, not when
        // setFormat stores it.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        float density = context.getResources().getDisplayMetrics().density;
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // This gives 10 dp of padding above and below and 20 dp at the sides.
                int padding = (int) (density * 10);
                TextView view = new TextView(parent.getContext());
                view.setPadding(padding * 2, padding, padding * 2, padding);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Unboxing a null entry would throw NullPointerException.
                long millis = timestamps.get(position);
                TextView view = (TextView) holder.itemView;
                // Read as UTC, the milliseconds count from midnight: 34,200,000 gives 09:30 with
                // HH:mm, and a value past one day wraps, so 90,000,000 gives 01:00.
                view.setText(formatter.format(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC)));
                view.setTextColor(millis == selected ? Color.parseColor("#1976D2") : Color.DKGRAY);
                view.setOnClickListener(v -> {
                    // A set listener gets the tapped value before the popup closes; with none set,
                    // the tap only closes the popup.
                    if (onItemClickListener != null) onItemClickListener.invoke(millis);
                    window.dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return timestamps.size();
            }
        });
        int index = timestamps.indexOf(selected);
        // Only an exact match is scrolled to, and scrollToPosition brings that row into view
        // without centring it.
        if (index >= 0) list.scrollToPosition(index);
        return window;
    }
}
