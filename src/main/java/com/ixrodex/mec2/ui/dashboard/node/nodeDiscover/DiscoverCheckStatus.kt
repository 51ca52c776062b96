/*
 * Callbacks for check changes, group item clicks and applying the discover filter selection.
 */
package com.ixrodex.mec2.ui.dashboard.node.nodeDiscover

import com.ixrodex.mec2.data.model.DiscoverFilterSubItem

interface DiscoverCheckStatus {
    fun onItemCheckChange(isChecked: Boolean);
    fun onGroupItemClick(item: DiscoverFilterSubItem);
    fun onApplySelected();
}
