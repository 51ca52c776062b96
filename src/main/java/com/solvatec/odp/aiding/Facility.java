/*
 * Holds one site's full positioning model: postal address, reference location, outline region,
 * per-floor lists of waypoints, regions, paths, floor plans, Wi-Fi and BLE settings, access points
 * and beacons, plus map-matching and map-constraint data. A facility is built from a JSONObject or
 * an Android Parcel. It leaves through toJSON, writeToParcel or the XML-like toString, each of
 * which walks the fields in the same fixed order. The convert methods rewrite every placed
 * coordinate relative to the facility location. The remove methods drop the items tied to one
 * floor, with removeFloorPlan cascading to the others.
 */
package com.solvatec.odp.aiding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Parcelable so a facility can be passed between Android components; the field order
 * shared by writeToParcel and readFromParcel is the whole wire format.
 */
public class Facility implements Parcelable
{
	/**
	 * Android finds this static CREATOR by name to rebuild a Facility from a Parcel; newArray only
	 * allocates an array of nulls of the requested size.
	 */
	public static final Creator<Facility> CREATOR = new Creator<Facility>()
	{
		public Facility createFromParcel(Parcel zIn)
		{
			return new Facility(zIn);
		}

		public Facility[] newArray(int size)
		{
			return new Facility[size];
		}
	};

	/**
	 * These defaults (id 0, version "1.0", empty name) are the same fallbacks the JSON constructor
	 * uses when a scalar key is absent or null.
	 */
	private long id = 0;
	private String version = "1.0";
	private String name = "";
	/**
	 * Besides being serialized, location is the origin for convertToGeo and convertToLocal, which
	 * pass its latitude and longitude to every other coordinate.
	 */
	private PostalAddress address = new PostalAddress();
	private Location location = new Location();
	/**
	 * facilityRegion is the facility-wide outline, kept apart from the per-floor regions list; the
	 * two are written under the keys "region" and "regions".
	 */
	private Region facilityRegion = new Region();
	private BleSetting facilityBleSetting = new BleSetting();	
	private ArrayList<Waypoint> waypoints = new ArrayList<Waypoint>();	
	private ArrayList<Region> regions = new ArrayList<Region>();
	/**
	 * paths belong to the facility itself; the routes inside mapMatching are a separate list,
	 * cleared by removeRoutes rather than removePaths.
	 */
	private ArrayList<Route> paths = new ArrayList<Route>();	
	private ArrayList<FloorPlan> floorPlans = new ArrayList<FloorPlan>();
	private MapMatching mapMatching = new MapMatching();	
	private MapConstraints mapConstraints = new MapConstraints();
	private ArrayList<WifiSetting> wifiSettings = new ArrayList<WifiSetting>();	
	private ArrayList<AccessPoint> accessPoints = new ArrayList<AccessPoint>();
	private ArrayList<BleSetting> bleSettings = new ArrayList<BleSetting>();
	private ArrayList<BleBeacon> bleBeacons = new ArrayList<BleBeacon>();
	private ArrayList<SonicBeacon> sonicBeacons = new ArrayList<SonicBeacon>();
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; if either side changes without
	 * the other, every later value is read from the wrong position. readList appends to the
	 * existing list, so this relies on the lists being empty, which the field initializers
	 * guarantee when it is called from the constructor.
	 */
	private void readFromParcel(Parcel zIn)
	{
		id = zIn.readLong();
		version = zIn.readString();
		name = zIn.readString();
		// Each nested object is read with its own class loader so the Parcel can find that class's
		// CREATOR and instantiate it.
		address = zIn.readParcelable(PostalAddress.class.getClassLoader());
		location = zIn.readParcelable(Location.class.getClassLoader());
		facilityRegion = zIn.readParcelable(Region.class.getClassLoader());
		facilityBleSetting = zIn.readParcelable(BleSetting.class.getClassLoader());
		zIn.readList(waypoints, Waypoint.class.getClassLoader());
		zIn.readList(regions, Region.class.getClassLoader());
		zIn.readList(paths, Route.class.getClassLoader());
		zIn.readList(floorPlans, FloorPlan.class.getClassLoader());
		mapMatching = zIn.readParcelable(MapMatching.class.getClassLoader());
		mapConstraints = zIn.readParcelable(MapConstraints.class.getClassLoader());
		zIn.readList(wifiSettings, WifiSetting.class.getClassLoader());
		zIn.readList(accessPoints, AccessPoint.class.getClassLoader());
		zIn.readList(bleSettings, BleSetting.class.getClassLoader());
		zIn.readList(bleBeacons, BleBeacon.class.getClassLoader());
		zIn.readList(sonicBeacons, SonicBeacon.class.getClassLoader());
	}

