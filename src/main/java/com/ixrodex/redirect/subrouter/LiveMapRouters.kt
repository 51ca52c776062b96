/*
 * Sends the map paths to the venue map. Three paths go through toLiveMap, which only delegates to
 * toJibeSteamLiveMap, the same call the P_ZENTARIO_MAP path makes directly. The bundle decides
 * between a route and a single room.
 */
package com.ixrodex.redirect.subrouter

import android.os.Bundle

import com.ixrodex.map.CXMap
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity

fun SimpleRouter.liveMapRouter(activity: BasicActivity, bundle: Bundle?, mappingPath: String): Void? {
  if (mappingPath == SimpleRouter.P_MERIDIAN_MAP.path || mappingPath == SimpleRouter.P_MAP_SEARCH.path || mappingPath == SimpleRouter.P_LIVE_MAP.path) {
    toLiveMap(bundle, activity)
  } else if (mappingPath == SimpleRouter.P_ZENTARIO_MAP.path) {
    toJibeSteamLiveMap(bundle, activity)
  }
  return null
}


fun toLiveMap(bundle: Bundle?, activity: BasicActivity) {
  toJibeSteamLiveMap(bundle, activity)
}

fun toJibeSteamLiveMap(bundle: Bundle?, activity: BasicActivity) {
  // Without a bundle nothing opens.
  if (bundle != null) {
    val to = bundle.getString("placemark")
    val from = bundle.getString("from")
    // The map id may come under one of several keys
    var venueId = bundle.getString("venueId")
    if (venueId.isNullOrEmpty()) {
      venueId = bundle.getString("map")
    }
    // Keys are tried in the order venueId, map, mapId, and an empty value counts as missing.
    if (venueId.isNullOrEmpty()) {
      venueId = bundle.getString("mapId")
    }
    // A route needs both ends, each a numeric id. Otherwise the placemark opens
    // as a room.
    val fromId = from?.toIntOrNull()
    val toId = to?.toIntOrNull()
    // E.g. from=12 and placemark=34 routes from 12 to 34, while from=lobby opens placemark 34 as a
    // room. A missing placemark becomes an empty string.
    if (fromId != null && toId != null) {
      CXMap.map().p2p(activity, fromId, toId, venueId = venueId.orEmpty())
    } else {
      CXMap.map().toRoom(activity, to.orEmpty(), venueId = venueId.orEmpty())
    }
  }
}
