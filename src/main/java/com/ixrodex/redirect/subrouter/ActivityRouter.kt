/*
 * Opens external destinations from an activity: each helper builds an ACTION_VIEW or ACTION_DIAL
 * intent and asks the package manager whether any activity resolves it. If one does, the intent is
 * started; if not, the helper falls back to a store page, a browser or a toast. toExternalUri is
 * the entry point and hands off to performPhoneCall or SimpleRouter.
 */
package com.ixrodex.redirect.subrouter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.openBrowser
import com.melvetix.common.ext.openMarket
import com.melvetix.common.ext.toast

fun BasicActivity.launchSafeZone(safeZoneUri: Uri) {
  val androidDeepLink = Uri.parse("market://details?id=com.criticalarc.safezoneapp")
  val i = Intent(Intent.ACTION_VIEW)
  i.data = safeZoneUri
  i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
  // A null resolve means no installed app handles the URI, so the store listing is tried instead.
  // If that has no handler either, the exception is caught and a toast is shown.
  if (i.resolveActivity(packageManager) != null) {
    startActivity(i)
  } else {
    val marketIntent = Intent(Intent.ACTION_VIEW)
    marketIntent.data = androidDeepLink
    try {
      startActivity(marketIntent)
    } catch (exception: ActivityNotFoundException) {
      toast("Please install SafeZone from the Android Market.")
    }
  }
}

fun BasicActivity.launchOrMarket(deepLink: Uri, packageName: String) {
  val i = Intent(Intent.ACTION_VIEW)
  i.data = deepLink
  i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
  if (i.resolveActivity(packageManager) != null) {
    startActivity(i)
  } else {
    openMarket(packageName)
  }
}

fun BasicActivity.toExternalUri(deepLink: String) {
  if (deepLink.startsWith("tel://")) {
    return performPhoneCall(deepLink.split("?").firstOrNull() ?: "")
  }

  val uri = Uri.parse(deepLink)
  val i = Intent(Intent.ACTION_VIEW)
  i.data = uri
  i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
  // The myqc scheme is checked before resolving, so these links go to SimpleRouter even when
  // another app could handle them.
  if (uri.scheme == "myqc") {
    SimpleRouter.analysisUrl(this, deepLink)
  } else if (i.resolveActivity(packageManager) != null) {
    startActivity(i)
  } else {
    openBrowser(deepLink)
  }
}

fun BasicActivity.performPhoneCall(phoneNumber: String) {
  val dialIntent = Intent(Intent.ACTION_DIAL)
  dialIntent.data = Uri.parse(phoneNumber)
  if (dialIntent.resolveActivity(packageManager) != null) {
    startActivity(dialIntent)
  } else {
    openBrowser(phoneNumber)
  }
}
