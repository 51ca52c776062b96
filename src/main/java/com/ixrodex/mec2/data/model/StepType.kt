/*
 * Singleton PreferencesSettingType case whose type string is "Step".
 */
package com.ixrodex.mec2.data.model

object StepType : PreferencesSettingType() {
    override val type: String = "Step"
}
