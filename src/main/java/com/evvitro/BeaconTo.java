/*
 * Carries three public string fields: beaconId, major and minor.
 */
package com.evvitro;

public class BeaconTo {
    public String beaconId;
    public String major;
    public String minor;
}
