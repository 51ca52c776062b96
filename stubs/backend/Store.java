// In-memory data of the backend stand-in: the collections of seed.json plus per-user state, all kept as JSON.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Store {

    final JsonObject db;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> ssoDone = new HashMap<>();
    final Set<String> flags = new HashSet<>();
    private final AtomicLong ids = new AtomicLong(1000);

    Store(JsonObject db) {
        this.db = db;
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("token")) tokens.put(s(u, "token"), s(u, "userId"));
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (String c : new String[]{"reservations", "events", "communities", "visitors", "onsiteDays", "agendas", "notifications", "news"}) {
            for (JsonElement e : arr(c)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("minutesAgo"))
                    o.addProperty(c.equals("news") ? "publishDate" : "sentDateTime", LocalDateTime.now(ZoneOffset.UTC).minusMinutes(o.remove("minutesAgo").getAsLong()).format(Home.TS));
                if (!o.has("dayOffset")) continue;
                LocalDate d = today.plusDays(o.remove("dayOffset").getAsLong());
                if (o.has("from")) {
                    JsonObject m = find("meetings", "id", s(o, "meetingId"));
                    ZoneId z = ZoneId.of(m == null ? "UTC" : s(m, "timezone"));
                    d = d.plusDays(ChronoUnit.DAYS.between(today, LocalDate.now(z)));
                    o.addProperty("st", d.atTime(LocalTime.parse(o.remove("from").getAsString())).atZone(z).toEpochSecond());
                    o.addProperty("et", d.atTime(LocalTime.parse(o.remove("to").getAsString())).atZone(z).toEpochSecond());
                }
                for (String k : new String[]{"startDate", "endDate", "day", "date"}) if (o.has(k)) o.addProperty(k, d.toString());
                for (String k : new String[]{"arrivalDatetimeUTC", "departureDatetimeUTC"}) if (o.has(k)) o.addProperty(k, d + s(o, k));
            }
        }
    }

    static Store load() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json not on the class path");
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    synchronized JsonArray arr(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            db.add(name, e);
        }
        return e.getAsJsonArray();
    }

    synchronized JsonObject obj(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            db.add(name, e);
        }
        return e.getAsJsonObject();
    }

    synchronized JsonArray filter(String name, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(name)) if (p.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    synchronized JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : arr(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(s(o, key))) return o;
        }
        return null;
    }

    synchronized boolean remove(String name, String key, String value) {
        JsonArray a = arr(name);
        boolean any = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (value != null && value.equals(s(a.get(i).getAsJsonObject(), key))) {
                a.remove(i);
                any = true;
            }
        }
        return any;
    }

    synchronized void add(String name, JsonObject o) {
        arr(name).add(o);
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    // ---- users and tokens ----

    synchronized JsonObject userByToken(String token) {
        if (token == null) return null;
        return find("users", "userId", tokens.get(token));
    }

    synchronized JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (email.equalsIgnoreCase(s(u, "email"))) return u;
        }
        return null;
    }

    synchronized String issueToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, s(user, "userId"));
        return t;
    }

    synchronized void revoke(String token) {
        if (token != null) tokens.remove(token);
    }

    /** The user as the app reads it: the stored record's plain fields (no password, no lists kept for other endpoints), with this session's token. */
    static JsonObject userView(JsonObject u, String token) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) if (e.getValue().isJsonPrimitive()) v.add(e.getKey(), e.getValue());
        v.remove("password");
        v.remove("sso");
        v.remove("shareWithEveryone");
        v.addProperty("token", token == null ? "" : token);
        v.addProperty("result", "succeeded");
        v.addProperty("error", "");
        v.addProperty("useremail", s(u, "email"));
        v.addProperty("name", s(u, "firstName") + " " + s(u, "lastName"));
        if (!v.has("isAppAdmin")) v.addProperty("isAppAdmin", false);
        return v;
    }

    // ---- per-user flags (read, saved, favorite, ...) ----

    synchronized boolean flag(String uid, String kind, String id) {
        return flags.contains(uid + "|" + kind + "|" + id);
    }

    synchronized void setFlag(String uid, String kind, String id, boolean on) {
        if (on) flags.add(uid + "|" + kind + "|" + id);
        else flags.remove(uid + "|" + kind + "|" + id);
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return "true".equals(v) || "1".equals(v);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Backend.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static boolean has(String hay, String needle) {
        return needle == null || needle.isEmpty() || (hay != null && hay.toLowerCase().contains(needle.toLowerCase()));
    }
}
