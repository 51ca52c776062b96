/*
 * Describes a floor plan image: its file, a name, a height value, the x and y bounds and a floor
 * number. Instances come from JSON, a Parcel or explicit values, and go back out as JSON, as a
 * Parcel or as one self-closing XML element from toString. The JSON and Parcel readers each take
 * fields in the order their writers emit them.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class FloorPlan implements Parcelable {
	private String file;
	private String name;
	private float geoHeight;
	private float xMin;
	private float xMax;
	private float yMin;
	private float yMax;
	private int floor;

	public FloorPlan() {
		this("", "", 0, 0, 0, 0, 0, 0);
	}

	/**
	 * Every key is required; getString and getDouble throw on a missing one, and the fields after
	 * it keep Java defaults, null for strings and 0 for numbers. For example, without "yMin" the
	 * values xMin and xMax are set while yMin, yMax and floor stay 0.
	 */
	public FloorPlan(JSONObject object) {
		try {
			file = object.getString("file");
			name = object.getString("name");
			// Doubles are narrowed to float, so values beyond float precision are rounded.
			geoHeight = (float) object.getDouble("geoHeight");
			xMin = (float) object.getDouble("xMin");
			xMax = (float) object.getDouble("xMax");
			yMin = (float) object.getDouble("yMin");
			yMax = (float) object.getDouble("yMax");
			floor = object.getInt("floor");

		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

	public FloorPlan(Parcel parcel) {
		readFromParcel(parcel);
	}

	public FloorPlan(String _file, String _name, float _geoHeight, float _xMin, float _xMax, float _yMin, float _yMax, int _floor) {
		file = _file;
		name = _name;
		geoHeight = _geoHeight;
		xMin = _xMin;
		xMax = _xMax;
		yMin = _yMin;
		yMax = _yMax;
		floor = _floor;
	}

	private void readFromParcel(Parcel parcel) {
		file = parcel.readString();
		name = parcel.readString();
		geoHeight = parcel.readFloat();
		xMin = parcel.readFloat();
		xMax = parcel.readFloat();
		yMin = parcel.readFloat();
		yMax = parcel.readFloat();
		floor = parcel.readInt();
	}

	/**
	 * True for the same instance, or when all four bounds, the floor and the file match; name and
	 * geoHeight are not compared, and the floats are compared exactly with ==.
	 */
	@Override
	public boolean equals(Object object) {
		FloorPlan floorPlan = (FloorPlan) object;

		return super.equals(object)
				|| ((xMin == floorPlan.getXMin())
						 && (xMax == floorPlan.getXMax())
						 && (yMin == floorPlan.getYMin())
						 && (yMax == floorPlan.getYMax())
						 && (floor == floorPlan.getFloor())
						 && (file.equals(floorPlan.getFile())));
	}

    public String getFile() {
		return file;
	}

	public int getFloor() {
		return floor;
	}

	public float getGeoHeight() {
		return geoHeight;
	}

	public String getName() {
		return name;
	}

	public float getXMax() {
		return xMax;
	}

	public float getXMin() {
		return xMin;
	}

	public float getYMax() {
		return yMax;
	}

	public float getYMin() {
		return yMin;
	}

	public void setFile(String _file) {
		file = _file;
	}

	public void setFloor(int _floor) {
		floor = _floor;
	}

	public void setGeoHeight(float _geoHeight) {
		geoHeight = _geoHeight;
	}

	public void setName(String _name) {
		name = _name;
	}

	public void setXMax(float _xMax) {
		xMax = _xMax;
	}

	public void setXMin(float _xMin) {
		xMin = _xMin;
	}

	public void setYMax(float _yMax) {
		yMax = _yMax;
	}

	public void setYMin(float _yMin) {
		yMin = _yMin;
	}

	public JSONObject toJSON() {
		JSONObject object = new JSONObject();

		try {
			object.put("file", file);
			object.put("name", name);
			object.put("geoHeight", geoHeight);
			object.put("xMin", xMin);
			object.put("xMax", xMax);
			object.put("yMin", yMin);
			object.put("yMax", yMax);
			object.put("floor", floor);
		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		return object;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("<FloorPlan");
		// File and name go through Utility.escape before being placed in quoted attributes; the
		// numbers use Java's default float text, such as 12.5.
		builder.append(" file=\"" + Utility.escape(file) + "\"");
		builder.append(" name=\"" + Utility.escape(name) + "\"");
		builder.append(" geoHeight=\"" + geoHeight + "\"");
		builder.append(" xMin=\"" + xMin + "\"");
		builder.append(" xMax=\"" + xMax + "\"");
		builder.append(" yMin=\"" + yMin + "\"");
		builder.append(" yMax=\"" + yMax + "\"");
		builder.append(" floor=\"" + floor + "\"");
		builder.append(" />\n");

		return builder.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(file);
		parcel.writeString(name);
		parcel.writeFloat(geoHeight);
		parcel.writeFloat(xMin);
		parcel.writeFloat(xMax);
		parcel.writeFloat(yMin);
		parcel.writeFloat(yMax);
		parcel.writeInt(floor);
	}

	public static final Parcelable.Creator<FloorPlan> CREATOR = new Parcelable.Creator<FloorPlan>() {
		public FloorPlan createFromParcel(Parcel in) {
			return new FloorPlan(in);
		}

		public FloorPlan[] newArray(int size) {
			return new FloorPlan[size];
		}
	};
}
