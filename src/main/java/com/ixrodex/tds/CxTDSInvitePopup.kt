/*
 * Presents a bottom sheet form for inviting a visitor and sends it through CxTDSApi. onCreate
 * wires the views, field validation, the two date-time pickers, the submit button and the visitor
 * type and reason pickers, in that order. The picked arrival and departure times and the type and
 * reason codes are kept in fields. submitInvite later reads them together with the text inputs and
 * any extra visitor rows stored in visitorViews. The departure picker is only built after an
 * arrival is picked, and each new arrival clears it. A successful response calls onInviteSuccess
 * and closes the sheet, and any other result shows an alert.
 */
package com.ixrodex.tds

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope

import com.ixrodex.R
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.basic.fullname
import com.ixrodex.tds.model.Visitor
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.buildValidation
import com.ixrodex.utils.ext.markRequiredInRed
import com.ixrodex.widget.wheel.date.DateTimeSelectorWidget
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.isEmail
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.truncate2Min
import com.melvetix.common.ext.visible
import com.melvetix.common.permissions.PermissionsBuilder
import com.kyleduo.switchbutton.SwitchButton
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

import java.time.ZonedDateTime

import kotlinx.coroutines.launch

/**
 * ctx must be a BasicActivity, since activity casts it. api supplies the cached lookup lists and
 * the create call. onInviteSuccess runs for each successful submit, before the sheet closes.
 */
