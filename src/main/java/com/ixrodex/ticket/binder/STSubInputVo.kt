/*
 * Pairs a group item with optional text entered for it.
 */
package com.ixrodex.ticket.binder

import com.ixrodex.ticket.gson.STGroupItemData

data class STSubInputVo(val data: STGroupItemData, var inputText: String? = null) :
    STBasicTreeVo(groudItemData = data)
