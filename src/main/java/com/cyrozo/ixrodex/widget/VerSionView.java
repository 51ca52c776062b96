/*
 * Shows BuildConfig.VERSION_NAME, set once in the constructor; the one-argument constructor passes
 * null attributes, and any text given in XML is replaced by the version.
 */
package com.cyrozo.ixrodex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrozo.ixrodex.BuildConfig;

/**
 * Shows the app's version name.
 */
public class VerSionView extends AppCompatTextView {
    public VerSionView(Context context) {
        this(context, null);
    }

    public VerSionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(BuildConfig.VERSION_NAME);
    }
}
