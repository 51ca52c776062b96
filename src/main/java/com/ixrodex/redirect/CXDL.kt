/*
 * An empty singleton object with no state or members.
 */
package com.ixrodex.redirect

object CXDL {}
