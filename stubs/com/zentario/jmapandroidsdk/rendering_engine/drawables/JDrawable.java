// Stand-in for the Zentario map SDK (vendor AAR, not served): anything drawn on a map.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import android.graphics.Canvas;
import android.graphics.RectF;

public class JDrawable {
    protected final RectF bounds;

    public JDrawable(RectF bounds) {
        this.bounds = bounds;
    }

    public RectF getBounds() { return bounds; }

    public void draw(Canvas canvas) {
    }
}
