/*
 * Holds one location reading and formats it for an alert as comma-separated text, where building
 * and floor are added only when inside the geofence.
 */
package com.ixrodex.browser.criticalalert

data class CriticalAlertDTO(
    val buildingName: String,
    val floorName: String,
    val latitude: Double,
    val longitude: Double,
    val isInsideGeofence: Boolean,
    val isBlueDotVisible: Boolean
) {

    /**
     * Example: inside the geofence with building "A", floor "2", blue dot visible, lat 1.5 and lon
     * 2.5 gives "A,2,1.5,2.5". Outside the geofence it gives "1.5,2.5". Empty names are skipped,
     * so no empty fields appear.
     */
    fun getCoordinates(): String {

        val coordinates = StringBuilder()

        if (isInsideGeofence) {

            if (buildingName.isNotEmpty()) {

                coordinates.append(buildingName).append(",")
            }

            if (isBlueDotVisible && floorName.isNotEmpty()) {

                coordinates.append(floorName).append(",")
            }
        }

        coordinates.append(latitude).append(",").append(longitude)

        return coordinates.toString()
    }
}
