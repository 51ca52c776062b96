/*
 * Lets the user edit a digital business card. The text fields are first filled from a card stored
 * in shared preferences; a server call then decides which fields are shown, what their labels say,
 * which can be edited and which are mandatory, and it fills their values only when no stored card
 * exists. A snapshot kept in originalValues lets the custom back button offer to save only when
 * the fields differ from what was loaded or last saved. Validation runs on load and on every text
 * change in a visible field: it shows an error per field and enables Save only when every visible
 * field passes. Saving trims the fields into a DigitalBusinessCard, stores it in shared
 * preferences and in the activity-scoped view model, and opens the card view page with it.
 */
package com.ixrodex.mec2.ui.dashboard.businessCard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.ixrodex.R
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.mec2.data.model.DigitalBusinessCardData
import com.ixrodex.mec2.data.model.checkContactDetails
import com.ixrodex.mec2.data.model.getItemByKey
import com.ixrodex.mec2.data.source.network.DashboardApi
import com.ixrodex.mec2.ui.dashboard.businessCard.model.DigitalBusinessCard
import com.ixrodex.mec2.ui.dashboard.businessCard.model.Field
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.legacy.kt.isEmail
import com.ixrodex.utils.ext.enable
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.melvetix.ext.appendMandatoryStar
import com.melvetix.ext.isValidPhoneNumber
import com.melvetix.widget.dsl.color
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.dsl.onClick
import com.melvetix.widget.title.TitleBar

import kotlinx.coroutines.launch

class CreateDigitalBusinessCardFragment : BasicFragment() {

