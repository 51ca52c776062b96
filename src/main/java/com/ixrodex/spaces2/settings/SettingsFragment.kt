/*
 * Hosts the settings screen: it inflates a root layout, puts the settings home fragment into its
 * container, and handles back presses by popping child screens until the home screen is on top. A
 * keyboard resize helper is built on the container once the view has real layout bounds, either at
 * once or on the first layout pass. The helper lives in one local variable that is shared by the
 * layout callback and by the visible and invisible callbacks. Those callbacks attach its listener
 * while the screen is shown, and detach and reset it while hidden.
 */
package com.ixrodex.spaces2.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixrodex.R
import com.ixrodex.spaces2.settings.home.SettingsHomeFragment
import com.ixrodex.widget.keyboard.KeyboardResizeFixes
import com.melvetix.common.base.BasicFragment
import com.melvetix.widget.dsl.dimen

class SettingsFragment : BasicFragment() {

  companion object {

    fun instance(): SettingsFragment {
      return SettingsFragment()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.spaces2_settings_root_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    loadRootFragment(R.id.spaces2_settings_root_container, SettingsHomeFragment.instance())

    // Local variable captured by every closure below; it stays null until the container has been
    // laid out, so the safe calls do nothing before then.
    var keyboardFixes: KeyboardResizeFixes? = null
    // The container must have final bounds before the helper is built, so it is created now only
    // when layout is complete and none is pending.
    if (view.isLaidOut && !view.isLayoutRequested) {
      keyboardFixes?.removeListener()
      keyboardFixes =
        KeyboardResizeFixes(
          view.findViewById<FrameLayout>(R.id.spaces2_settings_root_container),
          view.context.dimen(R.dimen.dp_58)
        )
    } else {
      view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

        override fun onLayoutChange(
          v: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // The listener removes itself first, so the helper is built on the first layout pass
          // only.
          v.removeOnLayoutChangeListener(this)
          keyboardFixes?.removeListener()
          keyboardFixes =
            KeyboardResizeFixes(
              view.findViewById<FrameLayout>(R.id.spaces2_settings_root_container),
              view.context.dimen(R.dimen.dp_58)
            )
        }

      })
    }
    runOnVisibleForever {
      keyboardFixes?.addListener()
    }

    // Detaching alone is not enough here; reset is also called each time the screen is hidden.
    runOnInVisibleForever {
      keyboardFixes?.removeListener()
      keyboardFixes?.reset()
    }
  }

  override fun onBackPressedSupport(): Boolean {
    // Any child screen above the home fragment is popped and the press is consumed; only on the
    // home screen does the parent get to handle back.
    if (topChildFragment !is SettingsHomeFragment) {
      popChild()
      return true
    }
    return super.onBackPressedSupport()
  }
}
