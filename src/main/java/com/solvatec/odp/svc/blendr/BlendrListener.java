/*
 * Callbacks through which the client reports service replies. They cover readiness after binding,
 * position fixes with map coordinates, accuracy, heading, floor and motion states, and floor plans
 * with their geographic origin. They also cover the version, facility names, license and feature
 * flags, and settings. BlendrServiceClient calls them from its Handler, so they run on that
 * Handler's thread.
 */
package com.solvatec.odp.svc.blendr;

import android.os.Bundle;

import com.solvatec.odp.aiding.FloorPlan;
import com.solvatec.odp.aiding.Location;
import com.solvatec.odp.aiding.Region;
import com.solvatec.odp.svc.LocationFix;

import java.util.ArrayList;
import java.util.List;

public interface BlendrListener {
    void onReady();
    void onPosition(double latitude, double longitude, double x, double y, double xfom, double yfom, double angle, int floor, int dynamicState, int elevationState, int initialized, boolean uploading, double viewAngle);
    void onFloorPlan(FloorPlan plan, double originLat, double originLong);
    void onStatus(LocationFix status);
    void onVersion(String version);
    void onFacilityNames(ArrayList<String> facilityNames);
	void onLicenseStatus(boolean licenseValid, boolean licenseTimeout, boolean deviceRegistered, boolean mobilityAllowed, boolean vicinityAllowed, boolean clarityAllowed, boolean unityAllowed, boolean hostedVicinity, boolean hostedClarity);
    void onSettings(Bundle b);
    void onFacilityUpdate(String id, Location center, Region usago, List<FloorPlan> plans);
}
