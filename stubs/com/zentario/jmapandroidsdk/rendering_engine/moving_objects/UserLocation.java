// Stand-in for the Zentario map SDK (vendor AAR, not served): the user's blue dot.
package com.zentario.jmapandroidsdk.rendering_engine.moving_objects;

public class UserLocation extends MovingObject {
    private static final UserLocation INSTANCE = new UserLocation();

    public static UserLocation getInstance() { return INSTANCE; }
}
