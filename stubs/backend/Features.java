// Backend stand-in: tickets, visitors (TDS/lobby), news, podcasts, directory/attendees, agenda, eContent, campus infos, sponsors, search, campus check-in.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Store.b;
import static backend.Store.o;
import static backend.Store.s;

class Features {

    static void routes(Backend b) {
        Store st = b.store;

        // ---- submit a ticket ----
        b.on("GET", "/m/submitTicketing", r -> {
            r.user();
            JsonObject form = st.obj("ticketForm").deepCopy();
            if ("techCafe".equals(r.p("type"))) {
                JsonArray groups = new JsonArray();
                groups.add(techCafeGroup(st, r.p("id", "")));
                groups.addAll(form.getAsJsonArray("groups"));
                form.add("groups", groups);
            }
            return ok(form);
        });
        b.on("GET", "/m/submitTicketing/options", r -> {
            r.user();
            String key = r.p("key"), parent = r.p("parentId", "");
            JsonObject best = null;
            for (JsonElement e : st.arr("ticketOptions")) {
                JsonObject x = e.getAsJsonObject();
                if (!key.equals(s(x, "key"))) continue;
                if (parent.equals(s(x, "parentId"))) return ok(x);
                if (!x.has("parentId")) best = x;
            }
            return best == null ? fail("No options for " + key) : ok(best);
        });
        b.on("POST", "/m/submitTicketing", r -> {
            JsonObject u = r.user();
            for (JsonElement g : st.obj("ticketForm").getAsJsonArray("groups"))
                for (JsonElement it : g.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject i = it.getAsJsonObject();
                    if (b(i, "isMandatory") && (r.p(s(i, "key")) == null || r.p(s(i, "key")).isEmpty()))
                        return ok(o("error", "Please fill in " + s(i, "name")));
                }
            String no = "REQ" + st.newId("");
            JsonObject t = r.body.deepCopy();
            t.addProperty("request_number", no);
            if (!t.has("userId")) t.addProperty("userId", s(u, "userId"));
            st.add("tickets", t);
            return ok(o("request_number", no, "suggested_message", ""));
        });

        // ---- visitors (TDS) and the lobby board ----
        b.on("GET", "/m/tds/getCollectionPoints", r -> {
            r.user();
            return o("result", "succeeded", "data", st.arr("collectionPoints"));
        });
        b.on("GET", "/m/tds/getVisitorTypes", r -> {
            r.user();
            return o("result", "succeeded", "data", st.arr("visitorTypes"));
        });
        b.on("GET", "/m/tds/getVisitReasons", r -> {
            r.user();
            return o("result", "succeeded", "data", st.arr("visitReasons"));
        });
        b.on("GET", "/m/tds/getHostVisitor", r -> {
            String uid = r.uid(), from = r.p("fromDate", "0000"), to = r.p("toDate", "9999") + "T99";
            return o("result", "succeeded", "data", st.filter("visitors", v -> uid.equals(s(v, "hostId"))
                    && s(v, "arrivalDatetimeUTC").compareTo(from) >= 0 && s(v, "arrivalDatetimeUTC").compareTo(to) <= 0));
        });
        b.on("GET", "/m/tds/getVisitor", r -> {
            JsonObject v = st.find("visitors", "bookingReference", r.p("bookingReference"));
            if (v == null || !r.uid().equals(s(v, "hostId"))) return o("result", "failed", "error", "Visit not found");
            JsonArray a = new JsonArray();
            a.add(v);
            return o("result", "succeeded", "data", a);
        });
        b.on("GET", "/m/tds/cancelVisit", r -> {
            JsonObject v = st.find("visitors", "bookingReference", r.p("bookingReference"));
            if (v == null || !r.uid().equals(s(v, "hostId"))) return o("result", "failed", "error", "Visit not found");
            st.remove("visitors", "bookingReference", r.p("bookingReference"));
            return o("result", "succeeded");
        });
        b.on("POST", "/m/tds/prebookVisitor", r -> {
            JsonObject u = r.user();
            if (r.p("email", "").isEmpty() || r.p("arrivalDatetime") == null) return fail("Visitor email and arrival time are required");
            JsonObject type = st.find("visitorTypes", "visitorTypeCode", r.p("visitorTypeCode"));
            JsonArray refs = new JsonArray();
            JsonArray vs = r.arr("visitors");
            if (vs.size() == 0) vs.add(o("name", r.p("firstName", "") + " " + r.p("lastName", ""), "email", r.p("email")));
            for (JsonElement e : vs) {
                String[] n = s(e.getAsJsonObject(), "name", "").split(" ", 2);
                int ref = Integer.parseInt(st.newId(""));
                st.add("visitors", o("bookingReference", ref, "hostId", s(u, "userId"), "hostForename", s(u, "firstName"), "hostSurname", s(u, "lastName"),
                        "forename", n[0], "surname", n.length > 1 ? n[1] : "", "emailAddress", s(e.getAsJsonObject(), "email"),
                        "arrivalDatetimeUTC", r.p("arrivalDatetime"), "departureDatetimeUTC", r.p("departureDatetime"), "visitorTypeCode", r.p("visitorTypeCode"),
                        "visitorTypeDescription", type == null ? "Visitor" : s(type, "visitorTypeDescription"), "visitReasonDescription", r.p("reasonCode"),
                        "collectionPointDescription", "Main reception", "comments", r.p("comments", "")));
                refs.add(ref);
            }
            return ok(o("bookingReferences", refs));
        });

        // ---- news ----
        b.on("GET", "/m/global/news", r -> news(st, r, true));
        b.on("GET", "/m/news", r -> news(st, r, false));
        b.on("GET", "/m/global/news/filters", r -> {
            r.user();
            return ok(st.arr("newsFilters"));
        });
        b.on("GET", "/m/news/detail", r -> {
            String uid = r.uid();
            JsonObject n = st.find("news", "id", r.p("newsId", r.p("id")));
            return n == null ? fail("News not found") : ok(newsView(st, n, uid));
        });
        b.on("POST", "/m/news/save", r -> flag(st, r, "news", "saved-news", "newsId", !"unsave".equals(r.p("action"))));
        b.on("POST", "/m/news/like", r -> flag(st, r, "news", "liked-news", "newsId", !"false".equals(r.p("isAdd"))));
        b.on("POST", "/m/news/comment", r -> {
            JsonObject u = r.user();
            if (st.find("news", "id", r.p("newsId")) == null || r.p("comment", "").isBlank()) return fail("News or comment missing");
            st.add("comments", o("id", st.newId("c"), "newsId", r.p("newsId"), "userId", s(u, "userId"), "name", Spaces.name(u), "image", s(u, "image"),
                    "comment", r.p("comment"), "dateCreated", Home.now()));
            return ok(st.filter("comments", c -> r.p("newsId").equals(s(c, "newsId"))));
        });
        b.on("GET", "/m/news/comments", r -> {
            r.user();
            return ok(st.filter("comments", c -> r.p("newsId", "").equals(s(c, "newsId"))));
        });
        b.on("POST", "/m/news/post", r -> {
            JsonObject u = r.user();
            if (r.p("content", "").isBlank() && r.p("imageData") == null) return fail("Nothing to post");
            JsonObject n = o("id", st.newId("n"), "meetingId", r.meetingId(), "title", Spaces.name(u), "content", r.p("content", ""),
                    "contentType", r.p("type", "uMessage"), "contentTypeName", "Member post", "publishDate", Home.now(), "lastModified", Home.now(),
                    "userId", s(u, "userId"), "global", false);
            String img = r.p("imageData");
            if (img != null && img.startsWith("data:")) {
                String path = "files/posts/" + s(n, "id") + ".jpg";
                Files.upload(path, img);
                n.addProperty("contentImage", r.base() + path);
                n.addProperty("contentType", "uImage");
            }
            st.add("news", n);
            return o("result", "succeeded", "data", n);
        });

        // ---- podcasts ----
        b.on("GET", "/m/podcasts", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("podcasts")) out.add(series(st, e.getAsJsonObject(), uid, false));
            return ok(out);
        });
        b.on("GET", "/m/podcasts/series", r -> {
            String uid = r.uid();
            JsonObject p = st.find("podcasts", "id", r.p("seriesId"));
            return p == null ? fail("Series not found") : ok(series(st, p, uid, true));
        });
        b.on("POST", "/m/podcasts/subscribe", r -> flag(st, r, "podcasts", "subscribed", "seriesId", !"false".equals(r.p("subscribe"))));
        b.on("POST", "/m/podcasts/played", r -> flag(st, r, "episodes", "played", "episodeId", !"false".equals(r.p("played"))));
        b.on("GET", "/m/podcasts/playlist", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement id : Dashboard.arr(u.get("playlist"))) {
                JsonObject ep = st.find("episodes", "id", id.getAsString());
                if (ep != null) out.add(episode(st, ep, s(u, "userId")));
            }
            return ok(out);
        });
        b.on("PUT", "/m/podcasts/playlist", r -> playlist(st, r, true));
        b.on("DELETE", "/m/podcasts/playlist", r -> playlist(st, r, false));

        // ---- people ----
        b.on("GET", "/m/directory/global", r -> {
            String uid = r.uid();
            boolean fav = "1".equals(r.p("isFavorites"));
            String kw = r.p("keyword"), types = r.p("keywordType", "name"), checkedIn = r.p("checkedIn");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("users")) {
                JsonObject u = e.getAsJsonObject();
                if (fav && !st.flag(uid, "favorite", s(u, "userId"))) continue;
                if (checkedIn != null && !checkedIn.isEmpty() && !checkedIn.equals(s(u, "checkedInCampus"))) continue;
                if (kw != null && !kw.isEmpty()) {
                    boolean hit = false;
                    for (String t : types.split(",")) {
                        String f = t.trim().equals("name") ? Spaces.name(u) : t.trim().equals("attributes") ? String.valueOf(u.get("skills")) : s(u, t.trim());
                        hit |= Store.has(f, kw) && f != null;
                    }
                    if (!hit) continue;
                }
                out.add(directoryView(st, u, uid));
            }
            return page(out, Math.max(0, r.i("page", 1) - (r.p("page", "1").equals("0") ? 0 : 1)), r.i("pageSize", 20));
        });
        b.on("GET", "/m/directory/global/campus", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("meetings")) out.add(o("id", s(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name")));
            return page(out, 0, 100);
        });
        b.on("GET", "/m/directory/global/attributes", r -> {
            r.user();
            JsonObject u = st.find("users", "userId", r.p("attendeeId"));
            return ok(u == null ? new JsonArray() : Dashboard.arr(u.get("skills")));
        });
        b.on("PATCH", "/m/directory/global/favorite", r -> flag(st, r, "users", "favorite", "attendeeId", true));
        b.on("DELETE", "/m/directory/global/favorite", r -> flag(st, r, "users", "favorite", "attendeeId", false));
        b.on("POST", "/m/campus/checkIn", r -> {
            JsonObject u = r.user();
            JsonObject m = st.find("meetings", "id", r.meetingId());
            if (m == null) return o("result", "failed", "error", "Unknown campus");
            synchronized (st) {
                u.addProperty("checkedInCampus", s(m, "id"));
            }
            return o("result", "succeeded", "data", o("meetingId", s(m, "id"), "name", s(m, "name"), "checkedIn", true));
        });
        b.on("GET", "/m/v2/attendees", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("users")) {
                JsonObject u = e.getAsJsonObject();
                if (Store.has(Spaces.name(u), r.p("keyword")) && Store.has(s(u, "company"), r.p("company"))) out.add(directoryView(st, u, uid));
            }
            JsonObject p = page(out, r.i("index", 0), r.i("pageSize", 20));
            p.add("attendees", p.get("data"));
            return p;
        });
        b.on("GET", "/m/attendee", r -> {
            String uid = r.uid();
            JsonObject u = st.find("users", "userId", r.p("attendeeId", r.p("id")));
            return u == null ? fail("Attendee not found") : ok(directoryView(st, u, uid));
        });

        // ---- agenda ----
        b.on("GET", "/m/agendasList", r -> agendas(st, r));
        b.on("GET", "/m/v2/agendasList", r -> agendas(st, r));
        b.on("GET", "/m/agendaDetail", r -> {
            JsonObject u = r.user();
            JsonObject a = st.find("agendas", "id", r.p("id"));
            if (a == null) throw new Backend.HttpError(404, fail("Agenda not found"));
            JsonObject v = a.deepCopy();
            v.addProperty("isMyAgenda", Dashboard.ids(u.get("myAgenda")).contains(s(a, "id")));
            v.addProperty("reminder", st.flag(s(u, "userId"), "reminder", s(a, "id")));
            return v;
        });
        b.on("POST", "/m/updateMyAgenda", r -> myAgenda(st, r, false));
        b.on("POST", "/m/replaceMyAgenda", r -> myAgenda(st, r, true));
        b.on("POST", "/m/updateMyReminder", r -> {
            String uid = r.uid();
            st.setFlag(uid, "reminder", r.p("agendaId"), b(r.body, "isAdd"));
            return o("result", "succeeded", "isSucceed", true, "code", 200, "message", "");
        });

        // ---- eContent and briefcase ----
        b.on("GET", "/m/econtent", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("econtent")) {
                JsonObject c = e.getAsJsonObject();
                if (r.p("agendaId") != null && !r.p("agendaId").equals(s(c, "agendaId"))) continue;
                out.add(econtent(st, c, uid));
            }
            return ok(out);
        });
        b.on("GET", "/m/econtent/detail", r -> {
            String uid = r.uid();
            JsonObject c = st.find("econtent", "id", r.p("id"));
            return c == null ? fail("Content not found") : ok(econtent(st, c, uid));
        });
        b.on("GET", "/m/briefcase", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("econtent"))
                if (st.flag(uid, "briefcase", s(e.getAsJsonObject(), "id"))) out.add(econtent(st, e.getAsJsonObject(), uid));
            return ok(out);
        });
        b.on("PUT", "/m/briefcase", r -> flag(st, r, "econtent", "briefcase", "id", true));
        b.on("DELETE", "/m/briefcase", r -> flag(st, r, "econtent", "briefcase", "id", false));

        // ---- campus infos, sponsors ----
        b.on("GET", "/m/infos", r -> {
            r.user();
            for (JsonElement e : st.arr("infos")) {
                JsonObject i = e.getAsJsonObject();
                if (s(i, "type").equals(r.p("type")) && (!i.has("meetingId") || s(i, "meetingId").equals(r.meetingId())))
                    return ok(i);
            }
            return fail("No " + r.p("type") + " information for this campus");
        });
        b.on("POST", "/m/campus/geofenceEnter", r -> {
            JsonObject u = r.user();
            st.add("geofenceEvents", o("userId", s(u, "userId"), "meetingId", r.meetingId(), "time", Home.now()));
            return ok(o("meetingId", r.meetingId()));
        });
        b.on("GET", "/m/sponsors", r -> ok(sponsors(st, r).getAsJsonArray("groups")));
        b.on("GET", "/m/sponsors/demos", r -> ok(sponsors(st, r)));
        b.on("PUT", "/m/sponsors/bookmark", r -> bookmarkSponsor(st, r, true));
        b.on("DELETE", "/m/sponsors/bookmark", r -> bookmarkSponsor(st, r, false));

        // ---- universal search ----
        b.on("GET", "/m/universalSearch", r -> {
            String uid = r.uid(), kw = r.p("keyword", ""), type = r.p("type");
            int pg = r.i("page", 1), size = r.i("pageSize", 3);
            JsonObject out = new JsonObject();
            JsonArray people = new JsonArray(), news = new JsonArray(), pages = new JsonArray();
            for (JsonElement e : st.arr("users")) {
                JsonObject u = e.getAsJsonObject();
                if (Store.has(Spaces.name(u), kw) || Store.has(s(u, "email"), kw))
                    people.add(o("title", Spaces.name(u), "subtitle", s(u, "title"), "image", s(u, "image"), "email", s(u, "email"),
                            "department", s(u, "department"), "action", "p_attendees_detail?attendeeId=" + s(u, "userId")));
            }
            for (JsonElement e : st.arr("news")) {
                JsonObject n = e.getAsJsonObject();
                if (Store.has(s(n, "title"), kw) || Store.has(s(n, "content"), kw))
                    news.add(o("title", s(n, "title"), "subtitle", s(n, "contentTypeName"), "image", s(n, "thumbnailImage"), "dateTime", s(n, "publishDate"),
                            "action", "p_news_details?newsId=" + s(n, "id")));
            }
            for (JsonElement e : st.arr("searchPages")) if (Store.has(s(e.getAsJsonObject(), "title"), kw)) pages.add(e);
            String[][] cats = {{"attendees", "People"}, {"news", "News"}, {"pages", "Pages"}};
            JsonArray[] lists = {people, news, pages};
            for (int i = 0; i < cats.length; i++) {
                if (type != null && !type.isEmpty() && !type.equals(cats[i][0])) continue;
                JsonObject p = page(lists[i], Math.max(0, pg - 1), size);
                out.add(cats[i][0], o("total", lists[i].size(), "index", pg, "pageSize", size, "category", cats[i][0], "title", cats[i][1], "list", p.get("data")));
            }
            r.user();
            return ok(out);
        });
    }

    /** The kiosk form's group: its tech cafe as the one, already chosen option of the "techCafe" list. */
    static JsonObject techCafeGroup(Store st, String id) {
        String name = id;
        for (JsonElement m : st.arr("meetings"))
            for (JsonElement c : m.getAsJsonObject().has("techCafes") ? m.getAsJsonObject().getAsJsonArray("techCafes") : new JsonArray())
                if (id.equals(s(c.getAsJsonObject(), "id"))) name = s(c.getAsJsonObject().getAsJsonObject("techCafeData"), "name");
        JsonObject cafe = o("icon", "", "name", name, "key", "techCafe", "id", id, "isMandatory", true, "type", "list");
        JsonArray items = new JsonArray();
        items.add(cafe);
        JsonObject opt = o("icon", "", "childKey", "", "items", items, "name", "Tech Cafe", "key", "techCafe", "id", "techCafe", "isMandatory", true, "type", "list");
        JsonArray list = new JsonArray();
        list.add(o("apiOptData", opt, "apiFillData", cafe, "name", "Tech Cafe", "key", "techCafe", "id", "techCafe", "isMandatory", true, "type", "list"));
        return o("name", "Tech Cafe", "icon", "location", "isMandatory", true, "items", list);
    }

    static JsonObject news(Store st, Backend.Req r, boolean global) {
        String uid = r.uid();
        boolean saved = b(r.body, "onlySaved") || "1".equals(r.p("onlySaved")) || "true".equals(r.p("onlySaved"));
        String filters = r.p("filterIds", ""), mid = r.p("meetingId");
        JsonArray out = new JsonArray();
        st.arr("news").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(n -> global || s(n, "meetingId", "").equals(mid))
                .filter(n -> !global || mid == null || mid.isEmpty() || !n.has("meetingId") || s(n, "meetingId").equals(mid))
                .filter(n -> Store.has(s(n, "title"), r.p("keyword")) || Store.has(s(n, "content"), r.p("keyword")))
                .filter(n -> !saved || st.flag(uid, "saved-news", s(n, "id")))
                .filter(n -> filters.isEmpty() || Dashboard.intersects(Dashboard.ids(n.get("filterIds")), java.util.Set.of(filters.split(","))))
                .sorted((a, c) -> s(c, "publishDate", "").compareTo(s(a, "publishDate", "")))
                .forEach(n -> out.add(newsView(st, n, uid)));
        return page(out, r.i("index", 0), r.i("pageSize", 10));
    }

    static JsonObject newsView(Store st, JsonObject n, String uid) {
        JsonObject v = n.deepCopy();
        v.addProperty("isSaved", st.flag(uid, "saved-news", s(n, "id")));
        v.addProperty("isLike", st.flag(uid, "liked-news", s(n, "id")));
        v.addProperty("commentsCount", st.filter("comments", c -> s(n, "id").equals(s(c, "newsId"))).size());
        String published = s(n, "publishDate", "");
        if (!published.isEmpty())
            v.addProperty("dateCreated", java.time.LocalDateTime.parse(published, Home.TS).toInstant(java.time.ZoneOffset.UTC).toEpochMilli());
        return v;
    }

    static JsonObject series(Store st, JsonObject p, String uid, boolean withEpisodes) {
        JsonObject v = p.deepCopy();
        v.addProperty("isSubscribe", st.flag(uid, "subscribed", s(p, "id")));
        if (withEpisodes) {
            JsonArray eps = new JsonArray();
            for (JsonElement e : st.filter("episodes", x -> s(p, "id").equals(s(x, "seriesId")))) eps.add(episode(st, e.getAsJsonObject(), uid));
            v.add("episodes", eps);
        }
        return v;
    }

    static JsonObject episode(Store st, JsonObject ep, String uid) {
        JsonObject v = ep.deepCopy();
        v.addProperty("isPlayed", st.flag(uid, "played", s(ep, "id")));
        JsonObject u = st.find("users", "userId", uid);
        v.addProperty("inPlaylist", Dashboard.ids(u.get("playlist")).contains(s(ep, "id")));
        return v;
    }

    static Object playlist(Store st, Backend.Req r, boolean add) {
        JsonObject u = r.user();
        String id = r.p("episodeId");
        if (st.find("episodes", "id", id) == null) return fail("Episode not found");
        java.util.LinkedHashSet<String> cur = new java.util.LinkedHashSet<>();
        Dashboard.arr(u.get("playlist")).forEach(e -> cur.add(e.getAsString()));
        if (add) cur.add(id);
        else cur.remove(id);
        JsonArray a = new JsonArray();
        cur.forEach(a::add);
        synchronized (st) {
            u.add("playlist", a);
        }
        return ok(a);
    }

    static JsonObject directoryView(Store st, JsonObject u, String viewer) {
        JsonObject v = Spaces.person(u);
        v.add("skills", Dashboard.arr(u.get("skills")));
        v.addProperty("externalId", s(u, "userId"));
        v.addProperty("phoneNumber", b(u, "isPhoneShown") ? s(u, "phoneNumber") : "");
        v.addProperty("bio", s(u, "bio", ""));
        JsonObject m = st.find("meetings", "id", s(u, "checkedInCampus"));
        v.addProperty("checkedInCampus", m == null ? "" : s(m, "name"));
        v.addProperty("isFavorite", st.flag(viewer, "favorite", s(u, "userId")));
        return v;
    }

    /** Sets or clears a per-user flag on an existing item, e.g. saved news or a favourite person. */
    static Object flag(Store st, Backend.Req r, String coll, String kind, String param, boolean on) {
        String uid = r.uid(), id = r.p(param);
        String key = coll.equals("users") ? "userId" : "id";
        if (st.find(coll, key, id) == null) return fail("Not found: " + id);
        st.setFlag(uid, kind, id, on);
        return ok(o(param, id, "value", on));
    }

    /** The sponsors page with the user's bookmark flags. */
    static JsonObject sponsors(Store st, Backend.Req r) {
        String uid = r.uid();
        JsonObject d = st.obj("sponsors").deepCopy();
        for (JsonElement g : d.getAsJsonArray("groups"))
            for (JsonElement it : g.getAsJsonObject().getAsJsonArray("items"))
                it.getAsJsonObject().addProperty("isBookmark", st.flag(uid, "sponsor", s(it.getAsJsonObject(), "id")));
        return d;
    }

    static Object bookmarkSponsor(Store st, Backend.Req r, boolean on) {
        String uid = r.uid();
        st.setFlag(uid, "sponsor", r.p("id"), on);
        return ok(o("id", r.p("id"), "isBookmark", on));
    }

    static JsonArray agendas(Store st, Backend.Req r) {
        JsonObject u = r.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : st.arr("agendas")) {
            JsonObject a = e.getAsJsonObject();
            if (r.p("meetingId") != null && !r.p("meetingId").equals(s(a, "meetingId"))) continue;
            JsonObject v = a.deepCopy();
            v.addProperty("isMyAgenda", Dashboard.ids(u.get("myAgenda")).contains(s(a, "id")));
            out.add(v);
        }
        return out;
    }

    static Object myAgenda(Store st, Backend.Req r, boolean replace) {
        JsonObject u = r.user();
        String id = r.p("agendaId");
        if (st.find("agendas", "id", id) == null) return o("result", "failed", "isSucceed", false, "code", 404, "message", "Agenda not found");
        java.util.LinkedHashSet<String> cur = new java.util.LinkedHashSet<>(Dashboard.ids(u.get("myAgenda")));
        if (replace) for (JsonElement x : r.arr("replaceIds")) cur.remove(x.getAsString());
        if (!"false".equals(r.p("isAdd")) && !"0".equals(r.p("isAdd"))) cur.add(id);
        else cur.remove(id);
        JsonArray a = new JsonArray();
        cur.forEach(a::add);
        synchronized (st) {
            u.add("myAgenda", a);
        }
        return o("result", "succeeded", "isSucceed", true, "code", 200, "message", "", "agendaIds", a.toString());
    }

    static JsonObject econtent(Store st, JsonObject c, String uid) {
        JsonObject v = c.deepCopy();
        v.addProperty("isBriefcase", String.valueOf(st.flag(uid, "briefcase", s(c, "id"))));
        return v;
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
