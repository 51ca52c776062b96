/*
 * Holds ordered lists of Route and Zone objects and converts them to and from JSON, Android
 * Parcels and XML text. toString wraps the lists in an element named by xmlTagName, which
 * subclasses override to reuse the same layout under another tag. Routes come before zones in
 * every format, so readers and writers must keep that order.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapMatching implements Parcelable {
    
    /* xml tags */
    private static final String TAG_ROUTES = "Routes";
    private static final String TAG_ZONES = "Zones";
	
	private List<Route> routes;
	private List<Zone> zones;

	public MapMatching() {
		routes = new ArrayList<Route>();
		zones = new ArrayList<Zone>();
	}

	/**
	 * Both arrays are required; if "routes" is missing the exception skips the zones too and both
	 * lists stay empty, and if one element fails, the items added before it remain.
	 */
	public MapMatching(JSONObject object) {
		this();
		
		try {
			JSONArray routesArray = object.getJSONArray("routes");
			for (int i = 0; i < routesArray.length(); i++) {
				routes.add(new Route(routesArray.getJSONObject(i)));
			}
			
			JSONArray zonesArray = object.getJSONArray("zones");
			for (int i = 0; i < zonesArray.length(); i++) {
				zones.add(new Zone(zonesArray.getJSONObject(i)));
			}
			
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}
	
	public MapMatching(Parcel parcel) {
		this();
		readFromParcel(parcel);
	}

	@SuppressWarnings("unchecked")
	private void readFromParcel(Parcel parcel) {
		// readList appends to the empty lists made by this(), in the order writeToParcel wrote
		// them.
		parcel.readList(routes, Route.class.getClassLoader());
		parcel.readList(zones, Zone.class.getClassLoader());
	}

	/**
	 * Equal for the same instance, or when both lists have the same sizes and their elements match
	 * pairwise in order through Route.equals and Zone.equals; each loop stops at the first
	 * mismatch.
	 */
	public boolean equals(Object object) {
		boolean equal = false;
		MapMatching mapMatching = (MapMatching) object;
		
		equal |= super.equals(object);
		
		equal |= ((routes.size() == mapMatching.getRoutes().size())
				&& (zones.size() == mapMatching.getZones().size()));

		if (equal) {
			List<Route> localRoutes = mapMatching.getRoutes();
			List<Zone> localZones = mapMatching.getZones();
			
			for (int i = 0; equal && (i < routes.size()); i++) {
				equal &= (routes.get(i).equals(localRoutes.get(i)));
			}
			
			for (int i = 0; equal && (i < zones.size()); i++) {
				equal &= (zones.get(i).equals(localZones.get(i)));
			}
		}

		return equal;
	}

	public List<Route> getRoutes() {
		return routes;
	}

	public List<Zone> getZones() {
		return zones;
	}

	public void setRoutes(List<Route> _routes) {
		routes = _routes;
	}

	public void setZones(List<Zone> _zones) {
		zones = _zones;
	}

	public JSONObject toJSON() {
		JSONObject object = new JSONObject();
		
		try {
			
			// Each list is always written as an array, even when empty or holding one element.
			JSONArray routesArray = new JSONArray();
			for (Route route : routes) {
				routesArray.put(route.toJSON());
			}
			object.put("routes", routesArray);
			
			JSONArray zonesArray = new JSONArray();
			for (Zone zone : zones) {
				zonesArray.put(zone.toJSON());
			}
			object.put("zones", zonesArray);
			
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		
		return object;
	}

	@Override
	public String toString() {
 		StringBuilder builder = new StringBuilder();

		builder.append("<" + xmlTagName() + ">\n");

		// An empty or null list becomes a self-closing tag. With two routes and no zones the
		// output is the opening tag, Routes holding both route strings, then a self-closing Zones
		// tag and the closing tag.
		if ((routes != null) && (routes.size() > 0)) {
			builder.append("<" + TAG_ROUTES + ">\n");
			for (Route route : routes) {
				builder.append(route);
			}
			builder.append("</" + TAG_ROUTES + ">\n");
		} else {
			builder.append("<" + TAG_ROUTES + " />\n");
		}
		
		if ((zones != null) && (zones.size() > 0)) {
			builder.append("<" + TAG_ZONES + ">\n");
			for (Zone zone : zones) {
				builder.append(zone);
			}
			builder.append("</" + TAG_ZONES + ">\n");
		} else {
			builder.append("<" + TAG_ZONES + " />\n");
		}

		builder.append("</" + xmlTagName() + ">\n");

		return builder.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeList(routes);
		parcel.writeList(zones);
	}
	
	public String xmlTagName() {
	    return "MapMatching";
	}

	public static final Parcelable.Creator<MapMatching> CREATOR = new Parcelable.Creator<MapMatching>() {
		public MapMatching createFromParcel(Parcel in) {
			return new MapMatching(in);
		}

		public MapMatching[] newArray(int size) {
			return new MapMatching[size];
		}
	};
}
