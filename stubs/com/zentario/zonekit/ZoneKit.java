// Stand-in for the Zentario zone kit (vendor AAR, not served): reads the shown venue's zones
// and highlights their units.
package com.zentario.zonekit;

import android.content.Context;

import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.jcontroller.JController;
import com.zentario.jmapandroidsdk.jcore.JCore;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.styles.JStyle;

import java.util.ArrayList;
import java.util.List;

public class ZoneKit {
    private final JController controller;

    public ZoneKit(Context context, JCore core, JController controller) {
        this.controller = controller;
    }

    public void getZones(OnZonesReadyCallback cb) {
        List<Zone> zones = new ArrayList<>();
        for (ActiveVenue.Zone z : controller.getActiveVenue().getZones()) {
            Zone.Location[] locations = new Zone.Location[z.mapIds.length];
            for (int i = 0; i < locations.length; i++) locations[i] = new Zone.Location(z.mapIds[i], z.waypointIdsPerMap[i]);
            zones.add(new Zone(z.name, z.color, locations));
        }
        cb.onSuccess(new ZoneCollection(zones.toArray(new Zone[0])));
    }

    public void highlightUnitsInZone(Zone zone, JStyle style) {
        List<JShapeDrawable> units = new ArrayList<>();
        for (Zone.Location l : zone.locations) {
            for (int id : l.waypointIds) {
                Waypoint w = controller.getActiveVenue().getWaypointById(id);
                JShapeDrawable unit = w == null ? null : controller.getUnitFromWaypoint(w);
                if (unit != null) units.add(unit);
            }
        }
        controller.styleShapes(units.toArray(new JShapeDrawable[0]), style);
    }

    public interface OnZonesReadyCallback {
        void onSuccess(ZoneCollection zones);

        void onError(String error);
    }
}
