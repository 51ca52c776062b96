// Stand-in for the Zentario map SDK (vendor AAR, not served): a marker drawn at a point.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class JBitmapDrawable extends JDrawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JBitmapDrawable(Bitmap bitmap, float x, float y, int color) {
        super(new RectF(x - 8, y - 8, x + 8, y + 8));
        this.bitmap = bitmap;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) canvas.drawBitmap(bitmap, null, bounds, paint);
        else canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);
    }
}
