package com.v6.data.response;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The older program's copy of the app configuration, plus the terms when built from them.
 */
public class ConfigRes {
    public String ssoLink;
    public String sparkLink;
    public List<String> ssoSubffix;
    public Map<String, String> remoteTitles;
    public transient String terms;
    public float termVersion;

    public ConfigRes() {
    }

    public ConfigRes(JsonObject term) {
        if (term == null) return;
        if (term.has("terms") && !term.get("terms").isJsonNull()) terms = term.get("terms").getAsString();
        if (term.has("version") && !term.get("version").isJsonNull()) termVersion = term.get("version").getAsFloat();
    }
}
