/*
 * Shows the host's visitor invitations in a refreshable list. From the list the user can open a
 * visitor's details, send a new invite through a popup, or cancel an invite. Every network step
 * runs in a coroutine on the main thread. Each step is wrapped in a tagged loading indicator, and
 * the list is reloaded from the API after any successful change.
 */
package com.ixrodex.tds

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.tds.model.HostVisitor
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CxTDSMainFragment : BasicFragment() {

    private val api by lazy { CxTDSApi() }
    /**
     * This is lazy because it calls requireView(), so it must first be touched in onViewCreated or
     * later, never before the view exists.
     */
    private val render by lazy {
        TDSMainListRender(
            this.requireView().findViewById(R.id.recyclerView), ::onRemoveVisitor
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.tds_main_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set up before initializeData so that the first list load renders into a
        // list whose click handler is already wired.
        setupAdapter()
        setupListeners()
        initializeData()
    }

    private fun setupAdapter() {
        render.render().setOnItemClick { node, _ ->
            (node.raw as? TDSBean)
                ?.visitor
                ?.let { visitor ->
                    val bookingReference = visitor.bookingReference;
                    // Opens the detail screen for the booking with request code 1000. The list
                    // reloads only if that screen returns RESULT_OK.
                    startForResult(
                        CxTDSDetailFragment.newInstance(bookingReference), 1000
                    ) { result, _ ->
                        if (result == Activity.RESULT_OK) {
                            refreshInvitorList()
                        }
                    }
                }
        }
    }

    private fun setupListeners() {
        this.requireView().findViewById<CButton>(R.id.btn_invite).onClick {
            showInvitePopup()
        }

        this.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { refreshInvitorList() }
    }

    private fun initializeData() {
        initLocationPoint()
        refreshInvitorList()
    }

    private fun showInvitePopup() {
        XPopup.Builder(getBasicActivity())
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(true)
            .enableDrag(true)
            .isDestroyOnDismiss(true)
            .asCustom(CxTDSInvitePopup(getBasicActivity(), api, ::onInviteSucceed))
            .show()
    }

    private fun initLocationPoint() {
        // The collection points are fetched here, but the result is not used in this class. The
        // matching tag pairs the showLoading and closeLoading calls.
        launchInMain {
            getBasicActivity().showLoading("initLocationPoint")
            api.getCollectionPoints()
            getBasicActivity().closeLoading("initLocationPoint")
        }
    }

    private fun onInviteSucceed() {
        refreshInvitorList()
        dialog {
            message("Invite Sent!")
            onPositive("Done") { dismiss() }
            // Closes the dialog, then opens the spaces route with room_booking set to true.
            onNegative("Book Room") { dismiss(); SimpleRouter.P_SPACES2.start(getBasicActivity(), bundle = Bundle().apply { putBoolean("room_booking", true) }) }
            show()
        }
    }

    private fun refreshInvitorList() {
        launchInMain {
            getBasicActivity().showLoading("getHostVisitor")
            // The list is re-rendered only when the response is non-null and its result is
            // "succeeded". On any other outcome the current rows stay as they are.
            api.getHostVisitor()
                ?.takeIf { it.result == "succeeded" }
                ?.let { render.render(it.data) }
            // view may be null once the coroutine resumes, so the refresh spinner is stopped
            // through a safe call. It stops whether or not the load succeeded.
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(true)
            getBasicActivity().closeLoading("getHostVisitor")
        }
    }

    private fun onRemoveVisitor(visitor: HostVisitor) {
        getBasicActivity().dialog {
            title("Cancel Invitation")
            message("Are you sure you would like to cancel this visitor invitation? They will receive a cancellation notice for their visit. This action cannot be undone.")
            // The positive button only dismisses the dialog. The cancellation runs from the
            // negative (confirm) button.
            onPositive(R.string.btn_dialog_no_thank) { dismiss() }
            onNegative(R.string.btn_dialog_confirm) { dismiss(); cancelVisit(visitor) }
            show()
        }
    }

    private fun cancelVisit(visitor: HostVisitor) {
        launchInMain {
            getBasicActivity().showLoading("cancelVisit")
            // On success this starts a separate list reload with its own "getHostVisitor" loading
            // tag. This coroutine does not wait for that reload.
            api.cancelVisit(visitor.bookingReference)?.takeIf { it.result == "succeeded" }
                ?.let { refreshInvitorList() }
            getBasicActivity().closeLoading("cancelVisit")
        }
    }

    private fun launchInMain(block: suspend () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) { block() }
    }
}
