// Stand-in for the Zentario map UI kit (vendor AAR, not served): the floor selector; the main
// button shows the shown floor, tapping it lists the venue's floors.
package com.zentario.mapuikit;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.jcontroller.JController;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;

public class FloorSelector extends LinearLayout {
    private final FloorButton mainFloorButton;

    public FloorSelector(Context context, JController controller, FloorSelectorOptions options) {
        super(context);
        setOrientation(options.vertical ? VERTICAL : HORIZONTAL);
        mainFloorButton = new FloorButton(context);
        mainFloorButton.setId(R.id.main_floor_button);
        addView(mainFloorButton);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(getOrientation());
        list.setVisibility(GONE);
        for (Floor floor : controller.getActiveVenue().getBuildings().getAllFloors()) {
            FloorButton b = new FloorButton(context);
            b.setText(floor.getShortName());
            b.setOnClickListener(v -> {
                list.setVisibility(GONE);
                controller.showMap(floor.getMap(), new JController.OnMapShownCallback() {
                    public void onBeforeMapShown(MapDrawable mapDrawable) { }

                    public void onMapShown() { }

                    public void onError(String message) { }
                });
            });
            list.addView(b);
        }
        addView(list);
        mainFloorButton.setOnClickListener(v -> list.setVisibility(list.getVisibility() == VISIBLE ? GONE : VISIBLE));
        Runnable update = () -> {
            Floor f = controller.getCurrentFloor();
            mainFloorButton.setText(f == null ? "" : f.getShortName());
        };
        update.run();
        controller.addOnMapChangedListener(update);
    }

    public View getMainFloorButton() { return mainFloorButton; }
}
