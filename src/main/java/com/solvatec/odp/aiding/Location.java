/*
 * Represents a point either as latitude, longitude and altitude or as local x, y, z, chosen by the
 * isGeo flag over one shared three-element values array. The convert methods switch a point
 * between the two forms around a given origin using Geometry, and distance measures between two
 * points of the same form. Points are read and written as JSON, as Parcels and as an XML element,
 * each using the key set that matches isGeo.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatec.odp.mathematics.Geometry;

import org.json.JSONException;
import org.json.JSONObject;

public class Location implements Parcelable {
	
    /**
     * id is read only from JSON; it is not written to JSON, the Parcel, toString or clone.
     */
    private long id = 0;
	
	/**
	 * Fixed at three entries and never replaced, so setters, setValues and readFromParcel all
	 * write into this array; getValues hands out the same array, so changes made through it alter
	 * the location.
	 */
	private final double[] values;
	
	private boolean isGeo;

	public Location() {
		this(false, 0, 0, 0);
	}

	public Location(Parcel parcel) {
		this();
		readFromParcel(parcel);
	}
	
	public Location(JSONObject object) {
		this();
		
		try {
		    id = (object.has("id") && ! object.isNull("id")) ? object.getLong("id") : 0;
			// The presence of "latitude" alone picks the geographic form; the other keys of that
			// form default to 0 when absent.
			if (object.has("latitude")) {
				isGeo = true;
				values[0] = (object.has("latitude")) ? object.getDouble("latitude") : 0;
				values[1] = (object.has("longitude")) ? object.getDouble("longitude") : 0;
				values[2] = (object.has("altitude")) ? object.getDouble("altitude") : 0;
			} else {
				isGeo = false;
				values[0] = (object.has("x")) ? object.getDouble("x") : 0;
				values[1] = (object.has("y")) ? object.getDouble("y") : 0;
				values[2] = (object.has("z")) ? object.getDouble("z") : 0;
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}
	
	public Location(boolean _isGeo, double _value0, double _value1, double _value2) {
		values = new double[3];
		
		isGeo = _isGeo;
		values[0] = _value0;
		values[1] = _value1;
		values[2] = _value2;
	}
	
    /**
     * Only the first two values are converted; the third, altitude or z, is kept. A point already
     * geographic is left unchanged.
     */
    public void convertToGeo(double originLatitude, double originLongitude) {
		if (! isGeo) {
			double[] offset = Geometry.cvtLocalToGeo(originLatitude, originLongitude, values[0], values[1]);
			
			values[0] = offset[0];
			values[1] = offset[1];
			
			isGeo = true;
		}
	}

    public void convertToLocal(double originLatitude, double originLongitude) {
		if (isGeo) {
			double[] offset = Geometry.cvtGeoToLocal(originLatitude, originLongitude, values[0], values[1]);
			
			values[0] = offset[0];
			values[1] = offset[1];
			
			isGeo = false;
		}
	}

	/**
	 * Returns NaN when one point is geographic and the other local. For two geographic points this
	 * point is converted to local coordinates with the argument as origin, so the result is its
	 * range from (0, 0); local points use their x and y directly, ignoring z.
	 */
	public double distance(Location location) {
	    double value = Double.NaN; 
	    
		if (isGeo == location.getIsGeo()) {
		    if (location.getIsGeo()) {
		        double[] offset = Geometry.cvtGeoToLocal(location.getLatitude(), location.getLongitude(),
                        values[0], values[1]);
		        value = Geometry.rangeToPoint(0, 0, offset[0], offset[1]);
		    } else {
		        value = Geometry.rangeToPoint(values[0], values[1], location.getX(), location.getY());
		    }
		}
		
		return value;
	}

	public boolean equals(Object object) {
		boolean equal = false;
		Location location = (Location) object;
		
		equal |= super.equals(object);
		equal |= ((isGeo == location.getIsGeo()) && 
				  (values[0] == location.getValues()[0]) &&
				  (values[1] == location.getValues()[1]) &&
				  (values[2] == location.getValues()[2]));

		return equal;
	}

	public double getAltitude() {
		return values[2];
	}

	public boolean getIsGeo() {
		return isGeo;
	}

	public double getLatitude() {
		return values[0];
	}

	public double getLongitude() {
		return values[1];
	}

	public double[] getValues() {
		return values;
	}

	public double getX() {
		return values[0];
	}

	public double getY() {
		return values[1];
	}

	public double getZ() {
		return values[2];
	}

	public void setAltitude(double altitude) {
		values[2] = altitude;
	}

	public void setIsGeo(boolean _isGeo) {
		isGeo = _isGeo;
	}

	public void setLatitude(double latitude) {
		values[0] = latitude;
	}

	public void setLongitude(double longitude) {
		values[1] = longitude;
	}

	/**
	 * A null array or one with fewer than three entries leaves the values unchanged; entries past
	 * the third are ignored.
	 */
	public void setValues(double[] _values) {
		if ((_values != null) && (_values.length > 2)) {
			values[0] = _values[0];
			values[1] = _values[1];
			values[2] = _values[2];
		}
	}

	public void setX(double x) {
		values[0] = x;
	}

	public void setY(double y) {
		values[1] = y;
	}

	public void setZ(double z) {
		values[2] = z;
	}

	public JSONObject toJSON() {
		JSONObject object = new JSONObject();
		
		try {
			if (isGeo) {
				object.put("latitude", values[0]);
				object.put("longitude", values[1]);
				object.put("altitude", values[2]);
			} else {
				object.put("x", values[0]);
				object.put("y", values[1]);
				object.put("z", values[2]);
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		
		return object;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("<Location ");
		
		if (isGeo) {
			builder.append("latitude=\"" + values[0] + "\"");
			builder.append(" longitude=\"" + values[1] + "\"");
			builder.append(" altitude=\"" + values[2] + "\"");
		} else {
			builder.append("x=\"" + values[0] + "\"");
			builder.append(" y=\"" + values[1] + "\"");
			builder.append(" z=\"" + values[2] + "\"");
		}
		
		builder.append(" />\n");
		
		return builder.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// 0 marks geographic and 1 local, matching readFromParcel.
		parcel.writeInt((isGeo) ? 0 : 1);
		parcel.writeDoubleArray(values);
	}
	
	private void readFromParcel(Parcel parcel) {
		isGeo = (parcel.readInt() == 0);
		// Fills the existing three-element array rather than creating one.
		parcel.readDoubleArray(values);
	}
	
	/**
	 * Copies the values into a new array so clone and original change independently; the copy's id
	 * is 0.
	 */
	public Location clone() {
		return new Location(isGeo, values[0], values[1], values[2]);
	}

	public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
		public Location createFromParcel(Parcel in) {
			return new Location(in);
		}

		public Location[] newArray(int size) {
			return new Location[size];
		}
	};
}
