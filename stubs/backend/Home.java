// Backend stand-in: campuses (MEC), home tabs, global settings, notifications, announcements, QR codes, critical alerts, mec2 dashboard.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Store.b;
import static backend.Store.o;
import static backend.Store.s;

class Home {

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void routes(Backend b) {
        Store st = b.store;

        // ---- campuses ----
        b.on("GET", "/m/mec", r -> meetings(st, r));
        b.on("GET", "/m/meetings", r -> meetings(st, r));
        b.on("GET", "/m/v2/meetings", r -> page(meetings(st, r), 0, 1000));
        b.on("GET", "/m/getAllMeetings", r -> {
            JsonObject out = new JsonObject();
            for (JsonElement e : meetings(st, r)) {
                JsonObject m = e.getAsJsonObject();
                String region = s(m, "region", "Others");
                if (!out.has(region)) out.add(region, o("name", region, "meetings", new JsonArray()));
                out.getAsJsonObject(region).getAsJsonArray("meetings").add(o("id", s(m, "id"), "name", s(m, "name"), "venue", s(m.getAsJsonObject("venue"), "name"),
                        "venue_name", s(m.getAsJsonObject("venue"), "name"), "tech_cafes", m.has("techCafes") ? m.get("techCafes") : new JsonArray()));
            }
            return out;
        });
        b.on("GET", "/m/mec/*", r -> meeting(st, r, r.seg.get(0)));
        b.on("GET", "/m/meeting", r -> meeting(st, r, r.p("meetingId")));
        b.on("GET", "/m/mec/campus/all", r -> ok(meetings(st, r)));
        b.on("GET", "/m/mec/campus", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : meetings(st, r)) {
                JsonObject m = e.getAsJsonObject();
                if ("campus".equals(s(m, "type"))) out.add(o("id", s(m, "id"), "name", s(m, "name"), "timezone", s(m, "timezone")));
            }
            return ok(out);
        });
        b.on("GET", "/m/mec/campus/selector", r -> ok(pinned(st, r.user())));
        b.on("GET", "/m/mec/campus/selected", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : pinned(st, r.user())) {
                JsonObject m = st.find("meetings", "id", id.getAsString());
                if (m != null) out.add(view(st, r, m));
            }
            return ok(out);
        });
        b.on("POST", "/m/mec/campus/selector", r -> {
            JsonObject u = r.user();
            JsonArray ids = r.arr("ids").size() > 0 ? r.arr("ids") : r.arr("campusIds");
            for (JsonElement id : ids) if (st.find("meetings", "id", id.getAsString()) == null) return fail("Unknown campus " + id);
            synchronized (st) {
                u.add("pinnedCampus", ids);
            }
            return ok(o("ids", ids));
        });
        b.on("POST", "/m/homeCampus", r -> {
            JsonObject u = r.user();
            JsonObject m = st.find("meetings", "id", r.p("meetingId", r.p("id")));
            if (m == null) return fail("Unknown campus");
            synchronized (st) {
                u.addProperty("homeCampus", s(m, "id"));
                u.addProperty("homeCampusName", s(m, "name"));
            }
            return ok(o("homeCampus", s(m, "id"), "homeCampusName", s(m, "name")));
        });
        b.on("DELETE", "/m/homeCampus", r -> {
            JsonObject u = r.user();
            synchronized (st) {
                u.addProperty("homeCampus", "");
                u.addProperty("homeCampusName", "");
            }
            return ok(new JsonObject());
        });
        b.on("GET", "/m/userInfoCount", r -> {
            JsonArray out = new JsonArray();
            String uid = r.uid();
            for (JsonElement e : st.arr("meetings")) {
                String mid = s(e.getAsJsonObject(), "id");
                out.add(o("meetingId", mid, "unreadMessages", 0, "unreadNotifications", notes(st, uid, mid, false, true, null).size()));
            }
            return out;
        });

        // ---- home tabs and settings ----
        b.on("GET", "/m/newMEC/pages", r -> {
            r.user();
            return ok(st.arr("pages"));
        });
        b.on("GET", "/m/globalSetting", r -> ok(st.arr("globalSettings")));

        // ---- notifications ----
        b.on("PATCH", "/m/global/notifications", r -> {
            String uid = r.uid();
            Boolean poll = r.p("poll") == null ? null : b(r.body, "poll");
            JsonArray list = notes(st, uid, r.p("meetingId"), false, b(r.body, "unread"), poll);
            return page(list, r.i("pageIndex", 0), r.i("pageSize", 20));
        });
        b.on("POST", "/m/global/notifications", r -> mark(st, r, "read"));
        b.on("DELETE", "/m/global/notifications", r -> mark(st, r, "deleted"));
        b.on("POST", "/m/notifications/read", r -> {
            String uid = r.uid(), id = r.p("id", r.p("pid"));
            if (st.find("notifications", "id", id) == null) return fail("Unknown notification " + id);
            st.setFlag(uid, "read", id, true);
            return ok(o("id", id, "isRead", true));
        });
        b.on("GET", "/m/notifications", r -> {
            JsonArray out = new JsonArray();
            String uid = r.uid();
            for (JsonElement e : notes(st, uid, r.meetingId(), "1".equals(r.p("isBulletin")), false, null)) {
                JsonObject n = e.getAsJsonObject();
                n.add("isIsRead", n.get("isRead"));
                n.add("isIsBulletin", n.get("isBulletin"));
                n.add("isCompleted", n.get("completed"));
                out.add(n);
            }
            return out;
        });
        b.on("GET", "/m/announcement", r -> {
            r.user();
            JsonObject a = st.find("announcements", "meetingId", r.meetingId());
            return a == null ? o("id", "", "title", "", "content", "", "meetingId", r.meetingId()) : a;
        });

        // ---- QR codes, NFC tags ----
        b.on("GET", "/m/qrcode/getInfo", r -> {
            r.user();
            JsonObject q = st.find("qrcodes", "id", r.p("id"));
            if (q == null) return fail("Unknown code " + r.p("id"));
            // The answer's id is the tagged resource's (desk f1-d3, content ec1): the tag id less its "nfc-" or "q-<type>-" prefix.
            JsonObject a = q.deepCopy();
            a.addProperty("id", r.p("id").replaceFirst("^(nfc|q-[a-z]+)-", ""));
            return ok(a);
        });

        // ---- critical alerts ----
        b.on("PATCH", "/m/spaces/criticalAlert", r -> {
            r.user();
            JsonObject a = st.find("criticalAlerts", "type", r.p("type"));
            if (a == null) a = st.find("criticalAlerts", "type", "default");
            return ok(a);
        });
        b.on("POST", "/m/spaces/criticalAlert", r -> {
            JsonObject u = r.user();
            st.add("alertsSent", o("userId", s(u, "userId"), "meetingId", r.meetingId(), "type", r.p("type"), "coordinate", r.p("coordinate"),
                    "time", Instant.now().toString()));
            return ok("Your alert was sent to campus security.");
        });
        b.on("POST", "/m/spaces/sendCall911Email", r -> {
            JsonObject rec = r.body.deepCopy();
            rec.addProperty("userId", r.uid());
            st.add("alertsSent", rec);
            return o("result", "succeeded", "data", "Email sent to campus security.");
        });

        // ---- mec2 dashboard ----
        b.on("PATCH", "/m/dashboard/overview", r -> {
            JsonObject u = r.user();
            String uid = s(u, "userId");
            long since = r.l("notificationsViewedInterval", 0);
            JsonArray unread = notes(st, uid, null, false, true, null);
            int unviewed = 0;
            for (JsonElement e : unread) if (epoch(s(e.getAsJsonObject(), "sentDateTime")) > since) unviewed++;
            JsonObject d = st.obj("dashboard").deepCopy();
            d.addProperty("unreadNotifiations", unread.size());
            d.addProperty("unviewedNotifications", unviewed);
            d.addProperty("todayEventsCount", st.arr("events").size());
            d.addProperty("haveEventPreferences", u.has("eventCategories"));
            d.addProperty("haveCommunitiyPreferences", u.has("communityCategories"));
            return ok(d);
        });
        b.on("GET", "/m/dashboard/banner", r -> {
            r.user();
            return page(st.arr("banners"), 0, 100);
        });
        b.on("GET", "/m/dashboard/my_sites", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : sites(st, u)) {
                JsonObject m = e.getAsJsonObject();
                out.add(o("id", s(m, "id"), "name", s(m, "name"), "listImage", s(m, "listImage"), "region", s(m, "region"),
                        "isHomeCampus", s(m, "id").equals(s(u, "homeCampus")), "quickActions", actions(st, m)));
            }
            return ok(out);
        });
        b.on("GET", "/m/dashboard/sites", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : sites(st, u)) {
                JsonObject m = e.getAsJsonObject();
                out.add(o("id", s(m, "id"), "name", s(m, "name"), "listImage", s(m, "listImage"), "isHomeCampus", s(m, "id").equals(s(u, "homeCampus")),
                        "actions", actions(st, m), "items", new JsonArray()));
            }
            return page(out, 0, 1000);
        });
        b.on("GET", "/m/digitalBusinessCard", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("businessCardFields")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                String k = s(f, "key");
                f.addProperty("value", "phoneMobile".equals(k) || "phoneNum".equals(k) ? s(u, "phoneNumber", "") : s(u, k, ""));
                out.add(f);
            }
            return page(out, 0, 100);
        });
        Dashboard.routes(b);
    }

    // ---- helpers ----

    static JsonArray meetings(Store st, Backend.Req r) {
        r.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : st.arr("meetings")) out.add(view(st, r, e.getAsJsonObject()));
        return out;
    }

    static Object meeting(Store st, Backend.Req r, String id) {
        r.user();
        JsonObject m = st.find("meetings", "id", id);
        if (m == null) throw new Backend.HttpError(404, fail("Unknown meeting " + id));
        return view(st, r, m);
    }

    /** A meeting with its unread counters. */
    static JsonObject view(Store st, Backend.Req r, JsonObject m) {
        JsonObject v = Backend.GSON.toJsonTree(m).getAsJsonObject();
        v.add("messageInfo", o("unreadMessages", 0, "unreadNotifications", notes(st, r.uid(), s(m, "id"), false, true, null).size()));
        return v;
    }

    static JsonArray actions(Store st, JsonObject m) {
        return m.has("quickActions") ? m.getAsJsonArray("quickActions") : st.arr("quickActions");
    }

    static JsonArray pinned(Store st, JsonObject u) {
        JsonElement p = u.get("pinnedCampus");
        JsonArray a = p != null && p.isJsonArray() ? p.getAsJsonArray().deepCopy() : new JsonArray();
        if (a.size() == 0 && s(u, "homeCampus") != null) a.add(s(u, "homeCampus"));
        return a;
    }

    /** Home campus first, then the pinned ones. */
    static JsonArray sites(Store st, JsonObject u) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        JsonArray ids = pinned(st, u);
        ids.add(s(u, "homeCampus"));
        JsonObject home = st.find("meetings", "id", s(u, "homeCampus"));
        if (home != null && seen.add(s(home, "id"))) out.add(home);
        for (JsonElement id : ids) {
            JsonObject m = id.isJsonNull() ? null : st.find("meetings", "id", id.getAsString());
            if (m != null && seen.add(s(m, "id"))) out.add(m);
        }
        return out;
    }

    /** The notifications a user sees, newest first, with isRead and meetingName filled in. */
    static JsonArray notes(Store st, String uid, String meetingId, boolean bulletinOnly, boolean unreadOnly, Boolean poll) {
        JsonArray out = new JsonArray();
        synchronized (st) {
            for (JsonElement e : st.arr("notifications")) {
                JsonObject n = e.getAsJsonObject();
                String id = s(n, "id");
                if (n.has("userId") && !uid.equals(s(n, "userId"))) continue;
                if (st.flag(uid, "deleted", id)) continue;
                if (meetingId != null && !meetingId.isEmpty() && !meetingId.equals(s(n, "meetingId"))) continue;
                if (bulletinOnly && !b(n, "isBulletin")) continue;
                if (poll != null && poll != b(n, "poll")) continue;
                boolean read = st.flag(uid, "read", id);
                if (unreadOnly && read) continue;
                JsonObject v = n.deepCopy();
                v.addProperty("isRead", read);
                v.addProperty("completed", st.flag(uid, "completed", id));
                JsonObject m = st.find("meetings", "id", s(n, "meetingId"));
                v.addProperty("meetingName", m == null ? "" : s(m, "name"));
                out.add(v);
            }
        }
        JsonArray sorted = new JsonArray();
        out.asList().stream().sorted((x, y) -> s(y.getAsJsonObject(), "sentDateTime", "").compareTo(s(x.getAsJsonObject(), "sentDateTime", "")))
                .forEach(sorted::add);
        return sorted;
    }

    static Object mark(Store st, Backend.Req r, String kind) {
        String uid = r.uid();
        JsonArray ids = new JsonArray();
        if (b(r.body, "all")) {
            for (JsonElement e : notes(st, uid, r.p("meetingId"), false, false, r.p("poll") == null ? null : b(r.body, "poll")))
                ids.add(s(e.getAsJsonObject(), "id"));
        } else {
            ids = r.arr("ids");
        }
        for (JsonElement id : ids) st.setFlag(uid, kind, id.getAsString(), true);
        return ok(notes(st, uid, null, false, false, null));
    }

    static long epoch(String ts) {
        try {
            return LocalDateTime.parse(ts, TS).toEpochSecond(ZoneOffset.UTC);
        } catch (Exception e) {
            return 0;
        }
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TS);
    }
}
