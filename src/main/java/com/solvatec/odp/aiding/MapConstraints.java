/*
 * Reuses MapMatching's routes, zones, JSON and Parcel handling and changes only the XML tag name,
 * which MapMatching.toString wraps around its output. Its own CREATOR makes Parcel unpacking
 * return a MapConstraints.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class MapConstraints extends MapMatching {
	
	public MapConstraints() {
		super();
	}
	
	public MapConstraints(JSONObject object) {
		super(object);
	}
	
	public MapConstraints(Parcel parcel) {
		super(parcel);
	}
	
	public String xmlTagName() {
	    return "MapConstraints";
	}
	
	public static final Parcelable.Creator<MapConstraints> CREATOR = new Parcelable.Creator<MapConstraints>() {
		public MapConstraints createFromParcel(Parcel in) {
			return new MapConstraints(in);
		}

		public MapConstraints[] newArray(int size) {
			return new MapConstraints[size];
		}
	};
}
