/*
 * Lets the user choose the order of the My Day screen, either sites first or reservations first,
 * and saves the choice to the key-value database. When the view is created, a default is written
 * if nothing readable is stored. The stored value is then read into both the current choice and a
 * baseline copy, and the two option rows are drawn. Each tap updates the current choice and
 * redraws the rows. Apply is enabled only while the choice differs from the baseline, and pressing
 * it saves the choice and leaves the screen.
 */
package com.ixrodex.mec2.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import com.ixrodex.R
import com.ixrodex.widget.CButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick
import com.melvetix.db.InfDatabase
import com.melvetix.filebase.kv.insertOrUpdate2DB

class MyDayLayoutFragment : BasicFragment() {
    /**
     * Current selection, changed by taps on either option row and written on Apply.
     */
    private var settingValue: String? = null

    /**
     * Value read when the view was built, used as the baseline that decides whether Apply is
     * enabled.
     */
    private var storeSettingValue: String? = null

    /**
     * Falls back to sites first when no entry exists or when the stored value cannot be read or
     * parsed.
     */
    private fun getLayoutSettings(): String {
        // The stored setting is kept as JSON in the key-value table
        var value: String? = null
        try {
            val entity = InfDatabase.getInstance().getKVDao().query(MY_DAY_LAYOUT_SETTING)
            if (entity != null) {
                value = Gson().fromJson<String>(entity.value, object : TypeToken<String>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value ?: MY_SITES_FOLLOWED_BY_MY_RESERVATIONS
    }

    /**
     * Saves the sites-first default through insertOrUpdate2DB when no readable value is stored,
     * and leaves an existing value untouched.
     */
    private fun initializeDB() {
        var value: String? = null
        try {
            val entity = InfDatabase.getInstance().getKVDao().query(MY_DAY_LAYOUT_SETTING)
            if (entity != null) {
                value = Gson().fromJson<String>(entity.value, object : TypeToken<String>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (value == null) {
            insertOrUpdate2DB(
                MY_SITES_FOLLOWED_BY_MY_RESERVATIONS,
                MY_DAY_LAYOUT_SETTING
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mec2_my_day_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default must be stored before initView reads the setting, and the rows must be drawn
        // before the click handlers can change them.
        initializeDB()
        initView(view)
        initActions(view)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        notifyReceiveTitle(getString(R.string.mec2_my_day_layout_title))
    }

    private fun initActions(view: View) {
        // Both radio buttons forward their click to the surrounding row, so every selection goes
        // through the row handlers below.
        view.findViewById<RadioButton>(R.id.rb_reservations_follow_by_sites).onClick {
            view.findViewById<LinearLayout>(R.id.reservations_follow_by_sites_container)
                .performClick()
        }
        view.findViewById<RadioButton>(R.id.rb_sites_follow_by_reservations).onClick {
            view.findViewById<LinearLayout>(R.id.sites_follow_by_reservations_container)
                .performClick()
        }
        view.findViewById<LinearLayout>(R.id.reservations_follow_by_sites_container).onClick {
            settingValue = MY_RESERVATIONS_FOLLOWED_BY_MY_SITES
            changeState(view, true)
        }
        view.findViewById<LinearLayout>(R.id.sites_follow_by_reservations_container).onClick {
            settingValue = MY_SITES_FOLLOWED_BY_MY_RESERVATIONS
            changeState(view, false)
        }
        view.findViewById<CButton>(R.id.btn_apply).onClick {
            settingValue?.let { insertOrUpdate2DB(it, MY_DAY_LAYOUT_SETTING) }
            pop()
        }
    }

    private fun initView(view: View) {
        settingValue = getLayoutSettings()
        // The baseline is captured before any changeState call, so the first draw shows Apply
        // disabled.
        storeSettingValue = settingValue
        when (getLayoutSettings()) {
            MY_RESERVATIONS_FOLLOWED_BY_MY_SITES -> {
                changeState(view, true)
            }

            MY_SITES_FOLLOWED_BY_MY_RESERVATIONS -> {
                changeState(view, false)
            }

            else -> {
                changeState(view, false)
            }
        }
    }

    private fun changeState(view: View, shouldSelectReservationsFollowBySites: Boolean) {

        view.findViewById<LinearLayout>(R.id.reservations_follow_by_sites_container).apply {
            isSelected = shouldSelectReservationsFollowBySites
        }
        view.findViewById<RadioButton>(R.id.rb_reservations_follow_by_sites).apply {
            isChecked = shouldSelectReservationsFollowBySites
        }

        view.findViewById<LinearLayout>(R.id.sites_follow_by_reservations_container).apply {
            isSelected = !shouldSelectReservationsFollowBySites
        }
        view.findViewById<RadioButton>(R.id.rb_sites_follow_by_reservations).apply {
            isChecked = !shouldSelectReservationsFollowBySites
        }
        // Example: with sites first stored, tapping the reservations row makes settingValue differ
        // from storeSettingValue, so Apply is enabled. Tapping the sites row again makes them
        // equal and disables it.
        view.findViewById<CButton>(R.id.btn_apply).setReversal(storeSettingValue == settingValue)
        view.findViewById<CButton>(R.id.btn_apply).isEnabled = (storeSettingValue != settingValue)
    }

    companion object {
        const val MY_SITES_FOLLOWED_BY_MY_RESERVATIONS =
            "MY_SITES_FOLLOWED_BY_MY_RESERVATIONS"
        const val MY_RESERVATIONS_FOLLOWED_BY_MY_SITES =
            "MY_RESERVATIONS_FOLLOWED_BY_MY_SITES"
        const val MY_DAY_LAYOUT_SETTING = "MY_DAY_LAYOUT_SETTING"

        fun newInstance() = MyDayLayoutFragment()
    }
}