	public Facility()
	{
		super();
	}

	public Facility(Parcel paramParcel)
	{
		// this() runs first so the field initializers have created the empty lists that readList
		// fills.
		this();
		readFromParcel(paramParcel);
	}

	/**
	 * Scalar keys are optional, but postalAddress, location, region, bleSetting, mapMatching and
	 * mapConstraints are read with getJSONObject, which throws JSONException when the key is
	 * missing or not an object. That exception is caught at the end, so parsing stops there and
	 * every later field keeps its default; for example a missing "region" leaves all the lists
	 * empty even if they are present in the input.
	 */
	public Facility(JSONObject jsonObject)
	{
		this();
		try
		{
			// Both has() and isNull() are checked so that a key present with a JSON null value
			// falls back to the default instead of being read.
			version = ((jsonObject.has("version")) && (!jsonObject.isNull("version")))
					? jsonObject.getString("version")
					: "1.0";
			id = ((jsonObject.has("id")) && (!jsonObject.isNull("id"))) ? jsonObject.getLong("id") : 0L;
			name = ((jsonObject.has("name")) && (!jsonObject.isNull("name"))) ? jsonObject.getString("name") : "";

			address = new PostalAddress(jsonObject.getJSONObject("postalAddress"));
			location = new Location(jsonObject.getJSONObject("location"));
			facilityRegion = new Region(jsonObject.getJSONObject("region"));
			facilityBleSetting = new BleSetting(jsonObject.getJSONObject("bleSetting"));

			// The same array and index variables are reused for every list below.
			JSONArray jsonArray;
			int i;
			// A missing or null array leaves the list empty, and elements that are JSON null are
			// skipped, so [{...}, null, {...}] yields two waypoints.
			if ((jsonObject.has("waypoints")) && (!jsonObject.isNull("waypoints")))
			{
				jsonArray = jsonObject.getJSONArray("waypoints");
				for (i = 0; i < jsonArray.length(); i++)
					if (!jsonArray.isNull(i))
						waypoints.add(new Waypoint(jsonArray.getJSONObject(i)));
			}
			if ((jsonObject.has("regions")) && (!jsonObject.isNull("regions")))
			{
				jsonArray = jsonObject.getJSONArray("regions");
				for (i = 0; i < jsonArray.length(); i++)
					if (!jsonArray.isNull(i))
						regions.add(new Region(jsonArray.getJSONObject(i)));
			}
			if ((jsonObject.has("paths")) && (!jsonObject.isNull("paths")))
			{
				jsonArray = jsonObject.getJSONArray("paths");
				for (i = 0; i < jsonArray.length(); i++)
					if (!jsonArray.isNull(i))
						paths.add(new Route(jsonArray.getJSONObject(i)));
			}
			if ((jsonObject.has("floorPlans")) && (!jsonObject.isNull("floorPlans")))
			{
				jsonArray = jsonObject.getJSONArray("floorPlans");
				for (i = 0; i < jsonArray.length(); i++)
					if (!jsonArray.isNull(i))
						floorPlans.add(new FloorPlan(jsonArray.getJSONObject(i)));
			}
			// These two objects sit between floorPlans and wifiSettings, the same position they
			// take in toJSON and the parcel; if either is missing, none of the lists after them
			// are parsed.
			mapMatching = new MapMatching(jsonObject.getJSONObject("mapMatching"));
			mapConstraints = new MapConstraints(jsonObject.getJSONObject("mapConstraints"));
			if ((jsonObject.has("wifiSettings")) && (!jsonObject.isNull("wifiSettings")))
			{
				jsonArray = jsonObject.getJSONArray("wifiSettings");
				for (i = 0; i < jsonArray.length(); i++)
					if (!jsonArray.isNull(i))
						wifiSettings.add(new WifiSetting(jsonArray.getJSONObject(i)));
			}
			if ((jsonObject.has("accessPoints")) && (!jsonObject.isNull("accessPoints")))
			{
				jsonArray = jsonObject.getJSONArray("accessPoints");
				for (i = 0; i < jsonArray.length(); i++)
					if (!jsonArray.isNull(i))
						accessPoints.add(new AccessPoint(jsonArray.getJSONObject(i)));
			}
			if ((jsonObject.has("bleSettings")) && (!jsonObject.isNull("bleSettings")))
			{
				jsonArray = jsonObject.getJSONArray("bleSettings");
				for (i = 0; i < jsonArray.length(); i++)
					if (!jsonArray.isNull(i))
						bleSettings.add(new BleSetting(jsonArray.getJSONObject(i)));
			}
			if ((jsonObject.has("bleBeacons")) && (!jsonObject.isNull("bleBeacons")))
			{
				jsonArray = jsonObject.getJSONArray("bleBeacons");
				for (i = 0; i < jsonArray.length(); i++)
					if (!jsonArray.isNull(i))
						bleBeacons.add(new BleBeacon(jsonArray.getJSONObject(i)));
			}
			if ((jsonObject.has("sonicBeacons")) && (!jsonObject.isNull("sonicBeacons")))
			{
				jsonArray = jsonObject.getJSONArray("sonicBeacons");
				for (i = 0; i < jsonArray.length(); i++)
					if (!jsonArray.isNull(i))
						sonicBeacons.add(new SonicBeacon(jsonArray.getJSONObject(i)));
			}
		}
		catch (JSONException e)
		{
			// The error is only printed, so the constructor still returns a facility holding
			// whatever was parsed before the failure.
			e.printStackTrace();
		}
	}

