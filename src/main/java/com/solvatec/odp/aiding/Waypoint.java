package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * A waypoint is a simple component indicating unique system locations.
 * Waypoints specify name, type, icon, and floor, as well as a location.
 */
public class Waypoint implements Parcelable {

  /**
   * Used when creating instances of a Waypoint class from a parcel.
   */
  public static final Parcelable.Creator<Waypoint> CREATOR = new Parcelable.Creator<Waypoint>() {
    @Override
    public Waypoint createFromParcel( final Parcel in ) {
      return new Waypoint(in);
    }

    @Override
    public Waypoint[] newArray( final int size ) {
      return new Waypoint[size];
    }
  };

  /**
   * Zero from this initializer in every constructor. Only JSON and parcel input change it, and
   * equals ignores it.
   */
  private long id = 0;
  private String name;
  private String icon;
  private String type;
  private int floor;
  private Location location;

  /**
   * Default constructor.
   */
  public Waypoint() {
    // Empty strings, floor 0 and a default Location, so equals and toJSON meet no null field.
    this("", "", "", 0, new Location());
  }

  /**
   * Parameterized constructor.
   */
  public Waypoint( final String a , final String b , final String t , final int f , final Location l ) {
    name = a;
    icon = b;
    type = t;
    floor = f;
    location = l;
  }

  public Waypoint( final Parcel in ) {
    // Only the parcel supplies the fields; nothing is defaulted first apart from id.
    readFromParcel(in);
  }

  public Waypoint( final JSONObject o ) {
    // Every key is required. A missing key throws and leaves the fields after it unset: strings
    // and location null, floor 0.
    try {

      // Pull the values from the JSON string
      id = o.getLong("id");
      name = o.getString("name");
      icon = o.getString("icon");
      type = o.getString("type");
      floor = o.getInt("floor");

      // Construct a new Location
      location = new Location(o.getJSONObject("location"));

    } catch( final JSONException e ) {
      e.printStackTrace();
    }
  }

  /**
   * Determines the distance of the given position to this waypoint.
   */
  public double distance( final Location u ) {
    // Needs a non-null location, which a failed JSON parse can leave unset.
    return location.distance(u);
  }

  /**
   * Compares with other Waypoint objects.
   */
  @Override
  public boolean equals( final Object s ) {

    if( !(s instanceof Waypoint) ) {
      return false;
    }

    // Cast the Waypoint object
    final Waypoint t = (Waypoint)s;

    // Check for basic identical relationships
    return super.equals(s) || floor == t.getFloor() && name.equals(t.getName())
        && type.equals(t.getType()) && icon.equals(t.getIcon())
        && location.equals(t.getLocation());
  }

  /**
   * Hash code consistent with equals; location is left out.
   */
  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] { floor, name, type, icon });
  }

  /**
   * Gets the floor that this waypoint resides on.
   */
  public int getFloor() {
    return floor;
  }

  public String getIcon() {
    return icon;
  }

  /**
   * Returns the ID of this waypoint.
   */
  public long getId() {
    return id;
  }

  /**
   * Gets the location of this waypoint.
   *
   * @see Location
   */
  public Location getLocation() {
    return location;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public void setFloor( final int f ) {
    floor = f;
  }

  public void setIcon( final String i ) {
    icon = i;
  }

  public void setLocation( final Location u ) {
    location = u;
  }

  public void setName( final String n ) {
    name = n;
  }

  public void setType( final String t ) {
    // Null is stored as an empty string so that equals can call type.equals.
    if( t == null ) {
      type = "";
    } else {
      type = t;
    }
  }

  /**
   * @see JSONObject
   */
  public JSONObject toJSON() {

    // Create a place to collect the JSON
    final JSONObject rst = new JSONObject();

    try {

      // Create the simple objects
      rst.put("id", id);
      rst.put("name", name);
      rst.put("icon", icon);
      rst.put("type", type);
      rst.put("floor", floor);

      // Add the location to the JSON
      rst.put("location", location.toJSON());

    } catch( final JSONException e ) {
      e.printStackTrace();
    }

    // Send back the constructed JSON object
    return rst;
  }

  @Override
  public String toString() {

    // Isolate the string build process
    final StringBuilder s = new StringBuilder();
    s.append("<Waypoint");
    s.append(" id=\"").append(id).append("\"");
    s.append(" name=\"").append(Utility.escape(name)).append("\"");
    s.append(" icon=\"").append(icon).append("\"");
    s.append(" type=\"").append(type).append("\"");
    s.append(" floor=\"").append(floor).append("\"");
    s.append(">\n");
    // Nests the location's own toString output inside the element.
    s.append(location);

    // Return the constructed string
    s.append("</Waypoint>\n");
    return s.toString();
  }

  /**
   * Writes this object to a parcel.
   */
  @Override
  public void writeToParcel( final Parcel dest , final int flags ) {
    // The field order must match readFromParcel.
    dest.writeLong(id);
    dest.writeString(name);
    dest.writeString(icon);
    dest.writeString(type);
    dest.writeInt(floor);
    dest.writeParcelable(location, 0);
  }

  /**
   * Required for implementation. Returns zero.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  private void readFromParcel( final Parcel in ) {
    id = in.readLong();
    name = in.readString();
    icon = in.readString();
    type = in.readString();
    floor = in.readInt();
    // readParcelable needs the Location class loader to rebuild the nested object.
    location = in.readParcelable(Location.class.getClassLoader());
  }

}
