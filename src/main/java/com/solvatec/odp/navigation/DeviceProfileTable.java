/*
 * Static lookup of per-device flag words keyed by manufacturer and model strings. find scans a
 * fixed table in declaration order and compares both strings without regard to case. The three
 * getters each read one flag field from the match. When nothing matches, feature flags fall back
 * to DEFAULT_FLAGS and the other two to FLAG_NONE. Constructor overloads fill the fields a table
 * entry omits with defaults.
 */
package com.solvatec.odp.navigation;

public class DeviceProfileTable {

    //=====================================================================================
    // Constants
    //=====================================================================================
    public static final int  DEFAULT_FLAGS    = 16;

    /**
     * These small values overlap the bit constants below: FLAG_ACCURATE equals FLAG_BASIC |
     * FLAG_FAST, and FLAG_LOW_POWER equals FLAG_4.
     */
    public static final int  FLAG_NONE        = 0;
    public static final int  FLAG_BASIC       = 1;
    public static final int  FLAG_FAST        = 2;
    public static final int  FLAG_ACCURATE    = 3;
    public static final int  FLAG_LOW_POWER   = 4;

    /**
     * Single-bit masks named after their decimal value. Table entries combine them with the
     * literals 1 and 2, for example 1 | 2 | FLAG_8 = 11.
     */
    public static final int  FLAG_4           = 1 << 2;
    public static final int  FLAG_8           = 1 << 3;
    public static final int  FLAG_16          = 1 << 4;
    public static final int  FLAG_32          = 1 << 5;
    public static final int  FLAG_256         = 1 << 8;
    public static final int  FLAG_2048        = 1 << 11;
    public static final int  FLAG_4096        = 1 << 12;

    /**
     * MODE_NONE is passed as the sensor flags by the shorter constructors. It has the same value 0
     * as FLAG_NONE.
     */
    public static final int  MODE_NONE        = 0;
    public static final int  MODE_SHORT       = 1;
    public static final int  MODE_LONG        = 2;


    //=====================================================================================
    // Profiles
    //=====================================================================================
    private static DeviceProfile[] DEVICE_PROFILES = new DeviceProfile[] {
            new DeviceProfile("LGE",       "Nexus 4",                           FLAG_8),
            new DeviceProfile("LGE",       "Nexus 5",                           FLAG_8),
            new DeviceProfile("LGE",       "Nexus 5",       "6.0.1",            FLAG_8),
            new DeviceProfile("samsung",   "Galaxy Nexus",                      FLAG_8),
            new DeviceProfile("samsung",   "SM-G925V",                          1 | FLAG_16),
            new DeviceProfile("samsung",   "SM-G900H",                          1 | 2 | FLAG_8,        FLAG_8),
            new DeviceProfile("samsung",   "SAMSUNG-SM-G900A",                  1 | 2 | FLAG_8,        FLAG_8),
            new DeviceProfile("samsung",   "GT-19300",                          FLAG_4 | FLAG_8),
            new DeviceProfile("samsung",   "SAMSUNG-SGH-I337",                  FLAG_4 | FLAG_8),
            new DeviceProfile("samsung",   "GT-I9300",                          FLAG_4 | FLAG_8),
            new DeviceProfile("samsung",   "SAMSUNG-SM-N910A",                  1 | FLAG_4 | FLAG_16),
            new DeviceProfile("HTC",       "HTC One_M8",                        FLAG_4 | FLAG_16),
            new DeviceProfile("motorola",  "XT1097",                            1 | 2 | FLAG_8),
            new DeviceProfile("asus",      "Nexus 7",                           1 | FLAG_4 | FLAG_8),
            new DeviceProfile("FUJITSU",   "F-05F",                             FLAG_16),
            new DeviceProfile("SHARP",     "SH-02G",                            FLAG_16),
            new DeviceProfile("Sony",      "SOL24",                             FLAG_16),
            new DeviceProfile("Huawei",    "Nexus 6P",                          1 | FLAG_4 | FLAG_8),
            new DeviceProfile("htc",       "Nexus 9",                           FLAG_16,               FLAG_4096),
            new DeviceProfile("samsung",   "SM-G920F",                          FLAG_16)
    };


    //=====================================================================================
    // Queries
    //=====================================================================================
    public static DeviceProfile find(
            String manufacturer,
            String model
    ) {
        // Linear scan in table order where the first entry matching both strings wins. osVersion
        // is not compared. A null argument makes equalsIgnoreCase return false, so the result is
        // null. The returned object is the table's own entry with public fields, not a copy.
        for (DeviceProfile dp : DEVICE_PROFILES) {
            if (dp.manufacturer.equalsIgnoreCase(manufacturer) &&
                    dp.model.equalsIgnoreCase(model)) {
                return dp;
            }
        }

        return null;
    }

    public static int getFeatureFlags(
            String manufacturer,
            String model
    ) {
        DeviceProfile deviceProfile = find(manufacturer, model);
        return (null != deviceProfile) ? deviceProfile.featureFlags : DEFAULT_FLAGS;
    }

    public static int getExtraFlags(
            String manufacturer,
            String model
    ) {
        DeviceProfile deviceProfile = find(manufacturer, model);
        // Every table entry is built through a constructor that sets extraFlags to FLAG_NONE, so a
        // match also yields 0 here.
        return (null != deviceProfile) ? deviceProfile.extraFlags : FLAG_NONE;
    }

    public static int getSensorFlags(
            String manufacturer,
            String model
    ) {
        DeviceProfile deviceProfile = find(manufacturer, model);
        // Nonzero only for entries built with the two-int constructor: SM-G900H and
        // SAMSUNG-SM-G900A give FLAG_8, and Nexus 9 gives FLAG_4096.
        return (null != deviceProfile) ? deviceProfile.sensorFlags : FLAG_NONE;
    }


    //=====================================================================================
    // Data
    //=====================================================================================
    static class DeviceProfile {

        public String manufacturer;
        public String model;
        /**
         * Holds "Default" when an entry gives no version. No lookup here reads it.
         */
        public String osVersion;
        public int  featureFlags;
        public int  extraFlags;
        public int  sensorFlags;

        public DeviceProfile(
                String name,
                String model,
                int featureFlags
        ) {
            //-------------------------------------------------------------------------------
            // Default OS version, no extra or sensor flags
            //-------------------------------------------------------------------------------
            this(name, model, "Default", featureFlags, FLAG_NONE, MODE_NONE);
        }

        public DeviceProfile(
                String name,
                String model,
                String osVersion,
                int featureFlags
        ) {
            this(name, model, osVersion, featureFlags, FLAG_NONE, MODE_NONE);
        }

        /**
         * The second int is stored as sensorFlags, not extraFlags, which stay FLAG_NONE.
         */
        public DeviceProfile(
                String name,
                String model,
                int featureFlags,
                int sensorFlags
        ) {
            this(name, model, "Default", featureFlags, FLAG_NONE, sensorFlags);
        }

        /**
         * The only constructor that assigns fields. The other three delegate to it.
         */
        public DeviceProfile(
                String name,
                String model,
                String osVersion,
                int featureFlags,
                int extraFlags,
                int sensorFlags
        ) {
            this.manufacturer = name;
            this.model = model;
            this.osVersion = osVersion;
            this.featureFlags = featureFlags;
            this.extraFlags = extraFlags;
            this.sensorFlags = sensorFlags;
        }

    }
}
