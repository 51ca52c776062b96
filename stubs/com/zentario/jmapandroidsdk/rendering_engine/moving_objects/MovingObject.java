// Stand-in for the Zentario map SDK (vendor AAR, not served): an object moved over the map.
package com.zentario.jmapandroidsdk.rendering_engine.moving_objects;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

public class MovingObject {
    private int mapId;
    private String layerName;
    private int speed;
    private int confidenceRadius;
    private float rotation;
    private Bitmap bitmap;
    private PointF position;
    private MovingObjectCallback callback;

    public int getMapId() { return mapId; }

    public void setMapId(int mapId) { this.mapId = mapId; }

    public String getLayerName() { return layerName; }

    public void setLayerName(String layerName) { this.layerName = layerName; }

    public int getSpeed() { return speed; }

    public void setSpeed(int speed) { this.speed = speed; }

    public int getConfidenceRadius() { return confidenceRadius; }

    public void setConfidenceRadius(int radius) { confidenceRadius = radius; }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public Bitmap getBitmap() { return bitmap; }

    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

    public PointF getPosition() { return position; }

    public void setPosition(PointF position) { this.position = position; }

    public boolean isAnimating() { return false; }

    public RectF getBounds() {
        PointF p = position == null ? new PointF() : position;
        float r = Math.max(confidenceRadius, 10);
        return new RectF(p.x - r, p.y - r, p.x + r, p.y + r);
    }

    public void setWatchMovingObjectCallback(MovingObjectCallback callback) { this.callback = callback; }

    public MovingObjectCallback getWatchMovingObjectCallback() { return callback; }

    public interface MovingObjectCallback {
        void onLocationChanged(PointF point);

        void onAnimationComplete(PointF point);
    }
}
