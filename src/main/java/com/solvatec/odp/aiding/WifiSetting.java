/*
 * Holds a floor number, an integer power and a float grid scale, and converts them to and from
 * three forms: a JSON object with keys power, gridScale and floor, an Android Parcel, and an
 * XML-like string. writeToParcel and readFromParcel use the same field order, and CREATOR rebuilds
 * instances through the Parcel constructor. equals and hashCode both work from the values of all
 * three fields.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSetting implements Parcelable{

	public WifiSetting() {
		this(0, 0, 0F);
	}

	public WifiSetting(int floor, int power, float gridScale) {
		this.power = power;
		this.gridScale = gridScale;
		this.floor = floor;
	}
	
	public WifiSetting(Parcel in) {
		readFromParcel(in);
	}
	
	/**
	 * A missing or mistyped key stops reading at that key, and that field and the ones after it
	 * stay 0. For example, without gridScale, power is set while gridScale and floor remain 0.
	 */
	public WifiSetting(JSONObject json) {
		try {
			this.power = json.getInt("power");
			this.gridScale = (float) json.getDouble("gridScale");
			this.floor = json.getInt("floor");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private int power;
	private float gridScale;
	private int floor;

	public int getFloor() {
		return floor;
	}
	
	public float getGridScale() {
		return gridScale;
	}

	public int getPower() {
		return power;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setGridScale(float gridScale) {
		this.gridScale = gridScale;
	}

	public void setPower(int power) {
		this.power = power;
	}
	
	public JSONObject toJSON() {
		JSONObject result = new JSONObject();
		try {
			result.put("power", power);
			result.put("gridScale", gridScale);
			result.put("floor", floor);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public String toString() {
		// Produces one self-closing element followed by a newline, such as <WifiSetting power="3"
		// gridScale="0.5" floor="1" />.
		return "<WifiSetting power=\""+power+"\" gridScale=\""+gridScale+"\" floor=\""+floor+"\" />\n";
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Must read in the same order that writeToParcel writes (int, float, int), or the values land
	 * in the wrong fields.
	 */
	private void readFromParcel(Parcel in) {
		power = in.readInt();
		gridScale = in.readFloat();
		floor = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(power);
		dest.writeFloat(gridScale);
		dest.writeInt(floor);
	}
	
	@Override
	public boolean equals (Object o) {
		if (!(o instanceof WifiSetting)) {
			return false;
		}
		WifiSetting other = (WifiSetting) o;
		// super.equals is object identity, so an instance always equals itself even when gridScale
		// is NaN, which == alone never matches.
		return super.equals(o) || (this.power == other.getPower() && 
				this.floor == other.getFloor() &&
				this.gridScale == other.getGridScale());
	}
	
	@Override
	public int hashCode() {
		// 0F and -0F compare equal with ==, so both hash as 0.
		int result = 31 * power + floor;
		return 31 * result + (gridScale == 0F ? 0 : Float.floatToIntBits(gridScale));
	}
	
	/**
	 * Android uses this to rebuild instances and arrays from a Parcel, and newArray leaves every
	 * slot null.
	 */
	public static final Parcelable.Creator<WifiSetting> CREATOR = 
			new Parcelable.Creator<WifiSetting>()
            {
        		public WifiSetting createFromParcel(Parcel in) {
        			return new WifiSetting(in);
        		}
        		
        		public WifiSetting[] newArray(int size) {
        			return new WifiSetting[size];
        		}
            };
}
