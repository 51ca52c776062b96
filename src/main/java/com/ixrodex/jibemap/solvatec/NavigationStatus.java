package com.ixrodex.jibemap.solvatec;

import com.ixrodex.R;
import com.ixrodex.locationservice.LoService;

/**
 * Wayfinding state of the live map: whether a route is shown, whether the camera follows the
 * user, and the requested route. Turning tracking on or off updates the my-location button.
 */
public class NavigationStatus {
    private final SolvatecHolder holder;
    private final LoService.ILocation locationClient;
    private boolean inWayFindingMode;
    private boolean inWayFindingTrackingMode;
    private CurrentRouting currentRouting;

    public NavigationStatus(SolvatecHolder holder, LoService.ILocation locationClient) {
        this.holder = holder;
        this.locationClient = locationClient;
    }

    public boolean getInWayFindingMode() {
        return inWayFindingMode;
    }

    public void setInWayFindingMode(boolean inWayFindingMode) {
        this.inWayFindingMode = inWayFindingMode;
    }

    public boolean getInWayFindingTrackingMode() {
        return inWayFindingTrackingMode;
    }

    public void setInWayFindingTrackingMode(boolean tracking) {
        inWayFindingTrackingMode = tracking;
        int icon = tracking ? R.drawable.ic_navitaion_tracking
                : LoService.INSTANCE.getLocationIsValid() ? R.drawable.ic_navitaion_on : R.drawable.ic_navitaion_lose;
        holder.getNavigationBtn().setImageDrawable(holder.getDrawable(icon));
    }

    public CurrentRouting getCurrentRouting() {
        return currentRouting;
    }

    public void setCurrentRouting(CurrentRouting currentRouting) {
        this.currentRouting = currentRouting;
    }
}
