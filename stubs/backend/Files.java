// Backend stand-in: files the app downloads (SVG floor maps drawn from the stored resources, images, PDFs, uploads), help page, QR redirect.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Store.s;

class Files {

    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    static void routes(Backend b) {
        Store st = b.store;
        b.on("GET", "/files/**", r -> file(st, "files/" + r.seg.get(0)));
        b.on("GET", "/images/**", r -> file(st, "images/" + r.seg.get(0)));
        b.on("GET", "/views/getHelp.html", r -> Backend.Raw.html("<!DOCTYPE html><html><head><title>Help</title></head><body><h3>Need help?</h3>"
                + "<p>Contact the service desk at <a href=\"mailto:help@campus.example\">help@campus.example</a>.</p></body></html>"));
        b.on("GET", "/m/qr-redirect", r -> Backend.Raw.redirect(r.p("url", "/")));
        b.on("GET", "/kiosk", r -> Backend.Raw.html("<!DOCTYPE html><html><head><title>Kiosk</title></head><body><h3>Kiosk sign-in</h3>"
                + "<p>Meeting " + Auth.esc(r.p("meetingId", "")) + "</p></body></html>"));
    }

    static void upload(String path, String dataUri) {
        uploads.put(path, Base64.getDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1)));
    }

    static Object file(Store st, String path) throws IOException {
        byte[] up = uploads.get(path);
        if (up != null) return new Backend.Raw(200, type(path), up);
        if (path.startsWith("files/maps/") && path.endsWith(".svg")) {
            String floorId = path.substring("files/maps/".length(), path.length() - 4);
            JsonObject floor = Spaces.floor(st, floorId, null);
            if (floor == null) throw new Backend.HttpError(404, Backend.fail("No map " + floorId));
            return new Backend.Raw(200, "image/svg+xml", svg(st, floor).getBytes(StandardCharsets.UTF_8));
        }
        if (path.endsWith(".pdf")) return new Backend.Raw(200, "application/pdf", pdf(path).getBytes(StandardCharsets.ISO_8859_1));
        if (path.endsWith(".mp3")) return new Backend.Raw(200, "audio/mpeg", new byte[4096]);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x304050 + (path.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean jpg = path.endsWith(".jpg") || path.endsWith(".jpeg");
        ImageIO.write(img, jpg ? "jpg" : "png", out);
        return new Backend.Raw(200, jpg ? "image/jpeg" : "image/png", out.toByteArray());
    }

    /** A floor plan: one polygon per bookable resource (id = resource id) and one per neighbourhood. */
    static String svg(Store st, JsonObject floor) {
        int w = floor.has("width") ? floor.get("width").getAsInt() : 1000, h = floor.has("height") ? floor.get("height").getAsInt() : 600;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"")
                .append(w).append("\" height=\"").append(h).append("\" viewBox=\"0 0 ").append(w).append(' ').append(h).append("\">\n")
                .append("<rect id=\"floor-").append(s(floor, "id")).append("\" x=\"0\" y=\"0\" width=\"").append(w).append("\" height=\"").append(h)
                .append("\" fill=\"#f4f4f4\" stroke=\"#999\"/>\n<g id=\"neighborhoods\">\n");
        for (JsonElement e : st.filter("neighborhoods", n -> s(floor, "id").equals(s(n, "floorId"))))
            sb.append("<polygon id=\"").append(s(e.getAsJsonObject(), "id")).append("\" points=\"").append(points(e.getAsJsonObject()))
                    .append("\" fill=\"#e6eefc\" stroke=\"#9ab\"/>\n");
        sb.append("</g>\n<g id=\"resources\">\n");
        for (JsonElement e : st.filter("resources", x -> s(floor, "id").equals(s(x, "floorId")))) {
            JsonObject x = e.getAsJsonObject();
            sb.append("<polygon id=\"").append(s(x, "id")).append("\" data-type=\"").append(s(x, "type")).append("\" points=\"").append(points(x))
                    .append("\" fill=\"#cfe8cf\" stroke=\"#393\"><title>").append(Auth.esc(s(x, "name"))).append("</title></polygon>\n");
        }
        return sb.append("</g>\n</svg>\n").toString();
    }

    static String points(JsonObject x) {
        StringBuilder sb = new StringBuilder();
        if (x.has("points")) for (JsonElement p : x.getAsJsonArray("points")) sb.append(sb.length() > 0 ? " " : "").append(p.getAsString());
        return sb.toString();
    }

    /** A one-page PDF naming the file. */
    static String pdf(String name) {
        String text = "BT /F1 18 Tf 50 750 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) sb.append(String.format("%010d 00000 n \n", o));
        return sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n").toString();
    }

    static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
    }
}
