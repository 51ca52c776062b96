/*
 * Maps notification, onboarding, settings, dashboard, business-card and ticket paths to new
 * fragment instances, reading per-screen options from the bundle. Checks run in order, and the
 * first matching path returns. The onsite path instead shows a popup for the current user and
 * returns no fragment. Any path not listed yields null.
 */
package com.ixrodex.redirect.subrouter

import android.os.Bundle

import com.ixrodex.mec.MecFragment
import com.ixrodex.mec2.data.model.PreferencesSettingType
import com.ixrodex.mec2.data.model.UpdateType
import com.ixrodex.mec2.ui.dashboard.DashboardHomeFragment
import com.ixrodex.mec2.ui.dashboard.about.AboutAppFragment
import com.ixrodex.mec2.ui.dashboard.businessCard.CreateDigitalBusinessCardFragment
import com.ixrodex.mec2.ui.dashboard.businessCard.DigitalBusinessCardFragment
import com.ixrodex.mec2.ui.setting.MyDayLayoutFragment
import com.ixrodex.mec2.ui.setting.MyPreferencesFragment
import com.ixrodex.mec2.ui.setting.Step1Fragment
import com.ixrodex.mec2.ui.setting.StepCommunityFragment
import com.ixrodex.mec2.ui.setting.StepEditSiteFragment
import com.ixrodex.mec2.ui.setting.StepEventsFragment
import com.ixrodex.mec2.ui.setting.StepNewsFragment
import com.ixrodex.notifications.global.NotifyCenterFragment
import com.ixrodex.onsite.CxOnsitePopup
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.ticket.SubmitTicketMainFragment
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment

fun SimpleRouter.mec2Fragments(activity: BasicActivity, bundle: Bundle?, mappingPath: String): BasicFragment? {
  if (mappingPath == SimpleRouter.P_NOTIFY_CENTER.path) {
    return NotifyCenterFragment()
  }
  // The poll path gets the same fragment as the notify center, and the bundle is not used.
  if (mappingPath == SimpleRouter.P_NOTIFY_CENTER_POLL.path) {
    return NotifyCenterFragment()
  }

  if (mappingPath == SimpleRouter.P_STEP1.path) {
    // Bundle.getBoolean returns false for an absent key, so the true default only takes effect
    // when the whole bundle is null.
    val isFirstTime = bundle?.getBoolean("IS_FIRST_TIME") ?: true
    val fromGlobal = bundle?.getBoolean("IS_FROM_GLOBAL") ?: false
    val isUpdateProfile = bundle?.getBoolean("IS_UPDATE_PROFILE") ?: false
    val hideTitleBar = bundle?.getBoolean("HIDE_TITLE_BAR") ?: false
    return Step1Fragment.startStep1(isFirstTime, fromGlobal, isUpdateProfile, hideTitleBar)
  }

  if (mappingPath == SimpleRouter.P_STEP_EDIT_MY_SITE.path) {
    // The same defaulting rule applies here: true only when the bundle is null.
    val isFirstTime = bundle?.getBoolean("IS_FIRST_TIME") ?: true
    return StepEditSiteFragment.startStep2(isFirstTime)
  }

  if (mappingPath == SimpleRouter.P_STEP_MY_PREFERENCES.path) {
    return MyPreferencesFragment.newInstance(bundle)
  }

  if (mappingPath == SimpleRouter.P_STEP_EDIT_NEWS.path) {
    // A missing bundle or key falls back to UpdateType, and a stored value of another type makes
    // the cast throw.
    val updateType = bundle?.getSerializable("bundle.extra.arg_type") as PreferencesSettingType?
      ?: UpdateType
    return StepNewsFragment.newInstance(updateType)
  }

  if (mappingPath == SimpleRouter.P_STEP_EDIT_EVENTS.path) {
    val updateType = bundle?.getSerializable("bundle.extra.arg_type") as PreferencesSettingType?
      ?: UpdateType
    val isFromOnBoarding = bundle?.getBoolean("SYNC_EVENT_COMMUNITY_KEY") ?: false
    return StepEventsFragment.newInstance(updateType, isFromOnBoarding)
  }

  if (mappingPath == SimpleRouter.P_STEP_EDIT_COMMUNITIES.path) {
    val updateType = bundle?.getSerializable("bundle.extra.arg_type") as PreferencesSettingType?
      ?: UpdateType
    // skip_it is passed on as hideSkip, and both flags default to false.
    val hideSkip = bundle?.getBoolean("skip_it") ?: false
    val isFromOnBoarding = bundle?.getBoolean("SYNC_EVENT_COMMUNITY_KEY") ?: false
    return StepCommunityFragment.newInstance(updateType, hideSkip, isFromOnBoarding)
  }

  if (mappingPath == SimpleRouter.P_MY_DAY_LAYOUT.path) {
    return MyDayLayoutFragment.newInstance()
  }

  // There is no return here, so after the popup control runs through the later checks and normally
  // ends at the final null.
  if (mappingPath == SimpleRouter.P_ONSITE.path) {
    val user = GlobalHelper.getUser()
    // When GlobalHelper.getUser gives null, nothing is shown.
    if (user != null) {
      CxOnsitePopup(activity, user).showPopup()
    }
  }


  if (mappingPath == SimpleRouter.P_ABOUT_APP.path) {
    return AboutAppFragment.newInstance()
  }

  if (mappingPath == SimpleRouter.P_CREATE_DIGITAL_BUSINESS_CARD.path) {
    return CreateDigitalBusinessCardFragment.newInstance()
  }

  if (mappingPath == SimpleRouter.P_DIGITAL_BUSINESS_CARD.path) {
    return DigitalBusinessCardFragment.newInstance(bundle)
  }

  // Both ticket paths lead to the same fragment.
  if (mappingPath == SimpleRouter.P_SUBMIT_TICKET.path || mappingPath == SimpleRouter.P_SUBMIT_TICKET2.path) {
    val showTitleBar = bundle?.getBoolean("showTitleBar") ?: false
    val isKioskMode = bundle?.getBoolean("isKioskMode") ?: false
    // The remaining extras are passed on without the title bar flag
    val cloneBundle = bundle?.clone() as? Bundle
    cloneBundle?.remove("showTitleBar")
    return SubmitTicketMainFragment.newInstance(showTitleBar, isKioskMode, cloneBundle)
  }

  if (mappingPath == SimpleRouter.P_MEC2_DASHBOARD.path) {
    return DashboardHomeFragment.instance()
  }

  if (mappingPath == SimpleRouter.P_MEC_OLD.path) {
    return MecFragment.instance(false)
  }

  // Unmatched paths end here with null, as does the onsite path after its popup.
  return null
}
