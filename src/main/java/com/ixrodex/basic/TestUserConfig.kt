package com.ixrodex.basic

import com.ixrodex.prefs.isTestMode
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity

/**
 * Settings for a tester (app in test mode): the drawer offers only the desk and room types.
 */
class TestUserConfig private constructor(private val spacesTypes: Set<String>) {

    fun filterSpacesTypes(types: List<Spaces2TypesEntity>): List<Spaces2TypesEntity> =
        types.filter { spacesTypes.contains(it.type?.lowercase()) }

    companion object {
        fun getInstanceIfTestUser(): TestUserConfig? =
            if (isTestMode()) TestUserConfig(setOf("desk", "room")) else null
    }
}
