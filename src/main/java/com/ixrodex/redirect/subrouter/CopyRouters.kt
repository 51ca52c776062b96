/*
 * Returns null for every path, bundle and activity, so this router never yields a destination.
 */
package com.ixrodex.redirect.subrouter

import android.os.Bundle

import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity

fun SimpleRouter.copyFragments(
  activity: BasicActivity,
  bundle: Bundle?,
  mappingPath: String,
): Void? {

  return null
}
