// Stand-in for the Zentario map SDK (vendor AAR, not served): a camera transform of the map.
package com.zentario.jmapandroidsdk.rendering_engine;

import android.graphics.PointF;

public class Transform {
    float scale;
    PointF center;
    Float rotation;

    public Transform() {
    }

    public Transform(float scale, PointF center, float rotation) {
        this.scale = scale;
        this.center = center;
        this.rotation = rotation;
    }

    public void setRotate(float rotation) { this.rotation = rotation; }
}
