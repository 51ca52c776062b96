/*
 * Shows news content types and grouped filter items as selectable lists, along with a notification
 * switch, and lets the user continue to the events step or save changes to their preferences.
 * onViewCreated first registers observers in initData, then creates the adapters in initView, then
 * wires clicks in setListener. Each preferences response refills both adapters and takes a
 * snapshot of the loaded selection. In update mode, notifyNextButtonState compares that snapshot
 * with the live selection after every toggle. On click, the current selection is turned into a
 * NewsRequestParam and stored on the shared view model, and a successful submit response pops the
 * fragment.
 */
package com.ixrodex.mec2.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.data.model.ContentTypeEntity
import com.ixrodex.mec2.data.model.NewsFilterEntity
import com.ixrodex.mec2.data.model.NewsRequestParam
import com.ixrodex.mec2.data.model.PodcastEntity
import com.ixrodex.mec2.data.model.PreferencesSettingType
import com.ixrodex.mec2.data.model.StepType
import com.ixrodex.mec2.data.model.UpdateType
import com.ixrodex.mec2.ui.setting.adapter.StepContentTypeAdapter
import com.ixrodex.mec2.ui.setting.adapter.StepNewsFilterAdapter
import com.ixrodex.mec2.viewmodel.MyPreferencesViewModel
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.widget.CButton
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick
import com.kyleduo.switchbutton.SwitchButton
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StepNewsFragment: BasicFragment() {

    /**
     * Assigned in initView; the observers in initData use it, so it must exist before any response
     * is delivered.
     */
    private lateinit var mStepContentTypeAdapter: StepContentTypeAdapter
    private lateinit var mStepNewsFilterAdapter: StepNewsFilterAdapter
    /**
     * The content types marked selected in the last loaded response; it is cleared and refilled on
     * each emission and only read for the update-mode comparison.
     */
    private var rawSelectedContentTypeData: MutableList<ContentTypeEntity> = ArrayList()
    /**
     * The selected items of every filter group, flattened in group order into one list so it can
     * be compared directly with the live selection.
     */
    private var rawSelectedPodCastData: MutableList<PodcastEntity> = ArrayList()
    /**
     * Both a null response and a null flag become false here.
     */
    private var rawSendNotification: Boolean = false

    /**
     * Scoped to the host activity, so newsRequestParam and the responses are shared with other
     * fragments in that activity.
     */
    internal val viewModel: MyPreferencesViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mec2_layout_step3, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before initView, yet the adapters are ready in time because LiveData
        // observers and launchWhenStarted only deliver once the view lifecycle is started.
        initData(view)
        initView(view)
        setListener(view)
    }

    private fun initData(view: View){
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch {
                // The else-if branch is taken exactly when the value is false.
                viewModel.isLoading.collect {
                    if (it) {
                        showLoading("loader")
                    } else if (!it) {
                        closeLoading("loader")
                    }
                }
            }
            // Runs in its own coroutine so the request is not stuck behind the collect above,
            // which suspends for as long as the flow is collected.
            launch {
                viewModel.getNewsPreferences()
            }
        }
        viewModel.newsDataResponse.observe(viewLifecycleOwner){
            rawSelectedContentTypeData.clear()
            rawSelectedPodCastData.clear()
            // A null response or a null list leaves the snapshot empty.
            it?.contentTypes?.filter { v -> v.selected }?.let { v -> rawSelectedContentTypeData.addAll(v) }
            it?.filters?.forEach { v -> v.items?.filter { f -> f.selected }?.let { selected -> rawSelectedPodCastData.addAll(selected) } }
            rawSendNotification = it?.sendPreferenceNotification == true
            // A null response replaces the adapter data with empty lists instead of keeping stale
            // items.
            mStepContentTypeAdapter.setData(it?.contentTypes ?: ArrayList())
            mStepNewsFilterAdapter.data = it?.filters ?: ArrayList()
            // The switch is set before notifyNextButtonState because that method reads isChecked.
            view.findViewById<SwitchButton>(R.id.news_toggle_notification).setChecked(it?.sendPreferenceNotification == true)
            // Right after a load, the live selection matches the snapshot, so in update mode the
            // button starts reversed and disabled.
            notifyNextButtonState(it?.contentTypes, it?.filters, view)
        }

        viewModel.submitResponse.observe(viewLifecycleOwner){
            // Only a successful result leaves the screen; any other result keeps the fragment
            // open.
            if (it?.isSucceeded() == true) {
                pop()
            }
        }
    }


    // In update mode the button is reversed and disabled while the selection equals the loaded one
    private fun notifyNextButtonState(contentTypesData: List<ContentTypeEntity>?, podcastData: List<NewsFilterEntity>?, view: View){
        // List equality is element by element and order matters. For example, with a loaded
        // selection of [A, B], deselecting B gives [A], the lists differ, and the button is
        // enabled.
        val curContentTypesData = contentTypesData?.filter { it.selected }
        val curPodCastData: MutableList<PodcastEntity> = ArrayList()
        podcastData?.forEach { f -> f.items?.filter{g -> g.selected}?.let{selected -> curPodCastData.addAll(selected)} }
        // The cast throws if the argument is missing or of another type; newInstance always stores
        // it.
        val arg = arguments?.get("bundle.extra.arg_type") as PreferencesSettingType
        view.findViewById<CButton>(R.id.btn_next).setReversal(
            arg == UpdateType
        && rawSelectedContentTypeData == curContentTypesData
        && rawSelectedPodCastData == curPodCastData
        && rawSendNotification == view.findViewById<SwitchButton>(R.id.news_toggle_notification).isChecked
        )
        // Enabled is always the inverse of reversal, so in step mode, where reversal is false, the
        // button stays enabled.
        view.findViewById<CButton>(R.id.btn_next).isEnabled = !view.findViewById<CButton>(R.id.btn_next).isReversal()
    }


    private fun initView(view: View){

        val arg = arguments?.get("bundle.extra.arg_type") as PreferencesSettingType
        // Any other PreferencesSettingType value leaves the layout's default texts and title.
        if (arg == StepType) {
            view.findViewById<CButton>(R.id.btn_next).setText(resources.getString(R.string.Next))
            view.findViewById<TextView>(R.id.step_news_title_label).text = getString(R.string.set_news_notification_label)
            notifyReceiveTitle(resources.getString(R.string.step_3))
        }else if (arg == UpdateType) {
            view.findViewById<CButton>(R.id.btn_next).setText(resources.getString(R.string.setting_update_my_preferences))
            view.findViewById<TextView>(R.id.step_news_title_label).text = getString(R.string.update_news_notification_label)
            notifyReceiveTitle(resources.getString(R.string.title_my_preferences))
        }

        mStepContentTypeAdapter = StepContentTypeAdapter()
        // Chips are placed in wrapping rows, starting at the left and centered vertically.
        val flexLayoutManager = FlexboxLayoutManager(context)
        flexLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexLayoutManager.alignItems = AlignItems.CENTER
        view.findViewById<RecyclerView>(R.id.content_type_flow).layoutManager = flexLayoutManager
        view.findViewById<RecyclerView>(R.id.content_type_flow).adapter = mStepContentTypeAdapter

        mStepNewsFilterAdapter = StepNewsFilterAdapter()
        view.findViewById<RecyclerView>(R.id.news_filter_list).adapter = mStepNewsFilterAdapter

    }


    private fun setListener(view: View){
        view.findViewById<CButton>(R.id.btn_next)
            .onClick { v ->
                val param = createRequestParam(view)
                viewModel.newsRequestParam = param
                val arg = arguments?.get("bundle.extra.arg_type") as PreferencesSettingType
                if(arg == StepType) {
                    // The same mode is passed on so the next step opens in step mode too.
                    SimpleRouter.P_STEP_EDIT_EVENTS.start(basicActivity, 0, Bundle().apply {
                        putSerializable(
                            "bundle.extra.arg_type",
                            arguments?.get("bundle.extra.arg_type") as PreferencesSettingType
                        )
                    })

                    // The event name is the button's current text, which initView set from a
                    // string resource.
                    CxTrackingFirebase.cxTracking("onboarding_set_news_notification").name((v as CButton).getText().toString()).submit()

                }else if (arg == UpdateType) {
                    // The outcome is delivered through submitResponse, which pops the fragment on
                    // success.
                    viewModel.updateNewsPreferences()
                    CxTrackingFirebase.cxTracking("edit_news_notifications_preferences").name((v as CButton).getText().toString()).submit()
                }

            }

        // Every selection change in either adapter or on the switch triggers the same
        // recomputation against the snapshot.
        mStepContentTypeAdapter.onItemCheckClickListener = { _, _ ->
            notifyNextButtonState(
                mStepContentTypeAdapter.getData(),
                mStepNewsFilterAdapter.data,
                view
            )
        }
        mStepNewsFilterAdapter.onChildItemCheckClickListener = {
            notifyNextButtonState(
                mStepContentTypeAdapter.getData(),
                mStepNewsFilterAdapter.data,
                view
            )
        }

        view.findViewById<SwitchButton>(R.id.news_toggle_notification).setOnClickListener {
            notifyNextButtonState(
                mStepContentTypeAdapter.getData(),
                mStepNewsFilterAdapter.data,
                view
            )
        }
    }

    private fun createRequestParam(view: View): NewsRequestParam {
        val requestParam = NewsRequestParam()
        val contentTypes = ArrayList<String>()
        val filters = ArrayList<String>()
        requestParam.sendPreferenceNotification = view.findViewById<SwitchButton>(R.id.news_toggle_notification).isChecked
        // Selected items with a null id are sent as empty strings rather than dropped.
        contentTypes.addAll(
            mStepContentTypeAdapter.getData().filter { p -> p.selected }.map { p -> p.id ?:""}
        )
        // Selected ids are collected across all filter groups in group order; a group whose items
        // list is null adds nothing.
        mStepNewsFilterAdapter.data.forEach { f -> f.items?.filter { v -> v.selected }?.map { v -> v.id  ?:""}?.let { filters.addAll(it) } }
        requestParam.contentTypes = contentTypes
        requestParam.filters = filters
        return requestParam
    }

    companion object{
        /**
         * Stores the mode under the key that initView, notifyNextButtonState and the click handler
         * read back.
         */
        fun newInstance(settingType: PreferencesSettingType): StepNewsFragment {
            return StepNewsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("bundle.extra.arg_type", settingType)
                }
            }
        }
    }

}
