// Stand-in for the Zentario map UI kit (vendor AAR, not served): floor selector options.
package com.zentario.mapuikit;

import com.zentario.jmapandroidsdk.styles.JStyle;

public class FloorSelectorOptions {
    boolean vertical;
    int[] position;
    JStyle inactiveStyle;
    JStyle inactiveFontStyle;
    JStyle activeStyle;
    JStyle activeFontStyle;

    public void setVertical(boolean vertical) { this.vertical = vertical; }

    public void setPosition(int[] position) { this.position = position; }

    public void setInactiveStyle(JStyle style) { inactiveStyle = style; }

    public void setInactiveFontStyle(JStyle style) { inactiveFontStyle = style; }

    public void setActiveStyle(JStyle style) { activeStyle = style; }

    public void setActiveFontStyle(JStyle style) { activeFontStyle = style; }
}
