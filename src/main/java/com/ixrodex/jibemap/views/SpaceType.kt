/*
 * Space-type filter choices whose isSelected and hasData flags are mutable on the enum constants,
 * so the whole process shares one copy of that state.
 */
package com.ixrodex.jibemap.views

enum class SpaceType(val label: String, var isSelected: Boolean = false, var hasData: Boolean = true) {
    All("All Space Types", true, true),
    Amenity("Amenities", false, true),
    Desk("Desks", false, true),
    Room("Rooms", false, true)
    ;

companion object {
        /**
         * Restores the starting state: All is the only selected type and every type has data.
         */
        fun reset2All() {
            All.isSelected = true
            All.hasData = true

            Amenity.isSelected = false
            Amenity.hasData = true

            Desk.isSelected = false
            Desk.hasData = true

            Room.isSelected = false
            Room.hasData = true

        }
    }
}
