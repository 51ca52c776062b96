/*
 * Holds one host visitor as the item type that TDSBinder binds.
 */
package com.ixrodex.tds

import com.ixrodex.tds.model.HostVisitor

data class TDSBean(val visitor: HostVisitor)
