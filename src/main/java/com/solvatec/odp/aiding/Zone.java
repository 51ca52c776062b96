/*
 * Describes a circular area on one floor by its floor number, radius and Location centre, and
 * converts it to and from JSON (keys floor, radius, location) and Parcel form. The location is
 * nested in each form: toJSON calls the location's own toJSON, and the Parcel path writes and
 * reads it as a nested Parcelable.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Zone implements Parcelable{
	
	public Zone() {
		this(0, 0, new Location());
	}
	
	/**
	 * If a key is missing, reading stops there and the remaining fields keep their defaults, so a
	 * missing location leaves location null.
	 */
	public Zone(JSONObject json) {
		try {
			this.floor = json.getInt("floor");
			this.radius = (float) json.getDouble("radius");
			this.location = new Location(json.getJSONObject("location"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public Zone(int floor, float radius, Location location) {
		this.floor = floor;
		this.radius = radius;
		this.location = location;
	}
	
	public Zone(Parcel in) {
		readFromParcel(in);
	}

	private int floor;
	private float radius;
	private Location location;

	public int getFloor() {
		return floor;
	}

	public Location getLocation() {
		return location;
	}

	public float getRadius() {
		return radius;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
	
	public void setRadius(float radius) {
		this.radius = radius;
	}
	
	public JSONObject toJSON() {
		JSONObject result = new JSONObject();
		try {
			result.put("floor", this.floor);
			result.put("radius", this.radius);
			// JSONObject.put with a null value removes the key, so a zone without a location is
			// written with no location entry. Reading that JSON back through the JSON constructor
			// leaves location null.
			result.put("location", this.location == null ? null : this.location.toJSON());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public String toString() {
		return "<Zone floor=\""+floor+"\" radius=\""+radius+"\">\n"+location+"</Zone>\n";
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	private void readFromParcel(Parcel in) {
		floor = in.readInt();
		radius = in.readFloat();
		// Passing Location's class loader lets the nested Parcelable be rebuilt. The read order
		// (int, float, Parcelable) must match writeToParcel.
		location = in.readParcelable(Location.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(floor);
		dest.writeFloat(radius);
		dest.writeParcelable(location, 0);
	}
	
	@Override
	public boolean equals (Object o) {
		if (!(o instanceof Zone)) return false;
		Zone other = (Zone) o;
		// The radius is compared with exact float ==, and the location comparison is handed to
		// Location.equals.
		return super.equals(o) || (this.radius == other.getRadius() && 
			this.floor == other.getFloor() &&
			this.location.equals(other.getLocation()));
	}
	
	public static final Parcelable.Creator<Zone> CREATOR = 
			new Parcelable.Creator<Zone>()
            {
        		public Zone createFromParcel(Parcel in) {
        			return new Zone(in);
        		}
        		
        		public Zone[] newArray(int size) {
        			return new Zone[size];
        		}
            };
}
