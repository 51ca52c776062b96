/*
 * Exposes the shared view holder under this package's name.
 */
package com.ixrodex.jibemap.views

typealias AndroidxViewHolder = com.ixrodex.mec.AndroidxViewHolder
