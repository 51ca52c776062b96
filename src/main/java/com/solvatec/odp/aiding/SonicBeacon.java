package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SonicBeacon class holds location, floor and ID information for
 * reference markers.
 *
 * @see Location
 */
public class SonicBeacon implements Parcelable {

  /**
   * Used when creating objects from a parcel.
   */
  public static final Parcelable.Creator<SonicBeacon> CREATOR = new Parcelable.Creator<SonicBeacon>() {
    @Override
    public SonicBeacon createFromParcel( final Parcel in ) {
      return new SonicBeacon(in);
    }

    @Override
    public SonicBeacon[] newArray( final int size ) {
      return new SonicBeacon[size];
    }
  };

  /**
   * The beacon ID.
   */
  private String id;
  /**
   * Floor identifier.
   */
  private int floor;
  /**
   * Stores the location of the beacon.
   */
  private Location location;

  /**
   * Default constructor to zero values.
   */
  public SonicBeacon() {
    // Unlike the JSON and parcel constructors, this one leaves no field null.
    this("", 0, new Location());
  }

  /**
   * Parameterized constructor.
   */
  public SonicBeacon( final String in , final int f , final Location p ) {
    id = in;
    floor = f;
    location = p;
  }

  public SonicBeacon( final JSONObject o ) {

    // All three keys are required. No defaults are set first, so a missing key leaves every field
    // after it unset: id and location null, floor 0.
    try {

      // Parse the the fields from a JSON object
      id = o.getString("id");
      floor = o.getInt("floor");

      // Get the location field from the JSON object
      location = new Location(o.getJSONObject("location"));

    } catch( final JSONException e ) {
      e.printStackTrace();
    }
  }

  /**
   * Constructs a SonicBeacon from a Parcel object;
   */
  public SonicBeacon( final Parcel in ) {
    // Fields come only from the parcel, in the order writeToParcel wrote them.
    readFromParcel(in);
  }

  /**
   * Compares two SonicBeacon objects.
   */
  @Override
  public boolean equals( final Object s ) {

    if( !(s instanceof SonicBeacon) ) {
      return false;
    }

    // Cast the SonicBeacon Object
    final SonicBeacon t = (SonicBeacon)s;

    // Compare individual subcomponents
    return super.equals(s) || floor == t.getFloor()
        && id.equals(t.getId()) && location.equals(t.getLocation());
  }

  /**
   * Hash code consistent with equals.
   */
  @Override
  public int hashCode() {
    return 31 * floor + (id != null ? id.hashCode() : 0);
  }

  /**
   * Returns the floor the SonicBeacon is attached to.
   */
  public int getFloor() {
    return floor;
  }

  /**
   * Gets the &lt;SonicBeacon&gt; ID.
   */
  public String getId() {
    return id;
  }

  /**
   * Primary SonicBeacon location.
   *
   * @see Location
   */
  public Location getLocation() {
    return location;
  }

  /**
   * Set SonicBeacon floor.
   */
  public void setFloor( final int i ) {
    floor = i;
  }

  /**
   * Sets the &lt;SonicBeacon&gt; ID.
   */
  public void setId( final String i ) {
    id = i;
  }

  /**
   * Set beacon location.
   */
  public void setLocation( final Location p ) {
    location = p;
  }

  /**
   * Converts to JSON for serialization.
   *
   * @return JSON object
   */
  public JSONObject toJSON() {

    // Create a place to collect the JSON
    final JSONObject rst = new JSONObject();

    try {

      // Create the simple objects
      rst.put("id", id);
      rst.put("floor", floor);

      // Add the location to the JSON
      rst.put("location", location.toJSON());

    } catch( final JSONException e ) {
      e.printStackTrace();
    }

    // Send back the constructed JSON object
    return rst;
  }

  /**
   * Produces an XML markup string of this beacon.
   *
   * @return The XML markup string
   */
  @Override
  public String toString() {

    // Isolate the string build process
    final StringBuilder s = new StringBuilder();
    s.append("<SonicBeacon");
    s.append(" id=\"").append(id).append("\"");
    s.append(" floor=\"").append(floor).append("\"");
    s.append(">\n");
    // Appends the location's own toString output as the nested element.
    s.append(location);
    s.append("</SonicBeacon>\n");

    // Return the constructed string
    return s.toString();
  }

  /**
   * Describe the kinds of special objects contained in this Parcelable's
   * marshaled representation
   *
   * @return Zero
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Write data to parcel.
   */
  @Override
  public void writeToParcel( final Parcel dest , final int flags ) {
    // The order id, floor, location must match readFromParcel.
    dest.writeString(id);
    dest.writeInt(floor);
    dest.writeParcelable(location, 0);
  }

  /**
   * Read data from Parcel.
   */
  private void readFromParcel( final Parcel in ) {
    id = in.readString();
    floor = in.readInt();
    // readParcelable needs the Location class loader to rebuild the nested object.
    location = in.readParcelable(Location.class.getClassLoader());
  }
}
