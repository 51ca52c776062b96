package com.ixrodex.gallery.home

/**
 * The kind of media picked from the gallery.
 */
enum class GalleryTypes {
    PICTURES
}
