/*
 * Holds one location fix: time, coordinates, floor, uncertainty, headings, attitude, step and
 * motion data, map name and region. It is built from plain values, a JSON object or a JSON string,
 * and written back as full or short JSON; copyFrom overwrites every field from another fix.
 * Reading needs every key except viewHeading.
 */
package com.solvatec.odp.svc;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationFix {
    public long time;
    public double lat;
    public double lon;
    public int floor;
    public double uncertainty;
    public double userHeading;
    public double heading;
    public double pitch;
    public double roll;
    public double dwell;
    public int dynamicState;
    public long timeSinceStep;
    public int stepCount;
    public int context;
    public String mapName;
    /**
     * Though declared long, regionId only receives int values, from the constructor and from
     * getInt.
     */
    public long regionId;
    public double viewHeading;

    /**
     * Stores each argument unchanged; regionId widens from int to long.
     */
    public LocationFix(long time, double lat, double lon, int floor, double uncertainty, double userHeading, 
            double heading, double pitch, double roll, double dwell, int dynamicState, 
            long timeSinceStep, int stepCount, int context, String mapName, int regionId, double viewHeading) {
        this.time = time;
        this.lat = lat;
        this.lon = lon;
        this.floor = floor;
        this.uncertainty = uncertainty;
        this.userHeading = userHeading;
        this.heading = heading;
        this.pitch = pitch;
        this.roll = roll;
        this.dwell = dwell;
        this.dynamicState = dynamicState;
        this.timeSinceStep = timeSinceStep;
        this.stepCount = stepCount;
        this.context = context;
        this.mapName = mapName;
        this.regionId = regionId;
        this.viewHeading = viewHeading;
    }

    /**
     * Errors are only printed, so a missing key stops reading there: earlier fields keep their
     * values and later ones stay at zero or null.
     */
    public LocationFix(JSONObject values) {
        try {
            readJson(values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any absent required key throws JSONException at that point; getInt and getDouble also accept
     * numeric strings.
     */
    private void readJson(JSONObject values) throws JSONException {
        time = values.getLong("time");
        lat = values.getDouble("lat");
        lon = values.getDouble("lon");
        floor = values.getInt("floor");
        uncertainty = values.getDouble("uncertainty");
        userHeading = values.getDouble("userHeading");
        heading = values.getDouble("heading");
        pitch = values.getDouble("pitch");
        roll = values.getDouble("roll");
        dwell = values.getDouble("dwell");
        dynamicState = values.getInt("dynamicState");
        timeSinceStep = values.getLong("timeSinceStep");
        stepCount = values.getInt("stepCount");
        context = values.getInt("context");
        mapName = values.getString("mapName");
        regionId = values.getInt("regionId");
        // viewHeading is optional: an absent key or a JSON null reads as 0.0.
        viewHeading = values.has("viewHeading") && !values.isNull("viewHeading") ? values.getDouble("viewHeading") : 0.0;
    }

    /**
     * Writes every field under the names readJson reads, so its output parses back to the same
     * values.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject values = new JSONObject();
        values.put("time", time);
        values.put("lat", lat);
        values.put("lon", lon);
        values.put("floor", floor);
        values.put("uncertainty", uncertainty);
        values.put("userHeading", userHeading);
        values.put("heading", heading);
        values.put("pitch", pitch);
        values.put("roll", roll);
        values.put("dwell", dwell);
        values.put("dynamicState", dynamicState);
        values.put("timeSinceStep", timeSinceStep);
        values.put("stepCount", stepCount);
        values.put("context", context);
        values.put("mapName", mapName);
        values.put("regionId", regionId);
        values.put("viewHeading", viewHeading);
        return values;
    }
    
    /**
     * Leaves out dwell and viewHeading; readJson requires dwell, so this shorter form cannot be
     * read back by the JSON constructors.
     */
    public JSONObject toJsonShort() throws JSONException {
        JSONObject values = new JSONObject();
        values.put("time", time);
        values.put("lat", lat);
        values.put("lon", lon);
        values.put("floor", floor);
        values.put("uncertainty", uncertainty);
        values.put("userHeading", userHeading);
        values.put("heading", heading);
        values.put("pitch", pitch);
        values.put("roll", roll);
        values.put("dynamicState", dynamicState);
        values.put("timeSinceStep", timeSinceStep);
        values.put("stepCount", stepCount);
        values.put("context", context);
        values.put("mapName", mapName);
        values.put("regionId", regionId);
        return values;
    }

    /**
     * Returns an empty string when toJson throws, as org.json does for a NaN or infinite double
     * such as a NaN uncertainty.
     */
    public String toJsonString() {
        String s = "";
        try {
            s = toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Unlike the JSONObject constructor, this one lets parse and missing-key errors reach the
     * caller.
     */
    public LocationFix(String data) throws JSONException {
        readJson(new JSONObject(data));
    }

    /**
     * Copies all seventeen fields; mapName then refers to the same String. A null fix throws
     * NullPointerException.
     */
    public void copyFrom(LocationFix fix) {
        this.time = fix.time;
        this.lat = fix.lat;
        this.lon = fix.lon;
        this.floor = fix.floor;
        this.uncertainty = fix.uncertainty;
        this.userHeading = fix.userHeading;
        this.viewHeading = fix.viewHeading;
        this.heading = fix.heading;
        this.pitch = fix.pitch;
        this.roll = fix.roll;
        this.dwell = fix.dwell;
        this.dynamicState = fix.dynamicState;
        this.timeSinceStep = fix.timeSinceStep;
        this.stepCount = fix.stepCount;
        this.context = fix.context;
        this.mapName = fix.mapName;
        this.regionId = fix.regionId;
    }
}
