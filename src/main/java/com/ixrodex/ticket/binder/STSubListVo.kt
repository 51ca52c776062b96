/*
 * A tree entry holding one group item, handed to STBasicTreeVo.
 */
package com.ixrodex.ticket.binder

import com.ixrodex.ticket.gson.STGroupItemData

data class STSubListVo(val data: STGroupItemData) : STBasicTreeVo(groudItemData = data)
