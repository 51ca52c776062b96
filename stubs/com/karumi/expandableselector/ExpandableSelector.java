// Stand-in for Karumi ExpandableSelector (not served by the registry): only the view class a layout names.
package com.karumi.expandableselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableSelector extends FrameLayout {
    public ExpandableSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
