// Stand-in for the Zentario map SDK (vendor AAR, not served): an amenity icon at a waypoint.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zentario.jmapandroidsdk.styles.JIconStyle;

public class JIconDrawable extends JDrawable {
    private final int id;
    private final int waypointId;
    private float scale = 1f;
    private JIconStyle iconStyle;

    public JIconDrawable(int id, int waypointId, float x, float y) {
        super(new RectF(x - 10, y - 10, x + 10, y + 10));
        this.id = id;
        this.waypointId = waypointId;
    }

    public int getId() { return id; }

    public int getWaypointId() { return waypointId; }

    public float getScale() { return scale; }

    public void setScale(float scale) { this.scale = scale; }

    public void setIconStyle(JIconStyle style) { iconStyle = style; }

    @Override
    public void draw(Canvas canvas) {
        Paint p = iconStyle != null && iconStyle.getBackgroundStyle() != null
                ? iconStyle.getBackgroundStyle().getPaint() : new Paint(Paint.ANTI_ALIAS_FLAG);
        if (iconStyle == null) p.setColor(Color.DKGRAY);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), 10 * scale, p);
    }
}
