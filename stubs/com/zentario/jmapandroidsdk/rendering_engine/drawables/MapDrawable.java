// Stand-in for the Zentario map SDK (vendor AAR, not served): the parsed, drawable form of a map.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.LinkedHashMap;

public class MapDrawable {
    private final int mapId;
    private final LinkedHashMap<String, MapLayer> layers = new LinkedHashMap<>();

    public MapDrawable(int mapId) {
        this.mapId = mapId;
    }

    public int getMapId() { return mapId; }

    public MapLayer getMapLayer(String name) {
        MapLayer layer = layers.get(name);
        if (layer == null) {
            layer = new MapLayer();
            layers.put(name, layer);
        }
        return layer;
    }

    public Iterable<MapLayer> getLayers() { return layers.values(); }

    public void renderUnitBitmap(RectF bounds) {
    }

    public void draw(Canvas canvas) {
        for (MapLayer layer : layers.values()) for (JDrawable d : layer.drawables) d.draw(canvas);
    }
}
