// Stand-in for the Zentario map SDK (vendor AAR, not served): layered style of an icon.
package com.zentario.jmapandroidsdk.styles;

public class JIconStyle {
    JStyle foreground;
    JStyle background;
    JStyle middleground;

    public void setForegroundStyle(JStyle style) { foreground = style; }

    public void setBackgroundStyle(JStyle style) { background = style; }

    public void setMiddlegroundStyle(JStyle style) { middleground = style; }

    public JStyle getBackgroundStyle() { return background; }
}
