/*
 * Binds each control on the live-map settings screen to a key in the Paper store. For each setting
 * it sets the control's starting state from the matching JibeSettingActivity getter, then adds a
 * change listener that writes the new value back under that getter's key. Some preference keys
 * differ from the storage keys, for example "showAnimation" and "movingSpeed". Values are only
 * persisted through these listeners. The "uploadLog" row only forwards a click to the callback
 * held in JibeSettingActivity.
 */
package com.ixrodex.jibemap.solvatec

import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat

import com.ixrodex.R
import com.melvetix.Infrastructure

import io.paperdb.Paper

class JibeSettingFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The XML has to be inflated first; before that, every findPreference below returns null,
        // and the ?. calls would skip all binding silently.
        setPreferencesFromResource(R.xml.jibe_map_setting_layout, rootKey)

        // The preference key "showAnimation" is not the storage key: reads and writes go through
        // "showBlueDotAnimation".
        val showBlueDotAnimation = findPreference<SwitchPreferenceCompat>("showAnimation")
        showBlueDotAnimation?.isChecked = JibeSettingActivity.showBlueDotAnimation
        findPreference<SwitchPreferenceCompat>("showAnimation")?.setOnPreferenceChangeListener { _, value ->
            Paper.init(Infrastructure.application)
            // A null value deletes the key, so the next getter call returns its default (true
            // here). Any other value is stored exactly as the preference delivers it.
            if (value == null) Paper.book().delete("showBlueDotAnimation") else Paper.book().write("showBlueDotAnimation", value)
            // Returning true accepts the change, so the control keeps the new state. Returning
            // false would revert the switch even though the value was already written.
            return@setOnPreferenceChangeListener true
        }

        val showAsArrow = findPreference<SwitchPreferenceCompat>("showBlueDotAsArrow")
        showAsArrow?.isChecked = JibeSettingActivity.showBlueDotAsArrow
        findPreference<SwitchPreferenceCompat>("showBlueDotAsArrow")?.setOnPreferenceChangeListener { _, value ->
            Paper.init(Infrastructure.application)
            if (value == null) Paper.book().delete("showBlueDotAsArrow") else Paper.book().write("showBlueDotAsArrow", value)
            return@setOnPreferenceChangeListener true
        }

        // Seek-bar values reach the listener as Int and are stored under "blueDotSpeed", which the
        // Int getter reads. The preference key "movingSpeed" is used only to find the control.
        val movingSpeed = findPreference<SeekBarPreference>("movingSpeed")
        movingSpeed?.value = JibeSettingActivity.blueDotSpeed
        findPreference<SeekBarPreference>("movingSpeed")?.setOnPreferenceChangeListener { _, value ->
            Paper.init(Infrastructure.application)
            if (value == null) Paper.book().delete("blueDotSpeed") else Paper.book().write("blueDotSpeed", value)
            return@setOnPreferenceChangeListener true
        }

        val maxDistanceError = findPreference<SeekBarPreference>("maxDistanceError")
        maxDistanceError?.value = JibeSettingActivity.maxDistanceError
        findPreference<SeekBarPreference>("maxDistanceError")?.setOnPreferenceChangeListener { _, value ->
            Paper.init(Infrastructure.application)
            if (value == null) Paper.book().delete("maxDistanceError") else Paper.book().write("maxDistanceError", value)
            return@setOnPreferenceChangeListener true
        }

        // The row is visible only when the stored value is true; with the key unset, the getter's
        // default of false keeps it hidden.
        val debugDot = findPreference<Preference>("showDebugDot")
        debugDot?.isVisible = JibeSettingActivity.showDebugDot

        val showDebugDot = findPreference<SwitchPreferenceCompat>("showDebugDot")
        showDebugDot?.isChecked = JibeSettingActivity.showDebugDot
        findPreference<SwitchPreferenceCompat>("showDebugDot")?.setOnPreferenceChangeListener { _, value ->
            Paper.init(Infrastructure.application)
            if (value == null) Paper.book().delete("showDebugDot") else Paper.book().write("showDebugDot", value)
            return@setOnPreferenceChangeListener true
        }

        val stickerToPath = findPreference<SwitchPreferenceCompat>("stickToPath")
        stickerToPath?.isChecked = JibeSettingActivity.stickToPath
        findPreference<SwitchPreferenceCompat>("stickToPath")?.setOnPreferenceChangeListener { _, value ->
            Paper.init(Infrastructure.application)
            if (value == null) Paper.book().delete("stickToPath") else Paper.book().write("stickToPath", value)
            return@setOnPreferenceChangeListener true
        }

        val forcePickStart = findPreference<SwitchPreferenceCompat>("forcePickStart")
        forcePickStart?.isChecked = JibeSettingActivity.forcePickStart
        findPreference<SwitchPreferenceCompat>("forcePickStart")?.setOnPreferenceChangeListener { _, value ->
            Paper.init(Infrastructure.application)
            if (value == null) Paper.book().delete("forcePickStart") else Paper.book().write("forcePickStart", value)
            return@setOnPreferenceChangeListener true
        }

        val pinLocationIcon = findPreference<SwitchPreferenceCompat>("pinLocationIcon")
        pinLocationIcon?.isChecked = JibeSettingActivity.pinLocationIcon
        // This reuses the reference already found rather than looking the key up again; the effect
        // is the same as the other bindings.
        pinLocationIcon?.setOnPreferenceChangeListener { _, value ->
            Paper.init(Infrastructure.application)
            if (value == null) Paper.book().delete("pinLocationIcon") else Paper.book().write("pinLocationIcon", value)
            return@setOnPreferenceChangeListener true
        }

        val showWaypointID = findPreference<SwitchPreferenceCompat>("showWaypointId")
        // This inline read repeats the showWaypointId getter: a failed read deletes the key, and a
        // missing or failed value falls back to false.
        showWaypointID?.isChecked =
            try {
                Paper.init(Infrastructure.application)
                Paper.book().read<Boolean>("showWaypointId")
            } catch (e: Exception) {
                Paper.book().delete("showWaypointId")
                null
            } ?: false

        findPreference<SwitchPreferenceCompat>("showWaypointId")?.setOnPreferenceChangeListener { _, value ->
            Paper.init(Infrastructure.application)
            if (value == null) Paper.book().delete("showWaypointId") else Paper.book().write("showWaypointId", value)
            return@setOnPreferenceChangeListener true
        }

        val allowRerouting = findPreference<SwitchPreferenceCompat>("allowRerouting")
        allowRerouting?.isChecked = JibeSettingActivity.allowRerouting
        findPreference<SwitchPreferenceCompat>("allowRerouting")?.setOnPreferenceChangeListener { _, value ->
            Paper.init(Infrastructure.application)
            if (value == null) Paper.book().delete("allowRerouting") else Paper.book().write("allowRerouting", value)
            return@setOnPreferenceChangeListener true
        }

        val uploadLog = findPreference<Preference>("uploadLog")
        uploadLog?.isVisible = true
        // The callback is read from the companion at click time, so a lambda assigned after this
        // screen opens is still the one that runs. Returning true marks the click as handled.
        uploadLog?.setOnPreferenceClickListener {
            JibeSettingActivity.uploadLog.invoke()
            return@setOnPreferenceClickListener true
        }
    }
}
