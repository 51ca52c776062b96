/*
 * Shows a digital business card by filling labelled text fields, drawing a QR code of the card's
 * vCard text and offering a share button that sends the same text. The card arrives in two ways:
 * as the "digitalBusinessCard" parcelable in the arguments and through the activity-scoped view
 * model's LiveData. Both paths feed updateUi, which redraws every field. The edit link opens the
 * card creation route. The title bar is hidden when the host is Mec2Activity or CampusActivity.
 */
package com.ixrodex.mec2.ui.dashboard.businessCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ixrodex.R
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.mec2.ui.dashboard.businessCard.model.DigitalBusinessCard
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.ext.generateQRCode
import com.melvetix.ext.generateVCard
import com.melvetix.ext.setTextAndVisibility
import com.melvetix.ext.shareVCard
import com.melvetix.widget.title.TitleBar

class DigitalBusinessCardFragment : BasicFragment() {

    companion object {

        /**
         * Callers should put the card under the key "digitalBusinessCard" in the bundle, because
         * onViewCreated reads only that key; with a null bundle, nothing is drawn until the view
         * model emits.
         */
        fun newInstance(bundle: Bundle?): DigitalBusinessCardFragment {
            return DigitalBusinessCardFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Scoped to the host activity, so a card set through updateData by another fragment of the
     * same activity reaches this screen's observer.
     */
    private val viewModel: DigitalBusinessCardViewModel by activityViewModels()

    /**
     * Sends the route's fixed title again each time the fragment becomes visible, not only when it
     * is created.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        notifyReceiveTitle(SimpleRouter.P_DIGITAL_BUSINESS_CARD.hardcodeTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mec2_digital_business_card_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide the title bar on Mec2Activity and CampusActivity
        if (basicActivity is Mec2Activity || basicActivity is CampusActivity) {
            val titleBar = basicActivity.findViewById<TitleBar>(R.id.title_bar)
            titleBar.gone()
        }

        view.findViewById<TextView>(R.id.mec2_view_dbcard_edit)?.onClick {
            SimpleRouter.P_CREATE_DIGITAL_BUSINESS_CARD.start(basicActivity)
        }

        // The arguments are read first, so a card passed in is shown even before the view model
        // holds a value.
        val digitalBusinessCard = arguments?.getParcelable<DigitalBusinessCard>("digitalBusinessCard")
        if (digitalBusinessCard != null) {
            updateUi(view, digitalBusinessCard)
        }

        // Observe Digital Business Card
        viewModel.digitalBusinessCard.observe(viewLifecycleOwner) {
            updateUi(view, it)
        }
    }

    /**
     * logEventOnView runs on every call, including a null card, so each redraw counts as one view
     * event.
     */
    private fun updateUi(view: View, digitalBusinessCard: DigitalBusinessCard?) {
        viewModel.logEventOnView()
        if (digitalBusinessCard != null) {
            view.findViewById<TextView>(R.id.mec2_view_dbcard_name)?.setTextAndVisibility(fullName(digitalBusinessCard))
            view.findViewById<TextView>(R.id.mec2_view_dbcard_pronounce)?.setTextAndVisibility(digitalBusinessCard.pronounce)
            view.findViewById<TextView>(R.id.mec2_view_dbcard_job)?.setTextAndVisibility(digitalBusinessCard.jobTitle)
            view.findViewById<TextView>(R.id.mec2_view_dbcard_dept)?.setTextAndVisibility(digitalBusinessCard.department)
            view.findViewById<TextView>(R.id.mec2_view_dbcard_email)?.setTextAndVisibility(digitalBusinessCard.email)
            view.findViewById<TextView>(R.id.mec2_view_dbcard_contact)
                ?.setTextAndVisibility(getPhoneNumbers(digitalBusinessCard))
            view.findViewById<TextView>(R.id.mec2_view_dbcard_address)?.setTextAndVisibility(digitalBusinessCard.address)
            view.findViewById<TextView>(R.id.mec2_view_dbcard_linedkin)?.setTextAndVisibility(digitalBusinessCard.linkedin)

            // The QR image and the share payload are built from the same vCard string, so a
            // scanned code and a shared card carry identical data.
            view.findViewById<ImageView>(R.id.mec2_view_dbcard_qrcode)
                ?.setImageBitmap(getVCardText(digitalBusinessCard).generateQRCode())

            // The handler captures the card given to this call, so sharing sends the card that was
            // drawn last.
            view.findViewById<Button>(R.id.mec2_view_dbcard_share)?.onClick {
                viewModel.logEventOnShare()
                requireContext().shareVCard(getVCardText(digitalBusinessCard), fullName(digitalBusinessCard), "Share vCard via")
            }
        }
    }

    /**
     * The two parts are always joined with one space, whatever they hold; for example, "Ann" and
     * "" give "Ann ".
     */
    private fun fullName(card: DigitalBusinessCard) = "${card.firstName} ${card.lastName}"


    private fun getVCardText(digitalBusinessCard: DigitalBusinessCard): String {
        return generateVCard(
            digitalBusinessCard.firstName,
            digitalBusinessCard.lastName,
            digitalBusinessCard.pronounce,
            digitalBusinessCard.jobTitle,
            digitalBusinessCard.department,
            digitalBusinessCard.email,
            digitalBusinessCard.phoneMobile,
            digitalBusinessCard.phoneWork,
            digitalBusinessCard.address,
            digitalBusinessCard.linkedin
        )
    }

    /**
     * Builds one or two lines, each a number followed by its localized label. With mobile "111"
     * and work "222" the result is "111 <mobile label>\n222 <work label>". With only one number
     * there is no newline, and with neither the result is an empty string.
     */
    private fun getPhoneNumbers(digitalBusinessCard: DigitalBusinessCard): String {
        val phone = StringBuilder()

        if (digitalBusinessCard.phoneMobile.isNotEmpty()) {
            phone.append("${digitalBusinessCard.phoneMobile} ${getString(R.string.mec2_dbcard_mobile_label)}")
        }

        if (digitalBusinessCard.phoneMobile.isNotEmpty() && digitalBusinessCard.phoneWork.isNotEmpty()) {
            phone.append("\n")
        }

        if (digitalBusinessCard.phoneWork.isNotEmpty()) {
            phone.append("${digitalBusinessCard.phoneWork} ${getString(R.string.mec2_dbcard_work_label)}")
        }

        return phone.toString()
    }
}
