/*
 * Holds a pair of integers, pscale and floor, and converts it between JSON under those two keys,
 * an Android Parcel and plain values. Both JSON keys are required. Parcel transfer goes through
 * CREATOR, the Parcel constructor, readFromParcel and writeToParcel in a fixed pscale-then-floor
 * order. Equality and the hash use both fields.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BleSetting implements Parcelable {
    private int pscale;
    private int floor;

    public static final Parcelable.Creator<BleSetting> CREATOR = new Parcelable.Creator<BleSetting>() {
        public BleSetting createFromParcel(Parcel in) {
            return new BleSetting(in);
        }

        public BleSetting[] newArray(int size) {
            return new BleSetting[size];
        }
    };

    /**
     * A missing key is only logged. pscale is read first, so a missing floor keeps the parsed
     * pscale and leaves floor 0, while a missing pscale leaves both at 0.
     */
    public BleSetting(JSONObject json) {
        try {
            this.pscale = json.getInt("pscale");
            this.floor = json.getInt("floor");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BleSetting(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The arguments come floor first and pscale second, the reverse of the field, Parcel and JSON
     * order, so swapped arguments still compile.
     */
    public BleSetting(int floor, int pscale) {
        this.pscale = pscale;
        this.floor = floor;
    }

    public BleSetting() {
        // Defaults to floor 0 with pscale 0x6a.
        this(0, 0x6a);
    }

    private void readFromParcel(Parcel in) {
        this.pscale = in.readInt();
        this.floor = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel must read in this same order, pscale then floor.
        dest.writeInt(this.pscale);
        dest.writeInt(this.floor);
    }

    public boolean equals(Object o) {
        if (!(o instanceof BleSetting)) {
            return false;
        }
        BleSetting bleSetting = (BleSetting) o;
        return super.equals(o) || (pscale == bleSetting.getPscale()) &&
                (floor == bleSetting.getFloor());
    }

    @Override
    public int hashCode() {
        // Example: pscale 2 and floor 3 hash to 31*2+3 = 65.
        return 31 * pscale + floor;
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("pscale", this.pscale);
            json.put("floor", this.floor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public int getFloor() {
        return this.floor;
    }

    public int getPscale() {
        return this.pscale;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setPscale(int pscale) {
        this.pscale = pscale;
    }

    public String toString() {
        return "<BleSetting pscale=\"" + pscale + "\" floor=\"" + floor + "\" />\n";
    }
}