class CxTDSInvitePopup(
    val ctx: Context,
    val api: CxTDSApi,
    private val onInviteSuccess: () -> Unit
) : BottomPopupView(ctx) {

    /**
     * Both stay null until the matching picker's done callback fires. validateForm refuses to
     * submit while either is null, and a new arrival sets the departure back to null.
     */
    private var selectedArrivalDateTime: ZonedDateTime? = null
    private var selectedDepartureDateTime: ZonedDateTime? = null
    /**
     * These hold the code of the chosen type and reason, not the shown description. submitInvite
     * falls back to fixed codes when they are null, as happens with an empty cache.
     */
    var selectedVisitorType: String? = null
    var selectedVisitorReason: String? = null
    /**
     * Throws ClassCastException at construction if ctx is not a BasicActivity.
     */
    val activity = ctx as BasicActivity

    private lateinit var btnAddVisitor: AppCompatTextView
    private lateinit var containerVisitors: LinearLayoutCompat // Inflate the 'View' of each 'tds_visitor_item' into this LinearLayout
    private val visitorViews = mutableListOf<View>() // Store references to the inflated visitor views

    override fun getImplLayoutId() = R.layout.tds_invite_popup

    /**
     * Caps the sheet at 85% of the screen height, e.g. 1700 px on a 2000 px screen.
     */
    override fun getMaxHeight(): Int {
        return (DeviceUtils.getScreenHeight() * 0.85f).toInt()
    }

    /**
     * initView runs first so the lateinit containerVisitors and btnAddVisitor are set before any
     * click handler can use them.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        setupValidation()
        setupDateTimeSelectors()
        setupSubmitButton()
        setupVisitorTypeSelection()
        setupVisitorReasonSelection()
    }

    private fun initView() {
        findViewById<TextView>(R.id.btn_cancel).onClick { dismiss() }

        // Tapping the contacts row first secures the contact permissions, then opens the picker
        // that fills the main name and email fields.
        findViewById<LinearLayoutCompat>(R.id.layout_add_contacts).onClick {
            accessPermissions {
                openContact()
            }
        }

        containerVisitors = findViewById<LinearLayoutCompat>(R.id.container_visitors)
        btnAddVisitor = findViewById<AppCompatTextView>(R.id.btn_add_visitor)
        btnAddVisitor.setOnClickListener { addVisitorField() }

        findViewById<TextView>(R.id.visitor_arrival_time).markRequiredInRed()
        findViewById<TextView>(R.id.visitor_departure_time).markRequiredInRed()

        findViewById<TextInputLayout>(R.id.tvl_visitor_f_name).markRequiredInRed()
        findViewById<TextInputLayout>(R.id.tvl_visitor_email).markRequiredInRed()
        // Shows the signed-in user's full name as host, or an empty string when fullname returns
        // null.
        findViewById<TextView>(R.id.host_name).setText(
            fullname(
                GlobalHelper.getUser()
            ) ?: ""
        )
    }

    private fun setupValidation() {
        // Each field gets a rule, and buildValidation reports through onAllValid, which enables or
        // dims the submit button.
        buildValidation(::onAllValid) {
            makeFormField(findViewById<TextInputEditText>(R.id.tv_visitor_f_name)) {
                val fullname = findViewById<TextInputEditText>(R.id.tv_visitor_f_name)?.text?.toString()?.trim()
                // This only checks for a space after trimming, so "Ann Lee" passes and "Ann"
                // fails. An empty error string is set when the value is valid.
                val isValid = fullname?.contains(" ") == true
                findViewById<TextInputLayout>(R.id.tvl_visitor_f_name).error =
                    if (isValid) "" else "Full Name should contain first and last name!"
                isValid
            }

            makeFormField(findViewById<TextInputEditText>(R.id.tv_visitor_email)) {
                val email = findViewById<TextInputEditText>(R.id.tv_visitor_email)?.text?.toString()?.trim()
                val isValid = email?.isEmail() == true
                findViewById<TextInputLayout>(R.id.tvl_visitor_email).error =
                    if (isValid) "" else "Email format is invalid!"
                isValid
            }

            // The time rows count as filled once a picker has written formatted text into them.
            makeFormField(findViewById<TextView>(R.id.visitor_arrival_time_value)) {
                findViewById<TextView>(R.id.visitor_arrival_time_value).text.toString().trim().isNotEmpty()
            }

            makeFormField(findViewById<TextView>(R.id.visitor_departure_time_value)) {
                findViewById<TextView>(R.id.visitor_departure_time_value).text.toString().trim().isNotEmpty()
            }
        }
    }

    private fun setupDateTimeSelectors() {
        // Rounds the current minute down to a multiple of five to match the picker's 5-minute
        // step, e.g. 10:07 becomes 10:05 and 10:05 stays.
        val now = ZonedDateTime.now().let { it.minusMinutes(it.minute % 5L) }
        val normalizedNow = now.truncate2Min()
        val selector1 = findViewById<View>(R.id.date_time_selector1)
        // Choosing an arrival hides the picker and shows the time in a month-day-year, 12-hour
        // pattern. It then rebuilds the departure picker so that it starts at the new arrival.
        setupDateTimeSelector(selector1, normalizedNow) { selector, selectedDate ->
            selector.gone()
            selectedArrivalDateTime = selectedDate
            findViewById<TextView>(R.id.visitor_arrival_time_value)
                .text = selectedDate.format("MMM d, yyyy h:mm a")
            resetDepartureTimeSelector()
        }

        findViewById<LinearLayoutCompat>(R.id.visitor_arrival_layout).onClick {
            toggleVisibility(findViewById<View>(R.id.date_time_selector1))
        }

        // The departure picker has no content until an arrival exists, so the tap is refused with
        // an alert instead.
        findViewById<LinearLayoutCompat>(R.id.visitor_departure_layout).onClick {
            if (selectedArrivalDateTime == null) {
                showAlert("Please select your Arrival Time first.")
            } else {
                toggleVisibility(findViewById<View>(R.id.date_time_selector2))
            }
        }
    }

    private fun setupSubmitButton() {
        findViewById<TextView>(R.id.btn_submit).onClick {
            // validateForm stops at the first missing or bad value and shows an alert for it. The
            // invite is sent only when every check passes.
            if (validateForm()) {
                submitInvite()
            }
        }
    }

    private fun setupVisitorTypeSelection() {
        // A missing cache or missing data gives an empty list. That takes the enable branch with
        // nothing to choose and leaves selectedVisitorType null.
        val listType = api.getVisitorTypesCache()?.data.orEmpty()
        val visitorTypes = listType.map { it.visitorTypeDescription }

        // A single type needs no picker, so the row is locked to it.
        if (visitorTypes.size == 1) {
            disableVisitorTypeSelection(visitorTypes[0])
        } else {
            enableVisitorTypeSelection(visitorTypes)
        }

        // The first entry is preselected whenever the list is non-empty, so a code is set even if
        // the user never opens the picker.
        listType.firstOrNull()?.let { (code, description) ->
            findViewById<TextView>(R.id.visitor_type_name).setText(description)
            selectedVisitorType = code
        }
    }

    /**
     * Mirrors setupVisitorTypeSelection for visit reasons. One reason locks the row, otherwise a
     * picker is offered, and the first entry is preselected.
     */
    private fun setupVisitorReasonSelection() {
        val listReason = api.getVisitReasonsCache()?.data.orEmpty()
        val visitorReasons = listReason.map { it.visitReasonDescription }

        if (visitorReasons.size == 1) {
            disableVisitorReasonSelection(visitorReasons[0])
        } else {
            enableVisitorReasonSelection(visitorReasons)
        }

        listReason.firstOrNull()?.let { (code, description) ->
            findViewById<TextView>(R.id.visitor_reason_name).setText(description)
            selectedVisitorReason = code
        }
    }


    private fun setupDateTimeSelector(
        selector: View,
        startDateTime: ZonedDateTime,
        onDone: (View, ZonedDateTime) -> Unit
    ) {
        // Builds a picker into selector that steps in 5 minutes, starts and is preselected at
        // startDateTime, and ends one year from now. onDone passes selector back so the caller can
        // hide it.
        DateTimeSelectorWidget(ZoneIds.DEFAULT)
            .hasHeader(false)
            .minuteStep(5)
            .start(startDateTime)
            .selected(startDateTime)
            .end(ZonedDateTime.now().plusYears(1).truncate2Min())
            .hasHeader(true)
            .onDone { selectedDate -> onDone(selector, selectedDate) }
            .build(selector)
    }

    /**
     * Clears any earlier departure and rebuilds the picker starting at the current arrival. Call
     * this only after selectedArrivalDateTime is set, because the !! throws on null.
     */
    private fun resetDepartureTimeSelector() {
        findViewById<TextView>(R.id.visitor_departure_time_value).text = ""
        selectedDepartureDateTime = null
        val selector2 = findViewById<View>(R.id.date_time_selector2)
        setupDateTimeSelector(selector2, selectedArrivalDateTime!!) { selector, selectedDate ->
            selector.gone()
            selectedDepartureDateTime = selectedDate
            findViewById<TextView>(R.id.visitor_departure_time_value)
                .text = selectedDate.format("MMM d, yyyy h:mm a")
        }
    }

    private fun validateForm(): Boolean {
        if (selectedArrivalDateTime == null) {
            showAlert("Please select the arrival time")
            return false
        }
        if (selectedDepartureDateTime == null) {
            showAlert("Please select the departure time")
            return false
        }
        // Only a non-blank value is required here; the space rule is enforced by setupValidation.
        if (findViewById<TextInputEditText>(R.id.tv_visitor_f_name).text.isNullOrBlank()) {
            showAlert("Please input a full name")
            return false
        }
        if (!findViewById<TextInputEditText>(R.id.tv_visitor_email).text.toString().trim().isEmail()) {
            showAlert("Please input a correct email")
            return false
        }
        return true
    }

    private fun submitInvite() {
        // Times are formatted before the coroutine starts. A null would become an empty string,
        // though validateForm has already ruled that out.
        val arrivalTime = selectedArrivalDateTime.toFormattedString()
        val departureTime = selectedDepartureDateTime.toFormattedString()

        activity.lifecycleScope.launch {
            activity.popupLoading()
            // Splitting on single spaces keeps only the first and last words. "Ann Marie Lee"
            // gives first "Ann" and last "Lee" and drops "Marie", while a single word such as
            // "Ann" becomes both names.
            val fullName = findViewById<TextInputEditText>(R.id.tv_visitor_f_name).text.toString().trim().split(" ")
            val lastName = fullName.lastOrNull() ?: ""
            val firstName = fullName.firstOrNull() ?: ""
            val email = findViewById<TextInputEditText>(R.id.tv_visitor_email).text.toString().trim()
            val note = findViewById<EditText>(R.id.edt_note).text.toString()
            // Fallback codes used when no type or reason was selected.
            val visitorType = selectedVisitorType ?: "Visitor"
            val collectionPointCode = api.getCollectionPointsCache()
            // A missing switch counts as not checked, so no email is requested.
            val sendEmail = findViewById<SwitchButton>(R.id.sb_notify)?.isChecked ?: false
            val visitReason = selectedVisitorReason ?: "Interview"

            val response = api.createInvite(
                firstName = firstName,
                lastName = lastName,
                email = email,
                comments = note,
                sendEmail = sendEmail,
                reasonCode = visitReason,
                visitorTypeCode = visitorType,
                collectionPointCode = collectionPointCode,

                arrivalDatetimeUTC = arrivalTime,
                departureDatetimeUTC = departureTime,
                additionalVisitors = getAdditionalVisitorDetails()
            )
            // The call runs on the activity's lifecycle scope, so the result is only handled while
            // that scope is still active.
            handleInviteResult(response)
        }
    }

    /**
     * A null result counts as failure. The alert prefers message, then error, then a fixed text,
     * and the loading indicator is closed on both paths.
     */
    private fun handleInviteResult(result: ApiResponse<JsonObject>?) {
        if (result?.isSucceeded() == true) {
            onInviteSuccess()
            dismiss()
        } else {
            showAlert(result?.message ?: result?.error ?: "Submit failed")
        }
        activity.dismissLoading()
    }

    private fun disableVisitorTypeSelection(visitorType: String) {
        findViewById<ImageView>(R.id.tds_arrow2).invisible()
        findViewById<TextView>(R.id.visitor_type_name).isEnabled = false
        findViewById<TextView>(R.id.visitor_type_name).text = visitorType
        // Reads the code from the cache's first entry, which is the same entry whose description
        // was passed in.
        selectedVisitorType = api.getVisitorTypesCache()?.data?.firstOrNull()?.visitorTypeCode
    }

    private fun enableVisitorTypeSelection(visitorTypes: List<String>) {
        findViewById<TextView>(R.id.visitor_type_name).isEnabled = true
        findViewById<ImageView>(R.id.tds_arrow2).visible()
        findViewById<TextView>(R.id.visitor_type_name).onClick {
            activity.lifecycleScope.launch {
                // The key pairs this showLoading with the closeLoading below, which runs as soon
                // as show() returns.
                activity.showLoading("visitor_type_name")
                XPopup.Builder(ctx)
                    .asCenterList(
                        "Select Visitor Type",
                        visitorTypes.toTypedArray()
                    ) { position, text ->
                        findViewById<TextView>(R.id.visitor_type_name).text = text
                        // position indexes the cache list directly. This matches because
                        // visitorTypes was mapped from that list in the same order.
                        selectedVisitorType = api.getVisitorTypesCache()?.data?.get(position)?.visitorTypeCode
                    }
                    .show()
                activity.closeLoading("visitor_type_name")
            }
        }
    }

    private fun disableVisitorReasonSelection(visitorReason: String) {
        findViewById<ImageView>(R.id.tds_reason_arrow2).invisible()
        findViewById<TextView>(R.id.visitor_reason_name).isEnabled = false
        findViewById<TextView>(R.id.visitor_reason_name).text = visitorReason
        selectedVisitorReason = api.getVisitReasonsCache()?.data?.firstOrNull()?.visitReasonCode
    }

    private fun enableVisitorReasonSelection(visitorReasons: List<String>) {
        findViewById<TextView>(R.id.visitor_reason_name).isEnabled = true
        findViewById<ImageView>(R.id.tds_reason_arrow2).visible()
        findViewById<TextView>(R.id.visitor_reason_name).onClick {
            activity.lifecycleScope.launch {
                activity.showLoading("visitor_reason_name")
                XPopup.Builder(ctx)
                    .asCenterList(
                        "Select Visitor Reason",
                        visitorReasons.toTypedArray()
                    ) { position, text ->
                        findViewById<TextView>(R.id.visitor_reason_name).text = text
                        // Same index mapping as the type picker: visitorReasons was built from
                        // this cache list in order.
                        selectedVisitorReason = api.getVisitReasonsCache()?.data?.get(position)?.visitReasonCode
                    }
                    .show()
                activity.closeLoading("visitor_reason_name")
            }
        }
    }

    internal fun showAlert(message: String) {
        // Shows a dialog on the host activity with a single OK action.
        activity.dialog {
            message(message)
            onOK { dismiss() }
        }.show()
    }

    private fun getAdditionalVisitorDetails(): List<Visitor> {
        // Rows left with an empty name or email are dropped, so a blank added row sends nothing.
        // The name is sent whole, not split into first and last.
        return visitorViews.map { view ->
            val nameInputView = view.findViewById<TextInputEditText>(R.id.tv_visitor_f_name)
            val emailInputView = view.findViewById<TextInputEditText>(R.id.tv_visitor_email)
            Visitor(
                name = nameInputView.text.toString().trim(),
                email = emailInputView.text.toString().trim()
            )
        }.filter { it.name.isNotEmpty() && it.email.isNotEmpty() }
    }

    private fun accessPermissions(onSucceeded: () -> Unit) {
        val permissions = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS)
        // When every permission is already granted, the non-local return runs onSucceeded and
        // leaves accessPermissions at once. return@apply on the first missing permission falls
        // through to the request below.
        val permissionsBuilder = PermissionsBuilder.instance(activity).apply {
            permissions.forEach { permission ->
                if (!isGranted(permission)) return@apply
            }
            return onSucceeded()
        }

        // Requests the permissions on the UI thread with a rationale. A grant runs onSucceeded and
        // a denial shows an alert.
        activity.runOnUiThread {
            permissionsBuilder.permissions(*permissions)
                .rationale("If you want to add the Invitor from your contacts, please allow ${activity.getString(R.string.app_name)} to access your contacts.")
                .onItemGranted { onSucceeded() }
                .onItemDenied { showAlert("Contacts permission is required to use this feature.") }
                .access()
        }
    }

    internal fun openContact() {
        // Picking from email entries means the returned row carries both a display name and an
        // email address.
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = ContactsContract.CommonDataKinds.Email.CONTENT_TYPE
        }
        // 1234 is the request code handed to the activity's result helper. The lambda only acts on
        // RESULT_OK with data.
        activity.startActivityForResult(intent, 1234) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.data?.let { contactUri ->
                    activity.contentResolver.query(contactUri, null, null, null, null).use { cursor ->
                        if (cursor?.moveToFirst() == true) {
                            // getColumnIndexOrThrow throws if the returned row lacks either
                            // column. use closes the cursor even when a read fails, and also
                            // accepts a null query result.
                            val nameColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                            val emailColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS)
                            val name = cursor.getString(nameColumnIndex)
                            val email = cursor.getString(emailColumnIndex)
                            // Only the main visitor's fields are filled, not any added rows.
                            findViewById<TextInputEditText>(R.id.tv_visitor_f_name).setText(name)
                            findViewById<TextInputEditText>(R.id.tv_visitor_email).setText(email)
                        }
                    }
                }
            }
        }
    }

    private fun addVisitorField() {
        val inflater = LayoutInflater.from(ctx)
        // attachToRoot is false so the row can be added with addView below. It is also kept in
        // visitorViews so that submit can read it.
        val layout = inflater.inflate(R.layout.tds_visitor_item, containerVisitors, false)

        val fullNameView = layout.findViewById<TextInputEditText>(R.id.tv_visitor_f_name)
        val emailView = layout.findViewById<TextInputEditText>(R.id.tv_visitor_email)
        val fullNameLayout = layout.findViewById<TextInputLayout>(R.id.tvl_visitor_f_name)
        val emailLayout = layout.findViewById<TextInputLayout>(R.id.tvl_visitor_email)

        fullNameLayout.markRequiredInRed()
        emailLayout.markRequiredInRed()

        // Each added row gets its own validation, bound to the same onAllValid that drives the
        // submit button.
        buildValidation(::onAllValid) {
            // Validate Full Name for the new visitor
            makeFormField(fullNameView) {
                val fullname = fullNameView.text.toString().trim()
                val isValid = fullname.contains(" ")
                fullNameLayout.error = if (isValid) "" else "Full Name should contain first and last name!"
                isValid
            }

            // Validate Email for the new visitor
            makeFormField(emailView) {
                val email = emailView.text.toString().trim()
                val isValid = email.isEmail()
                emailLayout.error = if (isValid) "" else "Email format is invalid!"
                isValid
            }
        }

        containerVisitors.addView(layout)
        visitorViews.add(layout)
    }

    /**
     * Null gives an empty string. Otherwise AppTime formats the epoch seconds with a date-T-time
     * pattern to seconds precision.
     */
    private fun ZonedDateTime?.toFormattedString(): String {
        return this?.let { AppTime.formatSeconds(it.toEpochSecond(), "yyyy-MM-dd'T'HH:mm:ss") } ?: ""
    }

    /** Enables the submit button only while all validated fields are valid. */
    internal fun onAllValid(isAllValid: Boolean) {
        findViewById<TextView>(R.id.btn_submit).isEnabled = isAllValid
        // Alpha 0.6 dims the disabled button, and full opacity marks it as active.
        if (isAllValid) {
            findViewById<TextView>(R.id.btn_submit).alpha = 1f
        } else {
            findViewById<TextView>(R.id.btn_submit).alpha = 0.6f
        }
    }

    private fun toggleVisibility(view: View) {
        // Any state other than GONE, including INVISIBLE, becomes GONE.
        view.visibility = if (view.visibility == View.GONE) View.VISIBLE else View.GONE
    }
}