    /**
     * Save button built in onViewCreated and placed in the title bar's right container; validation
     * enables or disables it and skips it while it is null.
     */
    private var saveTv: TextView? = null
    /**
     * Created on first use, which is the first loadFromApi call.
     */
    private val dashboardApi: DashboardApi by lazy {
        DashboardApi()
    }
    /**
     * Scoped to the host activity, so the card passed to updateData in saveDataLocally is shared
     * with other fragments of that activity that use activityViewModels.
     */
    val viewModel: DigitalBusinessCardViewModel by activityViewModels()

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The title text comes from the route's hardcodeTitle rather than from a string resource
        // in this class.
        notifyReceiveTitle(SimpleRouter.P_CREATE_DIGITAL_BUSINESS_CARD.hardcodeTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.mec2_create_digital_business_card_fragment, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host's own title bar is hidden for these two activity types, so only this page's bar
        // shows.
        if (basicActivity is Mec2Activity || basicActivity is CampusActivity) {
            this.basicActivity.findViewById<TitleBar>(R.id.title_bar).gone()
        }

        view.findViewById<TitleBar?>(R.id.mec2_dbcard_title_bar)?.apply {
            // The page's own back button below (it asks to save changes) replaces the bar's.
            setIncludeBackButton(false)
            val backButton = ImageView(this.findViewById<LinearLayout>(com.melvetix.R.id.left_container).context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER
                setImageResource(R.drawable.back_button)
                // Leaving with changed fields offers the save dialog only when first and last name
                // are both enabled by the server and every visible field validates. In every other
                // case the page closes at once and the edits are dropped. Accepting the dialog
                // saves the current fields before popping.
                onClick {
                    if (hasValuesChanged()) {
                        if (mandatoryFields.values.all { it } && this@CreateDigitalBusinessCardFragment.validation(view = view)) {
                            SaveChangesDialog(requireContext()).onAccept {
                                val digitalBusinessCard = getDigitalBusinessCard(view)
                                this@CreateDigitalBusinessCardFragment.saveDataLocally(digitalBusinessCard)
                                pop()
                            }.onCancel {
                                pop()
                            }
                        } else {
                            pop()
                        }
                    } else {
                        pop()
                    }
                }
            }
            findViewById<LinearLayout>(com.melvetix.R.id.left_container).addView(backButton)
        }

        // Created before the title bar lookup, so validation still has a button to toggle even if
        // the layout has no such bar; the button is just never shown then.
        saveTv = TextView(context)
        view.findViewById<TitleBar?>(R.id.mec2_dbcard_title_bar)?.apply {
            saveTv!!.apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.dimen(R.dimen.dp_28)
                ).apply {
                    marginEnd = context.dimen(R.dimen.dp_12)
                }
                gravity = Gravity.CENTER
                text = getString(R.string.mec2_dbcard_save)
                textSize = 20f
                typeface = ResourcesCompat.getFont(context, R.font.cx_bold)
                setTextColor(context.color(R.color.back_button))
                // Nothing happens unless every visible field validates. fetchDataFromFields stores
                // the card locally and builds the bundle, and the card view page is opened from
                // the pop callback.
                onClick {
                    if (this@CreateDigitalBusinessCardFragment.validation(view = view)) {
                        viewModel.logEventOnSave()
                        pop {
                            SimpleRouter.P_DIGITAL_BUSINESS_CARD.start(
                                basicActivity,
                                bundle = fetchDataFromFields(view)
                            )
                        }
                    }
                }
            }.let {
                findViewById<LinearLayout>(com.melvetix.R.id.right_container).addView(it)
            }
        }

        // The headline string is formatted with the app name as its argument.
        view.findViewById<TextView?>(R.id.mec2_dbcard_headline)?.apply {
            text = getString(R.string.mec2_view_dbcard_headline, getString(R.string.app_name))
        }

        // Order matters here. The stored card must be read first so that isLocalDataExists is set
        // before the server response reaches updateView. updateView then keeps the local values
        // and only applies the server's labels, visibility, editability and mandatory flags.
        loadFromPreference(view)
        loadFromApi(view)
    }

    /**
     * Runs in lifecycleScope, so the request is tied to the fragment's lifecycle. On failure only
     * a toast is shown: no initial validation runs and no text listeners are attached.
     */
    private fun loadFromApi(view: View) {
        lifecycleScope.launch {
            val response = dashboardApi.getDigitalBusinessCard()
            if (response?.isSucceeded == true) {
                // Switches to the second child of the switcher only after a successful response.
                view.findViewById<ViewSwitcher?>(R.id.mec2_dbcard_viewSwitcher)?.displayedChild = 1
                response.data?.let { digitalBusinessCardData ->
                    val fields = listOf(
                        "firstName" to Pair(
                            view.findViewById<TextView?>(R.id.mec2_dbcard_fname_label),
                            view.findViewById<EditText?>(R.id.mec2_dbcard_fname)
                        ),
                        "lastName" to Pair(
                            view.findViewById<TextView?>(R.id.mec2_dbcard_lname_label),
                            view.findViewById<EditText?>(R.id.mec2_dbcard_lname)
                        ),
                        "pronouns" to Pair(
                            view.findViewById<TextView?>(R.id.mec2_dbcard_pronounce_label),
                            view.findViewById<EditText?>(R.id.mec2_dbcard_pronounce)
                        ),
                        "title" to Pair(
                            view.findViewById<TextView?>(R.id.mec2_dbcard_job_label),
                            view.findViewById<EditText?>(R.id.mec2_dbcard_job)
                        ),
                        "department" to Pair(
                            view.findViewById<TextView?>(R.id.mec2_dbcard_dept_label),
                            view.findViewById<EditText?>(R.id.mec2_dbcard_dept)
                        ),
                        "email" to Pair(
                            view.findViewById<TextView?>(R.id.mec2_dbcard_email_label),
                            view.findViewById<EditText?>(R.id.mec2_dbcard_email)
                        ),
                        "phoneMobile" to Pair(
                            view.findViewById<TextView?>(R.id.mec2_dbcard_phone_mobile_label),
                            view.findViewById<EditText?>(R.id.mec2_dbcard_phone_mobile_et)
                        ),
                        "phoneNum" to Pair(
                            view.findViewById<TextView?>(R.id.mec2_dbcard_phone_work_label),
                            view.findViewById<EditText?>(R.id.mec2_dbcard_phone_work_et)
                        ),
                        "location" to Pair(
                            view.findViewById<TextView?>(R.id.mec2_dbcard_address_label),
                            view.findViewById<EditText?>(R.id.mec2_dbcard_address)
                        ),
                        "linkedInURL" to Pair(
                            view.findViewById<TextView?>(R.id.mec2_dbcard_linkedin_label),
                            view.findViewById<EditText?>(R.id.mec2_dbcard_linkedin)
                        )
                    )

                    // A key missing from the response leaves its label and input as they were,
                    // because updateView finds no item for it.
                    fields.forEach { (key, views) ->
                        updateView(digitalBusinessCardData, key, views.first, views.second)
                    }

                    // Whether the contact details heading is visible is decided by
                    // checkContactDetails over the whole response list.
                    val checkContactDetails = digitalBusinessCardData.checkContactDetails()

                    view.findViewById<TextView?>(R.id.mec2_dbcard_contact_details_label)?.visible(checkContactDetails)

                    // The stars are appended after updateView has set the server label, because
                    // updateView replaces the label text and would wipe out a star added earlier.
                    // With null data, no star is added.
                    view.findViewById<TextView?>(R.id.mec2_dbcard_fname_label)?.apply {
                        text = text.toString().appendMandatoryStar()
                    }

                    view.findViewById<TextView?>(R.id.mec2_dbcard_lname_label)?.apply {
                        text = text.toString().appendMandatoryStar()
                    }

                    // The second address label follows the location item's enabled flag; with no
                    // location item it keeps its layout state.
                    digitalBusinessCardData.getItemByKey(
                        "location"
                    )?.let {
                        view.findViewById<TextView?>(R.id.mec2_dbcard_address_label2)?.visible(
                            it.isEnabled
                        )
                    }
                }

                // With no stored card, the baseline for hasValuesChanged is taken here, after the
                // server values fill the fields. With a stored card, loadFromPreference already
                // set the baseline.
                if (!isLocalDataExists) {
                    originalValues = this@CreateDigitalBusinessCardFragment.getDigitalBusinessCard(
                            view
                        ).copy()
                }

                // Validation first sets the errors and the Save state for the loaded values.
                // Listeners are attached only afterwards because attachTextChangeListenerIfVisible
                // skips fields that updateView has just hidden.
                validation(view)
                attachDoOnTextChangedListeners(view)
            } else {
                toast(getString(R.string.server_error))
            }
        }
    }

    /**
     * True once a card was read from shared preferences. updateView then leaves field values
     * alone, and loadFromApi keeps the preference snapshot as the baseline.
     */
    private var isLocalDataExists = false

    /**
     * Baseline for hasValuesChanged. It is replaced on every saveDataLocally and stays null until
     * a stored card is read or a successful server load sets it.
     */
    private var originalValues: DigitalBusinessCard? = null

    /**
     * Fills only the inputs and the baseline. A null read leaves the fields empty for the server
     * values to fill.
     */
    private fun loadFromPreference(view: View) {
        DigitalBusinessCardSharedPref.readDigitalBusinessCard(
            requireContext()
        )?.let { digitalBusinessCard ->
            originalValues = digitalBusinessCard.copy()
            isLocalDataExists = true
            view.findViewById<EditText?>(R.id.mec2_dbcard_fname)
                ?.setText(digitalBusinessCard.firstName)
            view.findViewById<EditText?>(R.id.mec2_dbcard_lname)
                ?.setText(digitalBusinessCard.lastName)
            view.findViewById<EditText?>(R.id.mec2_dbcard_pronounce)
                ?.setText(digitalBusinessCard.pronounce)
            view.findViewById<EditText?>(R.id.mec2_dbcard_job)
                ?.setText(digitalBusinessCard.jobTitle)
            view.findViewById<EditText?>(R.id.mec2_dbcard_dept)
                ?.setText(digitalBusinessCard.department)
            view.findViewById<EditText?>(R.id.mec2_dbcard_email)
                ?.setText(digitalBusinessCard.email)
            view.findViewById<EditText?>(R.id.mec2_dbcard_address)
                ?.setText(digitalBusinessCard.address)
            view.findViewById<EditText?>(R.id.mec2_dbcard_linkedin)
                ?.setText(digitalBusinessCard.linkedin)
            view.findViewById<EditText?>(R.id.mec2_dbcard_phone_mobile_et)
                ?.setText(digitalBusinessCard.phoneMobile)
            view.findViewById<EditText?>(R.id.mec2_dbcard_phone_work_et)
                ?.setText(digitalBusinessCard.phoneWork)
        } ?: run {
            isLocalDataExists = false
        }
    }


    /**
     * Listeners reflect the visibility at load time, so a field hidden now never gets one. Each
     * rule mirrors the validator for the same field in validation, with null handling added for
     * the watcher's nullable text, so the two must be changed together.
     */
    private fun attachDoOnTextChangedListeners(view: View) {
        view.findViewById<EditText?>(R.id.mec2_dbcard_fname)
            ?.attachTextChangeListenerIfVisible(
                view,
                view.findViewById<TextView?>(R.id.mec2_dbcard_fname_error)
            ) { text -> text.isNullOrEmpty() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_lname)
            ?.attachTextChangeListenerIfVisible(
                view,
                view.findViewById<TextView?>(R.id.mec2_dbcard_lname_error)
            ) { text -> text.isNullOrEmpty() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_email)
            ?.attachTextChangeListenerIfVisible(
                view,
                view.findViewById<TextView?>(R.id.mec2_dbcard_email_error)
            ) { text -> !text.isNullOrEmpty() && !text.isEmail() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_phone_mobile_et)
            ?.attachTextChangeListenerIfVisible(
                view,
                view.findViewById<TextView?>(R.id.mec2_dbcard_phone_mobile_error)
            ) { text -> !text.isNullOrEmpty() && !text.isValidPhoneNumber() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_phone_work_et)
            ?.attachTextChangeListenerIfVisible(
                view,
                view.findViewById<TextView?>(R.id.mec2_dbcard_phone_work_error)
            ) { text -> !text.isNullOrEmpty() && !text.isValidPhoneNumber() }
    }

    /**
     * Applies one server item to its label and input. Visibility and label text are always set,
     * editability comes from isEditable, and a disabled field is cleared before the value step.
     * That value step writes the server value only when no stored card was loaded.
     */
    private fun updateView(
        items: List<DigitalBusinessCardData>,
        itemKey: String,
        labelView: TextView?,
        valueView: EditText?
    ) {
        items.getItemByKey(itemKey)?.let {
            labelView?.visible(it.isEnabled)
            labelView?.text = it.label
            valueView?.visible(it.isEnabled)
            if (!it.isEnabled) valueView?.setText("")
            valueView?.isEnabled = it.isEditable
            if (!isLocalDataExists) {
                valueView?.setText(it.value)
            }
            // Only first and last name are tracked. Their flag becomes the server's enabled value,
            // and the back button needs both to be true before it offers to save.
            if (mandatoryFields.contains(itemKey)) {
                mandatoryFields[itemKey] = it.isEnabled
            }
        }
    }

    /**
     * Both flags start as true, so before or without a server response the back button's mandatory
     * check passes.
     */
    private val mandatoryFields = hashMapOf(
        "firstName" to true,
        "lastName" to true
    )

    /**
     * Visibility is checked once, when the listener is attached; a field shown later is checked
     * only through validation.
     */
    private fun EditText.attachTextChangeListenerIfVisible(
        view: View,
        errorView: View?,
        condition: (String?) -> Boolean
    ) {
        if (this.visibility == View.VISIBLE) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Toggles only this field's error view. validation then re-checks every
                    // visible field and updates Save, so an error in another field keeps Save
                    // disabled.
                    errorView?.visible(condition(s?.toString()))
                    this@CreateDigitalBusinessCardFragment.validation(view)
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * Validates all input fields in the [view], shows/hides error views, and enables/disables the save button.
     * Returns true if all fields are valid, false otherwise.
     */
    internal fun validation(
        view: View
    ): Boolean {
        // Starts true and can only be cleared, so one failing visible field disables Save.
        // Example: an empty first name makes isEmpty true, the error shows and the method returns
        // false. An empty email gives isNotEmpty false and passes, so email and both phones are
        // optional.
        var isValid = true

        // Each validator returns true when the field's content is invalid
        val fields: List<Field> = listOf(
            Field(
                view.findViewById<EditText?>(R.id.mec2_dbcard_fname),
                view.findViewById<TextView?>(R.id.mec2_dbcard_fname_error)
            ) { it.isEmpty() },
            Field(
                view.findViewById<EditText?>(R.id.mec2_dbcard_lname),
                view.findViewById<TextView?>(R.id.mec2_dbcard_lname_error)
            ) { it.isEmpty() },
            Field(
                view.findViewById<EditText?>(R.id.mec2_dbcard_email),
                view.findViewById<TextView?>(R.id.mec2_dbcard_email_error)
            ) { it.isNotEmpty() && !it.isEmail() },
            Field(
                view.findViewById<EditText?>(R.id.mec2_dbcard_phone_mobile_et),
                view.findViewById<TextView?>(R.id.mec2_dbcard_phone_mobile_error)
            ) { it.isNotEmpty() && !it.isValidPhoneNumber() },
            Field(
                view.findViewById<EditText?>(R.id.mec2_dbcard_phone_work_et),
                view.findViewById<TextView?>(R.id.mec2_dbcard_phone_work_error)
            ) { it.isNotEmpty() && !it.isValidPhoneNumber() },
        )

        // Inputs missing from the layout or not visible are skipped entirely. Their error views
        // keep whatever state they had, and they never block saving.
        for (field in fields) {
            field.input?.let { input ->
                if (input.visibility == View.VISIBLE) {
                    if (field.validator(input.text.toString())) {
                        field.errorView?.visible()
                        isValid = false
                    } else {
                        field.errorView?.gone()
                    }
                }
            }
        }

        saveTv?.enable(isValid)

        return isValid
    }

    /**
     * Saves as a side effect before building the bundle, so the stored card and the card sent to
     * the page come from the same read of the fields.
     */
    private fun fetchDataFromFields(
        view: View
    ): Bundle {
        val digitalBusinessCard: DigitalBusinessCard = getDigitalBusinessCard(view)
        saveDataLocally(digitalBusinessCard)

        return Bundle().apply {
            putParcelable("digitalBusinessCard", digitalBusinessCard)
            putBoolean("fromCreateDigitalBusinessCard", true)
        }
    }

    /**
     * Writes the card to shared preferences, pushes it to the view model and resets the baseline
     * to a copy, so a back press right after saving finds no changes. Both the Save button path
     * and the back dialog call it.
     */
    internal fun saveDataLocally(digitalBusinessCard: DigitalBusinessCard) {
        DigitalBusinessCardSharedPref.saveDigitalBusinessCard(
            requireContext(), digitalBusinessCard
        )

        viewModel.updateData(digitalBusinessCard)

        originalValues = digitalBusinessCard.copy()
    }

    /**
     * Starts from a default card and overwrites each field whose input exists with its trimmed
     * text; for example " Ann " becomes "Ann". Inputs missing from the layout keep the default
     * value. Hidden inputs are still read, so a disabled field contributes whatever text it holds.
     */
    internal fun getDigitalBusinessCard(view: View): DigitalBusinessCard {
        val digitalBusinessCard = DigitalBusinessCard()

        view.findViewById<EditText?>(R.id.mec2_dbcard_fname)
            ?.text?.toString()?.let { digitalBusinessCard.firstName = it.trim() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_lname)
            ?.text?.toString()?.let { digitalBusinessCard.lastName = it.trim() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_pronounce)
            ?.text?.toString()?.let { digitalBusinessCard.pronounce = it.trim() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_job)
            ?.text?.toString()?.let { digitalBusinessCard.jobTitle = it.trim() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_dept)
            ?.text?.toString()?.let { digitalBusinessCard.department = it.trim() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_email)
            ?.text?.toString()?.let { digitalBusinessCard.email = it.trim() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_phone_mobile_et)
            ?.text?.toString()?.let { digitalBusinessCard.phoneMobile = it.trim() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_phone_work_et)
            ?.text?.toString()?.let { digitalBusinessCard.phoneWork = it.trim() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_address)
            ?.text?.toString()?.let { digitalBusinessCard.address = it.trim() }

        view.findViewById<EditText?>(R.id.mec2_dbcard_linkedin)
            ?.text?.toString()?.let { digitalBusinessCard.linkedin = it.trim() }

        return digitalBusinessCard
    }

    /**
     * Reads the inputs directly rather than through getDigitalBusinessCard, without trimming. It
     * then compares the result with originalValues using equals.
     */
    private fun hasValuesChanged(): Boolean {
        val fname = view?.findViewById<EditText?>(R.id.mec2_dbcard_fname)?.text.toString()
        val lname = view?.findViewById<EditText?>(R.id.mec2_dbcard_lname)?.text.toString()
        val pronounce = view?.findViewById<EditText?>(R.id.mec2_dbcard_pronounce)?.text.toString()
        val job = view?.findViewById<EditText?>(R.id.mec2_dbcard_job)?.text.toString()
        val dept = view?.findViewById<EditText?>(R.id.mec2_dbcard_dept)?.text.toString()
        val email = view?.findViewById<EditText?>(R.id.mec2_dbcard_email)?.text.toString()
        val address = view?.findViewById<EditText?>(R.id.mec2_dbcard_address)?.text.toString()
        val linkedin = view?.findViewById<EditText?>(R.id.mec2_dbcard_linkedin)?.text.toString()
        val phone = view?.findViewById<EditText?>(R.id.mec2_dbcard_phone_mobile_et)?.text.toString()
        val phoneWork = view?.findViewById<EditText?>(R.id.mec2_dbcard_phone_work_et)?.text.toString()

        // The arguments are positional: mobile phone comes before work phone, and address before
        // linkedin. This order must follow DigitalBusinessCard's constructor.
        val currentDigitalBusinessCard = DigitalBusinessCard(
            fname,
            lname,
            pronounce,
            job,
            dept,
            email,
            phone,
            phoneWork,
            address,
            linkedin
        )

        // originalValues stays null until data has been loaded locally or from the API
        return if (this.originalValues != null) {
            this.originalValues != currentDigitalBusinessCard
        } else {
            false
        }
    }

    companion object {
        /**
         * Supplies an empty arguments bundle; nothing in this class reads from it.
         */
        fun newInstance() = CreateDigitalBusinessCardFragment().apply {
            arguments = Bundle()
        }
    }
}
