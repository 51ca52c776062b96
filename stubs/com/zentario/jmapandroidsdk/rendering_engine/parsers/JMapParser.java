// Stand-in for the Zentario map SDK (vendor AAR, not served): the map file parser that
// GroupParseTask (the one SDK file in the tree) feeds; a group is its element's attributes.
package com.zentario.jmapandroidsdk.rendering_engine.parsers;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class JMapParser {
    final ParsedMap parsedMap = new ParsedMap();

    HashMap<String, String> parseGroup(XmlPullParser parser) throws XmlPullParserException, IOException {
        HashMap<String, String> group = new HashMap<>();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            group.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
            else if (event == XmlPullParser.END_DOCUMENT) break;
        }
        return group;
    }

    static class ParsedMap {
        final List<HashMap<String, String>> groups = Collections.synchronizedList(new ArrayList<>());
    }
}
