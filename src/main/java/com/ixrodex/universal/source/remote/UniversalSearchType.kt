/*
 * Maps each search category to the path string it is known by, and looks categories up by ordinal
 * or by path. valueOfPath can rewrite singular desk and room paths to their plural forms,
 * depending on an app-wide flag. Both path lookups report a miss instead of throwing: null or -1.
 */
package com.ixrodex.universal.source.remote

import com.ixrodex.AppConfig

enum class UniversalSearchType(val path: String) {
    PEOPLE("attendees"),
    ROOMS("rooms"),
    DESKS("desks"),
    PLACEMARKS("point_of_meridian"),
    NEWS("news"),
    COVEO("coveo"),
    AMENITIES("amenities"),
    NOTIFICATION("notification"),
    SPACES2TYPES("spaces2types"),
    HEADER("header"),
    LoadMore("LoadMore"),
    PAGES("pages");

    companion object {
        fun valueOf(ordinal: Int): UniversalSearchType {
            // With twelve constants, ordinals 0 to 11 are accepted and 12 throws.
            if (ordinal < 0 || ordinal >= values().size) throw IndexOutOfBoundsException("Invalid ordinal")
            return values()[ordinal]
        }

        fun valueOfPath(name: String): UniversalSearchType? {
            var path = name
            //if replace space1 to space2 is true, replace target search path from space1 to space2
            if (AppConfig.isReplaceSpaces1toSpaces2) {
                //space1 'desk' -> space2 'desks'
                if (path == "desk")
                    path = "desks"
                else if (path == "room")
                    path = "rooms"

            }
            // Matching is exact and case-sensitive, so "Desks" returns null.
            for (type in values()) {
                if (type.path == path)
                    return type
            }
            return null
        }

        /**
         * Unlike valueOfPath, there is no desk or room rewrite here, so "desk" gives -1 even when
         * the flag is on.
         */
        fun ordinalOf(name: String): Int {
            for (type in values()) {
                if (type.path == name)
                    return type.ordinal
            }
            return -1
        }
    }
}
