/*
 * Turns a JSON array of facility descriptions into FacilityMarker objects, each holding an id,
 * hash, filename, a geographic Location, a Region and a list of FloorMarker entries. parse builds
 * one marker per element through the JSONObject constructor and keeps only those whose id ended up
 * nonzero, so an element that is null, lacks a required key or fails before its id is read is
 * dropped. When no region is given, one is built from corners computed with
 * Geometry.cvtLocalToGeo.
 */
package com.solvatec.odp.aiding;

import com.solvatec.odp.mathematics.Geometry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacilityMarker {
	
	public long id = 0;
	public String hash = null;
	public String filename = null;
	public Location location = null;
	public Region region = null;
	
	public List<FloorMarker> floorMarkers;
	
	public FacilityMarker() {
	}
	
	/**
	 * Returns an empty list for an empty array; a non-object element yields null from
	 * optJSONObject, which the constructor ignores, so its id stays 0.
	 */
	public static ArrayList<FacilityMarker> parse(JSONArray array) {
        ArrayList<FacilityMarker> markers = new ArrayList<FacilityMarker>();
        
        for (int i = 0; i < array.length(); i += 1) {
            FacilityMarker marker = new FacilityMarker(array.optJSONObject(i));
            if (marker.id != 0) {
                markers.add(marker);
            }
        }
        
        return markers;
    }
	
	public FacilityMarker(JSONObject object) {
	    if (object != null) {
	        try {
	            // All five keys must be present; otherwise every field keeps its default and
	            // floorMarkers stays null.
	            if (object.has("id")
		                && object.has("hash")
		                && object.has("filename")
		                && object.has("latitude") && object.has("longitude")) 
		        {
	                double latitude = object.getDouble("latitude");
	                double longitude = object.getDouble("longitude");
	                
	                location = new Location(true, latitude, longitude, 0);
	                
	                if (object.has("region")) {
	                    region = new Region(object.getJSONObject("region"));
	                } else {
	                    // default region: a 10 x 10 square anchored at the marker's location
	                    double[] offset = Geometry.cvtLocalToGeo(latitude,
	                            longitude, 10, 10);
	                    
	                    // The corners combine origin and offset values: origin, origin latitude
	                    // with offset longitude, both offsets, then offset latitude with origin
	                    // longitude, tracing the outline in order.
	                    Location[] points = {
	                            new Location(true, latitude, longitude, 0),
	                            new Location(true, latitude, offset[1], 0),
	                            new Location(true, offset[0], offset[1], 0),
	                            new Location(true, offset[0], longitude, 0)
	                    };
	                    
	                    region = new Region();
	                    region.setPoints(points);
	                }
	                
	                filename = object.getString("filename");
	                hash = object.getString("hash");
	                // id is assigned after filename and hash, so a failure on those leaves id 0
	                // and parse drops the marker; a failure in the floor plan loop comes later, so
	                // that marker is kept with the floor markers read so far.
	                id = object.getLong("id");
	                
	                floorMarkers = new ArrayList<FloorMarker>();
	                
	                if (object.has("floorPlans") && ! object.isNull("floorPlans")) {
	                    JSONArray array = object.getJSONArray("floorPlans");
	                    for (int i = 0; i < array.length(); i += 1) {
	                        floorMarkers.add(new FloorMarker(array.getJSONObject(i)));
	                    }
	                }
		        }
	        } catch (Exception exception) {
	            exception.printStackTrace();
	        }
	    }
	}
}
