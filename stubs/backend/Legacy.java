// Backend stand-in: the older program's services (admin notifications, beacons, registration) and the outside collectors
// the app posts to (metrics, crash log), served here on loopback.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Store.b;
import static backend.Store.o;
import static backend.Store.s;

class Legacy {

    static void routes(Backend b) {
        Store st = b.store;
        b.on("GET", "/m/notificationApp/Info", r -> {
            admin(r);
            return Files.absolute(st.obj("notificationAppInfo"), r.base());
        });
        b.on("GET", "/m/notificationApp/entitlementGroup/*", r -> {
            admin(r);
            return st.arr("entitlementGroups");
        });
        b.on("GET", "/m/notificationApp/links/*", r -> {
            admin(r);
            String type = r.seg.get(0), kw = r.p("keyword");
            JsonArray out = new JsonArray();
            String coll = type.equals("news") ? "news" : type.equals("agenda") ? "agendas" : "meetings";
            for (JsonElement e : st.arr(coll)) {
                JsonObject x = e.getAsJsonObject();
                String name = s(x, "title", s(x, "name"));
                if (Store.has(name, kw)) out.add(o("id", s(x, "id"), "name", name, "value", s(x, "id")));
            }
            return out;
        });
        b.on("GET", "/m/venueNotificationtemplates", r -> {
            admin(r);
            return o("data", st.arr("notificationTemplates"));
        });
        b.on("POST", "/m/notificationApp/send", r -> {
            JsonObject u = admin(r);
            if (r.p("subject", "").isBlank() || r.p("message", "").isBlank()) return fail("Subject and message are required");
            JsonArray to = "selected".equals(r.p("participantType")) ? r.arr("participants") : null;
            String mid = r.meetingId();
            if (to == null) {
                JsonObject n = note(st, mid, r, u);
                st.add("notifications", n);
            } else {
                for (JsonElement id : to) {
                    JsonObject n = note(st, mid, r, u);
                    n.addProperty("userId", id.getAsString());
                    st.add("notifications", n);
                }
            }
            return o("result", "succeeded");
        });

        b.on("GET", "/m/beaconList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("beacons")) out.add(s(e.getAsJsonObject(), "beaconId"));
            return out;
        });
        b.on("GET", "/m/beaconDataList", r -> st.arr("beacons"));

        b.on("POST", "/m/register", r -> {
            Object res = b.handler("POST", "/m/signup").handle(r);
            if (!(res instanceof JsonObject) || !"succeeded".equals(s((JsonObject) res, "result"))) return res;
            JsonObject u = st.userByEmail(r.p("email"));
            for (String k : new String[]{"phone", "phoneNumber", "company", "title"}) if (r.body.has(k)) u.add(k.equals("phone") ? "phoneNumber" : k, r.body.get(k));
            return Store.userView(u, st.issueToken(u));
        });

        b.on("POST", "/m/metrics", r -> collect(st, "metrics", r));
        b.on("POST", "/m/activity", r -> collect(st, "metrics", r));
        b.on("POST", "/crashLog", r -> collect(st, "crashes", r));
        b.on("GET", "/m/collected", r -> o("metrics", st.arr("metrics"), "crashes", st.arr("crashes"), "alerts", st.arr("alertsSent"),
                "tickets", st.arr("tickets"), "pushTokens", st.arr("pushTokens")));
    }

    static JsonObject admin(Backend.Req r) {
        JsonObject u = r.user();
        if (!b(u, "isAppAdmin")) throw new Backend.HttpError(403, fail("Administrators only"));
        return u;
    }

    static JsonObject note(Store st, String mid, Backend.Req r, JsonObject u) {
        return o("id", st.newId("n"), "meetingId", mid, "name", r.p("subject"), "message", r.p("message"), "sentDateTime", Home.now(),
                "linkType", r.p("linkType", ""), "linkTo", r.p("linkTo", ""), "action", r.p("linkType", "").isEmpty() ? null : r.p("linkType") + "?" + r.p("linkType") + "=" + r.p("linkTo", ""),
                "isBulletin", "1".equals(r.p("isBulletin")), "poll", false, "source", Spaces.name(u));
    }

    /** Stores what a collector received: the JSON body (array of events or one object) with the sender's headers. */
    static Object collect(Store st, String coll, Backend.Req r) {
        JsonObject rec = o("time", Home.now(), "token", r.token(), "domain", r.header("cxdomain"), "device", r.header("cxdevicetype"),
                "body", r.json.isJsonNull() ? r.text : r.json);
        st.add(coll, rec);
        return o("result", "succeeded");
    }
}
