/*
 * Wraps NumberPicker to show a list of texts, where each value is an index into that list. The
 * listener gets the text at the new index, or null when setData was never called.
 */
package com.v6.widget.select;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of texts that reports the item it stops on.
 */
public class WheelPicker extends NumberPicker {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<String> mData;

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        mData = data;
        // Cleared before the range changes, so texts from the old list are not kept for the new
        // range.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gives the range 0..0 and sets no texts, so the wheel shows the
        // number 0.
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) setDisplayedValues(data.toArray(new String[0]));
        setWrapSelectorWheel(false);
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) ->
                listener.onItemSelected(this, mData == null ? null : mData.get(newVal), newVal));
    }
}
