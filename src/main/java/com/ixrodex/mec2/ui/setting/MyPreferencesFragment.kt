/*
 * Builds the preferences list from a bundled JSON file and opens an edit screen for the tapped
 * entry. initView parses the entries with Gson, sets the Community and Events entries from
 * dashboard switches, keeps only the enabled entries and attaches the adapter. setListener then
 * installs a click handler on that adapter, so it must run after initView. The handler picks a
 * route by entry type and passes the sync flag from this fragment's arguments on to the events and
 * communities screens.
 */
package com.ixrodex.mec2.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.mec2.data.model.CommunityType
import com.ixrodex.mec2.data.model.EditProfileType
import com.ixrodex.mec2.data.model.EventsType
import com.ixrodex.mec2.data.model.MyDayLayoutType
import com.ixrodex.mec2.data.model.MyPreferencesBean
import com.ixrodex.mec2.data.model.NewsType
import com.ixrodex.mec2.data.model.SiteListType
import com.ixrodex.mec2.data.model.UpdateType
import com.ixrodex.mec2.ui.setting.adapter.MyPreferencesAdapter
import com.ixrodex.mec2.util.LocalJsonResolutionUtils
import com.ixrodex.podcast.floatwindow.PodcastsFloatViewHolder
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalSetting
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.toArrayList

class MyPreferencesFragment : BasicFragment(), PodcastsFloatViewHolder {

    /**
     * Created in initView, and reading it earlier throws because it is lateinit.
     */
    private lateinit var myPreferencesAdapter: MyPreferencesAdapter

    override fun marginBottom() = super.marginBottom()


    override fun onSupportVisible() {
        super.onSupportVisible()
        // The title is sent again each time the fragment becomes visible.
        notifyReceiveTitle(SimpleRouter.P_STEP_MY_PREFERENCES.hardcodeTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.mec2_fragment_my_preferences, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener(view)
    }

    private fun initView(view: View) {
        myPreferencesAdapter = MyPreferencesAdapter()
        val list = Gson().fromJson<ArrayList<MyPreferencesBean>>(
            LocalJsonResolutionUtils.getJson("mec2_myPreferences.json"),
            object : TypeToken<ArrayList<MyPreferencesBean>>() {}.type
        )

        // Either value is null when newMECDashboard returns null, and the comparisons below then
        // treat that tab as switched off.
        val showCommunityTab = GlobalSetting.newMECDashboard()?.isSwitchOn("showCommunitiesTab")
        val showEventsTab = GlobalSetting.newMECDashboard()?.isSwitchOn("showEventsTab")

        // Only Community and Events entries are overridden; all others keep the isEnable value
        // read from the JSON.
        list.forEach {
            if (it.type == "Community") {
                it.isEnable = showCommunityTab == true
            }
            if (it.type == "Events") {
                it.isEnable = showEventsTab == true
            }
        }

        // Disabled entries are dropped before the adapter sees them, so they never appear in the
        // list.
        myPreferencesAdapter.setData(list.filter { it.isEnable }.toArrayList())
        val recyclerView = view.findViewById<RecyclerView>(R.id.my_preferences_list)
        recyclerView.adapter = myPreferencesAdapter
    }

    private fun setListener(view: View) {
        myPreferencesAdapter.onItemClickListener = { bean ->
            when (bean.type) {
                NewsType.type -> {
                    SimpleRouter.P_STEP_EDIT_NEWS.start(basicActivity, 0, Bundle().apply {
                        // All three edit screens are opened with UpdateType under ARG_TYPE.
                        putSerializable(ARG_TYPE, UpdateType)
                    })
                }

                EventsType.type -> {
                    SimpleRouter.P_STEP_EDIT_EVENTS.start(basicActivity, 0, Bundle().apply {
                        putSerializable(ARG_TYPE, UpdateType)
                        // The flag is false when this fragment was created without arguments or
                        // without the key.
                        putBoolean(
                            SYNC_EVENT_COMMUNITY_KEY,
                            arguments?.getBoolean(SYNC_EVENT_COMMUNITY_KEY) ?: false
                        )
                    })
                }

                CommunityType.type -> {
                    SimpleRouter.P_STEP_EDIT_COMMUNITIES.start(basicActivity, 0, Bundle().apply {
                        putSerializable(ARG_TYPE, UpdateType)
                        putBoolean(
                            SYNC_EVENT_COMMUNITY_KEY,
                            arguments?.getBoolean(SYNC_EVENT_COMMUNITY_KEY) ?: false
                        )
                    })
                }

                MyDayLayoutType.type -> {
                    SimpleRouter.P_MY_DAY_LAYOUT.start(basicActivity)
                }

                EditProfileType.type -> {
                    // The profile editor depends on AppConfig.isReplaceMecTo2: it opens either the
                    // step-one flow with IS_FROM_GLOBAL set or the user settings screen. Both are
                    // started from this fragment rather than from basicActivity.
                    if (AppConfig.isReplaceMecTo2) {
                        SimpleRouter.P_STEP1.start(this, 0, Bundle().apply {
                            putBoolean("IS_FROM_GLOBAL", true)
                        })
                    } else SimpleRouter.P_USER_SETTING.start(this, 0)
                }

                SiteListType.type -> {
                    SimpleRouter.P_STEP_EDIT_MY_SITE.start(basicActivity, 0, Bundle().apply {
                        putBoolean("IS_FIRST_TIME", false)
                    })
                }
            }
        }

    }

    companion object {
        /**
         * bundle may be null, and it is stored as the fragment arguments that the click handler
         * reads.
         */
        fun newInstance(bundle: Bundle?) = MyPreferencesFragment().apply {
            this.arguments = bundle
        }
    }
}
