// Backend stand-in: configuration, the SSO sign-in page (plain stand-in, no identity provider), login/signup/logout, profile, push tokens.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.o;
import static backend.Store.s;

class Auth {

    static final String SCHEME = "ixrodex-warnermedia";
    static final String[] PROFILE_FIELDS = {"firstName", "lastName", "title", "company", "department", "phoneNumber", "isPhoneShown",
            "bio", "location", "building", "linkedInURL", "isLinkedInShown", "allowEmail", "receiveNotifications", "notifySurveys",
            "notifyComments", "notifyLikes", "notifyFollowingComments", "notifyFollowingLikes", "shareMeridianLocation", "skills",
            "schools", "state", "city", "companySize", "companyIndustry", "isSocialMapping", "region", "regionId", "pronouns"};

    static void routes(Backend b) {
        Store st = b.store;
        b.on("GET", "/m/config", r -> st.obj("config"));
        b.on("GET", "/m/checkVersion", r -> st.obj("checkVersion"));

        b.on("GET", "/sso", r -> r.p("email") != null ? signIn(st, r) : Backend.Raw.html(ssoPage(st, r)));
        b.on("GET", "/sso/signin", r -> signIn(st, r));
        b.on("POST", "/sso/signin", r -> signIn(st, r));
        b.on("GET", "/m/ssoStatus", r -> {
            String t = st.ssoDone.remove(String.valueOf(r.p("email")).toLowerCase());
            return o("result", t == null ? "pending" : "succeeded", "token", t == null ? "" : t);
        });

        b.on("POST", "/m/login", r -> {
            JsonObject u = st.userByEmail(r.p("email", r.p("useremail")));
            if (u == null || !String.valueOf(r.p("password")).equals(s(u, "password")))
                return o("result", "failed", "error", "Incorrect email or password", "token", "");
            return Store.userView(u, st.issueToken(u));
        });
        b.on("POST", "/m/signup", r -> {
            String email = r.p("email", "");
            if (!email.contains("@") || r.p("password", "").length() < 8)
                throw new Backend.HttpError(400, o("msg", "Invalid sign-up data", "error", "email and a password of 8+ characters are required"));
            if (st.userByEmail(email) != null)
                throw new Backend.HttpError(409, o("msg", "Account exists", "error", "An account with this email already exists"));
            JsonObject u = o("userId", st.newId("u"), "email", email, "firstName", r.p("firstName", ""), "lastName", r.p("lastName", ""),
                    "password", r.p("password"), "homeCampus", s(st.arr("meetings").get(0).getAsJsonObject(), "id"), "confidanielDomain", "false");
            u.addProperty("attendeeId", s(u, "userId"));
            st.add("users", u);
            return o("result", "succeeded", "userId", s(u, "userId"));
        });
        b.on("POST", "/m/logout", r -> {
            String uid = r.uid();
            st.filter("pushTokens", t -> uid.equals(s(t, "user_id"))).forEach(t -> st.arr("pushTokens").remove(t));
            st.revoke(r.token());
            return o("result", "succeeded");
        });
        b.on("GET", "/m/profile", r -> Store.userView(r.user(), r.token()));
        b.on("POST", "/m/update-profile", r -> {
            JsonObject u = r.user();
            synchronized (st) {
                for (String k : PROFILE_FIELDS) if (r.body.has(k)) u.add(k, r.body.get(k));
                String img = r.p("imageData");
                if (img != null && img.startsWith("data:")) {
                    String path = "files/avatars/" + s(u, "userId") + "-" + System.currentTimeMillis() + ".jpg";
                    Files.upload(path, img);
                    u.addProperty("image", r.base() + path);
                }
            }
            return Store.userView(u, r.token());
        });

        b.on("POST", "/m/updatePushToken", r -> {
            JsonObject u = r.user();
            String reg = r.p("registration_id");
            if (reg == null || reg.isEmpty()) return fail("registration_id is required");
            synchronized (st) {
                st.remove("pushTokens", "registration_id", reg);
                st.add("pushTokens", o("user_id", s(u, "userId"), "registration_id", reg, "device_id", r.p("device_id", ""), "type", r.p("type", "android")));
            }
            return o("result", "succeeded");
        });
        b.on("POST", "/m/removePushToken", r -> {
            String uid = r.uid();
            String reg = r.p("registration_id"), dev = r.p("device_id");
            synchronized (st) {
                JsonArray a = st.arr("pushTokens");
                for (int i = a.size() - 1; i >= 0; i--) {
                    JsonObject t = a.get(i).getAsJsonObject();
                    if (uid.equals(s(t, "user_id")) && (String.valueOf(reg).equals(s(t, "registration_id")) || String.valueOf(dev).equals(s(t, "device_id"))))
                        a.remove(i);
                }
            }
            return o("result", "succeeded");
        });
    }

    /**
     * Unlike a real SSO page, no identity provider is involved: the form lists every seeded user
     * whose sso flag is set, and choosing one signs that user in with no password or other check.
     */
    static String ssoPage(Store st, Backend.Req r) {
        StringBuilder opts = new StringBuilder();
        for (JsonElement e : st.arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!Store.b(u, "sso")) continue;
            String em = esc(s(u, "email"));
            opts.append("<option value=\"").append(em).append("\">").append(esc(s(u, "firstName") + " " + s(u, "lastName")))
                    .append(" &lt;").append(em).append("&gt;</option>");
        }
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Sign in</title></head><body>"
                + "<h3>Campus sign-in (stand-in)</h3><form method=\"get\" action=\"/sso/signin\">"
                + "<select name=\"email\">" + opts + "</select>"
                + "<input type=\"hidden\" name=\"cb\" value=\"" + esc(r.p("cb", "")) + "\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
    }

    /** Issues a token for a seeded account; answers as the SSO page does: a #data JSON block, or a redirect to the app's callback when cb=1. */
    static Object signIn(Store st, Backend.Req r) {
        // Any account found by email gets a fresh token at once. The token is kept in ssoDone
        // under the lower-cased email, so the next /m/ssoStatus poll for that email takes it, and
        // any later poll sees pending again.
        JsonObject u = st.userByEmail(r.p("email"));
        JsonObject data;
        String token = null;
        if (u == null) {
            data = o("result", "failed", "error", "No account for " + r.p("email"));
        } else {
            token = st.issueToken(u);
            st.ssoDone.put(s(u, "email").toLowerCase(), token);
            data = Store.userView(u, token);
        }
        if (token != null && "1".equals(r.p("cb")))
            return Backend.Raw.redirect(SCHEME + "://callback?token=" + URLEncoder.encode(token, StandardCharsets.UTF_8));
        return Backend.Raw.html("<!DOCTYPE html><html><head><title>" + (token == null ? "Sign-in failed" : "Signed in")
                + "</title></head><body><div id=\"data\">" + esc(o("data", data).toString()) + "</div></body></html>");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
