/*
 * Holds one BLE beacon record (name, uuid, major, minor, power, floor, type, height above the
 * floor and a Location) and moves it between JSON, an Android Parcel and plain constructor values.
 * JSON parsing fills defaults for missing keys, except for location. toJSON writes the same keys
 * back and leaves location out when it is null. Parcel transfer runs through CREATOR, the Parcel
 * constructor, readFromParcel and writeToParcel, which must keep one field order. Where no type or
 * distanceAboveFloor is supplied, the JSON, six-argument and no-argument constructors use 1 and
 * 3.0.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BleBeacon implements Parcelable {

    private String name;
    private String uuid;
    private int major;
    private int minor;
    private int power;
    private int floor;
    private int type;
    private double distanceAboveFloor;
    private Location location;

    public static final Parcelable.Creator<BleBeacon> CREATOR = new Parcelable.Creator<BleBeacon>() {
        public BleBeacon createFromParcel(Parcel in) {
            return new BleBeacon(in);
        }

        public BleBeacon[] newArray(int size) {
            return new BleBeacon[size];
        }
    };

    /**
     * Every key but location is optional and falls back to the default shown. A value that cannot
     * be read as the needed type throws, is only logged, and leaves that field and the ones after
     * it unset. Example: {"uuid":"u","location":{...}} gives name "", major, minor, power and
     * floor 0, type 1 and distanceAboveFloor 3.0.
     */
    public BleBeacon(JSONObject json) {
        try {
            this.name = json.has("name") ? json.getString("name") : "" ;
            this.uuid = json.has("uuid") ? json.getString("uuid") : "" ;
            this.major = json.has("major") ? json.getInt("major") : 0;
            this.minor = json.has("minor") ? json.getInt("minor") : 0;
            this.power = json.has("power") ? json.getInt("power") : 0;
            this.floor = json.has("floor") ? json.getInt("floor") : 0;
            this.type = json.has("type") ? json.getInt("type") : 1;
            this.distanceAboveFloor = json.has("distanceAboveFloor") ? json.getDouble("distanceAboveFloor") : 3.0;
            // location is read last and has no default, so a missing location key is only logged
            // and leaves location null, with every other field already filled.
            this.location = new Location(json.getJSONObject("location"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BleBeacon(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Sets name to "" and uses the same type and distanceAboveFloor defaults, 1 and 3.0, that the
     * JSON constructor uses for absent keys.
     */
    public BleBeacon(String uuid, int major, int minor, int power, int floor, Location location) {
        this.name = "";
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.power = power;
        this.floor = floor;
        this.type = 1;
        this.distanceAboveFloor = 3.0;
        this.location = location;
    }

    public BleBeacon(String name, String uuid, int major, int minor, int power, int floor, int type, double distanceAboveFloor, Location location) {
        this.name = name;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.power = power;
        this.floor = floor;
        this.type = type;
        this.distanceAboveFloor = distanceAboveFloor;
        this.location = location;
    }

    public BleBeacon() {
        this("", "", 0, 0, 0, 0, 1, 3.0, new Location());
    }

    private void readFromParcel(Parcel in) {
        this.name = in.readString();
        this.uuid = in.readString();
        this.major = in.readInt();
        this.minor = in.readInt();
        this.power = in.readInt();
        this.floor = in.readInt();
        this.type = in.readInt();
        this.distanceAboveFloor = in.readDouble();
        // Location's class loader is passed so that the nested Parcelable can be rebuilt. A null
        // written by writeToParcel comes back as null.
        this.location = in.readParcelable(Location.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order must match readFromParcel field for field: name, uuid, major, minor, power,
        // floor, type, distanceAboveFloor, location.
        dest.writeString(this.name);
        dest.writeString(this.uuid);
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.power);
        dest.writeInt(this.floor);
        dest.writeInt(this.type);
        dest.writeDouble(this.distanceAboveFloor);
        // writeParcelable writes a null marker for a null location, so beacons parsed without a
        // location still survive the Parcel round trip.
        dest.writeParcelable(this.location, 0);
    }

    public boolean equals(Object o) {
        if (!(o instanceof BleBeacon)) {
            return false;
        }
        BleBeacon bleBeacon = (BleBeacon) o;
        // && binds tighter than ||, so this reads as either identity from Object.equals or all
        // nine field comparisons holding. Two beacons whose locations are both null still match on
        // location.
        return super.equals(o) || (major == bleBeacon.getMajor()) &&
                (minor == bleBeacon.getMinor()) &&
                (power == bleBeacon.getPower()) &&
                (floor == bleBeacon.getFloor()) &&
                (uuid.equals(bleBeacon.getUuid())) &&
                (name.equals(bleBeacon.getName())) &&
                (type == bleBeacon.getType()) &&
                (distanceAboveFloor == bleBeacon.getDistanceAboveFloor()) &&
                (location == null ? bleBeacon.getLocation() == null : location.equals(bleBeacon.getLocation()));
    }

    /**
     * Consistent with equals. location and distanceAboveFloor are left out of the hash.
     */
    @Override
    public int hashCode() {
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + power;
        result = 31 * result + floor;
        result = 31 * result + type;
        result = 31 * result + (uuid == null ? 0 : uuid.hashCode());
        result = 31 * result + (name == null ? 0 : name.hashCode());
        return result;
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", this.name);
            json.put("uuid", this.uuid);
            json.put("major", this.major);
            json.put("minor", this.minor);
            json.put("power", this.power);
            json.put("floor", this.floor);
            json.put("type", this.type);
            json.put("distanceAboveFloor", distanceAboveFloor);
            // Skipping a null location means the output has no location key. Feeding that JSON
            // back to the JSON constructor again yields a null location.
            if (this.location != null) {
                json.put("location", this.location.toJSON());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public double getDistanceAboveFloor() {
        return distanceAboveFloor;
    }

    public int getFloor() {
        return floor;
    }

    public Location getLocation() {
        return location;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public String getName() {
        return name;
    }

    public int getPower() {
        return power;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDistanceAboveFloor(double distanceAboveFloor) {
        this.distanceAboveFloor = distanceAboveFloor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String toString() {
        return "<BleBeacon name=\"" + name + "\" uuid=\"" + uuid + "\" major=\"" + major + "\" minor=\"" + minor + "\" power=\"" + power + "\" floor=\"" + floor + "\" type=\"" + type + "\" distanceAboveFloor=\"" + distanceAboveFloor + "\">\n" + location + "</BleBeacon>\n";
    }
}
