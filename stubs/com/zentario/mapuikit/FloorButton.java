// Stand-in for the Zentario map UI kit (vendor AAR, not served): one floor button.
package com.zentario.mapuikit;

import android.content.Context;
import android.widget.TextView;

public class FloorButton extends TextView {
    public FloorButton(Context context) {
        super(context);
    }
}