	public int describeContents()
	{
		// A value of 0 means this parcel's contents bitmask reports no special objects such as
		// file descriptors.
		return 0;
	}

	/**
	 * Converts every placed coordinate using the facility location's latitude and longitude as the
	 * origin: outline points, waypoints, region and path points, map-matching routes and zones,
	 * access points, BLE beacons and sonic beacons. The facility location itself, floor plans,
	 * Wi-Fi settings and BLE settings are not touched.
	 */
	public void convertToGeo()
	{
		for (Location l : facilityRegion.getPoints())
			l.convertToGeo(location.getLatitude(), location.getLongitude());

		for (Waypoint w : waypoints)
			w.getLocation().convertToGeo(location.getLatitude(), location.getLongitude());

		for (Region r : regions)
			for (Location l : r.getPoints())
				l.convertToGeo(location.getLatitude(), location.getLongitude());

		for (Route r : paths)
			for (Location l : r.getPoints())
				l.convertToGeo(location.getLatitude(), location.getLongitude());

		for (Route r : mapMatching.getRoutes())
			for (Location l : r.getPoints())
				l.convertToGeo(location.getLatitude(), location.getLongitude());

		for (Zone z : mapMatching.getZones())
			z.getLocation().convertToGeo(location.getLatitude(), location.getLongitude());

		for (AccessPoint a : accessPoints)
			a.getLocation().convertToGeo(location.getLatitude(), location.getLongitude());

		for (BleBeacon b : bleBeacons)
			b.getLocation().convertToGeo(location.getLatitude(), location.getLongitude());

		for (SonicBeacon s : sonicBeacons)
			s.getLocation().convertToGeo(location.getLatitude(), location.getLongitude());
	}

