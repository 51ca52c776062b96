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
 * Implements a route between two locations on a floor.
 *
 * @see Location
 */
public class Route implements Parcelable {

  /**
   * Used when creating objects from a parcel.
   */
  public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
    @Override
    public Route createFromParcel( final Parcel in ) {
      return new Route(in);
    }

    @Override
    public Route[] newArray( final int size ) {
      return new Route[size];
    }
  };

  /**
   * Default 1.0. Carried through JSON, parcel and string output, but not compared in equals.
   */
  private float toA;
  private float toB;
  private int floor;
  /**
   * Holds at most two endpoints when filled through the constructors or addPoint. distance uses
   * only the first two.
   */
  private final List<Location> points;

  public Route() {
    // Floor 0, both factors 1.0 and no points.
    this(0, 1.0f, 1.0f, null, null);
  }

  /**
   * Constrained to a maximum of two points.
   */
  public Route( final int f , final float a , final float b , final Location p0 , final Location p1 ) {

    // Init floor
    floor = f;

    // Init conversions
    toA = a;
    toB = b;

    // Default to empty points
    points = new ArrayList<Location>();

    // Persist if available
    if( p0 != null && p1 != null ) {
      // Populate the list
      points.add(p0);
      // Reached only when both endpoints are non-null. A single null endpoint leaves the route
      // with no points.
      points.add(p1);
    }

  }

  public Route( final int f , final Location p0 , final Location p1 ) {
    this(f, 1.0f, 1.0f, p0, p1);
  }

  public Route( final JSONObject o ) {

    // Every key is optional. Absent keys keep the defaults from the no-argument constructor.
    this();

    try {

      // Assign from JSON
      if( o.has("floor") ) {
        floor = o.getInt("floor");
      }
      if( o.has("toa") ) {
        toA = (float)o.getDouble("toa");
      }
      if( o.has("tob") ) {
        toB = (float)o.getDouble("tob");
      }

      // Parse the positions
      if( o.has("location") ) {
        final JSONArray arr = o.getJSONArray("location");
        // Convert each entry to a Location
        for( int i = 0 ; i < arr.length() ; i++ ) {
          // A null or non-object entry throws and ends the loop, keeping earlier points. The
          // two-point limit of addPoint is not applied here.
          points.add(new Location(arr.getJSONObject(i)));
        }
      }

    } catch( final JSONException e ) {
      e.printStackTrace();
    }

  }

  public Route( final Parcel in ) {
    this();
    readFromParcel(in);
  }

  public void addPoint( final Location u ) {
    // Make sure we have space
    if( points != null && points.size() < 2 ) {
      // Once two points are held, further calls are ignored.
      points.add(u);
    }
  }

  public void clearPoints() {
    if( points != null ) {
      points.clear();
    }
  }

  /**
   * Determines the shortest distance between the provided position and
   * a line segment representation of this route. A distance of zero
   * indicates the provided position lies along the line segment.
   *
   * @see Geometry#rangeToLineSegment(double, double, double, double, double, double)
   */
  public double distance( final Location u ) {

    // Default to infinity
    double r = Double.POSITIVE_INFINITY;

    // Only compare when both points use the same reference as the position
    if( points.get(0).getIsGeo() == u.getIsGeo()
        && points.get(1).getIsGeo() == u.getIsGeo() ) {

      // If in geo reference
      if( u.getIsGeo() ) {

        // Requires at least two points, because get(1) throws otherwise. Mixed frames return
        // infinity. Each endpoint is converted into a local plane centred on the position, so the
        // position is the origin (0, 0) below.
        final double[] p0 = Geometry.cvtGeoToLocal(u.getLatitude(),
            u.getLongitude(), points.get(0).getLatitude(),
            points.get(0).getLongitude());
        final double[] p1 = Geometry.cvtGeoToLocal(u.getLatitude(),
            u.getLongitude(), points.get(1).getLatitude(),
            points.get(1).getLongitude());

        // Compare geodesic corrected position from current location
        r = Geometry.rangeToLineSegment(0.0, 0.0, p0[0], p0[1], p1[0],
            p1[1]);

      } else {

        // Populate points
        final double[] p0 = points.get(0).getValues();
        // Only the first two values of each array are used as plane coordinates.
        final double[] p1 = points.get(1).getValues();
        final double[] pu = u.getValues();

        // Compare relative positions in the local plane
        r = Geometry.rangeToLineSegment(pu[0], pu[1], p0[0], p0[1],
            p1[0], p1[1]);

      }

    }

    // Return the result
    return r;
  }

  @Override
  public boolean equals( final Object s ) {

    // Only another route can be equal
    if( !(s instanceof Route) ) {
      return false;
    }

    // Cast the Route object
    final Route t = (Route)s;

    // Check basic identical relations
    boolean equ = super.equals(s);

    // Only floor and points decide equality; toA and toB are ignored.
    if( !equ ) {
      // Make sure floors and sizes are the same
      equ = floor == t.getFloor() && points.size() == t.getPoints().size();
    }

    // Compare the points, if needed
    if( equ ) {

      // Consider all points
      final List<Location> pA = t.getPoints();
      for( int i = 0 ; equ && i < pA.size() ; i++ ) {
        equ &= points.get(i).equals(pA.get(i));
      }

    }

    // Return the result
    return equ;
  }

  @Override
  public int hashCode() {
    // Uses only fields compared in equals
    return 31 * floor + points.size();
  }

  public int getFloor() {
    return floor;
  }

  public List<Location> getPoints() {
    return points;
  }

  /**
   * Returns the toA parameter of this route.
   */
  public float getToA() {
    return toA;
  }

  /**
   * Returns the toB parameter of this route.
   */
  public float getToB() {
    return toB;
  }

  public void setFloor( final int f ) {
    floor = f;
  }

  /**
   * Sets the toA parameter of this route. Default is 1.0.
   */
  public void setToA( final float f ) {
    toA = f;
  }

  /**
   * Sets the toB parameter of this route. Default is 1.0.
   */
  public void setToB( final float f ) {
    toB = f;
  }

  public JSONObject toJSON() {

    // Create a place to collect the JSON
    final JSONObject rst = new JSONObject();

    try {

      // Create the simple objects
      rst.put("floor", floor);
      rst.put("toa", toA);
      rst.put("tob", toB);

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

    // Isolate the string build process
    final StringBuilder s = new StringBuilder();
    s.append("<Route");
    s.append(" floor=\"").append(floor).append("\"");
    s.append(" toa=\"").append(toA).append("\"");
    s.append(" tob=\"").append(toB).append("\"");
    s.append(">\n");

    // Get all points
    for( int i = 0 ; i < points.size() ; i++ ) {
      s.append(points.get(i));
    }

    // Return the constructed string
    s.append("</Route>\n");
    return s.toString();
  }

  /**
   * Write route data to a parcel object
   *
   * @see Parcelable
   */
  @Override
  public void writeToParcel( final Parcel dest , final int flags ) {
    // The order must match readFromParcel.
    dest.writeInt(floor);
    dest.writeFloat(toA);
    dest.writeFloat(toB);
    dest.writeList(points);
  }

  /**
   * Required for implementation.
   *
   * @return Zero
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Read route data from a parcel object
   */
  private void readFromParcel( final Parcel in ) {

    // Read from the parcel container
    floor = in.readInt();
    toA = in.readFloat();
    toB = in.readFloat();
    in.readList(points, Location.class.getClassLoader());

  }

}
