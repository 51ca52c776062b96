// Stand-in for the Zentario map SDK (vendor AAR, not served): draws the shown map with its
// drawables, route and blue dot, and reports taps.
package com.zentario.jmapandroidsdk.rendering_engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.zentario.jmapandroidsdk.astar.PathPerFloor;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapLayer;
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.MovingObject;
import com.zentario.jmapandroidsdk.styles.JStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MapView extends View {
    private MapDrawable currentMapDrawable;
    private float scale = 1f;
    private float rotation = 0f;
    private PointF center = new PointF();
    private PathPerFloor[] route;
    private JStyle routeStyle;
    private MovingObject movingObject;
    private OnTapListener tapListener;
    private Set<String> interactiveLayers;
    private final List<Runnable> transformListeners = new ArrayList<>();
    private boolean paused;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        dotPaint.setColor(Color.BLUE);
    }

    public void resumeMap() { paused = false; }

    public void pauseMap() { paused = true; }

    public float getCurrentScale() { return scale; }

    public float getCurrentRotation() { return rotation; }

    public MapDrawable getCurrentMapDrawable() { return currentMapDrawable; }

    public void setCurrentMapDrawable(MapDrawable drawable) {
        currentMapDrawable = drawable;
        invalidate();
    }

    public void setRoute(PathPerFloor[] route, JStyle style) {
        this.route = route;
        this.routeStyle = style;
        invalidate();
    }

    public void setMovingObject(MovingObject object) {
        movingObject = object;
        invalidate();
    }

    public void setTapListener(OnTapListener listener, Set<String> layers) {
        tapListener = listener;
        interactiveLayers = layers;
    }

    public void addOnTransformChangedListener(Runnable listener) { transformListeners.add(listener); }

    public void transform(float newScale, PointF newCenter, Float newRotation) {
        if (newScale > 0) scale = newScale;
        if (newCenter != null) center = new PointF(newCenter.x, newCenter.y);
        if (newRotation != null) rotation = newRotation;
        for (Runnable r : transformListeners) r.run();
        invalidate();
    }

    public void applyTransform(Transform t) {
        transform(t.scale, t.center, t.rotation);
    }

    public void fit(RectF bounds) {
        float w = getWidth() > 0 ? getWidth() : bounds.width();
        float h = getHeight() > 0 ? getHeight() : bounds.height();
        float s = Math.min(w / Math.max(bounds.width(), 1f), h / Math.max(bounds.height(), 1f));
        transform(s, new PointF(bounds.centerX(), bounds.centerY()), null);
    }

    private Matrix matrix() {
        Matrix m = new Matrix();
        m.postTranslate(-center.x, -center.y);
        m.postScale(scale, scale);
        m.postRotate(rotation);
        m.postTranslate(getWidth() / 2f, getHeight() / 2f);
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paused || currentMapDrawable == null) return;
        canvas.save();
        canvas.concat(matrix());
        currentMapDrawable.draw(canvas);
        if (route != null && routeStyle != null) {
            for (PathPerFloor p : route) {
                if (p.getMapId() != currentMapDrawable.getMapId() || p.getPoints().length == 0) continue;
                Path path = new Path();
                path.moveTo(p.getPoints()[0].asPointF().x, p.getPoints()[0].asPointF().y);
                for (int i = 1; i < p.getPoints().length; i++) {
                    path.lineTo(p.getPoints()[i].asPointF().x, p.getPoints()[i].asPointF().y);
                }
                canvas.drawPath(path, routeStyle.getPaint());
            }
        }
        if (movingObject != null && movingObject.getPosition() != null
                && movingObject.getMapId() == currentMapDrawable.getMapId()) {
            PointF p = movingObject.getPosition();
            canvas.drawCircle(p.x, p.y, 8, dotPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && tapListener != null && currentMapDrawable != null) {
            Matrix inverse = new Matrix();
            matrix().invert(inverse);
            float[] pt = {event.getX(), event.getY()};
            inverse.mapPoints(pt);
            Object hit = null;
            for (String name : interactiveLayers) {
                MapLayer layer = currentMapDrawable.getMapLayer(name);
                for (JDrawable d : layer.getDrawables()) if (d.getBounds().contains(pt[0], pt[1])) hit = d;
            }
            tapListener.onTap(event, hit);
        }
        return true;
    }

    public interface OnTapListener {
        void onTap(MotionEvent event, Object drawable);
    }

    public interface OnAnimationCallback {
        void onAnimationComplete();

        void onAnimationInterrupted();
    }
}
