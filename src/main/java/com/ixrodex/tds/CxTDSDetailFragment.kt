/*
 * Shows one visitor booking and lets the host cancel it. newInstance passes the booking reference
 * in through the arguments bundle. Once the view exists, loadVisitorDetails fetches the visitor
 * with that reference and updateUi fills the layout. The cancel button opens a confirmation dialog
 * whose confirm action calls cancelVisit. On success, cancelVisit pops this fragment and reports
 * RESULT_OK to the caller.
 */
package com.ixrodex.tds

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.tds.model.VisitorDetail
import com.ixrodex.utils.AppTime
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.CButton
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick
import kotlinx.coroutines.launch

class CxTDSDetailFragment : BasicFragment() {

    /**
     * Created on first use, which is the first load from onViewCreated.
     */
    private val api by lazy { CxTDSApi() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tds_detail_fragment2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here rather than in onCreateView because updateUi reads its views through
        // requireView(), which needs the created view.
        loadVisitorDetails()
    }

    private fun loadVisitorDetails() {
        // Without arguments nothing is loaded; if the key is missing, getInt returns 0 and that 0
        // is still sent as the reference.
        arguments?.let { bundle ->
            val bookingReference = bundle.getInt(BOOKING_REFERENCE_KEY)

            // Runs in the fragment's lifecycle scope, so the request is cancelled if the fragment
            // is destroyed.
            lifecycleScope.launch {
                showLoading("visitDetail")
                // Only a response whose result is exactly "succeeded" reaches the UI; a null
                // response or any other result leaves the inflated layout unchanged, and the
                // loading indicator is closed either way.
                api.getVisitor(bookingReference)?.takeIf { it.result == "succeeded" }?.let {
                    updateUi(it.data)
                }
                closeLoading("visitDetail")
            }
        }
    }

    private fun updateUi(data: List<VisitorDetail>?) {
        // Only the first entry of the list is shown; a null or empty list returns without touching
        // the views or wiring the cancel button.
        val visitorDetail = data?.firstOrNull() ?: return

        // The full name is forename and surname joined by one space; it is shown both in the
        // header and in the details section.
        requireView().findViewById<TextView>(R.id.big_name).text =
            "${visitorDetail.forename} ${visitorDetail.surname}"
        requireView().findViewById<TextView>(R.id.location_name).text =
            visitorDetail.collectionPointDescription
        requireView().findViewById<TextView>(R.id.tv_visitor_type).text =
            visitorDetail.visitorTypeDescription
        requireView().findViewById<TextView>(R.id.tv_visitor_reason).text =
            visitorDetail.visitReasonDescription
        requireView().findViewById<TextView>(R.id.tv_arrival_date).text =
            formatDate(visitorDetail.arrivalDatetimeUTC)
        requireView().findViewById<TextView>(R.id.tv_departure_date).text =
            formatDate(visitorDetail.departureDatetimeUTC)
        requireView().findViewById<TextView>(R.id.host_name).text =
            "${visitorDetail.hostForename} ${visitorDetail.hostSurname}"
        requireView().findViewById<TextView>(R.id.visitor_email).text =
            visitorDetail.emailAddress
        requireView().findViewById<TextView>(R.id.visitor_full_name).text =
            "${visitorDetail.forename} ${visitorDetail.surname}"

        val avatar = requireView().findViewById<AvatarView>(R.id.avatar)
        bindAvatar(avatar, visitorDetail.forename, visitorDetail.surname, "")


        // The cancel button is only wired after a successful load, so until then tapping it does
        // nothing.
        requireView().findViewById<CButton>(R.id.btn_cancel).onClick {
            showCancelDialog()
        }
    }

    /**
     * Turns an ISO 8601 timestamp into abbreviated month, day, year and 12-hour time with an AM/PM
     * marker, following the pattern letters.
     */
    private fun formatDate(datetime: String): String {
        return AppTime.format_ISO8601(datetime, "MMM d, yyyy hh:mm a")
    }

    private fun showCancelDialog() {
        basicActivity.dialog {
            title("Cancel Invitation")
            message("Are you sure you would like to cancel this visitor invitation? They will receive a cancellation notice for their visit. This action cannot be undone.")
            // The positive button carries the decline label and only dismisses; the negative
            // button carries the confirm label and is the one that triggers the cancellation.
            onPositive(R.string.btn_dialog_no_thank) {
                dismiss()
            }
            onNegative(R.string.btn_dialog_confirm) {
                dismiss()
                // 确定取消逻辑
                cancelVisit()
            }
            show()
        }
    }

    private fun cancelVisit() {
        // Reads the same reference from the arguments again instead of keeping it from the load.
        arguments?.let { bundle ->
            val bookingReference = bundle.getInt(BOOKING_REFERENCE_KEY)

            lifecycleScope.launch {
                // Uses the host activity's loading indicator under its own key, so it can still be
                // closed after this fragment has been popped.
                basicActivity.showLoading("cancelVisit")
                api.cancelVisit(bookingReference)?.takeIf { it.result == "succeeded" }?.let {
                    // On success the fragment leaves the back stack first, then hands RESULT_OK
                    // with an empty bundle to whoever opened it; on failure the screen stays as it
                    // is.
                    pop()
                    setFragmentResult(Activity.RESULT_OK, Bundle())
                }
                basicActivity.closeLoading("cancelVisit")
            }
        }
    }

    companion object {
        private const val BOOKING_REFERENCE_KEY = "bookingReference"

        /**
         * Stores the reference in the arguments bundle, which Android restores when it re-creates
         * the fragment, so both loadVisitorDetails and cancelVisit can read it back.
         */
        fun newInstance(bookingReference: Int): CxTDSDetailFragment {
            val fragment = CxTDSDetailFragment()
            val args = Bundle()
            args.putInt(BOOKING_REFERENCE_KEY, bookingReference)
            fragment.arguments = args
            return fragment
        }
    }
}
