// Backend stand-in: workspace booking (spaces2): types, buildings/floors, resources, availability from stored reservations,
// booking, editing, cancelling, check-in, colleagues' sharing, delegates, default location, onsite days.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static backend.Backend.ok200;
import static backend.Store.b;
import static backend.Store.o;
import static backend.Store.s;

class Spaces {

    static final String R = "reservations";
    static final java.time.format.DateTimeFormatter HMS = java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss");

    static void routes(Backend b) {
        Store st = b.store;
        b.on("GET", "/m/spaces/types/v3", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("spaceTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("meetingId", r.meetingId());
                out.add(t);
            }
            return ok200(out);
        });
        b.on("GET", "/m/spaces/maps/v3", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter("buildings", x -> r.meetingId().equals(s(x, "meetingId")))) out.add(building(e.getAsJsonObject(), r));
            return ok200(out);
        });
        b.on("GET", "/m/spaces/map/v3", r -> {
            r.user();
            JsonObject floor = floor(st, r.p("mapId"), r);
            if (floor == null) return Backend.fail("Unknown map " + r.p("mapId"));
            JsonArray res = new JsonArray();
            for (JsonElement e : st.filter("resources", x -> s(floor, "id").equals(s(x, "floorId")))) res.add(resource(st, e.getAsJsonObject()));
            return ok200(o("mapInfo", floor, "resources", res));
        });
        b.on("GET", "/m/spaces/resource/v3", r -> {
            r.user();
            JsonObject x = st.find("resources", "id", r.p("resourceId"));
            return x == null ? Backend.fail("Unknown resource") : ok200(resource(st, x));
        });
        b.on("GET", "/m/spaces/neighborhoods/v3", r -> {
            r.user();
            return ok200(st.filter("neighborhoods", x -> r.meetingId().equals(s(x, "meetingId"))));
        });
        b.on("GET", "/m/spaces/users/frequentlyInvited/v3", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("users")) if (!uid.equals(s(e.getAsJsonObject(), "userId"))) out.add(person(e.getAsJsonObject()));
            return ok200(out);
        });
        b.on("POST", "/m/spaces/attendeeFreeBusy/v3", r -> {
            r.user();
            long[] w = window(st, r);
            JsonArray ids = r.arr("attendeesIds").size() > 0 ? r.arr("attendeesIds") : r.arr("attendees");
            JsonArray out = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject u = st.find("users", "userId", id.getAsString());
                JsonArray busy = new JsonArray();
                for (JsonElement e : st.arr(R)) {
                    JsonObject x = e.getAsJsonObject();
                    boolean his = id.getAsString().equals(s(x, "userId")) || Dashboard.ids(x.get("attendees")).contains(id.getAsString());
                    if (his && overlaps(x, w[0], w[1])) busy.add(s(x, "st") + "-" + s(x, "et"));
                }
                out.add(o("id", id.getAsString(), "email", u == null ? "" : s(u, "email"), "busy", busy.size() > 0, "busyTime", busy));
            }
            return ok200(out);
        });
        b.on("POST", "/m/spaces/sensorStatus/v3", r -> {
            r.user();
            long now = Instant.now().getEpochSecond();
            JsonArray out = new JsonArray();
            for (String k : r.body.keySet()) {
                if (!r.body.get(k).isJsonArray()) continue;
                for (JsonElement id : r.body.getAsJsonArray(k)) {
                    JsonObject res = st.find("resources", "sensorId", id.getAsString());
                    boolean occ = res != null && inUse(st, s(res, "id"), now);
                    out.add(o("sensorId", id.getAsString(), "isOccupied", occ ? "1" : "0", "total_count", occ ? 1 : 0,
                            "maximumDensity", res == null ? 0 : res.get("capacity"), "updatedTime", now));
                }
            }
            return ok200(out);
        });
        b.on("POST", "/m/spaces/resourceStatus/v3", r -> status(st, r));
        b.on("POST", "/m/spaces/resourceStatusSearch/v3", r -> status(st, r));
        b.on("POST", "/m/desk/relogixStatus/v3", r -> {
            r.user();
            long now = Instant.now().getEpochSecond();
            JsonArray out = new JsonArray();
            for (JsonElement id : r.arr("resourceIds")) out.add(o("id", id.getAsString(), "isOccupied", inUse(st, id.getAsString(), now), "updatedTime", now));
            return ok200(out);
        });
        b.on("GET", "/m/spaces/settings/v3", r -> {
            JsonObject u = r.user();
            return ok200(o("delegates", o("currentlySelected", Dashboard.arr(u.get("delegates")).size(), "enable", true),
                    "colleagueBookings", o("sharedFrom", sharers(st, s(u, "userId")).size(), "enable", true,
                            "sharingWith", Dashboard.arr(u.get("sharedWith")).size())));
        });
        b.on("GET", "/m/spaces/userDefaultLocation/v3", r -> {
            JsonObject u = r.user();
            return ok200(o("defaultBuilding", s(u, "defaultBuilding"), "defaultFloor", s(u, "defaultFloor")));
        });
        b.on("POST", "/m/spaces/userDefaultLocation/v3", r -> {
            JsonObject u = r.user();
            String bld = r.p("building", r.p("defaultBuilding")), fl = r.p("floor", r.p("defaultFloor"));
            if (st.find("buildings", "id", bld) == null || floor(st, fl, r) == null) return Backend.fail("Unknown building or floor");
            synchronized (st) {
                u.addProperty("defaultBuilding", bld);
                u.addProperty("defaultFloor", fl);
            }
            return ok200(o("defaultBuilding", bld, "defaultFloor", fl));
        });

        // ---- reservations ----
        b.on("PATCH", "/m/spaces/reservations/overview/v3", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(st, r)) {
                JsonObject v = e.getAsJsonObject();
                out.add(o("reservationId", s(v, "reservationId"), "seriesId", s(v, "seriesId"), "startDate", s(v, "startDate"), "startTime", s(v, "startTime"),
                        "endDate", s(v, "endDate"), "endTime", s(v, "endTime"), "type", s(v, "type")));
            }
            return ok200(out);
        });
        b.on("PATCH", "/m/spaces/reservations/v3", r -> ok200(mine(st, r)));
        b.on("PATCH", "/m/dashboard/bookings/v3", r -> ok200(mine(st, r)));
        b.on("PATCH", "/m/spaces/reservation/v3", r -> {
            r.user();
            JsonObject x = st.find(R, "reservationId", r.p("reservationId"));
            return x == null ? Backend.fail("Reservation not found") : ok200(view(st, x, r.uid()));
        });
        b.on("GET", "/m/spaces/reservations/recent/v3", r -> {
            String uid = r.uid();
            long[] w = window(st, r);
            JsonArray out = new JsonArray();
            Map<String, Boolean> seen = new HashMap<>();
            for (JsonElement e : st.arr(R)) {
                JsonObject x = e.getAsJsonObject();
                if (!uid.equals(s(x, "userId"))) continue;
                for (JsonElement id : Dashboard.arr(x.get("resourceIds"))) {
                    JsonObject res = st.find("resources", "id", id.getAsString());
                    if (res == null || seen.put(id.getAsString(), true) != null) continue;
                    JsonObject v = resource(st, res);
                    out.add(o("resourceId", s(v, "id"), "spacesId", s(v, "id"), "name", s(v, "name"), "type", s(v, "type"), "icon", s(v, "type"),
                            "floorId", s(v, "floorId"), "floorName", s(v, "floorName"), "buildingId", s(v, "buildingId"), "buildingName", s(v, "buildingName"),
                            "busy", String.valueOf(busyIn(st, s(v, "id"), w[0], w[1], null)), "active", s(v, "active")));
                }
            }
            return ok200(out);
        });
        b.on("POST", "/m/spaces/reservation/v3", r -> save(st, r, null));
        b.on("PUT", "/m/spaces/reservation/v3", r -> {
            JsonObject x = st.find(R, "reservationId", r.p("reservationId"));
            if (x == null || !editable(x, r.uid())) return Backend.fail("Reservation not found");
            return save(st, r, x);
        });
        b.on("DELETE", "/m/spaces/reservation/v3", r -> {
            String uid = r.uid();
            String key = r.p("seriesId") != null && !r.p("seriesId").isEmpty() ? "seriesId" : "reservationId";
            JsonObject x = st.find(R, key, r.p(key));
            if (x == null || !editable(x, uid)) return Backend.fail("Reservation not found");
            st.remove(R, key, r.p(key));
            return ok200(o(key, r.p(key)));
        });
        b.on("GET", "/m/onlinemeeting/authorize", r -> {
            r.user();
            return ok200(o("type", r.p("type"), "authorized", true));
        });
        b.on("POST", "/m/spaces/checkIn/v3", r -> {
            String uid = r.uid();
            JsonObject x = st.find(R, "reservationId", r.p("reservationId"));
            if (x == null || !editable(x, uid)) return o("result", "404", "error", "Reservation not found");
            long now = Instant.now().getEpochSecond(), start = x.get("st").getAsLong();
            if (now < start - 3600) return o("result", "400", "error", "Check-in opens one hour before the reservation starts.");
            if (now > x.get("et").getAsLong()) return o("result", "400", "error", "This reservation has ended.");
            synchronized (st) {
                x.addProperty("checkedIn", true);
            }
            return o("result", "200", "data", view(st, x, uid));
        });

        // ---- delegates ----
        b.on("GET", "/m/spaces/delegateUsers/v3", r -> ok200(people(st, Dashboard.arr(r.user().get("delegates")))));
        b.on("POST", "/m/spaces/delegateUsers/v3", r -> setList(st, r, "delegates", "users", 0));
        b.on("PUT", "/m/spaces/delegateUsers/v3", r -> setList(st, r, "delegates", "users", 1));
        b.on("DELETE", "/m/spaces/delegateUsers/v3", r -> setList(st, r, "delegates", "users", -1));
        b.on("GET", "/m/spaces/delegateForUsers/v3", r -> {
            String uid = r.uid();
            return ok200(people(st, idsOf(st.filter("users", u -> Dashboard.ids(u.get("delegates")).contains(uid)))));
        });
        b.on("GET", "/m/spaces/delegateBooking/v3", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(R, x -> uid.equals(s(x, "bookedBy")) && !uid.equals(s(x, "userId")) && has(x, r.p("type")))) {
                JsonObject x = e.getAsJsonObject(), u = st.find("users", "userId", s(x, "userId"));
                out.add(o("actualUserId", s(x, "userId"), "actualUserName", name(u), "bookingType", s(x, "type"), "desk", "desk".equals(s(x, "type")) ? view(st, x, uid) : null,
                        "room", "room".equals(s(x, "type")) ? view(st, x, uid) : null));
            }
            return ok200(out);
        });

        // ---- colleagues ----
        b.on("GET", "/m/spaces/colleagues/selectedRecentlySearch/v3", r -> ok200(people(st, Dashboard.arr(r.user().get("recentSearch")))));
        b.on("PUT", "/m/spaces/colleagues/selectedRecentlySearch/v3", r -> setList(st, r, "recentSearch", "users", 1));
        b.on("DELETE", "/m/spaces/colleagues/selectedRecentlySearch/v3", r -> setList(st, r, "recentSearch", "users", -1));
        b.on("GET", "/m/spaces/colleagues/shareFrom/v3", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement p : people(st, sharers(st, r.uid()))) if (Store.has(s(p.getAsJsonObject(), "name"), r.p("keyword"))) all.add(p);
            return page200(all, r);
        });
        b.on("GET", "/m/spaces/colleagues/selected/v3", r -> ok200(people(st, Dashboard.arr(r.user().get("selectedColleagues")))));
        b.on("POST", "/m/spaces/colleagues/selected/v3", r -> {
            Object x = setList(st, r, "selectedColleagues", "users", 0);
            return "200".equals(s((JsonObject) x, "result")) ? ok200(people(st, Dashboard.arr(r.user().get("selectedColleagues")))) : x;
        });
        b.on("GET", "/m/spaces/colleagues/sharedWith/v3", r -> page200(people(st, Dashboard.arr(r.user().get("sharedWith"))), r));
        b.on("PUT", "/m/spaces/colleagues/sharedWith/v3", r -> setList(st, r, "sharedWith", "users", 1));
        b.on("DELETE", "/m/spaces/colleagues/sharedWith/v3", r -> setList(st, r, "sharedWith", "users", -1));
        b.on("GET", "/m/spaces/colleagues/sharedWithEveryone/v3", r ->
                ok200(o("shareWithEveryOne", String.valueOf(b(r.user(), "shareWithEveryone")), "totalUsers", st.arr("users").size() - 1)));
        b.on("POST", "/m/spaces/colleagues/sharedWithEveryone/v3", r -> {
            JsonObject u = r.user();
            synchronized (st) {
                u.addProperty("shareWithEveryone", b(r.body, "share") || b(r.body, "shareWithEveryOne"));
            }
            return ok200(o("shareWithEveryOne", String.valueOf(b(u, "shareWithEveryone"))));
        });
        b.on("GET", "/m/spaces/colleagues/sharing/v3", r -> {
            String uid = r.uid();
            JsonArray from = sharers(st, uid), sel = Dashboard.arr(r.user().get("selectedColleagues"));
            Set<String> who = Dashboard.ids(sel.size() > 0 ? sel : from);
            who.retainAll(Dashboard.ids(from));
            long s0 = r.l("start", 0), e0 = r.l("end", 0);
            long[] w = s0 > 0 ? new long[]{s0, e0 > 0 ? e0 : s0 + 7 * 86400} : window(st, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr(R)) {
                JsonObject x = e.getAsJsonObject();
                if (!who.contains(s(x, "userId")) || !overlaps(x, w[0], w[1])) continue;
                JsonObject v = view(st, x, uid);
                JsonArray res = v.getAsJsonArray("resources");
                JsonObject c = person(st.find("users", "userId", s(x, "userId")));
                out.add(o("type", s(v, "type"), "start", s(v, "startDate") + " " + s(v, "startTime"), "end", s(v, "endDate") + " " + s(v, "endTime"),
                        "startDate", s(v, "startDate"), "startTime", s(v, "startTime"), "endDate", s(v, "endDate"), "endTime", s(v, "endTime"),
                        "seriesStartDate", s(v, "startDate"), "seriesStartTime", s(v, "startTime"), "seriesEndDate", s(v, "endDate"), "seriesEndTime", s(v, "endTime"),
                        "colleague", c, "resource", res.size() > 0 ? res.get(0) : null));
            }
            return ok200(out);
        });

        // ---- onsite days ----
        b.on("PATCH", "/m/spaces/onsiteReservation/v3", r -> {
            String me = r.uid(), uid = r.p("userId", me), ym = String.format("%s-%02d", r.p("year", ""), r.i("month", 0));
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("onsiteDays")) {
                JsonObject d = e.getAsJsonObject();
                if (uid.equals(s(d, "userId")) && r.meetingId().equals(s(d, "meetingId")) && s(d, "day", "").startsWith(ym))
                    out.add(o("id", s(d, "id"), "day", Integer.parseInt(s(d, "day").substring(8))));
            }
            return Backend.page(out, 0, 100);
        });
        b.on("POST", "/m/spaces/onsiteReservation/v3", r -> {
            String uid = r.uid(), day = r.p("date");
            LocalDate.parse(day);
            JsonObject d = o("id", st.newId("on"), "userId", uid, "meetingId", r.meetingId(), "day", day);
            st.add("onsiteDays", d);
            JsonArray ids = new JsonArray();
            ids.add(s(d, "id"));
            return Backend.ok(o("ids", ids));
        });
        b.on("DELETE", "/m/spaces/onsiteReservation/v3", r -> {
            String uid = r.uid();
            JsonObject d = st.find("onsiteDays", "id", r.p("onsiteId"));
            if (d == null || !uid.equals(s(d, "userId"))) return Backend.fail("Unknown onsite day");
            st.remove("onsiteDays", "id", r.p("onsiteId"));
            return Backend.ok(r.p("onsiteId"));
        });
    }

    // ---- availability ----

    static Object status(Store st, Backend.Req r) {
        r.user();
        long[] w = window(st, r);
        String editing = null;
        JsonElement rv = r.body.get("reservation");
        if (rv != null && rv.isJsonObject()) editing = s(rv.getAsJsonObject(), "reservationId");
        if (editing == null) editing = r.p("reservationId");
        JsonArray ids = r.arr("resourceIds");
        if (ids.size() == 0)
            ids = idsOf(st.filter("resources", x -> has(x, r.p("type")) && r.meetingId().equals(meetingOf(st, x))), "id");
        ZoneId z = zone(st, r.meetingId(), r.p("timezone"));
        LocalDate day = Instant.ofEpochSecond(w[0]).atZone(z).toLocalDate();
        long dayStart = day.atStartOfDay(z).toEpochSecond(), dayEnd = Math.max(w[1], day.plusDays(1).atStartOfDay(z).toEpochSecond());
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject res = st.find("resources", "id", id.getAsString());
            JsonArray times = new JsonArray();
            for (JsonElement e : st.arr(R)) {
                JsonObject x = e.getAsJsonObject();
                if (!Dashboard.ids(x.get("resourceIds")).contains(id.getAsString()) || s(x, "reservationId").equals(editing)) continue;
                if (!overlaps(x, dayStart, dayEnd)) continue;
                JsonObject u = st.find("users", "userId", s(x, "userId"));
                times.add(o("start", x.get("st"), "end", x.get("et"), "userId", s(x, "userId"), "userName", name(u)));
            }
            boolean busy = busyIn(st, id.getAsString(), w[0], w[1], editing);
            out.add(o("id", id.getAsString(), "resourceId", id.getAsString(), "active", res == null ? "false" : s(res, "active", "true"),
                    "busy", busy, "error", res == null ? "Unknown resource" : "", "busyTime", times, "busy_time", times, "ruleTime", new JsonArray(),
                    "busy30", busyIn(st, id.getAsString(), w[0], w[0] + 1800, editing), "busy60", busyIn(st, id.getAsString(), w[0], w[0] + 3600, editing)));
        }
        return ok200(out);
    }

    static boolean busyIn(Store st, String resourceId, long from, long to, String except) {
        for (JsonElement e : st.arr(R)) {
            JsonObject x = e.getAsJsonObject();
            if (Dashboard.ids(x.get("resourceIds")).contains(resourceId) && !s(x, "reservationId").equals(except) && overlaps(x, from, to)) return true;
        }
        return false;
    }

    static boolean inUse(Store st, String resourceId, long now) {
        for (JsonElement e : st.arr(R)) {
            JsonObject x = e.getAsJsonObject();
            if (Dashboard.ids(x.get("resourceIds")).contains(resourceId) && b(x, "checkedIn") && overlaps(x, now, now + 1)) return true;
        }
        return false;
    }

    static boolean overlaps(JsonObject x, long from, long to) {
        return x.get("st").getAsLong() < to && x.get("et").getAsLong() > from;
    }

    /** The requested time window in epoch seconds: st/et (or start/end) if given, else startDate/startTime..endDate/endTime in the request's zone. */
    static long[] window(Store st, Backend.Req r) {
        long s0 = r.l("st", 0), e0 = r.l("et", 0);
        if (s0 > 0) return new long[]{s0, e0 > 0 ? e0 : s0 + 86400};
        ZoneId z = zone(st, r.meetingId(), r.p("timezone"));
        LocalDate d0 = r.p("startDate") == null ? LocalDate.now(z) : LocalDate.parse(r.p("startDate"));
        LocalDate d1 = r.p("endDate") == null ? d0 : LocalDate.parse(r.p("endDate"));
        LocalTime t0 = r.p("startTime") == null ? LocalTime.MIN : LocalTime.parse(r.p("startTime"));
        LocalTime t1 = r.p("endTime") == null ? LocalTime.MAX : LocalTime.parse(r.p("endTime"));
        return new long[]{d0.atTime(t0).atZone(z).toEpochSecond(), d1.atTime(t1).atZone(z).toEpochSecond()};
    }

    /** "default" or empty means the campus's own zone. */
    static ZoneId zone(Store st, String meetingId, String tz) {
        try {
            if (tz != null && !tz.isEmpty() && !"default".equals(tz)) return ZoneId.of(tz);
        } catch (Exception ignored) {
        }
        JsonObject m = st.find("meetings", "id", meetingId);
        return ZoneId.of(m == null ? "UTC" : s(m, "timezone", "UTC"));
    }

    // ---- booking ----

    static Object save(Store st, Backend.Req r, JsonObject old) {
        JsonObject u = r.user();
        String uid = s(u, "userId"), mid = r.meetingId();
        long[] w = window(st, r);
        if (w[1] <= w[0]) return Backend.fail("The end must be after the start.");
        JsonObject type = st.find("spaceTypes", "type", r.p("type", old == null ? "desk" : s(old, "type")));
        for (JsonElement f : type == null ? new JsonArray() : Dashboard.arr(type.get("bookingFields"))) {
            String key = s(f.getAsJsonObject(), "key");
            if (b(f.getAsJsonObject(), "required") && "title".equals(key) && r.p(key) != null && r.p(key).isBlank())
                return Backend.fail(s(f.getAsJsonObject(), "label") + " is required.");
        }
        JsonArray res = r.arr("resources");
        if (res.size() == 0 && old != null) res = old.getAsJsonArray("resourceIds");
        JsonArray clashes = new JsonArray();
        for (JsonElement id : res) {
            if (st.find("resources", "id", id.getAsString()) == null) return Backend.fail("Unknown resource " + id.getAsString());
            for (JsonElement e : st.arr(R)) {
                JsonObject x = e.getAsJsonObject();
                if (x == old || !Dashboard.ids(x.get("resourceIds")).contains(id.getAsString()) || !overlaps(x, w[0], w[1])) continue;
                clashes.add(o("reservationId", s(x, "reservationId"), "seriesId", s(x, "seriesId")));
            }
        }
        String forWhom = r.p("delegateFor") != null && !r.p("delegateFor").isEmpty() ? r.p("delegateFor") : uid;
        if ("desk".equals(r.p("type", old == null ? "desk" : s(old, "type")))) {
            // one desk at a time: the person's other desk bookings in the range collide too
            for (JsonElement e : st.arr(R)) {
                JsonObject x = e.getAsJsonObject();
                if (x == old || !forWhom.equals(s(x, "userId")) || !"desk".equals(s(x, "type")) || !overlaps(x, w[0], w[1])) continue;
                JsonObject c = o("reservationId", s(x, "reservationId"), "seriesId", s(x, "seriesId"));
                if (!clashes.contains(c)) clashes.add(c);
            }
        }
        if (clashes.size() > 0) {
            JsonObject f = Backend.fail(o("dataset", clashes).toString());
            f.addProperty("message", "This space is already booked for the selected time.");
            return f;
        }
        String owner = uid;
        String df = r.p("delegateFor");
        if (df != null && !df.isEmpty()) {
            JsonObject other = st.find("users", "userId", df);
            if (other == null || !Dashboard.ids(other.get("delegates")).contains(uid)) return Backend.fail("You may not book for this person.");
            owner = df;
        }
        JsonObject x = old != null ? old : o("reservationId", st.newId("r"), "userId", owner, "bookedBy", uid);
        synchronized (st) {
            if (old == null) x.addProperty("seriesId", "");
            x.addProperty("meetingId", mid);
            x.addProperty("type", r.p("type", old == null ? "desk" : s(old, "type")));
            x.addProperty("title", r.p("title", old == null ? "" : s(old, "title")));
            x.addProperty("desc", r.p("desc", old == null ? "" : s(old, "desc")));
            x.addProperty("isOnlineMeeting", b(r.body, "isOnlineMeeting"));
            x.addProperty("onlineMeetingType", r.p("onlineMeetingType"));
            x.addProperty("st", w[0]);
            x.addProperty("et", w[1]);
            x.add("resourceIds", res);
            if (r.body.has("attendees")) x.add("attendees", r.arr("attendees"));
            if (old == null) st.add(R, x);
        }
        return ok200(view(st, x, uid));
    }

    static boolean editable(JsonObject x, String uid) {
        return uid.equals(s(x, "userId")) || uid.equals(s(x, "bookedBy"));
    }

    /** The user's own reservations (forOthers=1: those booked by the user for others) in the window, as the app reads them. */
    static JsonArray mine(Store st, Backend.Req r) {
        String uid = r.uid();
        boolean others = "1".equals(r.p("forOthers"));
        long[] w = window(st, r);
        String type = "all".equals(r.p("type")) ? null : r.p("type");
        JsonArray out = new JsonArray();
        st.arr(R).asList().stream().map(JsonElement::getAsJsonObject)
                .filter(x -> others ? uid.equals(s(x, "bookedBy")) && !uid.equals(s(x, "userId"))
                        : uid.equals(s(x, "userId")) || Dashboard.ids(x.get("attendees")).contains(uid))
                .filter(x -> overlaps(x, w[0], w[1]) && has(x, type))
                .sorted((a, c) -> Long.compare(a.get("st").getAsLong(), c.get("st").getAsLong()))
                .forEach(x -> out.add(view(st, x, uid)));
        return out;
    }

    static JsonObject view(Store st, JsonObject x, String uid) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"reservationId", "seriesId", "type", "title", "desc", "meetingId", "isOnlineMeeting"}) v.add(k, x.get(k));
        LocalDateTime a = LocalDateTime.ofEpochSecond(x.get("st").getAsLong(), 0, ZoneOffset.UTC), e = LocalDateTime.ofEpochSecond(x.get("et").getAsLong(), 0, ZoneOffset.UTC);
        v.addProperty("startDate", a.toLocalDate().toString());
        v.addProperty("startTime", a.format(HMS));
        v.addProperty("endDate", e.toLocalDate().toString());
        v.addProperty("endTime", e.format(HMS));
        v.addProperty("timezone", "UTC");
        JsonArray res = new JsonArray();
        for (JsonElement id : Dashboard.arr(x.get("resourceIds"))) {
            JsonObject rr = st.find("resources", "id", id.getAsString());
            if (rr != null) res.add(resource(st, rr));
        }
        v.add("resources", res);
        JsonObject r0 = res.size() > 0 ? res.get(0).getAsJsonObject() : new JsonObject();
        v.addProperty("location", String.join(", ", java.util.stream.Stream.of(s(r0, "buildingName", ""), s(r0, "floorName", "")).filter(t -> !t.isEmpty()).toArray(String[]::new)));
        v.addProperty("buildingExternalId", s(r0, "buildingExternalId"));
        v.addProperty("imageUrl", s(r0, "image"));
        v.add("attendees", people(st, Dashboard.arr(x.get("attendees"))));
        JsonObject org = st.find("users", "userId", s(x, "userId"));
        v.add("organizer", o("name", name(org), "attendeeId", s(x, "userId"), "self", uid.equals(s(x, "userId")), "photo", s(org, "image"), "email", s(org, "email")));
        v.addProperty("isOrganizer", uid.equals(s(x, "userId")));
        v.addProperty("isEditable", editable(x, uid));
        v.addProperty("isAllDay", x.get("et").getAsLong() - x.get("st").getAsLong() >= 86400 - 60);
        v.addProperty("error", false);
        if (b(x, "isOnlineMeeting")) {
            v.addProperty("virtualType", s(x, "onlineMeetingType", "teams"));
            v.addProperty("virtualName", s(x, "onlineMeetingType", "teams"));
            v.addProperty("virtualAction", "https://meet.example/" + s(x, "reservationId"));
        }
        if (!s(x, "bookedBy", "").equals(s(x, "userId"))) {
            JsonObject by = st.find("users", "userId", s(x, "bookedBy"));
            v.add("delegate", o("actualUserId", s(x, "userId"), "actualUserName", name(org), "bookedBy", name(by)));
        }
        v.add("checkIn", o("enableCheckIn", "desk".equals(s(x, "type")), "isCheckedIn", b(x, "checkedIn"), "checkInWindowsTime", -60,
                "deskCheckInFirstReminderMinutes", 0, "deskCheckInSecondReminderMinutes", 5, "deskCheckInThirdReminderMinutes", 10,
                "enableDeskAutoRelease", true, "deskReservationAutoReleaseMinutes", 15));
        return v;
    }

    // ---- places and people ----

    static JsonObject building(JsonObject bld, Backend.Req r) {
        JsonObject v = bld.deepCopy();
        for (JsonElement f : v.getAsJsonArray("floors")) {
            JsonObject fo = f.getAsJsonObject();
            fo.addProperty("buildingId", s(bld, "id"));
            fo.addProperty("buildingName", s(bld, "buildingName"));
            fo.addProperty("buildingExternalId", s(bld, "externalId"));
        }
        return v;
    }

    static JsonObject floor(Store st, String floorId, Backend.Req r) {
        for (JsonElement e : st.arr("buildings"))
            for (JsonElement f : building(e.getAsJsonObject(), r).getAsJsonArray("floors"))
                if (s(f.getAsJsonObject(), "id").equals(floorId)) return f.getAsJsonObject();
        return null;
    }

    static JsonObject resource(Store st, JsonObject res) {
        JsonObject v = res.deepCopy();
        v.addProperty("resourceId", s(res, "id"));
        if (!v.has("externalId")) v.addProperty("externalId", "ext-" + s(res, "id"));
        if (!v.has("image")) v.addProperty("image", "{base}files/spaces/" + s(res, "type") + ".jpg");
        if (!v.has("avInstructionLink")) v.addProperty("avInstructionLink", "");
        if (!v.has("extra")) v.add("extra", new JsonArray());
        for (JsonElement e : st.arr("buildings")) {
            JsonObject bld = e.getAsJsonObject();
            for (JsonElement f : bld.getAsJsonArray("floors")) {
                if (!s(f.getAsJsonObject(), "id").equals(s(res, "floorId"))) continue;
                v.addProperty("floorName", s(f.getAsJsonObject(), "name"));
                v.addProperty("buildingId", s(bld, "id"));
                v.addProperty("buildingName", s(bld, "buildingName"));
                v.addProperty("buildingExternalId", s(bld, "externalId"));
                JsonObject m = st.find("meetings", "id", s(bld, "meetingId"));
                v.addProperty("campusName", m == null ? "" : s(m, "name"));
                v.addProperty("meetingId", s(bld, "meetingId"));
            }
        }
        for (JsonElement t : st.arr("spaceTypes"))
            if (s(t.getAsJsonObject(), "type").equals(s(res, "type"))) v.addProperty("typeName", s(t.getAsJsonObject(), "name"));
        v.addProperty("bookingType", s(res, "type"));
        return v;
    }

    static String meetingOf(Store st, JsonObject res) {
        return s(resource(st, res), "meetingId", "");
    }

    static JsonObject person(JsonObject u) {
        if (u == null) return null;
        String id = s(u, "userId");
        return o("id", id, "attendeeId", id, "name", name(u), "firstName", s(u, "firstName"), "lastName", s(u, "lastName"), "email", s(u, "email"),
                "image", s(u, "image"), "photo", s(u, "image"), "title", s(u, "title"), "company", s(u, "company"), "department", s(u, "department"),
                "busy", false, "status", "");
    }

    static JsonArray people(Store st, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject p = person(st.find("users", "userId", id.getAsString()));
            if (p != null) out.add(p);
        }
        return out;
    }

    static String name(JsonObject u) {
        return u == null ? "" : (s(u, "firstName", "") + " " + s(u, "lastName", "")).trim();
    }

    /** Ids of the users who share their bookings with uid. */
    static JsonArray sharers(Store st, String uid) {
        return idsOf(st.filter("users", u -> !uid.equals(s(u, "userId")) && (b(u, "shareWithEveryone") || Dashboard.ids(u.get("sharedWith")).contains(uid))));
    }

    static JsonArray idsOf(JsonArray objs) {
        return idsOf(objs, "userId");
    }

    static JsonArray idsOf(JsonArray objs, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : objs) out.add(s(e.getAsJsonObject(), key));
        return out;
    }

    static boolean has(JsonObject x, String type) {
        return type == null || type.isEmpty() || type.equals(s(x, "type"));
    }

    /** Replaces (mode 0), adds to (1) or removes from (-1) a list of user ids kept on the user. */
    static Object setList(Store st, Backend.Req r, String field, String bodyKey, int mode) {
        JsonObject u = r.user();
        Set<String> cur = mode == 0 ? new java.util.LinkedHashSet<>() : new java.util.LinkedHashSet<>(Dashboard.ids(u.get(field)));
        for (JsonElement id : r.arr(bodyKey)) {
            if (st.find("users", "userId", id.getAsString()) == null) return Backend.fail("Unknown user " + id.getAsString());
            if (mode >= 0) cur.add(id.getAsString());
            else cur.remove(id.getAsString());
        }
        JsonArray a = new JsonArray();
        cur.forEach(a::add);
        synchronized (st) {
            u.add(field, a);
        }
        return ok200(o(bodyKey, a));
    }

    static JsonObject page200(JsonArray all, Backend.Req r) {
        JsonObject p = Backend.page(all, r.i("pageIndex", r.i("page", 0)), r.i("pageSize", 20));
        p.addProperty("result", "200");
        return p;
    }
}
