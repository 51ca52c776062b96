/*
 * Data class for one icon option. It also passes data up to STBasicTreeVo as groudItemData, and it
 * overrides equality and hashing to cover both the base fields and its own.
 */
package com.ixrodex.ticket.binder

import com.ixrodex.ticket.gson.STGroupItemData
import com.ixrodex.ticket.gson.STOptSubData

data class STSubIconListVo(val stOptSubData:STOptSubData, val data:STGroupItemData?, var isSelected:Boolean=false)
  :STBasicTreeVo(groudItemData = data) {

  /**
   * Starts from the base hash, which already includes groudItemData, then mixes in the option,
   * groudItemData again and the selection flag, so toggling isSelected changes the hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + stOptSubData.hashCode()
    result = 31 * result + (groudItemData?.hashCode() ?: 0)
    result = 31 * result + isSelected.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Uses javaClass rather than is, so an STSubIconListVo never equals a plain STBasicTreeVo, or
    // another subclass, that has the same fields.
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as STSubIconListVo

    if (stOptSubData != other.stOptSubData) return false
    if (groudItemData != other.groudItemData) return false
    if (isSelected != other.isSelected) return false

    return true
  }
}
