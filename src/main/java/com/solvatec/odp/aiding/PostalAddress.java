/*
 * Holds a street, city, state and zip code and moves them through JSON, Android Parcels and an XML
 * element. The JSON key for the zip code is "zip" in both the constructor and toJSON, while the
 * field and accessors use zipcode. FacilityWriter builds output filenames from the state, city and
 * street returned here.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PostalAddress implements Parcelable {
	private String street;
	private String city;
	private String state;
	private String zipcode;

	public PostalAddress() {
		this("", "", "", "");
	}

	/**
	 * All four keys are required; a missing key stops reading there and the remaining fields stay
	 * null.
	 */
	public PostalAddress(JSONObject object) {
		try {
			street = object.getString("street");
			city = object.getString("city");
			state = object.getString("state");
			zipcode = object.getString("zip");
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

	public PostalAddress(Parcel parcel) {
		readFromParcel(parcel);
	}

	public PostalAddress(String _street, String _city, String _state, String _zipcode) {
		street = _street;
		city = _city;
		state = _state;
		zipcode = _zipcode;
	}


	private void readFromParcel(Parcel parcel) {
		street = parcel.readString();
		city = parcel.readString();
		state = parcel.readString();
		zipcode = parcel.readString();
	}

	/**
	 * True for the same instance, or when all four fields match by String.equals.
	 */
	@Override
	public boolean equals(Object object) {
		PostalAddress address = (PostalAddress) object;

		return super.equals(object)
				|| (street.equals(address.getStreet())
						  && city.equals(address.getCity())
						  && state.equals(address.getState())
						  && zipcode.equals(address.getZipcode()));
	}

    public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getStreet() {
		return street;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setCity(String _city) {
		city = _city;
	}

	public void setState(String _state) {
		state = _state;
	}

	public void setStreet(String _street) {
		street = _street;
	}

	public void setZipcode(String _zipcode) {
		zipcode = _zipcode;
	}

	public JSONObject toJSON() {
		JSONObject object = new JSONObject();

		try {
			object.put("street", street);
			object.put("city", city);
			object.put("state", state);
			object.put("zip", zipcode);
		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		return object;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		// Only the street passes through Utility.escape; city, state and zip are inserted into
		// their quoted attributes as they are.
		builder.append("<PostalAddress");
		builder.append(" street=\"" + Utility.escape(street) + "\"");
		builder.append(" city=\"" + city + "\"");
		builder.append(" state=\"" + state + "\"");
		builder.append(" zip=\"" + zipcode + "\"");
		builder.append(" />\n");

		return builder.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order must match readFromParcel: street, city, state, zip code.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(street);
		parcel.writeString(city);
		parcel.writeString(state);
		parcel.writeString(zipcode);
	}

	public static final Parcelable.Creator<PostalAddress> CREATOR = new Parcelable.Creator<PostalAddress>() {
		public PostalAddress createFromParcel(Parcel in) {
			return new PostalAddress(in);
		}

		public PostalAddress[] newArray(int size) {
			return new PostalAddress[size];
		}
	};
}
