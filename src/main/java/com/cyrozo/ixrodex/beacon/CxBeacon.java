package com.cyrozo.ixrodex.beacon;

import com.v6.utils.CXGlobalTools;

public class CxBeacon {
    private static final CxBeacon INSTANCE = new CxBeacon();

    public static CxBeacon getInstance() {
        return INSTANCE;
    }

    /**
     * Beacons are used only inside a chosen meeting.
     */
    public boolean isUseBeaconFearture() {
        return !CXGlobalTools.INSTANCE.isEmptyMeeting();
    }
}
