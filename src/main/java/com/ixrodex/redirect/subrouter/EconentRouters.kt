/*
 * Maps e-content route paths to fragments. The list and briefcase paths build a fragment from
 * bundle extras, while the detail path opens a link and returns null. A detail link comes straight
 * from the bundle or, when that is absent, is fetched by its ext id with RxJava and opened once
 * the response arrives on the main thread.
 */
package com.ixrodex.redirect.subrouter

import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast

import com.ixrodex.AppConfig
import com.ixrodex.econtent.BriefcaseFragment
import com.ixrodex.econtent.EContentFragment
import com.ixrodex.econtent.IEContentFragmentTempl
import com.ixrodex.econtent.source.EcontentApi
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.openBrowser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun SimpleRouter.contentFragments(
  activity: BasicActivity,
  bundle: Bundle?,
  mappingPath: String,
): IEContentFragmentTempl<out Parcelable>? {

  if (mappingPath == SimpleRouter.P_ECONTENT.path) {
    val list = bundle?.getParcelableArrayList<Parcelable>("ECONTENT_LIST")
    // A missing bundle or key gives an empty agenda id rather than null.
    val agendaId = bundle?.getString("agendaId") ?: ""
    return EContentFragment.start(list = list, agendaId = agendaId)
  }

  if (mappingPath == SimpleRouter.P_BRIEFCASE.path) {
    val agendaId = bundle?.getString("agendaId") ?: ""
    return BriefcaseFragment.start(agendaId = agendaId)
  }

  // A non-empty link wins over ext, and when both are empty nothing opens.
  if (mappingPath == SimpleRouter.P_ECONTENT_DETAIL.path) {
    val link = bundle?.getString("link")
    if (!link.isNullOrEmpty()) {
      // Direct download links open in the browser, relative links are resolved to a file URL
      if (link.contains("files.events.example/download/")) {
        activity.openBrowser(link)
      } else if (link.startsWith("eventapp-client") || link.startsWith("http")) {
        SimpleRouter.analysisUrl(activity, link)
      } else {
        // Any other value, such as a bare relative path, is first turned into a full URL by
        // AppConfig.getFileUrl.
        SimpleRouter.analysisUrl(activity, AppConfig.getFileUrl(link))
      }

      return null
    }

    val ext = bundle?.getString("ext")
    if (!ext.isNullOrEmpty()) {
      // The fetch runs on the io scheduler and handles its result on the main thread. The loading
      // view keyed by ext closes on success, error or dispose. Errors are printed and shown in a toast.
      EcontentApi.getEContent(ext)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
          activity.showLoading(ext, false)
        }
        .doFinally {
          activity.closeLoading(ext)
        }
        .subscribe({
          // The fetched link follows the same three-way choice as a link taken from the bundle.
          if (it.link.contains("files.events.example/download/")) {
            activity.openBrowser(it.link)
          } else if (it.link.startsWith("eventapp-client") || it.link.startsWith("http")) {
            SimpleRouter.analysisUrl(activity, it.link)
          } else {
            SimpleRouter.analysisUrl(activity, AppConfig.getFileUrl(it.link))
          }
        }, {
          it.printStackTrace()
          Toast.makeText(activity, it.message ?: it.toString(), Toast.LENGTH_SHORT).show()
        })
    }
  }

  // Reached for unmatched paths, and also right after the fetch starts, before its result arrives.
  return null
}
