// Backend stand-in: the older program's services (admin notifications, beacons, registration) and the outside collectors
// the app posts to (metrics, crash log, positioning log upload), served here on loopback.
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
            return st.obj("notificationAppInfo");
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

        // the older program's own calls (CxApiServices, /m/v6/...), answered in its plain shapes
        b.on("GET", "/m/v6/meetings", r -> Home.meetings(st, r));
        b.on("GET", "/m/v6/attendee", r -> {
            String uid = r.uid();
            JsonObject u = st.find("users", "userId", r.p("attendeeId"));
            if (u == null) throw new Backend.HttpError(404, fail("Attendee not found"));
            JsonObject v = Features.directoryView(st, u, uid);
            String id = s(u, "userId");
            v.addProperty("isFollow", st.flag(uid, "follow", id));
            v.addProperty("isConnect", st.flag(uid, "connect", id) && st.flag(id, "connect", uid));
            v.addProperty("isConnectPending", st.flag(uid, "connect", id) && !st.flag(id, "connect", uid));
            v.addProperty("allowEmail", true);
            return v;
        });
        b.on("POST", "/m/v6/attendees/follow", r -> personFlag(st, r, "follow", "follow"));
        b.on("POST", "/m/v6/attendees/connect", r -> personFlag(st, r, "connect", "connect"));
        b.on("GET", "/m/v6/customProfile", r -> {
            r.user();
            JsonObject u = st.find("users", "userId", r.p("eventId"));
            JsonArray out = new JsonArray();
            if (u != null) for (String k : new String[]{"title", "company", "department"})
                if (!s(u, k, "").isEmpty()) out.add(o("id", k, "label", Character.toUpperCase(k.charAt(0)) + k.substring(1), "value", s(u, k)));
            return out;
        });
        b.on("GET", "/m/v6/news/regions", r -> o("data", REGIONS.deepCopy()));
        b.on("GET", "/m/v6/digital/questions", r -> {
            r.user();
            return QUESTIONS.deepCopy();
        });
        b.on("POST", "/m/v6/digital/answers", r -> {
            JsonObject u = r.user();
            JsonArray result = r.arr("result");
            if (result == null || result.size() != QUESTIONS.size()) return fail("Every question needs an answer");
            synchronized (st) {
                st.remove("digitalAnswers", "userId", s(u, "userId"));
                st.add("digitalAnswers", o("userId", s(u, "userId"), "region", r.p("region", ""), "result", result));
                u.addProperty("regionId", r.p("region", ""));
                for (JsonElement reg : REGIONS) if (s(reg.getAsJsonObject(), "id").equals(r.p("region"))) u.addProperty("region", s(reg.getAsJsonObject(), "name"));
            }
            return o("result", "succeeded");
        });
        b.on("GET", "/m/v6/digital/result", r -> {
            r.user();
            JsonObject a = st.find("digitalAnswers", "userId", r.p("attendeeId"));
            JsonArray out = new JsonArray();
            if (a == null) return out;
            for (JsonElement e : a.getAsJsonArray("result")) {
                JsonObject pick = e.getAsJsonObject();
                for (JsonElement q : QUESTIONS) {
                    if (!s(q.getAsJsonObject(), "id").equals(s(pick, "questionId"))) continue;
                    JsonArray answers = q.getAsJsonObject().getAsJsonArray("answers");
                    for (int i = 0; i < answers.size(); i++)
                        if (s(answers.get(i).getAsJsonObject(), "id").equals(s(pick, "answerId")))
                            out.add(o("title", s(q.getAsJsonObject(), "question"), "score", (i + 1) * 100 / answers.size(), "learnMoreUrl", r.base() + "views/getHelp.html"));
                }
            }
            return out;
        });
        b.on("GET", "/m/v6/news", r -> oldNews(st, r, false));
        b.on("GET", "/m/v6/news/saved", r -> oldNews(st, r, true));
        b.on("GET", "/m/v6/specialEvents", r -> {
            r.user();
            String mid = r.meetingId();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("events")) {
                JsonObject x = e.getAsJsonObject();
                if (!Dashboard.arr(x.getAsJsonObject("filters").get("location")).toString().contains("\"" + mid + "\"")) continue;
                out.add(special(x, 1, s(x, "name"), s(x, "action"), s(x, "image")));
            }
            for (JsonElement e : st.arr("agendas")) {
                JsonObject x = e.getAsJsonObject();
                if (mid.equals(s(x, "meetingId"))) out.add(special(x, 2, s(x, "title"), "", ""));
            }
            return out;
        });
        b.on("GET", "/m/v6/attendees", r -> attendees(st, r, ""));
        b.on("GET", "/m/v6/attendees/*", r -> attendees(st, r, r.seg.get(0)));
        b.on("GET", "/m/v6/news/detail", r -> {
            String uid = r.uid();
            JsonObject n = st.find("news", "id", r.p("newsId"));
            if (n == null) throw new Backend.HttpError(404, fail("News not found"));
            return oldNewsItem(st, n, uid);
        });
        b.on("DELETE", "/m/v6/notifications", r -> {
            String uid = r.uid(), mid = r.meetingId();
            synchronized (st) {
                JsonArray a = st.arr("notifications");
                for (int i = a.size() - 1; i >= 0; i--) {
                    JsonObject n = a.get(i).getAsJsonObject();
                    if (String.valueOf(mid).equals(s(n, "meetingId")) && (s(n, "userId") == null || uid.equals(s(n, "userId")))) a.remove(i);
                }
            }
            return true;
        });

        b.on("POST", "/m/v6/messages/send", r -> {
            JsonObject u = r.user();
            String to = r.p("attendeeId"), text = r.p("message", "");
            if (st.find("users", "userId", to) == null || text.isBlank()) return fail("An attendee and a message are required");
            synchronized (st) {
                st.add("messages", o("id", st.arr("messages").size() + 1, "meetingId", r.meetingId(), "from", s(u, "userId"), "to", to,
                        "message", text, "sentTime", Home.now(), "read", false));
            }
            return o("result", "succeeded");
        });
        b.on("GET", "/m/v6/messages/chat", r -> {
            String uid = r.uid(), other = r.p("attendeeId");
            JsonArray out = new JsonArray();
            for (JsonElement e : messages(st, r, uid)) {
                JsonObject m = e.getAsJsonObject();
                if (!String.valueOf(other).equals(partner(m, uid))) continue;
                if (uid.equals(s(m, "to"))) m.addProperty("read", true);
                out.add(o("id", m.get("id"), "userId", s(m, "from"), "message", s(m, "message"), "sentTime", s(m, "sentTime"),
                        "isMe", uid.equals(s(m, "from")), "isSent", true, "local_meeting_id", s(m, "meetingId")));
            }
            return o("data", slice(out, r.i("skip", 0), r.i("limit", 50)));
        });
        b.on("GET", "/m/v6/messages/inbox", r -> {
            String uid = r.uid();
            java.util.Map<String, JsonObject> latest = new java.util.LinkedHashMap<>();
            for (JsonElement e : messages(st, r, uid)) {
                JsonObject m = e.getAsJsonObject();
                String id = partner(m, uid);
                JsonObject item = latest.remove(id);
                int unread = (item == null ? 0 : item.get("unread").getAsInt()) + (uid.equals(s(m, "to")) && !b(m, "read") ? 1 : 0);
                JsonObject p = st.find("users", "userId", id);
                latest.put(id, o("attendeeId", id, "name", p == null ? id : Spaces.name(p), "photo", p == null ? "" : s(p, "image", ""),
                        "lastMessage", s(m, "message"), "sentTime", s(m, "sentTime"), "unread", unread, "local_meeting_id", s(m, "meetingId")));
            }
            java.util.List<JsonObject> newest = new java.util.ArrayList<>(latest.values());
            java.util.Collections.reverse(newest);
            JsonArray out = new JsonArray();
            newest.forEach(out::add);
            return o("attendees", slice(out, r.i("skip", 0), r.i("limit", 50)));
        });

        b.on("POST", "/m/metrics", r -> collect(st, "metrics", r));
        b.on("POST", "/m/activity", r -> collect(st, "metrics", r));
        b.on("POST", "/crashLog", r -> collect(st, "crashes", r));
        b.on("POST", "/uploads/upload.php", r -> collect(st, "odpLogs", r));
        b.on("GET", "/m/collected", r -> o("metrics", st.arr("metrics"), "crashes", st.arr("crashes"), "alerts", st.arr("alertsSent"),
                "tickets", st.arr("tickets"), "pushTokens", st.arr("pushTokens"), "odpLogs", st.arr("odpLogs")));
    }

    static final JsonArray REGIONS = Backend.GSON.fromJson("[{\"id\":\"r1\",\"name\":\"Americas\"},{\"id\":\"r2\",\"name\":\"EMEA\"},{\"id\":\"r3\",\"name\":\"APAC\"}]", JsonArray.class);
    static final JsonArray QUESTIONS = Backend.GSON.fromJson("[" +
            "{\"id\":\"q1\",\"question\":\"How much of your work is done with cloud tools?\",\"answers\":[{\"id\":\"q1a1\",\"answer\":\"Little\"},{\"id\":\"q1a2\",\"answer\":\"Half\"},{\"id\":\"q1a3\",\"answer\":\"Most\"}]}," +
            "{\"id\":\"q2\",\"question\":\"How are your team's processes automated?\",\"answers\":[{\"id\":\"q2a1\",\"answer\":\"Not yet\"},{\"id\":\"q2a2\",\"answer\":\"In part\"},{\"id\":\"q2a3\",\"answer\":\"Fully\"}]}]", JsonArray.class);

    /** Sets or clears a per-user flag on another user from {attendeeId, action}; the first action word sets it. */
    static Object personFlag(Store st, Backend.Req r, String kind, String onAction) {
        String uid = r.uid(), id = r.p("attendeeId");
        if (st.find("users", "userId", id) == null) return fail("Attendee not found");
        st.setFlag(uid, kind, id, onAction.equals(r.p("action")));
        return o("result", "succeeded");
    }

    /** A news entry as the older program reads it: dates as "yyyy-MM-dd HH:mm:ss", type name, likes. */
    static JsonObject oldNewsItem(Store st, JsonObject n, String uid) {
        String when = s(n, "lastModified", "");
        if (when.isEmpty()) when = s(n, "publishDate", "");
        if (when.isEmpty()) when = Home.now();
        boolean like = st.flag(uid, "liked-news", s(n, "id"));
        return o("id", s(n, "id"), "title", s(n, "title"), "entryType", s(n, "contentTypeName", ""), "promoImage", s(n, "thumbnailImage", ""),
                "dateCreated", when, "lastModified", when, "likes", like ? 1 : 0, "isLike", like, "isSaved", st.flag(uid, "saved-news", s(n, "id")));
    }

    /** A campus event (type 1, opens its url) or agenda session (type 2) as a special event, dates as "yyyy-MM-dd HH:mm:ss". */
    static JsonObject special(JsonObject x, int type, String title, String url, String image) {
        String day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(x.has("dayOffset") ? x.get("dayOffset").getAsInt() : 0).toString();
        return o("id", s(x, "id"), "type", type, "title", title, "subtitle", s(x, "location", s(x, "type", "")), "description", s(x, "description", ""),
                "url", url, "promoImage", image, "startDateTime", day + " " + s(x, "startTime") + ":00", "endDateTime", day + " " + s(x, "endTime") + ":00");
    }

    /** {total, attendees} of the people the user follows ("following"), who follow the user ("followingMe"), or everyone else;
     * mapping is the share of the user's company, department, location and skills the person has in common. */
    static JsonObject attendees(Store st, Backend.Req r, String action) {
        JsonObject me = r.user();
        String uid = s(me, "userId");
        JsonArray all = new JsonArray();
        for (JsonElement e : st.arr("users")) {
            JsonObject u = e.getAsJsonObject();
            String id = s(u, "userId");
            if (id.equals(uid) || !Store.has(Spaces.name(u), r.p("name"))) continue;
            if (action.equals("following") && !st.flag(uid, "follow", id) || action.equals("followingMe") && !st.flag(id, "follow", uid)) continue;
            JsonObject v = Spaces.person(u);
            v.addProperty("isFollow", st.flag(uid, "follow", id));
            int same = 0, of = 0;
            for (String k : new String[]{"company", "department", "location"}) { of++; if (s(me, k, "").equals(s(u, k, "-"))) same++; }
            for (JsonElement sk : Dashboard.arr(me.get("skills"))) { of++; if (Dashboard.arr(u.get("skills")).contains(sk)) same++; }
            v.addProperty("mapping", same * 100 / of);
            all.add(v);
        }
        return o("total", all.size(), "attendees", slice(all, r.i("skip", 0), r.i("limit", 20)));
    }

    /** {total, data} of the meeting's news matching the keyword (or only the user's saved news) from the index-th item on, 10 at a time. */
    static JsonObject oldNews(Store st, Backend.Req r, boolean savedOnly) {
        String uid = r.uid();
        JsonArray all = new JsonArray();
        String mid = r.meetingId();
        for (JsonElement e : st.arr("news")) {
            if (!b(e.getAsJsonObject(), "global") && !String.valueOf(mid).equals(s(e.getAsJsonObject(), "meetingId"))) continue;
            JsonObject item = oldNewsItem(st, e.getAsJsonObject(), uid);
            if ((!savedOnly || b(item, "isSaved")) && (savedOnly || Store.has(s(item, "title"), r.p("keyword")))) all.add(item);
        }
        return o("total", all.size(), "data", slice(all, r.i(savedOnly ? "index" : "filter", 0), 10));
    }

    /** The user's messages (sent or received) in the request's meeting, oldest first. */
    static JsonArray messages(Store st, Backend.Req r, String uid) {
        String mid = r.meetingId();
        return st.filter("messages", m -> String.valueOf(mid).equals(s(m, "meetingId")) && (uid.equals(s(m, "from")) || uid.equals(s(m, "to"))));
    }

    static String partner(JsonObject m, String uid) {
        return uid.equals(s(m, "from")) ? s(m, "to") : s(m, "from");
    }

    /** Up to limit items of all from the from-th on. */
    static JsonArray slice(JsonArray all, int from, int limit) {
        JsonArray part = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), Math.max(0, from) + limit); i++) part.add(all.get(i));
        return part;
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
