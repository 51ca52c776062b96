// Stand-in for the Zentario map UI kit (vendor AAR, not served): a compass that turns with the map.
package com.zentario.mapuikit;

import android.content.Context;
import android.widget.ImageView;

import com.zentario.jmapandroidsdk.rendering_engine.MapView;

public class Compass extends ImageView {
    private final CompassOptions options;

    public Compass(Context context, MapView mapView, CompassOptions options) {
        super(context);
        this.options = options;
        if (options.icon != 0) setImageResource(options.icon);
        mapView.addOnTransformChangedListener(() -> setRotation(mapView.getCurrentRotation()));
    }

    public CompassOptions getOptions() { return options; }
}
