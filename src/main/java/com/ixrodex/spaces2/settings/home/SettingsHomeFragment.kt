/*
 * Shows the spaces settings home screen, whose rows open the location, delegate and colleague
 * screens and show a summary of each current value. Once the view exists, the space types are
 * fetched to decide whether the colleagues row appears. Each time the fragment becomes visible,
 * buildings, the share-with-everyone flag and user settings are fetched in turn under one loading
 * tag, then written into the summary texts. The default building and floor ids are read and
 * written through Spaces2Helper, so they are shared with other screens.
 */
package com.ixrodex.spaces2.settings.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.spaces2.settings.colleagues.ColleaguesSettingFragment
import com.ixrodex.spaces2.settings.delegate.DelegateBookingFragment
import com.ixrodex.spaces2.settings.location.LocationFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.google.gson.JsonObject
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.quantityString
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.ext.asString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

class SettingsHomeFragment : BasicFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.spaces2_settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.spaces2_settings_location).onClick {
            start(LocationFragment.instance())
        }
        view.findViewById<LinearLayout>(R.id.spaces2_settings_delegates).onClick {
            start(DelegateBookingFragment.instance())
        }
        view.findViewById<LinearLayout>(R.id.spaces2_settings_colleagues).onClick {
            start(ColleaguesSettingFragment.instance())
        }

        // Runs once per created view, so the colleagues row's visibility is not rechecked when the
        // user returns to this screen.
        lifecycleScope.launch {
            val tag = System.currentTimeMillis().toString()
            showLoading(tag, "Loading Spaces Types...")
            val result = Spaces2Api.getTypes().toApiEntity()
            // The row is shown if at least one type has the flag set to the string "true"; a null
            // result hides it.
            val show = result?.any { it.allowColleagueBookingsSharing == "true" } ?: false
            closeLoading(tag)

            val colleaguesSetting = view.findViewById<LinearLayout>(R.id.spaces2_settings_colleagues)
            colleaguesSetting.visible(show)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Refreshing on every visibility change lets the summaries pick up edits made in the
        // screens opened from the rows.
        runOnViewCreated { view ->
            lifecycleScope.launch(Dispatchers.Main) {
                val tag = System.currentTimeMillis().toString()
                showLoading(tag)
                val buildings = Spaces2Api.getBuildings().toApiEntity()
                // Missing data or a missing key compares unequal to "true", giving false.
                val colleagueQuaEveryone = Spaces2Api.colleaguesApi.getSharedWithEveryone()?.data?.run { (this as JsonObject).get("shareWithEveryOne")?.asString() } == "true"
                val setting = Spaces2Api.getSettings().toApiEntity()
                closeLoading(tag)
                // Buildings without floors are left out of both the default choice and the name
                // lookup.
                val buildings2floors = buildings?.filter { !it.floors.isNullOrEmpty() }
                // A single building with floors (and a single floor in it) becomes the default location
                if (buildings2floors?.size == 1) {
                    // A null id becomes an empty string, which matches no building in the lookup
                    // below.
                    Spaces2Helper.defaultBuildingId = buildings2floors[0].id ?: ""
                    if (buildings2floors[0].floors?.size == 1) {
                        Spaces2Helper.defaultFloorId = buildings2floors[0].floors!!.get(0)?.id ?: ""
                    }
                }
                var buildingName = ""
                // If the stored default id matches no building with floors, the label stays empty;
                // a building "North" with a matching floor "3" gives "North, 3".
                val building = buildings2floors?.find { it.id == Spaces2Helper.defaultBuildingId }
                var floor: MapInfoEntity? = null
                if (building != null) {
                    floor = building.floors?.find {
                        it?.id == Spaces2Helper.defaultFloorId
                    }
                    buildingName = building.buildingName ?: ""
                }
                if (floor != null) buildingName += ", " + floor.name
                view.findViewById<TextView>(R.id.spaces2_settings_location_value).text = buildingName

                // Falls back to zero delegates when the settings or their delegates section are
                // null.
                view.findViewById<TextView>(R.id.spaces2_settings_delegates_value).text = view.quantityString(
                        R.plurals.spaces2_settings_item_delegate_current_value,
                        setting?.delegates?.currentlySelected ?: 0)

                // Only an explicit false hides the row; a null value leaves it shown, and nothing
                // here shows it again.
                if (setting?.delegates?.enable == false) {
                    view.findViewById<LinearLayout>(R.id.spaces2_settings_delegates).gone()
                }
                // Sharing with everyone replaces the count text with a fixed string.
                if (colleagueQuaEveryone)
                    view.findViewById<TextView>(R.id.spaces2_settings_colleagues_im_shared).text = view.string(R.string.spaces2_settings_item_colleague_current_value1_all)
                else
                    view.findViewById<TextView>(R.id.spaces2_settings_colleagues_im_shared).text = view.quantityString(
                            R.plurals.spaces2_settings_item_colleague_current_value1, setting?.colleagueBookings?.sharingWith
                            ?: 0)

                // Zero is used when the settings or their colleague section are null.
                view.findViewById<TextView>(R.id.spaces2_settings_colleagues_shared2_me).text = view.quantityString(
                        R.plurals.spaces2_settings_item_colleague_current_value2, setting?.colleagueBookings?.sharedFrom
                        ?: 0)
            }
        }
    }

    companion object {
        fun instance(): SettingsHomeFragment = SettingsHomeFragment()
    }
}