	/**
	 * Visits exactly the same items in the same order as convertToGeo, with the same origin, so a
	 * new kind of placed item has to be added to both methods.
	 */
	public void convertToLocal()
	{
		for (Location l : facilityRegion.getPoints())
			l.convertToLocal(location.getLatitude(), location.getLongitude());

		for (Waypoint w : waypoints)
			w.getLocation().convertToLocal(location.getLatitude(), location.getLongitude());

		for (Region r : regions)
			for (Location l : r.getPoints())
				l.convertToLocal(location.getLatitude(), location.getLongitude());

		for (Route r : paths)
			for (Location l : r.getPoints())
				l.convertToLocal(location.getLatitude(), location.getLongitude());

		for (Route r : mapMatching.getRoutes())
			for (Location l : r.getPoints())
				l.convertToLocal(location.getLatitude(), location.getLongitude());
		
		for (Zone z : mapMatching.getZones())
			z.getLocation().convertToLocal(location.getLatitude(), location.getLongitude());

		for (AccessPoint a : accessPoints)
			a.getLocation().convertToLocal(location.getLatitude(), location.getLongitude());

		for (BleBeacon b : bleBeacons)
			b.getLocation().convertToLocal(location.getLatitude(), location.getLongitude());

		for (SonicBeacon s : sonicBeacons)
			s.getLocation().convertToLocal(location.getLatitude(), location.getLongitude());
	}

	@Override
	public boolean equals(Object facility)
	{
		// Object.equals is an identity test, so the same instance skips the field comparison
		// below; the element loops then just compare it with itself.
		boolean bRet = super.equals(facility);
		// A null argument fails this instanceof test, so it returns false.
		if (!(facility instanceof Facility))
			return false;

		Facility f = (Facility) facility;		
		if (!bRet)
		{
			// Scalars and single objects are compared first, then only the list sizes. Equal sizes
			// are required here so the element loops below can call get(i) on the other list
			// without going out of bounds.
			bRet = (version.equals(f.getVersion())) && (name.equals(f.getName())) &&
					(id == f.getId()) && (address.equals(f.getAddress())) &&
					(location.equals(f.getLocation())) && (facilityRegion.equals(f.getFacilityRegion())) && 
					(facilityBleSetting.equals(f.getFacilityBleSetting())) &&
					(mapMatching.equals(f.getMapMatching())) &&
					(mapConstraints.equals(f.getMapConstraints())) &&
					(waypoints.size() == f.getWaypoints().size()) &&
					(regions.size() == f.getRegions().size()) && 
					(paths.size() == f.getPaths().size()) && 
					(floorPlans.size() == f.getFloorPlans().size()) && 
					(wifiSettings.size() == f.getWifiSettings().size()) &&
					(accessPoints.size() == f.getAccessPoints().size()) && 
					(bleSettings.size() == f.getBleSettings().size()) &&
					(bleBeacons.size() == f.getBleBeacons().size()) && 
					(sonicBeacons.size() == f.getSonicBeacons().size());
		}
		// Lists are compared element by element in order, so the same items in a different order
		// are unequal. Each loop also stops at the first mismatch; for example, waypoints of size
		// 3 that differ at index 1 end the loop after i=1, and the later loops do not run because
		// bRet is false.
		if (bRet)
		{
			for (int i = 0; (bRet) && (i < waypoints.size()); i++)
				bRet &= waypoints.get(i).equals(f.getWaypoints().get(i));
	
			for (int i = 0; (bRet) && (i < regions.size()); i++)
				bRet &= regions.get(i).equals(f.getRegions().get(i));
			
			for (int i = 0; (bRet) && (i < paths.size()); i++)
				bRet &= paths.get(i).equals(f.getPaths().get(i));
						
			for (int i = 0; (bRet) && (i < floorPlans.size()); i++)
				bRet &= floorPlans.get(i).equals(f.getFloorPlans().get(i));			

			for (int i = 0; (bRet) && (i < wifiSettings.size()); i++)
				bRet &= wifiSettings.get(i).equals(f.getWifiSettings().get(i));
						
			for (int i = 0; (bRet) && (i < accessPoints.size()); i++)
				bRet &= accessPoints.get(i).equals(f.getAccessPoints().get(i));
			
			for (int i = 0; (bRet) && (i < bleSettings.size()); i++)
				bRet &= bleSettings.get(i).equals(f.getBleSettings().get(i));
						
			for (int i = 0; (bRet) && (i < bleBeacons.size()); i++)
				bRet &= bleBeacons.get(i).equals(f.getBleBeacons().get(i));
			
			for (int i = 0; (bRet) && (i < sonicBeacons.size()); i++)
				bRet &= sonicBeacons.get(i).equals(f.getSonicBeacons().get(i));
		}

		return bRet;
	}

