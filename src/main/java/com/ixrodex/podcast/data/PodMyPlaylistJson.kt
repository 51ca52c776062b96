/*
 * Kotlin data class holding an optional list of playlist items.
 */
package com.ixrodex.podcast.data

data class PodMyPlaylistJson(val data: ArrayList<PlayListItem>?)
