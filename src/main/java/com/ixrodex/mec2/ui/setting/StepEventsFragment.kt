/*
 * Shows a selectable list of event preferences that serves either as an onboarding step or as an
 * update screen, depending on the PreferencesSettingType argument. The view is built in a fixed
 * order: view model setup and flow collectors first, then type-specific labels and the list
 * adapter, then click handlers. Pressing next copies the view model's changed items into
 * viewModel.eventsRequestParam, which is the state shared by the submit paths. Step mode passes
 * through next(), which submits only a non-empty list before moving on, while update mode submits
 * directly and pops. The skip dialog clears that list so next(true) navigates without a network
 * call.
 */
package com.ixrodex.mec2.ui.setting

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.Mec2TabHostFragment
import com.ixrodex.mec2.data.model.PreferencesSettingType
import com.ixrodex.mec2.data.model.StepType
import com.ixrodex.mec2.data.model.UpdateType
import com.ixrodex.mec2.data.source.network.MyPreferencesApi
import com.ixrodex.mec2.ui.PreferencesScreen
import com.ixrodex.mec2.ui.widget.XPopupCenterDialog
import com.ixrodex.mec2.viewmodel.MyPreferencesViewModel
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.ixrodex.widget.CButton
import com.google.gson.Gson
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.ext.showSnackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Expects arguments built by newInstance, since initView, the next handler, gotoNextPage and
 * changeSyncButtonVisibility all cast ARG_TYPE straight to a non-null PreferencesSettingType.
 */
class StepEventsFragment : BasicFragment() {

    /**
     * Scoped to this fragment by viewModels(); it supplies the list adapter, the state flows and
     * eventsRequestParam.
     */
    private val viewModel: MyPreferencesViewModel by viewModels()

    /**
     * Used directly for both submit paths, so those requests do not go through the view model.
     */
    val api = MyPreferencesApi()

