/*
 * Pairs one STGroupItemData with a mutable checked flag that starts as false.
 */
package com.ixrodex.ticket.binder

import com.ixrodex.ticket.gson.STGroupItemData

data class STSubCheckBoxVo(val data: STGroupItemData, var isChecked:Boolean = false)
