/*
 * Reads a facility description from XML with SAX and builds a Facility object graph from it. Each
 * public getFacility method creates a fresh FacilityParser handler and runs the JDK SAX parser
 * over either a byte array or a file path. It returns the handler's Facility only when parsing
 * threw nothing and the handler met no out-of-place element. The handler tracks its position as a
 * single integer state. startElement uses a transition table to step from the parent state into a
 * child state and builds the matching object, and endElement files any finished object and steps
 * back to the parent. One shared field carries the object under construction between the two
 * callbacks, so nested Location elements attach to the enclosing item.
 */
package com.solvatec.odp.aiding;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Entry point for turning facility XML into a Facility. Neither overload keeps state between
 * calls, because each call builds its own handler.
 */
public class FacilitySerializer extends SaxSerializer {
    /**
     * Parses an in-memory XML document. Any exception from creating the parser or from parsing,
     * such as malformed XML, is printed and turned into a null result. Null is also returned when
     * the document parsed but its element nesting broke the handler's transition table. If no
     * Facility element was ever opened, the handler's facility stays null and so does the result.
     */
    public Facility getFacility(byte[] buffer) {
        Facility result = null;
        FacilityParser handler = new FacilityParser();
        try {
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            InputStream stream = new ByteArrayInputStream(buffer);
            // The handler collects everything during this call. Its results are read only after
            // parse returns, never while parsing is still running.
            parser.parse(stream, handler);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        // A document can be well-formed XML and still be rejected here. For example, a Region
        // nested under a Waypoint has no transition, so the flag is set and any partly built
        // Facility is discarded.
        if (!handler.getInvalidStructure()) {
            result = handler.getFacility();
        }
        else {
            result = null;
        }
        return result;
    }

    /**
     * Parses XML from a file path. It has the same rules as the byte-array overload: exceptions
     * and invalid structure both yield null.
     */
    public Facility getFacility(String filename) {
        Facility result = null;
        FacilityParser handler = new FacilityParser();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            String prefix = "file://";
            parser.parse(prefix + filename, handler);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        if (!handler.getInvalidStructure()) {
            result = handler.getFacility();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * SAX handler that turns the element stream into a Facility. It is a non-static inner class,
     * so each instance holds a reference to the enclosing serializer. One instance is meant for
     * one parse, because its state, current object and invalid flag are never reset.
     */
    public class FacilityParser extends SaxSerializer {
        /**
         * Marks "no transition matched". Integer.MIN_VALUE is not used as any real state in the
         * table, so it cannot be confused with one.
         */
        private final int sentinel = Integer.MIN_VALUE;
        /**
         * Keyed by lower-cased element name. Each value is a list of {child state, parent state}
         * pairs. startElement searches it by parent state, and endElement searches it by child
         * state.
         */
        private Map<String, Integer[][]> transitions = new HashMap<String, Integer[][]>();
        /**
         * Starts at 0, which is also the state inside Facility. A root Facility element therefore
         * matches its {0, 0} entry, and closing Facility returns the state to 0.
         */
        private int state = 0;
        /**
         * Object being built by the innermost open container element, such as a Region, Route,
         * Zone, beacon, access point or waypoint. Nested Location elements read it, and it is
         * cleared once the object has been added to the facility.
         */
        private Object current = null;
        /**
         * Created when a Facility element opens. The child element cases dereference it, so they
         * rely on Facility having been opened first.
         */
        private Facility facility = null;
        /**
         * Sticky flag. Once any start or end tag fails to find a transition it stays true for the
         * rest of the parse.
         */
        private boolean invalidStructure = false;

        /**
         * The transition table is filled on construction, so the handler is ready before the
         * parser sends its first callback.
         */
        public FacilityParser() {
            initTransitions();
        }

        // Each entry maps an element name to pairs of { state inside the element, parent state }
        private void initTransitions()
        {
            // Keys are lower-cased with Locale.US, and both callbacks lower-case qName the same
            // way. Element matching is therefore case-insensitive and does not depend on the
            // default locale.
            transitions.put("AccessPoint".toLowerCase(Locale.US), new Integer[][] {
                { 15, 14 },
            });
            transitions.put("AccessPoints".toLowerCase(Locale.US), new Integer[][] {
                { 14, 0 },
            });
            transitions.put("BleBeacon".toLowerCase(Locale.US), new Integer[][] {
                { 19, 18 },
            });
            transitions.put("BleBeacons".toLowerCase(Locale.US), new Integer[][] {
                { 18, 0 },
            });
            // The same element name maps to different states depending on its parent. Under
            // BleSettings (16) it becomes 17, which creates a new setting. Directly under Facility
            // (0) it becomes 33, which edits the facility's single BleSetting.
            transitions.put("BleSetting".toLowerCase(Locale.US), new Integer[][] {
                { 17, 16 },
                { 33, 0 }, // Facility BleSetting
            });
            transitions.put("BleSettings".toLowerCase(Locale.US), new Integer[][] {
                { 16, 0 },
            });
            transitions.put("Facility".toLowerCase(Locale.US), new Integer[][] {
                { 0, 0 },
            });
            transitions.put("FloorPlan".toLowerCase(Locale.US), new Integer[][] {
                { 10, 9 },
            });
            transitions.put("FloorPlans".toLowerCase(Locale.US), new Integer[][] {
                { 9, 0 },
            });
            // Location is the most widely reused element. Its child state is picked by the
            // enclosing state, and each child state decides which object the coordinates are
            // attached to.
            transitions.put("Location".toLowerCase(Locale.US), new Integer[][] {
                { 20, 0 }, // Facility
                { 21, 2 }, // Point
                { 22, 6 }, // Region
                { 23, 8 }, // Route Point
                { 24, 30 }, // MapMatching Route Point
                { 25, 32 }, // MapMatching Zone
                { 26, 15 }, // AccessPoint
                { 27, 19 }, // BleBeacon
                { 28, 4 }, // Waypoint
                { 39, 36 }, // MapConstraints Route Point
                { 40, 38 }, // MapConstraints Zone
                { 43, 42 }, // SonicBeacon
            });
            transitions.put("MapConstraints".toLowerCase(Locale.US), new Integer[][] {
                { 34, 0 },
            });
            transitions.put("MapMatching".toLowerCase(Locale.US), new Integer[][] {
                { 11, 0 },
            });
            transitions.put("Paths".toLowerCase(Locale.US), new Integer[][] {
                { 7, 0 },
            });
            transitions.put("PostalAddress".toLowerCase(Locale.US), new Integer[][] {
                { 1, 0 },
            });
            // Region directly under Facility gives state 2, which becomes the facility region.
            // Region under Regions (5) gives state 6, which is added to the regions list.
            transitions.put("Region".toLowerCase(Locale.US), new Integer[][] {
                { 2, 0 },
                { 6, 5 },
            });
            transitions.put("Regions".toLowerCase(Locale.US), new Integer[][] {
                { 5, 0 },
            });
            // Three distinct Route contexts: Paths, MapMatching Routes and MapConstraints Routes.
            // Each maps to its own state, so endElement knows which list receives the finished
            // Route.
            transitions.put("Route".toLowerCase(Locale.US), new Integer[][] {
                { 36, 35 },
                { 30, 29 },
                { 8, 7},
            });
            // Routes appears under both MapMatching (11) and MapConstraints (34). The parent state
            // selects 29 or 35.
            transitions.put("Routes".toLowerCase(Locale.US), new Integer[][] {
                { 35, 34 },
                { 29, 11 },
            });
            transitions.put("Waypoint".toLowerCase(Locale.US), new Integer[][] {
                { 4, 3 },
            });
            transitions.put("Waypoints".toLowerCase(Locale.US), new Integer[][] {
                { 3, 0 },
            });
            transitions.put("WifiSetting".toLowerCase(Locale.US), new Integer[][] {
                { 13, 12 },
            });
            transitions.put("WifiSettings".toLowerCase(Locale.US), new Integer[][] {
                { 12, 0 },
            });
            // Zone under MapMatching Zones (31) gives 32, and under MapConstraints Zones (37)
            // gives 38.
            transitions.put("Zone".toLowerCase(Locale.US), new Integer[][] {
                { 32, 31 },
                { 38, 37 },
            });
            // Zones is reached from MapMatching (11) or MapConstraints (34), giving 31 or 37
            // respectively.
            transitions.put("Zones".toLowerCase(Locale.US), new Integer[][] {
                { 31, 11 },
                { 37, 34 },
            });
            transitions.put("SonicBeacon".toLowerCase(Locale.US), new Integer[][] {
                    { 42, 41 },
            });
            transitions.put("SonicBeacons".toLowerCase(Locale.US), new Integer[][] {
                    { 41, 0 },
            });
        }

        /**
         * Closes an element. First it files the object the closing element built, keyed by the
         * state still in effect, then it returns to the parent state. Elements absent from the
         * table are ignored and leave the state unchanged.
         */
        @Override
        public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
            String key = qName.toLowerCase(Locale.US);
            if (transitions.containsKey(key)) {
                // The switch runs on the state before the transition, so it identifies the element
                // being closed. For example, closing a Region inside Regions sees state 6, adds
                // the region, then moves to 5.
                if (current != null) {
                    switch(state)
                    {
                        // A top-level Region replaces the facility region rather than being added
                        // to the regions list.
                        case 2:
                            facility.setFacilityRegion((Region)current);
                            current = null;
                            break;
                        case 6:
                            facility.getRegions().add((Region)current);
                            current = null;
                            break;
                        case 8:
                            facility.getPaths().add((Route)current);
                            current = null;
                            break;
                        // Finished MapMatching routes go into the MapMatching container, separate
                        // from plain paths in state 8.
                        case 30:
                            facility.getMapMatching().getRoutes().add((Route)current);
                            current = null;
                            break;
                        // Zones are usually filed earlier, when their Location opens, which also
                        // clears current. This case only acts if a zone closes with no Location
                        // and current is still set.
                        case 32:
                            facility.getMapMatching().getZones().add((Zone)current);
                            current = null;
                            break;
                        case 36:
                            facility.getMapConstraints().getRoutes().add((Route)current);
                            current = null;
                            break;
                        case 38:
                            facility.getMapConstraints().getZones().add((Zone)current);
                            current = null;
                            break;
                        default:
                            break;
                    }
                }
                // Reverse lookup: find the entry whose child state equals the current state and
                // take its parent. Trace for Facility/Regions/Region/Location: closing Location
                // moves 22 to 6, Region moves 6 to 5, Regions moves 5 to 0, and Facility moves 0
                // to 0.
                int value = sentinel;
                // The first match wins. No element lists the same child state twice, so the order
                // of entries does not change the result here.
                for (Integer[] sequence : transitions.get(key)) {
                    if (sequence[0] == state) {
                        value = sequence[1];
                        break;
                    }
                }
                // If the current state is the sentinel because of an earlier bad start tag,
                // nothing matches and the state stays at the sentinel for the rest of the
                // document.
                if (value == sentinel)
                    invalidStructure = true;

                // The state is assigned even when it is the sentinel. After that, no later element
                // can find a transition.
                state = value;
            }
        }

        /**
         * Returns the built facility after first passing every point of the facility region to
         * convertToGeo, using the facility location's latitude and longitude. This relies on both
         * a facility Location and a facility region having been parsed. Returns null when no
         * Facility element was seen.
         */
        public Facility getFacility() {
            if (facility != null) {
                Location facilityLocation = facility.getLocation();
                for (Location location : facility.getFacilityRegion().getPoints()) {
                    location.convertToGeo(facilityLocation.getLatitude(), facilityLocation.getLongitude());
                }
            }
            return facility;
        }

        /**
         * True if any start or end tag lacked a transition for the state in effect at that moment.
         */
        public boolean getInvalidStructure() {
            return invalidStructure;
        }

        /**
         * Opens an element. It steps from the current (parent) state to the element's child state,
         * then builds or updates the model object for that state from the tag's attributes.
         * Unknown element names are skipped and leave the state unchanged.
         */
        @Override
        public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {
            // Matching uses the qualified name, lower-cased, and the same transform is used in
            // endElement so both sides agree.
            String key = qName.toLowerCase(Locale.US);
            if (transitions.containsKey(key)) {
                int value = sentinel;
                // Forward lookup by parent state. For example, Region opened while in Regions (5)
                // matches {6, 5} and gives 6, while Region opened in state 0 matches {2, 0} and
                // gives 2.
                for (Integer[] sequence : transitions.get(key)) {
                    if (sequence[1] == state) {
                        value = sequence[0];
                        break;
                    }
                }
                // A misplaced element marks the document invalid. Parsing still continues to the
                // end, because nothing here throws.
                if (value == sentinel)
                    invalidStructure = true;

                // The state is assigned before the switch, so the case chosen reflects where this
                // element sits in the hierarchy, not only its name.
                state = value;
                switch(state) {
                    // A Facility element replaces the facility object, dropping anything built
                    // before it.
                    case 0: // Facility
                        Facility newFacility = new Facility();
                        newFacility.setVersion(getAttributeAsString(attributes, "version"));
                        newFacility.setName(getAttributeAsString(attributes, "name"));
                        newFacility.setId(getAttributeAsLong(attributes, "id"));
                        facility = newFacility;
                        break;
                    case 1: // PostalAddress
                        // Edits the facility's existing address object in place and sets it back.
                        // No new PostalAddress is created.
                        PostalAddress address = facility.getAddress();
                        address.setStreet(getAttributeAsString(attributes, "street"));
                        address.setCity(getAttributeAsString(attributes, "city"));
                        address.setState(getAttributeAsString(attributes, "state"));
                        address.setZipcode(getAttributeAsString(attributes, "zip"));
                        facility.setAddress(address);
                        break;
                    case 2: // Region
                        Region region = new Region();
                        region.setName(getAttributeAsString(attributes, "name"));
                        region.setIcon(getAttributeAsString(attributes, "icon"));
                        region.setFloor(getAttributeAsInt(attributes, "floor"));
                        region.setType(getAttributeAsString(attributes, "type"));
                        // The region is kept in current and not yet stored. Its points arrive as
                        // Location children, and endElement files it once it closes.
                        current = region;
                        break;
                    case 4: // Waypoint
                        Waypoint waypoint = new Waypoint();
                        waypoint.setName(getAttributeAsString(attributes, "name"));
                        waypoint.setIcon(getAttributeAsString(attributes, "icon"));
                        waypoint.setType(getAttributeAsString(attributes, "type"));
                        waypoint.setFloor(getAttributeAsInt(attributes, "floor"));
                        current = waypoint;
                        break;
                    case 6: // Region
                        region = new Region();
                        region.setName(getAttributeAsString(attributes, "name"));
                        region.setIcon(getAttributeAsString(attributes, "icon"));
                        region.setType(getAttributeAsString(attributes, "type"));
                        region.setFloor(getAttributeAsInt(attributes, "floor"));
                        current = region;
                        break;
                    case 8: // Path/Route
                        Route route = new Route();
                        route.setFloor(getAttributeAsInt(attributes, "floor"));
                        // The Route's existing toA value is passed as the fallback, so the route
                        // keeps its own default when the attribute is omitted.
                        route.setToA(getAttributeAsFloat(attributes, "toa", route.getToA()));
                        route.setToB(getAttributeAsFloat(attributes, "tob", route.getToB()));
                        current = route;
                        break;
                    case 9: // FloorPlans
                        break;
                    case 10: // FloorPlan
                        FloorPlan floorPlan = new FloorPlan();
                        floorPlan.setFile(getAttributeAsString(attributes, "file"));
                        floorPlan.setName(getAttributeAsString(attributes, "name"));
                        floorPlan.setGeoHeight(getAttributeAsFloat(attributes, "geoHeight"));
                        floorPlan.setXMin(getAttributeAsFloat(attributes, "xMin"));
                        floorPlan.setXMax(getAttributeAsFloat(attributes, "xMax"));
                        floorPlan.setYMin(getAttributeAsFloat(attributes, "yMin"));
                        floorPlan.setYMax(getAttributeAsFloat(attributes, "yMax"));
                        floorPlan.setFloor(getAttributeAsInt(attributes, "floor"));
                        // Floor plans have no nested elements handled here, so they are added to
                        // the facility at once and current is not used.
                        facility.getFloorPlans().add(floorPlan);
                        break;
                    case 12: // WifiSettings
                        break;
                    case 13: // WifiSetting
                        WifiSetting wifiSetting = new WifiSetting();
                        wifiSetting.setFloor(getAttributeAsInt(attributes, "floor"));
                        wifiSetting.setGridScale(getAttributeAsFloat(attributes, "gridScale"));
                        wifiSetting.setPower(getAttributeAsInt(attributes, "power"));
                        facility.getWifiSettings().add(wifiSetting);
                        break;
                    case 14: // AccessPoints
                        break;
                    case 15: // AccessPoint
                        AccessPoint accessPoint = new AccessPoint();
                        accessPoint.setBssid(getAttributeAsString(attributes, "bssid"));
                        accessPoint.setFloor(getAttributeAsInt(attributes, "floor"));
                        accessPoint.setPower(getAttributeAsFloat(attributes, "power"));
                        current = accessPoint;
                        break;
                    case 16: // BleSettings
                        break;
                    // Added straight to the facility, like floor plans, since nothing nests inside
                    // it.
                    case 17: // BleSetting
                        BleSetting bleSetting = new BleSetting();
                        bleSetting.setFloor(getAttributeAsInt(attributes, "floor"));
                        bleSetting.setPscale(getAttributeAsInt(attributes, "pscale"));
                        facility.getBleSettings().add(bleSetting);
                        break;
                    case 18: // BleBeacons
                        break;
                    case 19: // BleBeacon
                        BleBeacon bleBeacon = new BleBeacon();
                        bleBeacon.setUuid(getAttributeAsString(attributes, "uuid"));
                        bleBeacon.setMajor(getAttributeAsInt(attributes, "major"));
                        bleBeacon.setMinor(getAttributeAsInt(attributes, "minor"));
                        bleBeacon.setPower(getAttributeAsInt(attributes, "power"));
                        bleBeacon.setFloor(getAttributeAsInt(attributes, "floor"));
                        // A missing type attribute defaults to 1.
                        bleBeacon.setType((attributes.getValue("type") != null) ? getAttributeAsInt(attributes, "type") : 1);
                        // A missing distanceAboveFloor attribute defaults to 3.0.
                        bleBeacon.setDistanceAboveFloor((attributes.getValue("distanceAboveFloor") != null) ? getAttributeAsDouble(attributes, "distanceAboveFloor") : 3.0);
                        bleBeacon.setName(getAttributeAsString(attributes, "name"));
                        current = bleBeacon;
                        break;
                    // Facility Location: builds the coordinates and stores them as the facility
                    // location. getFacility later uses that location as the reference for
                    // converting the facility region points.
                    case 20:
                        Location location = new Location();
                        // An x value equal to Double.MIN_NORMAL is treated as the signal to read
                        // latitude, longitude and altitude and mark the location geographic. Any
                        // other x reads x, y and z as local coordinates. The same branch is
                        // repeated in every Location case below.
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        facility.setLocation(location);
                        break;
                    // Point inside the top-level Region (state 2). It is appended to that region's
                    // point list, which is the list getFacility converts.
                    case 21: // Point
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((Region)current).getPoints().add(location);
                        break;
                    // Location inside a Region under Regions (state 6). The point is added to that
                    // region.
                    case 22: // Region
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((Region)current).getPoints().add(location);
                        break;
                    case 23: // Path/Route
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((Route)current).addPoint(location);
                        break;
                    case 24: // MapMatching Route
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((Route)current).addPoint(location);
                        break;
                    // A MapMatching Zone's Location both sets the zone's position and files the
                    // zone right away. Clearing current means endElement for the Zone finds
                    // nothing left to add.
                    case 25: // MapMatching Zone
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((Zone)current).setLocation(location);
                        facility.getMapMatching().getZones().add((Zone)current);
                        current = null;
                        break;
                    // An AccessPoint is completed and added by its Location. Without a Location
                    // child it is never added to the facility.
                    case 26: // AccessPoint
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((AccessPoint)current).setLocation(location);
                        // Adding here rather than on close means the access point is stored as
                        // soon as its position is known.
                        facility.getAccessPoints().add((AccessPoint)current);
                        current = null;
                        break;
                    case 27: // BleBeacon
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((BleBeacon)current).setLocation(location);
                        facility.getBleBeacons().add((BleBeacon)current);
                        current = null;
                        break;
                    // Waypoints are likewise stored when their Location opens, and current is
                    // cleared at the same time.
                    case 28: // Waypoint
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((Waypoint)current).setLocation(location);
                        facility.getWaypoints().add((Waypoint)current);
                        current = null;
                        break;
                    case 29: // Routes
                        break;
                    // MapMatching route, built the same way as a path route but filed into the
                    // MapMatching routes list on close.
                    case 30: // Route
                        Route mmRoute = new Route();
                        mmRoute.setFloor(getAttributeAsInt(attributes, "floor"));
                        mmRoute.setToA(getAttributeAsFloat(attributes, "toa", mmRoute.getToA()));
                        mmRoute.setToB(getAttributeAsFloat(attributes, "tob", mmRoute.getToB()));

                        current = mmRoute;
                        break;
                    case 31: // Zones
                        break;
                    case 32: // Zone
                        Zone zone = new Zone();
                        zone.setFloor(getAttributeAsInt(attributes, "floor"));
                        zone.setRadius(getAttributeAsFloat(attributes, "radius"));
                        current = zone;
                        break;
                    // Edits the facility's own BleSetting object. Only pscale is read here, unlike
                    // the list entries in state 17, which also read floor.
                    case 33: // Facility BleSetting
                        bleSetting = facility.getFacilityBleSetting();
                        bleSetting.setPscale(getAttributeAsInt(attributes, "pscale"));
                        break;
                    case 34: // MapConstraints
                        break;
                    case 35: // Routes
                        break;
                    case 36: // Route
                        Route mcRoute = new Route();
                        mcRoute.setFloor(getAttributeAsInt(attributes, "floor"));
                        mcRoute.setToA(getAttributeAsFloat(attributes, "toa", mcRoute.getToA()));
                        mcRoute.setToB(getAttributeAsFloat(attributes, "tob", mcRoute.getToB()));

                        current = mcRoute;
                        break;
                    case 37: // Zones
                        break;
                    // MapConstraints zone. Like the MapMatching zone, it is filed when its
                    // Location child opens.
                    case 38: // Zone
                        Zone mcZone = new Zone();
                        mcZone.setFloor(getAttributeAsInt(attributes, "floor"));
                        mcZone.setRadius(getAttributeAsFloat(attributes, "radius"));
                        current = mcZone;
                        break;
                    case 39: // MapConstraints Route Point
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((Route)current).addPoint(location);
                        break;
                    // Files the zone into the MapConstraints container and clears current, so the
                    // Zone's endElement has no work left.
                    case 40: // MapConstraints Zone
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((Zone)current).setLocation(location);
                        facility.getMapConstraints().getZones().add((Zone)current);
                        current = null;
                        break;
                    case 41: // SonicBeacons
                        break;
                    // The id is read as a string here, while Facility reads its id as a long.
                    case 42: // SonicBeacon
                        SonicBeacon sonicBeacon = new SonicBeacon();
                        sonicBeacon.setId(getAttributeAsString(attributes, "id"));
                        sonicBeacon.setFloor(getAttributeAsInt(attributes, "floor"));
                        current = sonicBeacon;
                        break;
                    // SonicBeacon Location. It sets the beacon's position and adds the beacon to
                    // the facility, in the same pattern as BLE beacons.
                    case 43:
                        location = new Location();
                        if (getAttributeAsDouble(attributes, "x") != Double.MIN_NORMAL)
                        {
                            location.setIsGeo(false);
                            location.setX(getAttributeAsDouble(attributes, "x"));
                            location.setY(getAttributeAsDouble(attributes, "y"));
                            location.setZ(getAttributeAsDouble(attributes, "z"));
                        }
                        else
                        {
                            location.setIsGeo(true);
                            location.setLatitude(getAttributeAsDouble(attributes, "latitude"));
                            location.setLongitude(getAttributeAsDouble(attributes, "longitude"));
                            location.setAltitude(getAttributeAsDouble(attributes, "altitude"));
                        }
                        ((SonicBeacon)current).setLocation(location);
                        facility.getSonicBeacons().add((SonicBeacon)current);
                        current = null;
                        break;
                    // Grouping states need no object of their own. The sentinel also lands here,
                    // so a misplaced element builds nothing.
                    case 5: // Regions
                    case 7: // Paths
                    case 11: // MapMatching
                    case 3: // Waypoints
                    case /*Sentinel*/Integer.MIN_VALUE:
                    default:
                        break;
                }
            }
        }
    }
}
