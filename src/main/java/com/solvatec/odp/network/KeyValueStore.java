/*
 * Stores string pairs in a map, filled from "key=value" lines and turned back into such lines;
 * both methods lock on the instance, so a load and a read never interleave.
 */
package com.solvatec.odp.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyValueStore {
    private HashMap<String, String> entries = new HashMap<String, String>();

    public synchronized void loadPairs(List<String> configEntries) {
        if (configEntries == null) return;
        try {
            for (String s : configEntries) {
                // A limit of 2 keeps any later '=' in the value, so "a=b=c" stores key "a" with
                // value "b=c"; lines without '=' are skipped and a repeated key keeps its last
                // value.
                String[] keyValue = s.split("=", 2);
                if (keyValue.length < 2) continue;
                entries.put(keyValue[0], keyValue[1]);
            }
        } catch (Exception e) {
            // A null line throws inside the loop, so the remaining lines are skipped while those
            // already stored stay.
            e.printStackTrace();
        }
    }

    public synchronized List<String> getPairs() {
        ArrayList<String> configEntries = new ArrayList<String>();
        try {
            // The output order follows HashMap iteration, not the order the pairs were loaded.
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                configEntries.add(entry.getKey() + "=" + entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configEntries;
    }
}
