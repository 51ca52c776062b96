// Stand-in for the Zentario map SDK (vendor AAR, not served): reads the venue data file
// (jcore/venues.json on the class path) in place of the vendor's map service.
package com.zentario.jmapandroidsdk.components;

import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Scanner;

public final class VenueData {
    private static JSONObject root;
    private static final LinkedHashMap<Integer, ActiveVenue> venues = new LinkedHashMap<>();

    private VenueData() {
    }

    private static synchronized JSONObject root() throws Exception {
        if (root == null) {
            InputStream in = VenueData.class.getResourceAsStream("/com/zentario/jmapandroidsdk/jcore/venues.json");
            if (in == null) throw new IllegalStateException("venue data not found");
            try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                root = new JSONObject(s.hasNext() ? s.next() : "{}");
            }
        }
        return root;
    }

    public static synchronized List<ActiveVenue> all() throws Exception {
        if (venues.isEmpty()) {
            JSONArray arr = root().getJSONArray("venues");
            for (int i = 0; i < arr.length(); i++) {
                ActiveVenue v = parse(arr.getJSONObject(i));
                venues.put(v.id, v);
            }
        }
        return new ArrayList<>(venues.values());
    }

    public static ActiveVenue byId(int id) throws Exception {
        all();
        return venues.get(id);
    }

    public static MapTemplate template(int id) throws Exception {
        JSONArray arr = root().optJSONArray("mapTemplates");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            if (o.getInt("id") == id) {
                MapTemplate t = new MapTemplate();
                t.id = id;
                t.amenityStyle = o.optString("amenityStyle", null);
                return t;
            }
        }
        return null;
    }

    private static ActiveVenue parse(JSONObject o) throws Exception {
        ActiveVenue v = new ActiveVenue();
        v.id = o.getInt("id");
        v.name = o.getString("name");
        v.defaultMapTemplateId = o.has("defaultMapTemplateId") ? o.getInt("defaultMapTemplateId") : null;
        List<Map> maps = new ArrayList<>();
        JSONArray bs = o.getJSONArray("buildings");
        Building[] buildings = new Building[bs.length()];
        for (int i = 0; i < bs.length(); i++) {
            JSONObject bo = bs.getJSONObject(i);
            Building b = new Building();
            b.id = bo.getInt("id");
            b.name = bo.getString("name");
            JSONArray fs = bo.getJSONArray("floors");
            Floor[] floors = new Floor[fs.length()];
            for (int j = 0; j < fs.length(); j++) {
                JSONObject fo = fs.getJSONObject(j);
                Floor f = new Floor();
                f.id = fo.getInt("id");
                f.name = fo.getString("name");
                f.shortName = fo.getString("shortName");
                f.externalId = fo.getString("externalId");
                f.map = parseMap(fo.getJSONObject("map"), v);
                f.map.name = f.name;
                maps.add(f.map);
                floors[j] = f;
                if (f.id == bo.getInt("defaultFloor")) b.defaultFloor = f;
            }
            b.floors = new ModelCollection<>(floors);
            buildings[i] = b;
        }
        v.buildings = new BuildingCollection(buildings);
        v.maps = new ModelCollection<>(maps.toArray(new Map[0]));
        JSONArray ps = o.getJSONArray("paths");
        for (int i = 0; i < ps.length(); i++) {
            int a = ps.getJSONArray(i).getInt(0), c = ps.getJSONArray(i).getInt(1);
            if (!v.links.containsKey(a)) v.links.put(a, new ArrayList<>());
            if (!v.links.containsKey(c)) v.links.put(c, new ArrayList<>());
            v.links.get(a).add(c);
            v.links.get(c).add(a);
        }
        JSONArray ds = o.getJSONArray("destinations");
        Destination[] dests = new Destination[ds.length()];
        for (int i = 0; i < ds.length(); i++) {
            JSONArray d = ds.getJSONArray(i);
            Destination m = new Destination();
            fill(m, d, v, 4);
            m.tags = strings(d.getJSONArray(2));
            m.keywords = strings(d.getJSONArray(3));
            dests[i] = m;
        }
        v.destinations = new ModelCollection<>(dests);
        JSONArray as = o.getJSONArray("amenities");
        Amenity[] ams = new Amenity[as.length()];
        for (int i = 0; i < as.length(); i++) {
            JSONArray d = as.getJSONArray(i);
            Amenity m = new Amenity();
            fill(m, d, v, 3);
            m.keywords = strings(d.getJSONArray(2));
            ams[i] = m;
        }
        v.amenities = new ModelCollection<>(ams);
        JSONArray pts = o.getJSONArray("pathTypes");
        PathType[] types = new PathType[pts.length()];
        for (int i = 0; i < pts.length(); i++) {
            PathType m = new PathType();
            fill(m, pts.getJSONArray(i), v, 2);
            types[i] = m;
        }
        v.pathTypes = new ModelCollection<>(types);
        JSONArray zs = o.getJSONArray("zones");
        for (int i = 0; i < zs.length(); i++) {
            JSONArray z = zs.getJSONArray(i);
            ActiveVenue.Zone zone = new ActiveVenue.Zone();
            zone.name = z.getString(0);
            zone.color = z.getString(1);
            JSONArray locs = z.getJSONArray(2);
            zone.mapIds = new int[locs.length()];
            zone.waypointIdsPerMap = new int[locs.length()][];
            for (int j = 0; j < locs.length(); j++) {
                zone.mapIds[j] = locs.getJSONArray(j).getInt(0);
                zone.waypointIdsPerMap[j] = ints(locs.getJSONArray(j).getJSONArray(1));
            }
            v.zones.add(zone);
        }
        return v;
    }

    private static Map parseMap(JSONObject mo, ActiveVenue v) throws Exception {
        Map map = new Map();
        map.id = mo.getInt("id");
        map.width = (float) mo.getDouble("width");
        map.height = (float) mo.getDouble("height");
        map.mmPerPixel = (float) mo.getDouble("mmPerPixel");
        map.boundary = rect(mo.getJSONArray("boundary"));
        JSONArray ws = mo.getJSONArray("waypoints");
        Waypoint[] wps = new Waypoint[ws.length()];
        for (int i = 0; i < ws.length(); i++) {
            JSONArray w = ws.getJSONArray(i);
            Waypoint wp = new Waypoint();
            wp.id = w.getInt(0);
            wp.mapId = map.id;
            wp.coordinates = new double[]{w.getDouble(1), w.getDouble(2)};
            wp.externalId = w.isNull(3) ? null : w.getString(3);
            if (w.length() > 5) {
                wp.port = new Waypoint.Port();
                wp.port.latitude = w.getDouble(4);
                wp.port.longitude = w.getDouble(5);
            }
            wps[i] = wp;
            v.waypointsById.put(wp.id, wp);
        }
        map.waypointCollection = new ModelCollection<>(wps);
        JSONArray us = mo.getJSONArray("units");
        for (int i = 0; i < us.length(); i++) {
            JSONArray u = us.getJSONArray(i);
            Map.Unit unit = new Map.Unit();
            unit.id = u.getInt(0);
            int[] ids = ints(u.getJSONArray(1));
            unit.destinationIds = new Integer[ids.length];
            for (int j = 0; j < ids.length; j++) unit.destinationIds[j] = ids[j];
            unit.rect = rect(u.getJSONArray(2));
            map.units.add(unit);
        }
        JSONArray es = mo.getJSONArray("elevators");
        for (int i = 0; i < es.length(); i++) map.elevators.add(rect(es.getJSONArray(i)));
        return map;
    }

    private static void fill(BaseModel m, JSONArray d, ActiveVenue v, int wpIndex) throws Exception {
        m.id = d.getInt(0);
        m.name = d.getString(1);
        int[] ids = ints(d.getJSONArray(wpIndex));
        List<Waypoint> wps = new ArrayList<>();
        for (int id : ids) if (v.waypointsById.containsKey(id)) wps.add(v.waypointsById.get(id));
        m.waypoints = wps.toArray(new Waypoint[0]);
    }

    private static RectF rect(JSONArray a) throws Exception {
        return new RectF((float) a.getDouble(0), (float) a.getDouble(1), (float) a.getDouble(2), (float) a.getDouble(3));
    }

    private static int[] ints(JSONArray a) throws Exception {
        int[] out = new int[a.length()];
        for (int i = 0; i < a.length(); i++) out[i] = a.getInt(i);
        return out;
    }

    private static String[] strings(JSONArray a) throws Exception {
        String[] out = new String[a.length()];
        for (int i = 0; i < a.length(); i++) out[i] = a.getString(i);
        return out;
    }
}
