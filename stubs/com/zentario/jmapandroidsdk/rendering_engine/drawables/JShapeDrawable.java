// Stand-in for the Zentario map SDK (vendor AAR, not served): a unit, boundary or other shape.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zentario.jmapandroidsdk.styles.JStyle;

import java.util.HashMap;

public class JShapeDrawable extends JDrawable {
    private final String className;
    private final HashMap<String, Object[]> metaData = new HashMap<>();
    private JStyle style;
    private static final Paint OUTLINE = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        OUTLINE.setStyle(Paint.Style.STROKE);
        OUTLINE.setColor(Color.GRAY);
    }

    public JShapeDrawable(String className, RectF bounds) {
        super(bounds);
        this.className = className;
    }

    public String getClassName() { return className; }

    public Object[] getMetaData(String key) { return metaData.get(key); }

    public void putMetaData(String key, Object[] value) { metaData.put(key, value); }

    public void setStyle(JStyle style) { this.style = style; }

    public JStyle getStyle() { return style; }

    @Override
    public void draw(Canvas canvas) {
        if (style != null) canvas.drawRect(bounds, style.getPaint());
        canvas.drawRect(bounds, OUTLINE);
    }
}
