// Stand-in for the Zentario map SDK (vendor AAR, not served): paint style of a map drawable.
package com.zentario.jmapandroidsdk.styles;

import android.graphics.Paint;
import android.graphics.PathEffect;

public class JStyle {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeColor;
    private float textSize = 12f;

    public JStyle() {
    }

    public JStyle(int color) {
        paint.setColor(color);
    }

    public void setStyle(Paint.Style style) { paint.setStyle(style); }

    public void setStrokeWidth(float width) { paint.setStrokeWidth(width); }

    public void setColor(int color) { paint.setColor(color); }

    public int getColor() { return paint.getColor(); }

    public void setDither(boolean dither) { paint.setDither(dither); }

    public void setAntiAlias(boolean antiAlias) { paint.setAntiAlias(antiAlias); }

    public void setStrokeCap(Paint.Cap cap) { paint.setStrokeCap(cap); }

    public void setStrokeJoin(Paint.Join join) { paint.setStrokeJoin(join); }

    public void setPathEffect(PathEffect effect) { paint.setPathEffect(effect); }

    public void setStrokeColor(int color) { strokeColor = color; }

    public int getStrokeColor() { return strokeColor; }

    public float getTextSize() { return textSize; }

    public void setTextSize(float size) {
        textSize = size;
        paint.setTextSize(size);
    }

    public Paint getPaint() { return paint; }
}
