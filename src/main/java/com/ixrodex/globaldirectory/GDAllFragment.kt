/*
 * Runs the global-directory search screen: search criteria held in a search entity are observed,
 * and AttendeesPatch is asked for matching attendees once the keyword has at least two characters.
 * An OverlayPatch covers the list with tips while the keyword is empty, and switches to a
 * no-results message when a load returns nothing. Tapping a result routes to the user's own
 * profile or to an attendee's detail page, and tapping an attribute rewrites the search to that
 * attribute.
 */
package com.ixrodex.globaldirectory

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.globaldirectory.attendees.patch.AttendeesPatch
import com.ixrodex.globaldirectory.attendees.patch.Overlay
import com.ixrodex.globaldirectory.attendees.patch.OverlayPatch
import com.ixrodex.globaldirectory.attendees.patch.OverlayTip
import com.ixrodex.globaldirectory.attendees.patch.globaldirectory.GlobalDirectorySearchEntity
import com.ixrodex.globaldirectory.attendees.patch.globaldirectory.GlobalDirectorySearchPatch
import com.ixrodex.globaldirectory.attendees.patch.globaldirectory.GlobalDirectorySearchType
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.Common
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.visible
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class GDAllFragment : BasicFragment() {

    companion object {
        fun instance(): GDAllFragment {
            val fragment = GDAllFragment()
            fragment.arguments = Bundle()

            return fragment
        }
    }

    /**
     * Tips for the empty-search overlay: two always, plus one for each AppConfig feature flag that
     * is on, so two to four entries.
     */
    private val gdAllTips = run {
        arrayListOf<OverlayTip>().apply {
            add(OverlayTip(R.drawable.attendee_cover_dot, "Look up a colleague\u2019s contact information"))
            add(OverlayTip(R.drawable.attendee_cover_dot, "View employee photos"))
            if (AppConfig.hasGdDepartment) {
                add(OverlayTip(R.drawable.attendee_cover_dot, "Search / view employees by department"))
            }
            if (AppConfig.hasGdUserAttributes) {
                add(OverlayTip(R.drawable.attendee_cover_dot, "Search / view specialties"))
            }
        }
    }

    /**
     * Created once per view in onViewCreated and set back to null in onDestroyView, so a recreated
     * view gets a patch bound to its own list.
     */
    private var mAttendeesPatch: AttendeesPatch? = null
    private var mGDSearch: GlobalDirectorySearchPatch? = null

    var mOverlayPatch: OverlayPatch? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.attendees_gd_all_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The overlay starts with the logo and the tips; the load callback below may later rebind
        // it to the no-results message.
        mOverlayPatch = OverlayPatch(view.findViewById(R.id.attendees_patch_overlay)).apply {
            bind(
                Overlay(
                    R.drawable.attendees_gd_list_cover_logo, null, null,
                    gdAllTips, false
                )
            )
        }
        showNoResultView(view, requireView().findViewById<EditText>(R.id.attendees_patch_gd_search_search).text.toString())

        if (mAttendeesPatch == null) {
            mAttendeesPatch = AttendeesPatch(this, view.findViewById(R.id.attendees_patch_list), null).apply {
                setOnLoadedGlobalDirectory {
                    if (it) {
                        view.findViewById<View>(R.id.attendees_patch_list).post {
                            view.findViewById<View>(R.id.attendees_patch_list).visible()
                        }
                        mOverlayPatch?.hide()
                    } else {
                        view.findViewById<View>(R.id.attendees_patch_list).post {
                            view.findViewById<View>(R.id.attendees_patch_list).gone()
                        }
                        // A load that found nothing swaps the overlay content for a plain "No
                        // matching results" message, with no logo or tips.
                        mOverlayPatch?.bind(
                            Overlay(
                                null, null, "No matching results",
                                null, false
                            )
                        )
                        mOverlayPatch?.show()
                    }
                }
            }
        }

        mAttendeesPatch?.setOnItemClickListener {
            // Entries with a null or empty id are ignored; otherwise the keyboard is hidden and
            // pop() is called before routing through the parent fragment.
            if (!it.id.isNullOrEmpty()) {
                hideSoftInput()
                pop()

                // An id equal to the signed-in user's attendeeId opens the own profile; any other
                // id is passed to the detail route, keyed by that route's path.
                if (it.id == GlobalHelper.user?.attendeeId) {
                    //start personal
                    SimpleRouter.P_USER_PROFILE.start(parentFragment as BasicFragment, 0)
                } else {
                    //start other profile
                    SimpleRouter.P_ATTENDEES_DETAIL.start(parentFragment as BasicFragment, 0, Bundle().apply {
                        putString(SimpleRouter.P_ATTENDEES_DETAIL.path, it.id)
                    })
                }
            }
        }

        // setupAttributes only changes the entity, so notifyChanged is needed to make the observer
        // below run the search.
        mAttendeesPatch?.setOnAttributesClick {
            setupAttributes(it)
            mGDSearch?.globalDirectorySearchEntity?.notifyChanged()
        }

        mGDSearch = GlobalDirectorySearchPatch(this, view.findViewById(R.id.attendees_patch_gd_search)).apply {
            bind(false, GlobalHelper.meeting?.id)
        }

        mGDSearch?.setLoader {
            if (it) {
                requireView().findViewById<LinearLayoutCompat>(R.id.attendees_patch_gd_loading)?.visible()
            } else {
                requireView().findViewById<LinearLayoutCompat>(R.id.attendees_patch_gd_loading)?.gone()
            }
        }

        mGDSearch?.globalDirectorySearchEntity?.observeForever {
            // A copy is stored rather than the reference because setupAttributes changes the same
            // object in place, and a stored reference would always match it.
            if (cacheObserver == it) return@observeForever
            cacheObserver = it.copy()

            if (it.keyword?.isEmpty() == true) {
                mAttendeesPatch?.clear()
            }
            // Searches need at least two characters: "a" shows the overlay and clears the list,
            // while "ab" searches with the selected type values joined by commas. A null keyword
            // takes the else branch.
            if ((it.keyword?.isNotEmpty() == true && it.keyword!!.length >= 2)) {
                mAttendeesPatch?.refreshGlobalDirectory(
                    it.keyword, it.keywordType.joinToString(",") { it.value },
                    it.checkIn, it.checkInEnable
                )
            } else {
                mOverlayPatch?.show()

                mAttendeesPatch?.clear()
            }
        }

        requireView().findViewById<EditText>(R.id.attendees_patch_gd_search_search)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showNoResultView(view, s.toString())
            }
        })

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Clearing cacheObserver lets the first notification after the view returns run a search, even
     * when the criteria are unchanged.
     */
    override fun onDestroyView() {
        mAttendeesPatch = null
        cacheObserver = null
        super.onDestroyView()
    }

    private var cacheObserver: GlobalDirectorySearchEntity? = null

    /**
     * Re-emits the current search criteria each time the fragment becomes visible; the observer
     * drops the emission when it equals the last snapshot.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()

        mGDSearch?.globalDirectorySearchEntity?.notifyChanged()

        showKeyboardOnShow()
    }

    /**
     * Replaces the selected types with Attributes alone and the keyword with the given text,
     * changing the entity in place. Does nothing when the search patch or its entity is null.
     */
    fun setupAttributes(attributes: String) {
        val value = mGDSearch?.globalDirectorySearchEntity?.get()

        value?.keywordType = arrayListOf(GlobalDirectorySearchType.Attributes)
        value?.keyword = attributes
    }

    /**
     * Only emptiness is checked. An empty keyword shows the overlay and turns off refresh and
     * load-more on a SmartRefreshLayout container; any text, even one character, reverses both.
     */
    private fun showNoResultView(view: View, keyword: String) {
        if (keyword.isEmpty()) {
            mOverlayPatch?.show()
            (view.findViewById<View>(R.id.attendees_patch_overlay) as? SmartRefreshLayout)?.setEnableRefresh(false)
            (view.findViewById<View>(R.id.attendees_patch_overlay) as? SmartRefreshLayout)?.setEnableLoadMore(false)
        } else {
            mOverlayPatch?.hide()
            (view.findViewById<View>(R.id.attendees_patch_overlay) as? SmartRefreshLayout)?.setEnableRefresh(true)
            (view.findViewById<View>(R.id.attendees_patch_overlay) as? SmartRefreshLayout)?.setEnableLoadMore(true)
        }
    }

    private fun showKeyboardOnShow() {
        // requireView throws when no view is attached. The exception is swallowed and shown as a
        // toast, posted to the main looper, only in debug builds.
        try {
            if (requireView().findViewById<EditText>(R.id.attendees_patch_gd_search_search).visibility == View.VISIBLE) {
                showSoftInput(requireView().findViewById<EditText>(R.id.attendees_patch_gd_search_search))
            } else {
                hideSoftInput()
            }
        } catch (e: Exception) {
            val message = e.message
            if (Common.mCommonConfiguration.isDebug) {
                object : Handler(Looper.getMainLooper()) { }.post {
                    Common.application.toast(message.toString())
                }
            }
        }
    }
}
