/*
 * Centres its text over a rounded outline drawn in code, with 8dp corners and a stroke in the text
 * colour read at construction.
 */
package com.v6.widget.cxButton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button with rounded corners.
 */
public class RoundRectBtn extends AppCompatTextView {
    public RoundRectBtn(Context context) {
        this(context, null);
    }

    public RoundRectBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        // Example: density 2.0 gives a 16px radius and a 2px stroke. Density 0.75 gives 0 after
        // the int cast, which is raised to 1.
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), getCurrentTextColor());
        setBackground(background);
    }
}
