// Stand-in for the Zentario map UI kit (vendor AAR, not served): puts the floor selector and
// the compass into a container on the Stage.
package com.zentario.mapuikit;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zentario.jmapandroidsdk.jcontroller.JController;
import com.zentario.jmapandroidsdk.jcore.JCore;

public class MapUiKit {
    private final JController controller;
    private final LinearLayout container;

    public MapUiKit(JCore core, JController controller) {
        this.controller = controller;
        container = new LinearLayout(controller.getStage().getContext());
        container.setId(R.id.map_ui_container);
        controller.getStage().addView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public FloorSelector renderFloorSelector(FloorSelectorOptions options) {
        FloorSelector selector = new FloorSelector(container.getContext(), controller, options);
        container.addView(selector);
        return selector;
    }

    public Compass renderCompass(CompassOptions options) {
        Compass compass = new Compass(container.getContext(), controller.getMapView(), options);
        container.addView(compass);
        return compass;
    }
}
