/*
 * Holds a floor number with the filename and hash of that floor's plan, and moves it through JSON
 * and Android Parcels. toJSON writes the same three keys the JSONObject constructor reads, and
 * writeToParcel writes floor, filename, hash in the order the Parcel constructor reads them, so
 * each pair must change together.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class FloorMarker implements Parcelable {
	
	public int floor;
	public String filename;
	public String hash;
	
	public FloorMarker() {
		floor = 0;
		filename = "";
		hash = "";
	}
	
	public JSONObject toJSON() {
		JSONObject object = new JSONObject();
		
		try {
			object.put("floor", floor);
			object.put("filename", filename);
			object.put("hash", hash);
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		
		return object;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(floor);
		dest.writeString(filename);
		dest.writeString(hash);
	}
	
	/**
	 * Used by Android to rebuild markers from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<FloorMarker> CREATOR = new Parcelable.Creator<FloorMarker>() {
        public FloorMarker createFromParcel(Parcel in) {
            return new FloorMarker(in);
        }
        
        public FloorMarker[] newArray(int size) {
            return new FloorMarker[size];
        }
    };
    
    
    public FloorMarker(int _floor, String _filename, String _hash) {
    	floor = _floor;
    	filename = _filename;
    	hash = _hash;
    }
	
	public FloorMarker(Parcel parcel) {
		floor = parcel.readInt();
		filename = parcel.readString();
		hash = parcel.readString();
	}
	
	/**
	 * A missing or null key falls back to 0 or an empty string, so a partial object still yields a
	 * marker with no null fields.
	 */
	public FloorMarker(JSONObject object) {
		try {
			floor = (object.has("floor") && ! object.isNull("floor")) ? object.getInt("floor") : 0;
			filename = (object.has("filename") && ! object.isNull("filename")) ? object.getString("filename") : "";
			hash = (object.has("hash") && ! object.isNull("hash")) ? object.getString("hash") : "";
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}
}