	/**
	 * Getters return the live lists and objects, not copies, so changes made through them alter
	 * this facility and what toJSON and writeToParcel emit.
	 */
	public ArrayList<AccessPoint> getAccessPoints()
	{
		return accessPoints;
	}

	public PostalAddress getAddress()
	{
		return address;
	}

	public ArrayList<BleBeacon> getBleBeacons()
	{
		return bleBeacons;
	}

	public ArrayList<BleSetting> getBleSettings()
	{
		return bleSettings;
	}

	public BleSetting getFacilityBleSetting()
	{
		return facilityBleSetting;
	}

	public Region getFacilityRegion()
	{
		return facilityRegion;
	}

	public ArrayList<FloorPlan> getFloorPlans()
	{
		return floorPlans;
	}
	
	public long getId()
	{
		return id;
	}

	public Location getLocation()
	{
		return location;
	}

	public MapConstraints getMapConstraints()
	{
		return mapConstraints;
	}

	public MapMatching getMapMatching()
	{
		return mapMatching;
	}

	public String getName()
	{
		return name;
	}

	public ArrayList<Route> getPaths()
	{
		return paths;
	}

	public ArrayList<Region> getRegions()
	{
		return regions;
	}

	public ArrayList<SonicBeacon> getSonicBeacons()
	{
		return sonicBeacons;
	}

	public String getVersion()
	{
		return version;
	}

	public ArrayList<Waypoint> getWaypoints()
	{
		return waypoints;
	}

	public ArrayList<WifiSetting> getWifiSettings()
	{
		return wifiSettings;
	}

	public void removeAccessPoints(int floor)
	{
		// Matches are collected first and removed in a second pass, because removing from an
		// ArrayList during a for-each loop over it throws ConcurrentModificationException. The
		// same two-pass pattern is used by every remove method below.
		ArrayList<AccessPoint> tmp = new ArrayList<AccessPoint>();
		for (AccessPoint a : accessPoints)
			if (a.getFloor() == floor)
				tmp.add(a);

		for (AccessPoint a : tmp)
			accessPoints.remove(a);
	}

	public void removeBleBeacons(int floor)
	{
		ArrayList<BleBeacon> tmp = new ArrayList<BleBeacon>();
		for (BleBeacon b : bleBeacons)
			if (b.getFloor() == floor)
				tmp.add(b);

		for (BleBeacon b : tmp)
			bleBeacons.remove(b);
	}

	public void removeBleSettings(int floor)
	{
		ArrayList<BleSetting> tmp = new ArrayList<BleSetting>();
		for (BleSetting b : bleSettings)
			if (b.getFloor() == floor)
				tmp.add(b);

		for (BleSetting b : tmp)
			bleSettings.remove(b);
	}

