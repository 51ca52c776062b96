/*
 * Holds one response: a status, the raw bytes and the body as a JSON object, a JSON array or plain
 * text, picked by the body's first and last characters.
 */
package com.solvatec.odp.network;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseData {
    public int status = 0;
    public JSONObject jsonObject = null;
    public JSONArray jsonArray = null;
    public String text = null;
    public byte[] rawData = null;
    public List<String> lines;
    public boolean binary;

    public void setData(byte[] data, boolean binary) {
        rawData = data;
        this.binary = binary;
        // The bytes become a String through the platform default charset before parsing, even when
        // binary is set.
        parse(new String(data));
    }

    public void parse(String textData) {
        // Null, empty, one-character and binary bodies go straight to text with no JSON attempt.
        if (textData == null || textData.length() <= 1 || binary) {
            text = textData;
            return;
        }
        // The test looks at the exact ends, so "{...} " with a trailing space stays text, and a
        // body shaped like JSON that fails to parse also falls back to text.
        if (textData.charAt(0) == '{' && textData.charAt(textData.length() - 1) == '}') { // JSON Object
            try {
                jsonObject = new JSONObject(textData);
            } catch (JSONException e) {
                e.printStackTrace();
                text = textData;
            }
        } else if (textData.charAt(0) == '[' && textData.charAt(textData.length() - 1) == ']') { // JSON Array
            try {
                jsonArray = new JSONArray(textData);
            } catch (JSONException e) {
                e.printStackTrace();
                text = textData;
            }
        } else {
            text = textData;
        }
    }
}
