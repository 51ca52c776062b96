// Backend stand-in: the maps area's services, data from backend/maps.json — self-guided tours (/m/selfGuided/**) and the
// indoor positioning portal (/portal.api/**: facilities near a point, facility files whose MD5 is the marker hash, floor images).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.o;
import static backend.Store.s;

class Maps {

    static void routes(Backend b) {
        JsonObject data = load();
        JsonArray tours = data.getAsJsonArray("tours");
        JsonArray facilities = data.getAsJsonArray("facilities");

        b.on("GET", "/m/selfGuided/tours", r -> {
            r.user();
            String mid = r.p("meetingId", "");
            JsonArray out = new JsonArray();
            for (JsonElement t : tours) if (mid.isEmpty() || mid.equals(s(t.getAsJsonObject(), "meetingId"))) out.add(t);
            return ok(out);
        });
        b.on("GET", "/m/selfGuided/tour", r -> {
            r.user();
            for (JsonElement t : tours) if (r.p("id", "").equals(s(t.getAsJsonObject(), "tourId"))) return ok(t);
            return fail("Unknown tour " + r.p("id"));
        });

        b.on("GET", "/portal.api/api/facility/*/*/*", r -> {
            double lat = Double.parseDouble(r.seg.get(0)), lon = Double.parseDouble(r.seg.get(1)), radius = Double.parseDouble(r.seg.get(2));
            JsonArray maps = new JsonArray();
            for (JsonElement e : facilities) {
                JsonObject f = e.getAsJsonObject();
                double fl = f.get("latitude").getAsDouble(), fo = f.get("longitude").getAsDouble();
                if (metres(lat, lon, fl, fo) > radius) continue;
                JsonArray plans = new JsonArray();
                for (JsonElement floor : f.getAsJsonArray("floorPlans")) {
                    String img = s(f, "file").replace(".json", "_" + floor.getAsInt() + ".png");
                    plans.add(o("floor", floor.getAsInt(), "filename", img, "hash", md5(image(img))));
                }
                maps.add(o("id", f.get("id").getAsLong(), "hash", md5(bytes(f)), "filename", s(f, "file"), "latitude", fl, "longitude", fo,
                        "floorPlans", plans));
            }
            return o("maps", maps);
        });
        b.on("GET", "/portal.api/files/xml/*", r -> {
            for (JsonElement e : facilities) {
                if (s(e.getAsJsonObject(), "file").equals(r.seg.get(0))) return new Backend.Raw(200, "application/json", bytes(e.getAsJsonObject()));
            }
            throw new Backend.HttpError(404, fail("No facility file " + r.seg.get(0)));
        });
        b.on("GET", "/portal.api/files/img/*", r -> new Backend.Raw(200, "image/png", image(r.seg.get(0))));
    }

    static JsonObject load() {
        try (InputStream in = Maps.class.getClassLoader().getResourceAsStream("backend/maps.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static byte[] bytes(JsonObject facility) {
        return facility.getAsJsonObject("data").toString().getBytes(StandardCharsets.UTF_8);
    }

    static byte[] image(String name) throws Exception {
        return ((Backend.Raw) Files.file(null, "files/" + name)).bytes;
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dy = (lat2 - lat1) * 111320, dx = (lon2 - lon1) * 111320 * Math.cos(Math.toRadians(lat1));
        return Math.hypot(dx, dy);
    }
}
