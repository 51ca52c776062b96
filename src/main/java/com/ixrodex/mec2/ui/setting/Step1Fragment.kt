/*
 * Shows and edits the signed-in user's profile, either as the first step of a setup flow or as a
 * standalone profile screen; the Bundle flags written by startStep1 choose which. Each text field
 * is two-way bound to a property of user: typing writes the property and reruns checkUpdate.
 * checkUpdate enables Save once first name, last name and email are filled and, in global mode,
 * once the user has changed. Save sends the profile, refetches it, stores the result in
 * GlobalHelper.user and then routes by user type and mode. Fields can be locked per key through
 * AppConfig.lockeProfile, and field backgrounds are picked last, from whether each field ended up
 * enabled.
 */
package com.ixrodex.mec2.ui.setting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.gallery.SelectorBuilder
import com.ixrodex.gallery.home.GalleryTypes
import com.ixrodex.mec.MecActivity
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.ixrodex.utils.io2main
import com.ixrodex.utils.subscribePlus
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.CButton
import com.ixrodex.widget.bindAvatar
import com.ixrodex.widget.bindAvatarFromFile
import com.google.gson.Gson
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toBase64
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.title.TitleBar
import com.kyleduo.switchbutton.SwitchButton
import com.uber.autodispose.AutoDispose
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.launch

/**
 * Argument key names. startStep1 and the getters below write the same text as string literals, so
 * the two must stay equal.
 */
const val IS_FIRST_TIME = "IS_FIRST_TIME"
const val IS_FROM_GLOBAL = "IS_FROM_GLOBAL"
const val IS_UPDATE_PROFILE = "IS_UPDATE_PROFILE"
const val HIDE_TITLE_BAR = "HIDE_TITLE_BAR"

class Step1Fragment : BasicFragment() {

    private val userApi: UserApi by lazy {
        UserApi()
    }
    /**
     * Captured once when the fragment is constructed; onViewCreated pops the fragment if it is
     * null.
     */
    val user = GlobalHelper.user

    /**
     * Resolved on first access, which is the checkUpdate call inside onViewCreated, and then
     * reused.
     */
    private val saveBtn: CButton? by lazy {
        view?.findViewById(R.id.step1_btn_save)
    }

    private val gson = Gson()

    /**
     * JSON snapshot of the user taken at construction. In global mode checkUpdate compares against
     * it to detect edits.
     */
    private val tempUserJson = gson.toJson(GlobalHelper.user)

    /**
     * Defaults to true when there are no arguments, matching startStep1's default.
     */
    val isFirstTimeUsing: Boolean
        get() = this.arguments?.getBoolean("IS_FIRST_TIME") ?: true

    val isGlobal: Boolean
        get() = this.arguments?.getBoolean("IS_FROM_GLOBAL") ?: false

    private val isUpdateProfile: Boolean
        get() = this.arguments?.getBoolean("IS_UPDATE_PROFILE") ?: false

