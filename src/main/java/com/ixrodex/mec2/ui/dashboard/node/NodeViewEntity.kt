package com.ixrodex.mec2.ui.dashboard.node

/**
 * Marker type for entities shown as dashboard nodes
 */
interface NodeViewEntity {

}
