/*
 * Null-tolerant emptiness tests: each overload returns true when its JSON object, string, list or
 * byte array is null or has no keys, characters, elements or bytes. One call therefore replaces a
 * null check plus a size check.
 */
package com.solvatec.odp.logging;

import java.util.List;

import org.json.JSONObject;

/**
 * This class is used to verify a condition of being empty
 */
public class EmptyChecks {

    public static boolean isEmpty(JSONObject eventBody) {
        return eventBody == null ||
                eventBody.length() == 0;
    }

    public static boolean isEmpty(String functionBody) {
        return functionBody == null ||
                functionBody.isEmpty();
    }

    public static boolean isEmpty(List parameters) {
        return parameters == null ||
                parameters.isEmpty();
    }

    public static boolean isEmpty(byte[] fnEvent) {
        return fnEvent == null ||
                fnEvent.length == 0;
    }
}
