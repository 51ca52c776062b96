/*
 * Declares the commands an app sends to the locating service. These cover starting, pausing and
 * stopping it, license and server setup, facility, floor-plan and floor selection, position hints,
 * raw settings, and listener registration. BlendrServiceClient implements each command as a
 * one-way message, so results arrive later through BlendrListener or BlendrDebugListener rather
 * than as return values.
 */
package com.solvatec.odp.svc.blendr;

import android.os.Bundle;

public interface BlendrController {

    void pause();

    String getVersion();

    void stopAll();

    void removeListener(BlendrListener listener);

    void setServerUrl(String url);

    boolean setLicense(String licenseFileContents);

    void removeDebugListener(BlendrDebugListener listener);

    void loadFloorPlan(String filename);

    void requestFacilityNames();

    void setListener(BlendrListener listener);

    void setDebugListener(BlendrDebugListener listener);

    void setLogging(boolean enabled);

    boolean registerLicense(String serialNumber, String packageName, String deviceID);

    void setPosition(double latitude, double longitude, int floor);

    void updateLocation(double x, double y, double angle, int floor, int unc);

    void sendSettings(Bundle settings);

    void setFacilityVersion(long id, String version);

    void startLocating();

    void setFloor(int floor);

    void selectFacility(String id);
}
