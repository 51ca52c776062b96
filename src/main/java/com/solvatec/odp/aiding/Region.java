package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatec.odp.mathematics.Geometry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  The Region class stores name, icon, type, and floor information, along with
 *  a list of points containing its geometry.
 *
 *  @see Waypoint
 *  @see Location
 */
public class Region implements Parcelable {

  /**
   * Used when creating objects from a parcel
   */
  public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
    @Override
    public Region createFromParcel( final Parcel in ) {
      return new Region(in);
    }

    @Override
    public Region[] newArray( final int size ) {
      return new Region[size];
    }
  };

  /**
   * Lower and upper corners of the bounding box of the points
   */
  private final Location[] bounds = { new Location(true, 0.0, 0.0, 0.0),
      new Location(true, 0.0, 0.0, 0.0) };

  /**
   * Zero when the JSON carried neither "id" nor "regionId". The id is not compared in equals.
   */
  private long id;

  private String name;
  private String icon;
  private String type;
  private int floor;
  /**
   * The five-argument constructor keeps the caller's list itself, so setPoints, JSON parsing and
   * parcel reads all change that same list.
   */
  private final List<Location> points;

  public Region() {
    this("", "", "", 0);
  }

  public Region( final String a , final String b , final String t , final int f ) {
    this(a, b, t, f, new ArrayList<Location>());
  }

  public Region( final String a , final String b , final String t , final int f , final List<Location> p ) {
    this.name = a;
    this.icon = b;
    this.type = t;
    this.floor = f;
    points = p;
  }

  public Region( final Parcel in ) {
    // Starts from empty strings, floor 0 and an empty list; readList then appends to that list.
    this();
    readFromParcel(in);
  }

  public Region( final JSONObject o ) {

    // Defaults are set first so that a JSONException part way through leaves every field not yet
    // reached at its default. Points already parsed are kept.
    this();

    try {

      // Assign from JSON, accepting either "id" or "regionId"
      if( o.has("id") && !o.isNull("id") ) {
        id = o.getLong("id");
      } else if( o.has("regionId") && !o.isNull("regionId") ) {
        id = o.getLong("regionId");
      } else {
        id = 0;
      }

      if( o.has("name") && !o.isNull("name") ) {
        name = o.getString("name");
      } else {
        name = "";
      }

      // "icon" and "location" are required: if either is missing, an exception ends parsing here.
      // "type" is read in preference to "regionType", and "floor" is optional.
      icon = o.getString("icon");
      if( o.has("type") ) {
        type = o.getString("type");
      } else {
        type = o.getString("regionType");
      }
      floor = o.has("floor") ? o.getInt("floor") : 0;

      // Parse the positions
      final JSONArray arr = o.getJSONArray("location");

      // Convert each non-null entry to a Location
      for( int i = 0 ; i < arr.length() ; i++ ) {
        // Null entries are skipped rather than ending the parse.
        if( !arr.isNull(i) ) {
          points.add(new Location(arr.getJSONObject(i)));
        }
      }

    } catch( final JSONException e ) {
      e.printStackTrace();
    }

  }

  /**
   * Computes the centroid of the region as defined by the points
   *
   * @return Location object containing centroid position
   *
   * @see Geometry#polygonCentroid(double[], double[])
   */
  public Location centroid() {

    // Default to a null location
    Location center = null;

    // With no points the result is null, so callers must check it. The reference frame comes from
    // the first point and the third coordinate is always zero.
    if( !points.isEmpty() ) {

      final double[] pX = new double[points.size()];
      final double[] pY = new double[points.size()];

      // Build two arrays from the points list
      for( int i = 0 ; i < points.size() ; i++ ) {
        pX[i] = points.get(i).getX();
        pY[i] = points.get(i).getY();
      }

      // Calls Geometry method to determine center
      final double[] c = Geometry.polygonCentroid(pX, pY);

      // Re-assign
      center = new Location(points.get(0).getIsGeo(), c[0], c[1], 0.0);

    }

    // Returns calculated center
    return center;

  }

  /**
   * Determines the shortest distance between the provided position and
   * the boundary of this region. A distance of zero (or negative) indicates
   * that the provided position is within the boundary.
   *
   * @return Double represents shortest distance to boundary
   *
   * @see Geometry#rangeToPolygon(double, double, double[], double[])
   */
  public double distance( final Location u ) {

    // Split the location coordinates for easier manipulation
    final int n = points.size();
    // Vertices are passed in list order, so the points must trace the outline in sequence.
    final double[] xP = new double[n];
    final double[] yP = new double[n];
    for( int i = 0 ; i < n ; i++ ) {
      final Location v = points.get(i);
      xP[i] = v.getX();
      yP[i] = v.getY();
    }

    // Returns range from provided position to the polygon
    return Geometry.rangeToPolygon(u.getX(), u.getY(), xP, yP);

  }

  /**
   * Compares two Region objects.
   */
  @Override
  public boolean equals( final Object s ) {

    // Cast the Region object
    final Region t = (Region)s;

    // Check basic identical relations
    boolean equ = super.equals(s);

    // super.equals is identity. Otherwise floor, point count, name, type and icon must all match.
    if( !equ ) {
      // Make sure the type and sizes are the same
      equ = floor == t.getFloor() && points.size() == t.getPoints().size()
          && name.equals(t.getName()) && type.equals(t.getType())
          && icon.equals(t.getIcon());
    }

    // Compare the points, if needed
    if( equ ) {

      // Consider all points
      final List<Location> pA = t.getPoints();
      // Points are compared index by index, so the same outline starting at a different vertex is
      // unequal.
      for( int i = 0 ; equ && i < pA.size() ; i++ ) {
        equ &= points.get(i).equals(pA.get(i));
      }

    }

    // Return the result
    return equ;
  }

  public int getFloor() {
    return floor;
  }

  public String getIcon() {
    return icon;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public List<Location> getPoints() {
    return points;
  }

  public String getType() {
    return type;
  }

  /**
   * Checks whether the position lies in this region on the given floor.
   */
  public boolean inbounds( final Location u , final int f ) {

    // Determine if in range based on floor
    boolean rst = f == floor;

    // Only check if on the same floor
    if( rst ) {
      // The floor is tested first, so the polygon distance is computed only on a matching floor.
      rst = inbounds(u);
    }

    // Send back the result
    return rst;
  }

  /**
   * Checks whether the position lies in this region.
   */
  public boolean inbounds( final Location u ) {
    // True inside or on the boundary
    return distance(u) <= 0.0;
  }

  public void setFloor( final int f ) {
    floor = f;
  }

  public void setIcon( final String i ) {
    icon = i;
  }

  public void setName( final String n ) {
    name = n;
  }

  public void setPoints( final Location[] p ) {
    // Null or fewer than three points are ignored and the current outline is kept. Accepted points
    // are copied into the existing list.
    if( p != null && p.length > 2 ) {
      // Remove old points
      points.clear();
      // Add the new points
      for (final Location re : p) {
        points.add(re);
      }
    }
  }

  public void setPoints( final List<Location> p ) {
    // Same rule as the array form: fewer than three points leaves the outline unchanged.
    if( p != null && p.size() > 2 ) {
      // Remove old points
      points.clear();
      // Add the new points
      for( int i = 0 ; i < p.size() ; i++ ) {
        points.add(p.get(i));
      }
    }
  }

  public void setType( final String t ) {
    // A null type is stored as an empty string so that equals can call type.equals.
    if( t == null ) {
      type = "";
    } else {
      type = t;
    }
  }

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

      // Add all nodes, always as an array under "location", the key the constructor reads
      final JSONArray arr = new JSONArray();
      for( final Location loc : points ) {
        arr.put(loc.toJSON());
      }
      rst.put("location", arr);

    } catch( final JSONException e ) {
      e.printStackTrace();
    }

    // Send back the constructed JSON object
    return rst;
  }

  @Override
  public String toString() {

    final StringBuilder s = new StringBuilder();
    s.append("<Region");
    s.append(" id=\"").append(id).append("\"");
    s.append(" name=\"").append(Utility.escape(name)).append("\"");
    s.append(" icon=\"").append(icon).append("\"");
    s.append(" type=\"").append(type).append("\"");
    s.append(" floor=\"").append(floor).append("\"");
    s.append(">\n");

    for( int i = 0 ; i < points.size() ; i++ ) {
      s.append(points.get(i));
    }

    // Return the constructed string
    s.append("</Region>\n");
    return s.toString();
  }

  /**
   * Write data to parcel
   *
   * @see Parcelable
   */
  @Override
  public void writeToParcel( final Parcel dest , final int flags ) {
    // The field order here must match readFromParcel exactly. The bounds are not written.
    dest.writeLong(id);
    dest.writeString(name);
    dest.writeString(icon);
    dest.writeString(type);
    dest.writeInt(floor);
    dest.writeList(points);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private void readFromParcel( final Parcel in ) {

    // Read from parcel
    id = in.readLong();
    name = in.readString();
    icon = in.readString();
    type = in.readString();
    floor = in.readInt();
    in.readList(points, Location.class.getClassLoader());
  }

  /**
   * Computes the latitude/longitude bounding box of the points.
   */
  private void computeBounds() {

    // Start from inverted extremes
    double minX = 90.0;
    // The start values are inverted so the first point replaces them. With no points the result
    // has min above max. Latitude goes into the X names and longitude into the Y names, e.g.
    // points (10, 30) and (20, 40) give bounds (10, 30) and (20, 40).
    double maxX = -90.0;
    double minY = 180.0;
    double maxY = -180.0;

    for( final Location p : points ) {

      if( p.getLatitude() < minX ) {
        minX = p.getLatitude();
      }

      if( p.getLatitude() > maxX ) {
        maxX = p.getLatitude();
      }

      if( p.getLongitude() < minY ) {
        minY = p.getLongitude();
      }

      if( p.getLongitude() > maxY ) {
        maxY = p.getLongitude();
      }

    }

    // Set the bounds
    bounds[0] = new Location(true, minX, minY, 0.0);
    bounds[1] = new Location(true, maxX, maxY, 0.0);
  }
}
