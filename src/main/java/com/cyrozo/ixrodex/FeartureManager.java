package com.cyrozo.ixrodex;

/**
 * Feature switches of the older program.
 */
public class FeartureManager {
    private static final boolean SOCIAL_MAPPING = true;

    public static boolean isUseSocialMapping() {
        return SOCIAL_MAPPING;
    }
}
