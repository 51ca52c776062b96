// Stand-in for the Zentario map UI kit (vendor AAR, not served): compass options.
package com.zentario.mapuikit;

public class CompassOptions {
    boolean resetRotationOnTap;
    int icon;
    int rotatedIcon;
    int[] position;

    public void setResetRotationOnTap(boolean reset) { resetRotationOnTap = reset; }

    public void setIcon(int icon) { this.icon = icon; }

    public void setRotatedIcon(int icon) { rotatedIcon = icon; }

    public void setPosition(int[] position) { this.position = position; }
}
