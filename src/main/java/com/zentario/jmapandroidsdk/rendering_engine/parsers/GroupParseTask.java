package com.zentario.jmapandroidsdk.rendering_engine.parsers;

import java.io.IOException;
import java.util.concurrent.Semaphore;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class GroupParseTask implements Runnable {
    final XmlPullParser xmlParser;
    final JMapParser mapParser;
    final Semaphore releaseSignal;

    GroupParseTask(JMapParser parser, XmlPullParser xmlParser, Semaphore releaseSignal) {
        this.mapParser = parser;
        this.xmlParser = xmlParser;
        this.releaseSignal = releaseSignal;
    }

    @Override
    public void run() {
        try {
            mapParser.parsedMap.groups.add(mapParser.parseGroup(xmlParser));
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            // The permit is released only after the parsed group is in the list or parsing has failed,
            // so a thread that acquires it will find the group there unless parsing failed.
            releaseSignal.release();
        }
    }
}