    companion object {
        private const val ARG_TYPE = "bundle.extra.arg_type"
        private const val SYNC_EVENT_COMMUNITY_KEY = "SYNC_EVENT_COMMUNITY_KEY"
        // Only forwarded in the bundle handed to the communities step.
        private const val ARG_SKIP_IT = "skip_it"
        // One fixed id, so the show and close calls driven by isLoading always refer to the same
        // loader.
        private const val UUID_LOADER = "loader"

        fun newInstance(
            settingType: PreferencesSettingType, syncEventCommunity: Boolean
        ): StepEventsFragment {
            val bundle = Bundle().apply {
                putSerializable(ARG_TYPE, settingType)
                putBoolean(SYNC_EVENT_COMMUNITY_KEY, syncEventCommunity)
            }
            return StepEventsFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mec2_layout_step4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean yields false when the key is absent, so null reaches initData only when there
        // are no arguments at all.
        initData(view, arguments?.getBoolean(SYNC_EVENT_COMMUNITY_KEY))
        initView(view)
        setListener(view)
        // The host activity is marked RESULT_OK whenever the view is created, before any
        // preference has been saved.
        getBasicActivity().setResult(RESULT_OK)
    }

    /**
     * Handle view model related staff
     * */
    private fun initData(view: View, syncEventCommunity: Boolean?) {
        with(viewModel) {
            // Runs before the collectors below are launched, so they start out observing the
            // configured screen.
            setup(PreferencesScreen.Events, syncEventCommunity)
            // Each collector runs on the view's lifecycle scope and stops when the view is
            // destroyed; collectLatest cancels unfinished handling when a new value arrives.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                event.collectLatest {
                    when (it) {
                        is MyPreferencesViewModel.Event.ShowMessage -> {
                            showSnackbar(it.message)
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                showSyncButton.collectLatest(this@StepEventsFragment::changeSyncButtonVisibility)
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                isLoading.collectLatest {
                    view.findViewById<TextView>(R.id.select_all).apply {
                        // Select-all is hidden while loading, so it cannot be pressed during a
                        // load.
                        visibility = if (it) View.GONE else View.VISIBLE
                    }
                    if (it) showLoading(UUID_LOADER) else closeLoading(
                        UUID_LOADER
                    )
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                isCTAEnabled.collectLatest {
                    view.findViewById<CButton>(R.id.btn_next).apply {
                        isEnabled = it
                        // setReversal receives the inverse of the enabled flag, so the button
                        // style follows its enabled state.
                        setReversal(it.not())
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                isSelectAll.collectLatest {
                    view.findViewById<TextView>(R.id.select_all).apply {
                        text = if (it) {
                            view.resources.getString(R.string.dis_select_all)
                        } else {
                            view.resources.getString(R.string.select_all)
                        }
                    }
                }
            }
            // A successful submitResponse closes this screen; a failed or null response leaves it
            // open.
            submitResponse.observe(viewLifecycleOwner) {
                if (it?.isSucceeded() == true) {
                    pop()
                }
            }
        }
    }

    private fun initView(view: View) {
        val settingType = arguments?.get(ARG_TYPE) as PreferencesSettingType
        if (settingType == StepType) {
            val config = GlobalSetting.newMECDashboard()
            // The step counter depends on whether a communities step follows: with the switch on
            // the screen reads step 3 of 4, otherwise step 3 of 3.
            if ((config?.isSwitchOn("showCommunitiesTab") == true)) {
                notifyReceiveTitle(getString(R.string.step_3_of_4))
            } else {
                notifyReceiveTitle(getString(R.string.step_3_of_3))
            }
            view.findViewById<CButton>(R.id.btn_next).text =
                resources.getString(R.string.mec2_apply_text)
            view.findViewById<TextView>(R.id.step_events_title_label).text =
                getString(R.string.set_events_preferences_label)
            // The not-now (skip) button is shown only in step mode and hidden in update mode.
            view.findViewById<CButton>(R.id.btn_not_now).visible()
        } else if (settingType == UpdateType) {
            notifyReceiveTitle(resources.getString(R.string.title_my_preferences))
            view.findViewById<CButton>(R.id.btn_not_now).gone()
            view.findViewById<CButton>(R.id.btn_next).text =
                resources.getString(R.string.setting_update_my_preferences)
            view.findViewById<TextView>(R.id.step_events_title_label).text =
                getString(R.string.update_events_preferences_label)
        }
        val eventsList = view.findViewById<RecyclerView>(R.id.events_list)
        eventsList.adapter = viewModel.itemsAdapter
        // The bottom and top sync buttons both route to the same view model action.
        view.findViewById<View>(R.id.buttonSync).setOnClickListener {
            viewModel.onSyncClick()
        }
        view.findViewById<View>(R.id.buttonSyncTop).setOnClickListener {
            viewModel.onSyncClick()
        }
    }

    private fun setListener(view: View) {
        with(viewModel) {
            // Item taps go to the view model, which tracks what changedItems contains.
            itemsAdapter.onItemClickListener = {
                onItemClick(it)
            }
            view.findViewById<TextView>(R.id.select_all).apply {
                onClick {
                    CxTrackingFirebase.cxTracking("onboarding_set_events_preferences")
                        .name(text.toString())
                        .submit()
                    viewModel.onSelectOrDeselectAllClick()
                }
            }
        }
        view.findViewById<CButton>(R.id.btn_next).apply {
            onClick {
                GlobalHelper.finishEvents(true)
                // Takes the current changed items and stores them as an ArrayList in the view
                // model, where next() reads them later.
                val changedItems = viewModel.changedItems.value
                viewModel.eventsRequestParam = changedItems.toArrayList()
                Log.d("requestParam", Gson().toJson(changedItems))
                val settingType = arguments?.get(ARG_TYPE) as PreferencesSettingType
                if (settingType == StepType) {
                    next()
                    CxTrackingFirebase.cxTracking("onboarding_set_events_preferences")
                        .name(text.toString())
                        .submit()
                } else if (settingType == UpdateType) {
                    // Runs on the fragment's lifecycle scope rather than the view's. The loader id
                    // comes from the current thread's CPU time in milliseconds, so each press gets
                    // its own loader.
                    lifecycleScope.launch {
                        val loaderId = SystemClock.currentThreadTimeMillis().toString()
                        showLoading(loaderId)
                        val response = api.updateMyEventsData(
                            viewModel.eventsRequestParam.toArrayList()
                        )
                        // Pops only on success; the loader is closed in every case, so after a
                        // failure the user stays on the screen.
                        if (response?.isSucceeded() == true) {
                            pop()
                        }
                        closeLoading(loaderId)
                    }
                    CxTrackingFirebase.cxTracking("edit_event_preferences")
                        .name(text.toString())
                        .submit()
                }
            }
        }
        view.findViewById<CButton>(R.id.btn_not_now).apply {
            onClick {
                CxTrackingFirebase.cxTracking("onboarding_set_events_preferences")
                    .name(text.toString())
                    .submit()
                //this works as skip button
                activity?.let { activity ->
                    val fragmentContext = this@StepEventsFragment.context
                    val skipPreferencesDialog = XPopupCenterDialog.Builder(activity)
                        .content(
                            fragmentContext?.resources?.getString(
                                R.string.skip_setting_preferences_tip
                            ).toString()
                        )
                        .buttonOkLabel(
                            fragmentContext?.resources?.getString(
                                R.string.mec2_yes_skip_it
                            ).toString()
                        )
                        .buttonCancelLabel(fragmentContext?.resources?.getString(R.string.setting_preferences_dialog_cancel).toString())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .build()
                    skipPreferencesDialog.showDialog()
                    // Confirming clears eventsRequestParam, so next(true) finds it empty and
                    // navigates straight away. It also records the profile as complete for the
                    // current user's email.
                    skipPreferencesDialog.onOkClickListener = {
                        CxTrackingFirebase.cxTracking("onboarding_skip_events_preferences_popup")
                            .name(it.text.toString())
                            .submit()
                        viewModel.eventsRequestParam = null
                        GlobalHelper.addHasCompleteProfile(
                            GlobalHelper.user?.useremail ?: ""
                        )
                        next(true)
                        skipPreferencesDialog.dismiss()
                    }
                    skipPreferencesDialog.onCancelClickListener = {
                        CxTrackingFirebase.cxTracking("onboarding_skip_events_preferences_popup")
                            .name(it.text.toString())
                            .submit()
                        skipPreferencesDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * With null or empty eventsRequestParam it navigates at once. For example, with two changed
     * items it first sends both through updateMyEventsData and navigates only if the response
     * succeeds. If the response fails, the loader closes and the screen stays.
     */
    fun next(skipIt: Boolean = false) {

        val config = GlobalSetting.newMECDashboard()
        // Read before the coroutine starts, so navigation uses the switch value from the moment of
        // the click.
        val isShowCommunityTab = config?.isSwitchOn("showCommunitiesTab")
        val eventsRequestParam = viewModel.eventsRequestParam
        if (eventsRequestParam.isNullOrEmpty()) {
            gotoNextPage(isShowCommunityTab, skipIt)
            return
        }
        lifecycleScope.launch {
            val loaderId = SystemClock.currentThreadTimeMillis().toString()
            showLoading(loaderId)
            val response = api.updateMyEventsData(
                viewModel.eventsRequestParam.toArrayList()
            )
            if (response?.isSucceeded() == true) {
                gotoNextPage(isShowCommunityTab, skipIt)
            }
            closeLoading(loaderId)
        }
    }

    /**
     * A null switch value counts as off and leads back to Mec2TabHostFragment. Otherwise the
     * communities step receives the same setting type together with the skip flag.
     */
    private fun gotoNextPage(isShowCommunityTab: Boolean?, skipIt: Boolean) {
        if (isShowCommunityTab == true) {
            val settingType = arguments?.get(ARG_TYPE) as PreferencesSettingType
            SimpleRouter.P_STEP_EDIT_COMMUNITIES.start(
                getBasicActivity(), 0, Bundle().apply {
                    putSerializable(ARG_TYPE, settingType)
                    putBoolean(ARG_SKIP_IT, skipIt)
                }
            )
        } else {
            popTo(
                Mec2TabHostFragment::class.java,
                false
            )
        }
    }

    /**
     * Only update mode toggles buttonSync; in step mode the emitted value is ignored, and
     * buttonSyncTop is never changed here.
     */
    private fun changeSyncButtonVisibility(isVisible: Boolean) {
        val settingType = arguments?.get(ARG_TYPE) as PreferencesSettingType
        if (settingType == StepType) {
            // sync button visibility is left unchanged in step mode
        } else if (settingType == UpdateType) {
            // Relies on the view existing, which holds while the collector runs on the view
            // lifecycle scope.
            view!!.findViewById<View>(R.id.buttonSync).visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
