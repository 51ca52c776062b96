/*
 * Base value object with an optional child node and two optional STGroupItemData entries. Its
 * equality and hashing use all three, so instances compare by content.
 */
package com.ixrodex.ticket.binder

import com.ixrodex.ticket.gson.STGroupItemData

open class STBasicTreeVo (var childVo:STBasicTreeVo?=null,
                          var childOptItemData:STGroupItemData?=null,
                          var groudItemData:STGroupItemData?=null){
  /**
   * Combines the three hashes with the usual multiply-by-31 scheme and uses 0 for null, so an
   * instance with all fields null hashes to 0.
   */
  override fun hashCode(): Int {
    var result = childVo?.hashCode() ?: 0
    result = 31 * result + (childOptItemData?.hashCode() ?: 0)
    result = 31 * result + (groudItemData?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is STBasicTreeVo) return false

    // Compares childVo through its own equals, so nested chains match only if every level matches.
    if (childVo != other.childVo) return false
    if (childOptItemData != other.childOptItemData) return false
    if (groudItemData != other.groudItemData) return false

    return true
  }


}
