package com.ixrodex.spaces2.map

/**
 * Function [HashMap] of [ArrayList] for the sensor colors
 * if Map is not null and not empty legends shown other wise show none
 */
internal class SensorColorsListener(
    private val panel: StatusPanel
) : (HashMap<String, ArrayList<String>>?) -> Unit {
    override fun invoke(sensorColors: HashMap<String, ArrayList<String>>?) {
        // Null and empty maps both hide the sensor legend.
        panel.showSensorsColors((sensorColors != null && sensorColors.isNotEmpty()))
        // The legend size is recomputed after its visibility changes.
        panel.updateLegendsSize()
    }
}
