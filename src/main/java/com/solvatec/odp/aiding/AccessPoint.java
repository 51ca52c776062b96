/*
 * Holds one access point record (a bssid string, a float power, an integer floor and a Location)
 * and converts it between a JSONObject, an Android Parcel and plain constructor values. JSON input
 * goes through the JSONObject constructor and back out through toJSON under the same four keys.
 * Parcel transfer runs through CREATOR, the Parcel constructor, readFromParcel and writeToParcel.
 * The nested Location is converted by its own JSON constructor, toJSON and parcel methods.
 * Equality compares all four fields, and the hash uses only bssid and floor.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessPoint implements Parcelable {
    private String bssid;
    private float power;
    private int floor;
    private Location location;

    public static final Parcelable.Creator<AccessPoint> CREATOR = new Parcelable.Creator<AccessPoint>() {
        public AccessPoint createFromParcel(Parcel in) {
            return new AccessPoint(in);
        }

        public AccessPoint[] newArray(int size) {
            return new AccessPoint[size];
        }
    };

    /**
     * Used by CREATOR, and reads the fields back in the order writeToParcel wrote them.
     */
    public AccessPoint(Parcel in) {
        readFromParcel(in);
    }

    /**
     * All four keys are required. A missing or mistyped key is only logged. Fields read before it
     * keep their values, and the rest stay null or 0, so location can be null.
     */
    public AccessPoint(JSONObject json) {
        try {
            this.bssid = json.getString("bssid");
            this.power = (float) json.getDouble("power");
            this.floor = json.getInt("floor");
            this.location = new Location(json.getJSONObject("location"));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public AccessPoint(String bssid, float power, int floor, Location location) {
        this.bssid = bssid;
        this.power = power;
        this.floor = floor;
        this.location = location;
    }

    public AccessPoint() {
        // The default is an empty bssid, zero power and floor, and a fresh Location rather than
        // null.
        this("", 0, 0, new Location());
    }

    private void readFromParcel(Parcel in) {
        this.bssid = in.readString();
        this.power = in.readFloat();
        this.floor = in.readInt();
        // Location's class loader is passed so that the nested Parcelable can be rebuilt while
        // unmarshalling.
        this.location = in.readParcelable(Location.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay bssid, power, floor, location to match readFromParcel.
        // Reordering or adding a field here needs the same change there.
        dest.writeString(this.bssid);
        dest.writeFloat(this.power);
        dest.writeInt(this.floor);
        dest.writeParcelable(this.location, 0);
    }

    public boolean equals(Object o) {
        if (!(o instanceof AccessPoint)) {
            return false;
        }
        AccessPoint ap = (AccessPoint) o;
        // super.equals is Object's identity check, so the same instance is equal without the field
        // comparisons. Power is compared with ==, so two NaN powers match only in that identity
        // case.
        return super.equals(o) || ((this.power == ap.getPower()) && (this.floor == ap.getFloor()) && (this.bssid.equals(ap.getBssid())) && (this.location.equals(ap.getLocation())));
    }

    @Override
    public int hashCode() {
        // Built from bssid and floor only, which equals also compares, so equal objects share a
        // hash. For a null bssid and floor 2 the result is 2.
        return 31 * (this.bssid == null ? 0 : this.bssid.hashCode()) + this.floor;
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("bssid", this.bssid);
            // The float power is stored as a JSON number, which the JSON constructor reads back
            // with getDouble and narrows to float.
            json.put("power", this.power);
            json.put("floor", this.floor);
            json.put("location", this.location.toJSON());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getBssid() {
        return this.bssid;
    }

    public int getFloor() {
        return this.floor;
    }

    public Location getLocation() {
        return this.location;
    }

    public float getPower() {
        return this.power;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public String toString() {
        return "<AccessPoint bssid=\"" + this.bssid + "\" power=\"" + this.power + "\" floor=\"" + this.floor + "\">\n" + this.location + "</AccessPoint>\n";
    }
}