    private val hideTitleBar: Boolean
        get() = this.arguments?.getBoolean("HIDE_TITLE_BAR") ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Records the profile as complete for the current email; a null or empty email is skipped.
        GlobalHelper.user?.let { user ->
            user.useremail?.let {
                if (it.isNotEmpty()) {
                    GlobalHelper.addHasCompleteProfile(it)
                }

            }
        }

    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        if (isGlobal) {
            notifyReceiveTitle("My Profile")
            (basicActivity as? Mec2Activity)?.titleBar?.apply {
                setIncludeBackButton(true)
            }

        } else lifecycleScope.launch {
            // The step count follows the global settings, which may not have been loaded yet.
            runCatching { GlobalSetting(basicActivity).globalSetting() }
            val hasCommunities = GlobalSetting.newMECDashboard()?.isSwitchOn("showCommunitiesTab")
            val hasEvents = GlobalSetting.newMECDashboard()?.isSwitchOn("showEventsTab")
            // Prehire and kiosk users are checked first and get the plain profile title.
            // Otherwise: both tabs on gives step 1 of 4, both off gives step 1 of 2, and anything
            // else gives step 1 of 3. For example, communities on and events unknown (null) gives
            // step 1 of 3.
            if (GlobalHelper.isPrehireOrKioskUser()) {
                notifyReceiveTitle(getString(R.string.user_profile_title))
            } else if (hasCommunities == true && hasEvents == true) {
                notifyReceiveTitle(getString(R.string.step_1_of_4))
            } else if (hasCommunities == false && hasEvents == false) {
                notifyReceiveTitle(getString(R.string.step_1_of_2))
            } else {
                notifyReceiveTitle(getString(R.string.step_1_of_3))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mec2_layout_step1, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every binding below dereferences user, so the screen closes instead when no user is
        // signed in.
        if (user == null) {
            pop()
            return
        }


        requireView().findViewById<AvatarView>(R.id.step1_avatar).bindAvatar(user)


        requireView().findViewById<LinearLayoutCompat>(R.id.mec2_step1_user_avatar_container)
            .onClick {
                // Opens a picture picker with a square 1:1 crop.
                SelectorBuilder(basicActivity).apply {
                    type = GalleryTypes.PICTURES
                    aspectX = 1
                    aspectY = 1
                    // The picked image is decoded to a Bitmap and sent as a JPEG base64 data URI
                    // in imageData. The preview loads straight from the file. checkUpdate reruns
                    // so the change can enable Save.
                    onResult { itemType, file ->
                        if (GalleryTypes.PICTURES == itemType) {
                            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            user.imageData = "data:image/jpeg;base64," + bitmap.toBase64(
                                Bitmap.CompressFormat.JPEG
                            )
                            requireView().findViewById<AvatarView>(R.id.step1_avatar)
                                .bindAvatarFromFile(file)
                            checkUpdate()
                        }
                    }
                }.build().show()
            }

        if (isUpdateProfile) {
            requireView().findViewById<TitleBar>(R.id.mec2_step1_title_bar).visible()
            requireView().findViewById<TextView>(R.id.mec2_step1_title).gone()
            requireView().findViewById<TextView>(R.id.mec2_step1_desc)
                .setText(getText(R.string.mec2_update_my_profile_desc))
        }

        if (hideTitleBar) {
            requireView().findViewById<TitleBar>(R.id.mec2_step1_title_bar).gone()
        }

        // Binding copies the current value into the field before the watcher is attached, so the
        // initial fill neither writes back nor calls checkUpdate.
        requireView().findViewById<EditText>(R.id.step1_first_name_tv)
            .bindEditText(user::firstName)

        requireView().findViewById<EditText>(R.id.step1_last_name_tv).bindEditText(user::lastName)
        requireView().findViewById<EditText>(R.id.step1_company_tv).bindEditText(user::company)

        // The company field stays bound to user.company but is hidden, so its value still goes out
        // with the profile.
        requireView().findViewById<EditText>(R.id.step1_company_tv).gone()

        // Each lockeProfile block disables the field for its key when lockeProfile runs it. These
        // run before setEditTextsDesign, which reads isEnabled to pick backgrounds.
        AppConfig.lockeProfile("company") {
            requireView().findViewById<EditText>(R.id.step1_company_tv).isEnabled = false
        }
        AppConfig.lockeProfile("firstName") {
            requireView().findViewById<EditText>(R.id.step1_first_name_tv).isEnabled = false
        }
        AppConfig.lockeProfile("lastName") {
            requireView().findViewById<EditText>(R.id.step1_last_name_tv).isEnabled = false
        }
        AppConfig.lockeProfile("title") {
            requireView().findViewById<EditText>(R.id.step1_title_tv).isEnabled = false
        }
        AppConfig.lockeProfile("department") {
            requireView().findViewById<EditText>(R.id.step1_department_tv).isEnabled = false
        }
        AppConfig.lockeProfile("email") {
            requireView().findViewById<EditText>(R.id.step1_email_tv).isEnabled = false
        }
        AppConfig.lockeProfile("phone") {
            requireView().findViewById<EditText>(R.id.step1_number_tv).isEnabled = false
        }
        AppConfig.lockeProfile("phone_visibility") {
            requireView().findViewById<SwitchButton>(R.id.step1_toggle_phone).isEnabled = false
        }
        AppConfig.lockeProfile("bio") {
            requireView().findViewById<EditText>(R.id.step1_bio_tv).isEnabled = false
        }
        AppConfig.lockeProfile("photo") {
            requireView().findViewById<LinearLayoutCompat>(R.id.mec2_step1_user_avatar_container).isEnabled =
                false
            requireView().findViewById<SVGImageColorView>(R.id.editPhotoIcon).gone()
        }

        requireView().findViewById<EditText>(R.id.step1_title_tv).bindEditText(user::title)
        requireView().findViewById<EditText>(R.id.step1_department_tv)
            .bindEditText(user::department)

        // Department is disabled unconditionally, whatever the department lock says.
        requireView().findViewById<EditText>(R.id.step1_department_tv).isEnabled = false

        requireView().findViewById<EditText>(R.id.step1_email_tv).bindEditText(user::email)
        requireView().findViewById<EditText>(R.id.step1_number_tv)
            .bindEditText(user::phoneNumber)

        requireView().findViewById<EditText>(R.id.step1_bio_tv).bindEditText(user::bio)

        // Keeps the parent from stealing scroll gestures inside the bio field
        requireView().findViewById<EditText>(R.id.step1_bio_tv)
            .setOnTouchListener { v: View?, event: MotionEvent? ->
                if (v != null && v.getId() == R.id.step1_bio_tv) {
                    // Claims the gesture while the finger is down so a parent scroll container
                    // doesn't take vertical drags meant for the bio text.
                    v.getParent()?.requestDisallowInterceptTouchEvent(true)
                    // ACTION_MASK strips the pointer index bits so multi-touch events still match
                    // the constants.
                    when (event?.getAction()?.and(MotionEvent.ACTION_MASK)) {
                        // On release the parent may intercept again, and the field becomes
                        // focusable so a tap can place the cursor.
                        MotionEvent.ACTION_UP -> {
                            v.getParent()?.requestDisallowInterceptTouchEvent(false)
                            requireView().findViewById<EditText>(R.id.step1_bio_tv)
                                .setFocusableInTouchMode(true);
                            requireView().findViewById<EditText>(R.id.step1_bio_tv)
                                .setFocusable(true);
                        }

                        MotionEvent.ACTION_DOWN -> {
                            requireView().findViewById<EditText>(R.id.step1_bio_tv)
                                .setFocusableInTouchMode(true);
                            requireView().findViewById<EditText>(R.id.step1_bio_tv)
                                .setFocusable(true);
                        }

                        // Dropping focusability during a drag lets the field scroll without
                        // grabbing focus or opening the keyboard.
                        MotionEvent.ACTION_MOVE -> {
                            requireView().findViewById<EditText>(R.id.step1_bio_tv)
                                .setFocusable(false);
                        }
                    }
                }
                // Returns false so the EditText still gets the event for its own scrolling and
                // cursor handling.
                false
            }

        requireView().findViewById<SwitchButton>(R.id.step1_toggle_phone).isChecked =
            user.isPhoneShown
        requireView().findViewById<SwitchButton>(R.id.step1_toggle_phone)
            .setOnCheckedChangeListener { _, isChecked ->
                this.user.isPhoneShown = isChecked
                checkUpdate()
            }

        if (isGlobal) {
            view.findViewById<CButton>(R.id.step1_btn_save).text = "Save Changes"
        }

        // Sets the initial Save state from the freshly filled fields.
        checkUpdate()
        view.findViewById<CButton>(R.id.step1_btn_save).onClick {

            // A disabled button may still deliver the click through this helper, so the request is
            // guarded here.
            if (!it.isEnabled) return@onClick

            // Uploads the profile and then refetches it, so the stored user reflects the server's
            // copy. io2main moves the result to the main thread, the loading indicator spans the
            // whole chain, and AutoDispose ends it with the fragment.
            userApi.updateProfile(user)
                .flatMap {
                    UserApi().profile(GlobalHelper.user!!)
                }
                .compose(io2main())
                .doOnSubscribe { showLoading("updateProfile") }
                .doFinally { closeLoading("updateProfile") }
                .`as`(AutoDispose.autoDisposable(scopeOnDestory))
                .subscribePlus { data ->
                    user.imageData = ""
                    // imageData is cleared on the local object before the refetched profile
                    // replaces GlobalHelper.user.
                    GlobalHelper.user = data

                    // Routing after save: prehire and kiosk users go to MecActivity, global mode
                    // returns to the previous screen, and the setup flow moves on to editing sites
                    // and carries the first-time flag forward.
                    if (GlobalHelper.isPrehireOrKioskUser()) {
                        MecActivity.start(basicActivity, true)
                    } else if (isGlobal) {
                        pop()
                    } else {
                        SimpleRouter.P_STEP_EDIT_MY_SITE.start(
                            this, 0, Bundle().apply {
                                putBoolean("IS_FIRST_TIME", isFirstTimeUsing)
                            })
                    }
                }
        }

        // Prehire and kiosk users never see the phone number field or its visibility toggle.
        if (GlobalHelper.isPrehireOrKioskUser()) {
            requireView().findViewById<EditText>(R.id.step1_number_tv)?.gone()
            requireView().findViewById<LinearLayout>(R.id.user_setting_phone_toggle)?.gone()
        }

        setEditTextsDesign()
    }

    /**
     * Must run after every enable and disable above. Enabled fields get the outlined background
     * and disabled ones the solid background.
     */
    private fun setEditTextsDesign() {
        val editTextViews = listOf(
            requireView().findViewById<EditText>(R.id.step1_first_name_tv),
            requireView().findViewById<EditText>(R.id.step1_last_name_tv),
            requireView().findViewById<EditText>(R.id.step1_company_tv),
            requireView().findViewById<EditText>(R.id.step1_title_tv),
            requireView().findViewById<EditText>(R.id.step1_department_tv),
            requireView().findViewById<EditText>(R.id.step1_email_tv),
            requireView().findViewById<EditText>(R.id.step1_number_tv),
            requireView().findViewById<EditText>(R.id.step1_bio_tv)
        )
        editTextViews.forEach { editText ->
            editText.setBackgroundResource(
                if (editText.isEnabled) {
                    R.drawable.mec2_common_input_corners
                } else {
                    R.drawable.mec2_common_input_corners_soild
                }
            )
        }
    }

    companion object {
        /**
         * Builds the fragment with all four flags in its arguments. The defaults match the
         * getters' fallbacks for missing arguments.
         */
        fun startStep1(
            isFirstTime: Boolean = true,
            isGlobal: Boolean = false,
            isUpdateProfile: Boolean = false,
            hideTitleBar: Boolean = false
        ): Step1Fragment {
            return Step1Fragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_FIRST_TIME", isFirstTime)
                    putBoolean("IS_FROM_GLOBAL", isGlobal)
                    putBoolean("IS_UPDATE_PROFILE", isUpdateProfile)
                    putBoolean("HIDE_TITLE_BAR", hideTitleBar)
                }
            }
        }
    }

    internal fun checkUpdate() {
        val allRequiredFilled =
            requireView().findViewById<EditText>(R.id.step1_first_name_tv).text.isNotEmpty() &&
                    requireView().findViewById<EditText>(R.id.step1_last_name_tv).text.isNotEmpty() && requireView().findViewById<EditText>(
                R.id.step1_email_tv
            ).text.isNotEmpty()

        val isEnable = if (isGlobal) {
            allRequiredFilled && tempUserJson != gson.toJson(GlobalHelper.user)
        } else {
            allRequiredFilled
        }

        saveBtn?.isEnabled = isEnable
        // The inverse flag is passed, so setReversal gets true exactly when Save is disabled.
        saveBtn?.setReversal(!isEnable)
    }

    /**
     * Two-way binding: a null property shows as empty text. After any edit the property holds a
     * non-null string, which is "" once the field is cleared.
     */
    private fun EditText.bindEditText(kpro: KMutableProperty0<String?>) {
        setText(kpro.get())
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }


            // Updates the property on every change, before the Editable settles, and re-evaluates
            // Save.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                kpro.set(s.toString())
                checkUpdate()
            }


            override fun afterTextChanged(s: Editable?) {
            }

        })
    }
}