	/**
	 * Removing a floor plan cascades to every per-floor collection, including the map-matching
	 * routes and zones, so nothing with that floor number stays in any list these methods cover.
	 * The facility outline, the facility BLE setting and the map constraints are left unchanged.
	 */
	public void removeFloorPlan(int floor)
	{
		ArrayList<FloorPlan> tmp = new ArrayList<FloorPlan>();
		for (FloorPlan f : floorPlans)
			if (f.getFloor() == floor)
				tmp.add(f);

		for (FloorPlan f : tmp)
			floorPlans.remove(f);
		
		removeWaypoints(floor);
		removeRegions(floor);
		removePaths(floor);
		removeRoutes(floor);
		removeZones(floor);
		removeWifiSettings(floor);
		removeAccessPoints(floor);
		removeBleSettings(floor);
		removeBleBeacons(floor);		
		removeSonicBeacons(floor);
	}

	public void removePaths(int floor)
	{
		ArrayList<Route> tmp = new ArrayList<Route>();
		for (Route p : paths)
			if (p.getFloor() == floor)
				tmp.add(p);

		for (Route p : tmp)
			paths.remove(p);
	}

	public void removeRegions(int floor)
	{
		ArrayList<Region> tmp = new ArrayList<Region>();
		for (Region r : regions)
			if (r.getFloor() == floor)
				tmp.add(r);

		for (Region r : tmp)
			regions.remove(r);
	}

	public void removeRoutes(int floor)
	{
		ArrayList<Route> tmp = new ArrayList<Route>();
		// Removes in place from the list mapMatching hands back. The cast requires that list to be
		// an ArrayList at runtime, or a ClassCastException is thrown.
		ArrayList<Route> routes = (ArrayList<Route>) mapMatching.getRoutes();
		for (Route r : routes)
			if (r.getFloor() == floor)
				tmp.add(r);

		for (Route r : tmp)
			routes.remove(r);
	}
	
	public void removeSonicBeacons(int floor)
	{
		ArrayList<SonicBeacon> tmp = new ArrayList<SonicBeacon>();
		for (SonicBeacon s : sonicBeacons)
			if (s.getFloor() == floor)
				tmp.add(s);

		for (SonicBeacon s : tmp)
			sonicBeacons.remove(s);
	}

	public void removeWaypoints(int floor)
	{
		ArrayList<Waypoint> tmp = new ArrayList<Waypoint>();
		for (Waypoint w : waypoints)
			if (w.getFloor() == floor)
				tmp.add(w);

		for (Waypoint w : tmp)
			waypoints.remove(w);
	}

	public void removeWifiSettings(int floor)
	{
		ArrayList<WifiSetting> tmp = new ArrayList<WifiSetting>();
		for (WifiSetting w : wifiSettings)
			if (w.getFloor() == floor)
				tmp.add(w);

		for (WifiSetting w : tmp)
			wifiSettings.remove(w);
	}

	public void removeZones(int floor)
	{
		ArrayList<Zone> tmp = new ArrayList<Zone>();
		// Same in-place pattern as removeRoutes, applied to the zones held by mapMatching, with
		// the same runtime ArrayList requirement.
		ArrayList<Zone> zones = (ArrayList<Zone>) mapMatching.getZones();
		for (Zone z : zones)
			if (z.getFloor() == floor)
				tmp.add(z);

		for (Zone z : tmp)
			zones.remove(z);
	}

	/**
	 * Setters store the caller's reference without copying it. Lists set here must be non-null for
	 * the convert methods, the remove methods, equals and toJSON, which iterate them with no null
	 * check; only toString tolerates a null list.
	 */
	public void setAccessPoints(ArrayList<AccessPoint> accessPoints)
	{
		this.accessPoints = accessPoints;
	}

	public void setAddress(PostalAddress address)
	{
		this.address = address;
	}

	public void setBleBeacons(ArrayList<BleBeacon> bleBeacons)
	{
		this.bleBeacons = bleBeacons;
	}

	public void setBleSettings(ArrayList<BleSetting> bleSettings)
	{
		this.bleSettings = bleSettings;
	}

	public void setFacilityBleSetting(BleSetting facilityBleSetting)
	{
		this.facilityBleSetting = facilityBleSetting;
	}

	public void setFacilityRegion(Region facilityRegion)
	{
		this.facilityRegion = facilityRegion;
	}

