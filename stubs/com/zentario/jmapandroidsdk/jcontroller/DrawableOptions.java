// Stand-in for the Zentario map SDK (vendor AAR, not served): icon/label drawing options.
package com.zentario.jmapandroidsdk.jcontroller;

public class DrawableOptions {
    float scale = 1f;
    boolean scaleWithMap = true;

    public DrawableOptions setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public DrawableOptions setScaleWithMap(boolean scaleWithMap) {
        this.scaleWithMap = scaleWithMap;
        return this;
    }
}
