/*
 * Shows the community-selection screen of the preferences flow, in one of two modes chosen by the
 * PreferencesSettingType argument: a StepType onboarding step or an UpdateType edit screen.
 * newInstance stores the mode, the skip flag and the sync flag in the arguments. onViewCreated
 * then connects the view model's flows to the views, sets titles and buttons for the mode, and
 * attaches click listeners. The order is initData, initView, then setListener. Item clicks go to
 * the view model, which tracks changedItems. Submit copies those items into
 * communitiesRequestParam and sends them through MyPreferencesApi. Skip clears that parameter, so
 * doSubmit returns to the tab host without sending a request.
 */
package com.ixrodex.mec2.ui.setting

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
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
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.ext.showSnackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Keeps its own MyPreferencesApi next to the view model, because both submit paths call
 * updateMyCommunitiesData directly rather than through the view model.
 */
class StepCommunityFragment : BasicFragment() {
    internal val api = MyPreferencesApi()
    /**
     * The viewModels() delegate scopes the view model to this fragment, so its adapter and
     * selections outlive a recreated view while the fragment stays in the back stack.
     */
    internal val viewModel: MyPreferencesViewModel by viewModels()

    companion object {
        private const val ARG_TYPE = "bundle.extra.arg_type"

        private const val SKIP_IT = "skip_it"
        // Only StepType and UpdateType are handled by initView, the submit listener and
        // changeSyncButtonVisibility; any other type leaves the layout defaults and makes submit
        // do nothing beyond the profile flags.
        fun newInstance(settingType: PreferencesSettingType, isSkipIt: Boolean, syncEventCommunity: Boolean): StepCommunityFragment {
            val bundle = Bundle().apply {
                putSerializable(ARG_TYPE, settingType)
                putSerializable(SKIP_IT, isSkipIt)
                putBoolean("SYNC_EVENT_COMMUNITY_KEY", syncEventCommunity)
            }

            return StepCommunityFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mec2_layout_step5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean yields false for a missing key, and the safe call passes null only when there
        // are no arguments at all.
        initData(view, arguments?.getBoolean("SYNC_EVENT_COMMUNITY_KEY"))
        initView(view)
        setListener(view)
        // Marks the host activity's result as OK as soon as the view exists, whether or not
        // anything is later submitted.
        basicActivity.setResult(Activity.RESULT_OK)
    }

    private fun initData(view: View, syncEventCommunity: Boolean?) {
        viewModel.setup(PreferencesScreen.Communities, syncEventCommunity)

        // Each collector runs on the view lifecycle scope, so it is cancelled with the view;
        // collectLatest drops an unfinished handler when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.event.collectLatest { event ->
                when (event) {
                    is MyPreferencesViewModel.Event.ShowMessage -> {
                        showSnackbar(event.message)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.showSyncButton.collectLatest {
                changeSyncButtonVisibility(it)
            }
        }

        // Select-all is hidden while loading. The loader uses the fixed tag "loader", which is
        // separate from the per-request tags the submit paths create.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.isLoading.collectLatest {
                val selectAll = view.findViewById<TextView>(R.id.select_all)
                selectAll.isVisible = !it
                if (it) {
                    showLoading("loader")
                } else {
                    closeLoading("loader")
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // A disabled button also gets setReversal(true), and an enabled one gets
            // setReversal(false).
            viewModel.isCTAEnabled.collectLatest {
                val button = view.findViewById<CButton>(R.id.btn_submit)
                button.isEnabled = it
                button.setReversal(!it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // When everything is selected the label switches to the deselect text, so it always
            // names the action the next click performs.
            viewModel.isSelectAll.collectLatest {
                val selectAll = view.findViewById<TextView>(R.id.select_all)
                if (it) {
                    selectAll.text =
                        view.resources.getString(R.string.dis_select_all)
                } else {
                    selectAll.text =
                        view.resources.getString(R.string.select_all)
                }
            }
        }

        // A successful submitResponse from the view model pops this fragment; the direct api calls
        // below handle their own navigation.
        viewModel.submitResponse.observe(viewLifecycleOwner) {
            if (it?.isSucceeded == true) {
                pop()
            }
        }
    }

    private fun initView(view: View) {
        // The cast throws if ARG_TYPE is absent or holds another type, so the fragment must be
        // built through newInstance.
        val myPreferencesType = arguments?.get(ARG_TYPE) as PreferencesSettingType
        if (myPreferencesType == StepType) {
            val entry = GlobalSetting.newMECDashboard()
            // The step counter depends on the dashboard switch: with showEventsTab on, the
            // step_4_of_4 title is used, otherwise step_3_of_3.
            if (entry?.isSwitchOn("showEventsTab") == true) {
                notifyReceiveTitle(getString(R.string.step_4_of_4))
            } else {
                notifyReceiveTitle(getString(R.string.step_3_of_3))
            }

            view.findViewById<TextView>(R.id.step_community_title_label).text =
                getString(R.string.set_select_community_label)
            // In StepType both submit and skip buttons are shown; in UpdateType the skip button is
            // hidden.
            view.findViewById<CButton>(R.id.btn_submit).text =
                getString(R.string.mec2_apply_text)
            view.findViewById<CButton>(R.id.btn_submit).visible()
            view.findViewById<CButton>(R.id.btn_skip_submit).visible()
        } else if (myPreferencesType == UpdateType) {
            notifyReceiveTitle(resources.getString(R.string.title_my_preferences))
            view.findViewById<TextView>(R.id.step_community_title_label).text =
                getString(R.string.update_select_community_label)
            view.findViewById<CButton>(R.id.btn_submit).visible()
            view.findViewById<CButton>(R.id.btn_skip_submit).gone()
            view.findViewById<CButton>(R.id.btn_submit).text =
                resources.getString(R.string.setting_update_my_preferences)
        }

        // The adapter belongs to the view model, so each new RecyclerView is reattached to the
        // same adapter and its current items.
        view.findViewById<RecyclerView>(R.id.community_categories_list).adapter =
            viewModel.itemsAdapter
        // Both sync buttons trigger the same action; changeSyncButtonVisibility decides which of
        // them appears in each mode.
        view.findViewById<View>(R.id.buttonSync).setOnClickListener {
            viewModel.onSyncClick()
        }
        view.findViewById<View>(R.id.buttonSyncTop).setOnClickListener {
            viewModel.onSyncClick()
        }
    }

    private fun setListener(view: View) {
        viewModel.itemsAdapter.onItemClickListener = {
            viewModel.onItemClick(it)
        }

        val selectAll = view.findViewById<TextView>(R.id.select_all)
        // Tracking reads the label before onSelectOrDeselectAllClick runs, so the event records
        // the action the user tapped, not the label that follows.
        selectAll.onClick {
            CxTrackingFirebase
                .cxTracking("onboarding_set_communities_preferences_secondary")
                .name(selectAll.text.toString())
                .submit()
            viewModel.onSelectOrDeselectAllClick()
        }

        val submitButton = view.findViewById<CButton>(R.id.btn_submit)
        submitButton.onClick {
            // Without a logged-in user an empty email is passed.
            val useremail = GlobalHelper.getUser()?.useremail ?: ""
            GlobalHelper.addHasCompleteProfile(useremail)
            GlobalHelper.finishCommunity(true)
            // Takes a snapshot of the changed items at click time; later selections do not affect
            // this submission.
            viewModel.communitiesRequestParam = viewModel.changedItems.value.toArrayList()

            val myPreferencesType = arguments?.get(ARG_TYPE) as PreferencesSettingType
            // StepType goes through doSubmit, which pops back to the tab host. UpdateType sends
            // the request inline and pops only this fragment on success.
            if (myPreferencesType == StepType) {
                doSubmit()
                CxTrackingFirebase
                    .cxTracking("onboarding_set_communities_preferences")
                    .name(submitButton.text.toString())
                    .submit()
            } else if (myPreferencesType == UpdateType) {
                lifecycleScope.launch {
                    // The tag pairs this request's showLoading with its own closeLoading.
                    val loaderTag = SystemClock.currentThreadTimeMillis().toString()
                    showLoading(loaderTag)
                    val response = api.updateMyCommunitiesData(viewModel.communitiesRequestParam.toArrayList())
                    // On a failed or null response the screen stays open; the loader closes either
                    // way once the call returns.
                    if (response?.isSucceeded == true) {
                        pop()
                    }
                    closeLoading(loaderTag)
                }
                CxTrackingFirebase
                    .cxTracking("edit_community_preferences")
                    .name(submitButton.text.toString())
                    .submit()
            }
        }

        val skipButton = view.findViewById<CButton>(R.id.btn_skip_submit)
        skipButton.onClick {
            // When the caller set the skip flag, skipping happens immediately with no confirmation
            // dialog.
            val skipIt = arguments?.getBoolean(SKIP_IT) == true
            if (skipIt) {
                skipIt()
            } else {
                CxTrackingFirebase
                    .cxTracking("onboarding_set_communities_preferences")
                    .name(skipButton.text.toString())
                    .submit()
                // The dialog is null when the fragment has no activity, and then nothing is shown.
                val dialog = activity?.let {
                    XPopupCenterDialog.Builder(it)
                        .content(context?.resources?.getString(R.string.skip_setting_preferences_tip).toString())
                        .buttonOkLabel(context?.resources?.getString(R.string.mec2_yes_skip_it).toString())
                        .buttonCancelLabel(context?.resources?.getString(R.string.setting_preferences_dialog_cancel).toString())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .build()
                }
                dialog?.showDialog()

                // The listeners are assigned after showDialog is called; OK skips and dismisses,
                // while Cancel only dismisses and leaves the selection intact.
                dialog?.onOkClickListener = {
                    CxTrackingFirebase
                        .cxTracking("onboarding_skip_events_preferences_popup")
                        .name(it.text.toString())
                        .submit()
                    skipIt()
                    dialog.dismiss()
                }
                dialog?.onCancelClickListener = {
                    CxTrackingFirebase
                        .cxTracking("onboarding_skip_events_preferences_popup")
                        .name(it.text.toString())
                        .submit()
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Unlike submit, skipping marks the profile complete but does not call finishCommunity.
     * Setting the parameter to null forces doSubmit into its no-request branch.
     */
    private fun skipIt() {
        viewModel.communitiesRequestParam = null
        doSubmit()
        val useremail = GlobalHelper.getUser()?.useremail ?: ""
        GlobalHelper.addHasCompleteProfile(useremail)
    }

    private fun doSubmit() {
        // A null or empty selection sends no request and goes straight back to the tab host. For
        // example, submitting with no changed items behaves like a skip.
        if (viewModel.communitiesRequestParam.isNullOrEmpty()) {
            this@StepCommunityFragment.popTo(
                Mec2TabHostFragment::class.java,
                false
            )
            return
        }
        lifecycleScope.launch {
            val loaderTag = SystemClock.currentThreadTimeMillis().toString()
            showLoading(loaderTag)
            val response = api.updateMyCommunitiesData(viewModel.communitiesRequestParam.toArrayList())
            // Only a successful response navigates back; a failure leaves the user on this step
            // with the loader closed.
            if (response?.isSucceeded == true) {
                this@StepCommunityFragment.popTo(
                    Mec2TabHostFragment::class.java,
                    false
                )
            }
            closeLoading(loaderTag)
        }
    }

    /**
     * In StepType this toggles the "or" text and the top sync button; in UpdateType it toggles
     * only the bottom sync button. requireView is safe here because the collector stops with the
     * view.
     */
    private fun changeSyncButtonVisibility(isVisible: Boolean) {
        val myPreferencesType = arguments?.get(ARG_TYPE) as PreferencesSettingType
        if (myPreferencesType == StepType) {
            requireView().findViewById<View>(R.id.textViewOr).isVisible = isVisible
            requireView().findViewById<View>(R.id.buttonSyncTop).isVisible = isVisible
        } else if (myPreferencesType == UpdateType) {
            requireView().findViewById<View>(R.id.buttonSync).isVisible = isVisible
        }
    }

}