	public void setFloorPlans(ArrayList<FloorPlan> floorPlans)
	{
		this.floorPlans = floorPlans;
	}

	public void setId(long id)
	{
		this.id = id;
	}
	
	public void setLocation(Location location)
	{
		// A new location changes the origin for later convert calls; coordinates that were already
		// converted are not recomputed.
		this.location = location;
	}

	public void setMapConstraints(MapConstraints mapConstraints)
	{
		this.mapConstraints = mapConstraints;
	}

	public void setMapMatching(MapMatching mapMatching)
	{
		this.mapMatching = mapMatching;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPaths(ArrayList<Route> paths)
	{
		this.paths = paths;
	}

	public void setRegions(ArrayList<Region> regions)
	{
		this.regions = regions;
	}

	public void setSonicBeacons(ArrayList<SonicBeacon> sonicBeacons)
	{
		this.sonicBeacons = sonicBeacons;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public void setWaypoints(ArrayList<Waypoint> waypoints)
	{
		this.waypoints = waypoints;
	}

	public void setWifiSettings(ArrayList<WifiSetting> wifiSettings)
	{
		this.wifiSettings = wifiSettings;
	}

	/**
	 * Each list is written as an array, started empty and filled with JSONObject.accumulate, so an
	 * empty list writes an empty array. The object keys here are postalAddress, region and
	 * bleSetting.
	 */
	public JSONObject toJSON()
	{
		// The keys written here are the ones the JSON constructor reads, so this output can be fed
		// back through that constructor.
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("id", id);
			jsonObject.put("version", version);
			jsonObject.put("name", name);
			jsonObject.put("postalAddress", address.toJSON());
			jsonObject.put("location", location.toJSON());
			jsonObject.put("region", facilityRegion.toJSON());
			jsonObject.put("bleSetting", facilityBleSetting.toJSON());
			jsonObject.put("waypoints", new JSONArray());
			for (Waypoint w : waypoints)
				jsonObject.accumulate("waypoints", w.toJSON());
			jsonObject.put("regions", new JSONArray());
			for (Region r : regions)
				jsonObject.accumulate("regions", r.toJSON());
			jsonObject.put("paths", new JSONArray());
			for (Route p : paths)
				jsonObject.accumulate("paths", p.toJSON());
			jsonObject.put("floorPlans", new JSONArray());
			for (FloorPlan f : floorPlans)
				jsonObject.accumulate("floorPlans", f.toJSON());
			jsonObject.put("mapMatching", mapMatching.toJSON());
			jsonObject.put("mapConstraints", mapConstraints.toJSON());
			jsonObject.put("wifiSettings", new JSONArray());
			for (WifiSetting w : wifiSettings)
				jsonObject.accumulate("wifiSettings", w.toJSON());
			jsonObject.put("accessPoints", new JSONArray());
			for (AccessPoint a : accessPoints)
				jsonObject.accumulate("accessPoints", a.toJSON());
			jsonObject.put("bleSettings", new JSONArray());
			for (BleSetting b : bleSettings)
				jsonObject.accumulate("bleSettings", b.toJSON());
			jsonObject.put("bleBeacons", new JSONArray());
			for (BleBeacon b : bleBeacons)
				jsonObject.accumulate("bleBeacons", b.toJSON());
			jsonObject.put("sonicBeacons", new JSONArray());
			for (SonicBeacon s : sonicBeacons)
				jsonObject.accumulate("sonicBeacons", s.toJSON());
		}
		catch (JSONException e)
		{
			// On a JSONException the partly filled object is still returned.
			e.printStackTrace();
		}

		return jsonObject;
	}

	public String toString()
	{
		// Builds an XML-like dump whose root tag carries the version and the name, with the name
		// passed through Utility.escape. Nested parts are appended through their own toString.
		StringBuilder sb = new StringBuilder();
		sb.append("<Facility").append(" version=\"").append(version).append("\" name=\"")
			.append(Utility.escape(name)).append("\">\n");
		sb.append(address);
		sb.append(location);
		sb.append(facilityRegion);
		sb.append(facilityBleSetting);
		// Each list writes a wrapping element around its items, or a self-closing element when it
		// is null or empty; no waypoints gives "<Waypoints />".
		if ((waypoints != null) && (waypoints.size() > 0))
		{
			sb.append("<Waypoints>\n");
			for (Waypoint w : waypoints)
				sb.append(w);
			sb.append("</Waypoints>\n");
		}
		else
			sb.append("<Waypoints />\n");
		if ((regions != null) && (regions.size() > 0))
		{
			sb.append("<Regions>\n");
			for (Region r : regions)
				sb.append(r);
			sb.append("</Regions>\n");
		}
		else
			sb.append("<Regions />\n");
		if ((paths != null) && (paths.size() > 0))
		{
			sb.append("<Paths>\n");
			for (Route p : paths)
				sb.append(p);
			sb.append("</Paths>\n");
		}
		else
			sb.append("<Paths />\n");
		if ((floorPlans != null) && (floorPlans.size() > 0))
		{
			sb.append("<FloorPlans>\n");
			for (FloorPlan f : floorPlans)
				sb.append(f);
			sb.append("</FloorPlans>\n");
		}
		else
			sb.append("<FloorPlans />\n");
		sb.append(mapMatching);
		sb.append(mapConstraints);
		if ((wifiSettings != null) && (wifiSettings.size() > 0))
		{
			sb.append("<WifiSettings>\n");
			for (WifiSetting w : wifiSettings)
				sb.append(w);
			sb.append("</WifiSettings>\n");
		}
		else
			sb.append("<WifiSettings />\n");
		if ((accessPoints != null) && (accessPoints.size() > 0))
		{
			sb.append("<AccessPoints>\n");
			for (AccessPoint a : accessPoints)
				sb.append(a);
			sb.append("</AccessPoints>\n");
		}
		else
			sb.append("<AccessPoints />\n");
		if ((bleSettings != null) && (bleSettings.size() > 0))
		{
			sb.append("<BleSettings>\n");
			for (BleSetting b : bleSettings)
				sb.append(b);
			sb.append("</BleSettings>\n");
		}
		else
			sb.append("<BleSettings />\n");
		if ((bleBeacons != null) && (bleBeacons.size() > 0))
		{
			sb.append("<BleBeacons>\n");
			for (BleBeacon b : bleBeacons)
				sb.append(b);
			sb.append("</BleBeacons>\n");
		}
		else
			sb.append("<BleBeacons />\n");
		if ((sonicBeacons != null) && (sonicBeacons.size() > 0))
		{
			sb.append("<SonicBeacons>\n");
			for (SonicBeacon s : sonicBeacons)
				sb.append(s);
			sb.append("</SonicBeacons>\n");
		}
		else
			sb.append("<SonicBeacons />\n");

		sb.append("</Facility>\n");

		return sb.toString();
	}

	/**
	 * The write order is the parcel format and must match readFromParcel step for step. Nested
	 * objects are written with flags 0, and writeList stores each list's size and elements for
	 * readList to append in the same order.
	 */
	public void writeToParcel(Parcel zOut, int flags)
	{
		zOut.writeLong(id);
		zOut.writeString(version);
		zOut.writeString(name);
		zOut.writeParcelable(address, 0);
		zOut.writeParcelable(location, 0);
		zOut.writeParcelable(facilityRegion, 0);
		zOut.writeParcelable(facilityBleSetting, 0);
		zOut.writeList(waypoints);
		zOut.writeList(regions);
		zOut.writeList(paths);
		zOut.writeList(floorPlans);
		zOut.writeParcelable(mapMatching, 0);
		zOut.writeParcelable(mapConstraints, 0);
		zOut.writeList(wifiSettings);
		zOut.writeList(accessPoints);
		zOut.writeList(bleSettings);
		zOut.writeList(bleBeacons);
		zOut.writeList(sonicBeacons);
	}
}
