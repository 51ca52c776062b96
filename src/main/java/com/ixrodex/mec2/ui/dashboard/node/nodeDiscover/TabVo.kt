/*
 * Lists the two tabs, each with the label text it carries.
 */
package com.ixrodex.mec2.ui.dashboard.node.nodeDiscover

enum class TabVo(val label: String) {
    All("All"),
    Recommended("Recommended")
}
