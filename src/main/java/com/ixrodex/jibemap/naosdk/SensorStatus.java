/*
 * Holds where positioning last placed the user: a venue id, with -1 for unknown, a floor external
 * id and the waypoint nearest the user. The setters store the values that updateUserWayPoint reads
 * later. That method loads the venue, resolves the floor and the map point, stores the nearest
 * waypoint and passes the venue to the callback.
 */
package com.ixrodex.jibemap.naosdk;

import android.graphics.PointF;
import android.location.Location;

import com.ixrodex.jibemap.api.JibeNativeApi;
import com.ixrodex.jibemap.solvatec.SolvatecExtKt;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Waypoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Where the positioning puts the user: venue, floor (as altitudeX gives it) and the nearest
 * waypoint, which routes start from.
 */
public class SensorStatus {
    private final JibeNativeApi japi;
    private int userActuallyVenueId = -1;
    private String userActuallyFloorExternId;
    private Waypoint userLocationWaypoint;

    public SensorStatus(JibeNativeApi japi) {
        this.japi = japi;
    }

    public int getUserActuallyVenueId() {
        return userActuallyVenueId;
    }

    public void setUserActuallyVenueId(int venueId) {
        userActuallyVenueId = venueId;
    }

    public String getUserActuallyFloorExternId() {
        return userActuallyFloorExternId;
    }

    public void setUserActuallyFloorExternId(String floorId) {
        userActuallyFloorExternId = floorId;
    }

    public Waypoint getUserLocationWaypoint() {
        return userLocationWaypoint;
    }

    /**
     * Resolves the user's venue (the engine's venue when known) and the waypoint nearest to the
     * fix, then hands the venue to cb.
     */
    public void updateUserWayPoint(Location location, Function1<ActiveVenue, Unit> cb) {
        // A known venue id from SolvatecExtKt overrides the stored one and stays stored.
        if (SolvatecExtKt.getExtendUserActuallyVenueId() != -1) {
            userActuallyVenueId = SolvatecExtKt.getExtendUserActuallyVenueId();
        }
        // With no venue known the method returns without calling cb, and the waypoint keeps its
        // last value.
        if (userActuallyVenueId == -1) return;
        japi.populateVenue(userActuallyVenueId).subscribe(venue -> {
            // Starts from the default building's default floor. Any floor whose altitudeX equals
            // the stored floor id replaces it, and the last match wins. The floor id is read when
            // the venue arrives, not when the method was called.
            Floor floor = venue.getBuildings().getDefault().getDefaultFloor();
            for (Floor f : venue.getBuildings().getAllFloors()) {
                if (SolvatecExtKt.altitudeX(f).equals(userActuallyFloorExternId)) floor = f;
            }
            PointF point = SolvatecExtKt.convert2BlueDot(location, venue, userActuallyFloorExternId);
            userLocationWaypoint = venue.getClosestWaypointToCoordinatesOnMap(point, floor.getMap());
            // On a load error only the stack trace is printed; cb is not called and the waypoint
            // keeps its last value.
            cb.invoke(venue);
        }, Throwable::printStackTrace);
    }
}
