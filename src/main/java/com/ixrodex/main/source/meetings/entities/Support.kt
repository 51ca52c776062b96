package com.ixrodex.main.source.meetings.entities

/**
 * A meeting's support contact has the config's form.
 */
typealias Support = com.ixrodex.main.source.config.entities.Support
