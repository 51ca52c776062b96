// Stand-in for the Zentario map SDK (vendor AAR, not served): the view group hosting the map.
package com.zentario.jmapandroidsdk.rendering_engine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Stage extends FrameLayout {
    private final MapView mapView;

    public Stage(Context context) {
        this(context, null);
    }

    public Stage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MapView getMapView() { return mapView; }
}
