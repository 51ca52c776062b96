/*
 * Wraps a filter item so it binds as a group row.
 */
package com.ixrodex.mec2.ui.dashboard.node.nodeDiscover

import com.ixrodex.mec2.data.model.DiscoverFilterSubItem

class GroupItem(val groupData: DiscoverFilterSubItem) {
}
