// Backend stand-in: mec2 dashboard events and communities (search, filters, saving, calendar) and the user's preferences.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Store.b;
import static backend.Store.o;
import static backend.Store.s;

class Dashboard {

    static void routes(Backend b) {
        Store st = b.store;
        for (String kind : new String[]{"events", "communities"}) {
            String coll = kind, savedFlag = "saved-" + kind, prefs = kind.equals("events") ? "eventCategories" : "communityCategories";
            b.on("PATCH", "/m/dashboard/" + kind, r -> {
                JsonObject u = r.user();
                Set<String> mine = ids(u.get(prefs));
                boolean rec = b(r.body, "recommended");
                JsonArray out = new JsonArray();
                // Results are filtered and paged in memory from the seeded collection on every
                // call, not fetched from the app's real server.
                for (JsonElement e : st.arr(coll)) {
                    JsonObject it = e.getAsJsonObject();
                    if (!Store.has(s(it, "name"), r.p("keyword"))) continue;
                    if (rec && !intersects(catIds(it), mine)) continue;
                    if (!matchesFilters(it, r.body.get("filters"))) continue;
                    out.add(item(st, u, it, savedFlag));
                }
                JsonObject res = page(out, r.i("pageIndex", 0), r.i("pageSize", 20));
                if (rec && mine.isEmpty()) res.addProperty("message", "Set your preferences to see recommended " + kind + ".");
                return res;
            });
            b.on("PATCH", "/m/dashboard/" + kind + "/saved", r -> {
                JsonObject u = r.user();
                JsonArray out = new JsonArray();
                for (JsonElement e : st.arr(coll)) {
                    JsonObject it = e.getAsJsonObject();
                    if (st.flag(s(u, "userId"), savedFlag, s(it, "id"))) out.add(item(st, u, it, savedFlag));
                }
                return page(out, r.i("pageIndex", 0), r.i("pageSize", 20));
            });
            String savePath = kind.equals("events") ? "/m/dashboard/events/saved" : "/m/dashboard/communities";
            b.on("PUT", savePath, r -> save(st, r, coll, savedFlag, true));
            b.on("DELETE", savePath, r -> save(st, r, coll, savedFlag, false));
            b.on("PATCH", "/m/dashboard/" + kind + "/filters", r -> {
                r.user();
                return page(st.arr(kind + "Filters"), 0, 100);
            });
            b.on("PATCH", "/m/dashboard/" + kind + "/categories", r -> {
                r.user();
                return page(st.arr(prefs), 0, 100);
            });
            b.on("PATCH", "/m/dashboard/" + kind + "/categories/me", r -> ok(arr(r.user().get(prefs))));
            b.on("POST", "/m/dashboard/" + kind + "/categories/me", r -> {
                JsonObject u = r.user();
                synchronized (st) {
                    u.add(prefs, r.arr("ids"));
                }
                return ok(o("ids", r.arr("ids")));
            });
        }
        b.on("PATCH", "/m/dashboard/syncEventsandCommunity", r -> {
            JsonObject u = r.user();
            String type = r.p("type", "onboarding");
            JsonArray data = new JsonArray();
            for (String[] k : new String[][]{{"event", "events", "eventCategories"}, {"community", "communities", "communityCategories"}}) {
                if (!type.equals(k[0]) && !type.equals("onboarding")) continue;
                Set<String> cats = ids(u.get(k[2]));
                for (JsonElement e : st.arr(k[1]))
                    if (st.flag(s(u, "userId"), "saved-" + k[1], s(e.getAsJsonObject(), "id"))) cats.addAll(catIds(e.getAsJsonObject()));
                JsonArray a = new JsonArray();
                cats.forEach(a::add);
                synchronized (st) {
                    u.add(k[2], a);
                }
                data.addAll(a);
            }
            return o("result", 200, "data", data);
        });
        b.on("PATCH", "/m/dashboard/events/addToCalendar", r -> ok(o("isAdded", st.flag(r.uid(), "calendar", r.p("eventId")))));
        b.on("POST", "/m/dashboard/events/addToCalendar", r -> {
            if (st.find("events", "id", r.p("eventId")) == null) return Backend.fail("Unknown event");
            st.setFlag(r.uid(), "calendar", r.p("eventId"), true);
            return ok(o("isAdded", true));
        });

        b.on("PATCH", "/m/global/news/preferences", r -> {
            JsonObject u = r.user();
            JsonObject np = st.obj("newsPreferences").deepCopy();
            Set<String> types = ids(u.get("newsContentTypes")), filters = ids(u.get("newsFilters"));
            for (JsonElement e : np.getAsJsonArray("contentTypes"))
                e.getAsJsonObject().addProperty("selected", types.contains(s(e.getAsJsonObject(), "id")));
            for (JsonElement f : np.getAsJsonArray("filters"))
                for (JsonElement e : f.getAsJsonObject().getAsJsonArray("items"))
                    e.getAsJsonObject().addProperty("selected", filters.contains(s(e.getAsJsonObject(), "id")));
            np.addProperty("sendPreferenceNotification", b(u, "sendPreferenceNotification"));
            return ok(np);
        });
        b.on("POST", "/m/global/news/preferences", r -> {
            JsonObject u = r.user();
            synchronized (st) {
                u.add("newsContentTypes", r.arr("contentTypes"));
                u.add("newsFilters", r.arr("filters"));
                u.addProperty("sendPreferenceNotification", b(r.body, "sendPreferenceNotification"));
            }
            return ok(new JsonObject());
        });
    }

    static Object save(Store st, Backend.Req r, String coll, String flag, boolean on) {
        String uid = r.uid();
        JsonArray ids = r.arr(coll);
        for (JsonElement id : ids) {
            if (st.find(coll, "id", id.getAsString()) == null) return Backend.fail("Unknown id " + id.getAsString());
            st.setFlag(uid, flag, id.getAsString(), on);
        }
        return ok(o(coll, ids));
    }

    static JsonObject item(Store st, JsonObject u, JsonObject it, String flag) {
        JsonObject v = it.deepCopy();
        v.addProperty("isSaved", st.flag(s(u, "userId"), flag, s(it, "id")));
        return v;
    }

    static boolean matchesFilters(JsonObject it, JsonElement filters) {
        if (filters == null || !filters.isJsonArray()) return true;
        JsonObject own = it.has("filters") ? it.getAsJsonObject("filters") : new JsonObject();
        for (JsonElement f : filters.getAsJsonArray()) {
            JsonObject fo = f.getAsJsonObject();
            Set<String> sel = ids(fo.get("selectedIds"));
            if (sel.isEmpty()) continue;
            String key = s(fo, "filterId", "");
            JsonElement vals = null;
            for (String k : own.keySet()) if (k.equalsIgnoreCase(key)) vals = own.get(k);
            if (!intersects(ids(vals), sel)) return false;
        }
        return true;
    }

    static Set<String> catIds(JsonObject it) {
        Set<String> out = new HashSet<>();
        if (it.has("categories")) for (JsonElement c : it.getAsJsonArray("categories")) out.add(s(c.getAsJsonObject(), "id"));
        return out;
    }

    static Set<String> ids(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    static JsonArray arr(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean intersects(Set<String> a, Set<String> b) {
        for (String x : a) if (b.contains(x)) return true;
        return false;
    }
}
