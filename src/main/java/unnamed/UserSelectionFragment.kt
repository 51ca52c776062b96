/*
 * Lets the user search a directory, pick one user and hand that choice to the ticket submission
 * screen, with a QR code shown while no search is active. onViewCreated parses the JSON arguments
 * into meeting and techCafeWrapper, then builds the attendees patch, wires the listeners and draws
 * the QR code, in that order. Keystrokes pass through a debounced coroutine to
 * handleSearchTextChange, which asks the patch to query. The patch's callbacks switch between the
 * result list, the QR image and the no-data text. selectedUser is the shared state: while it is
 * set, text changes start no search, and the next button routes with its id.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.ixrodex.R
import com.ixrodex.globaldirectory.source.entities.GlobalDirectoryEntity
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.book.cafe.TechCafeAttendeesPatch
import com.ixrodex.spaces.book.cafe.entity.Meeting
import com.ixrodex.spaces.book.cafe.entity.TechCafeWrapper
import com.ixrodex.utils.ext.enable
import com.ixrodex.widget.CButton
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.melvetix.widget.title.TitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.net.URLEncoder

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen for picking a directory user for a tech cafe ticket; shows a QR code while no search is active.
 */
class UserSelectionFragment : BasicFragment() {
    /**
     * Used only to turn the two JSON argument strings into Meeting and TechCafeWrapper.
     */
    private val gson = Gson()
    /**
     * Stays null if the MEETING_DATA argument is missing, and then the QR link's meetingId renders
     * as the text null.
     */
    private var meeting: Meeting? = null
    private var techCafeWrapper: TechCafeWrapper? = null
    /**
     * Assigned in setupAttendeesPatch during onViewCreated, so any search callback or clear call
     * before that would throw UninitializedPropertyAccessException.
     */
    private lateinit var mAttendeesPatch: TechCafeAttendeesPatch
    /**
     * Holds the pending debounced search so that the next keystroke can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Set by selectUser and reset to null by clearSelection and clearUIOnEmptySearch; while it is
     * non-null, typed text does not trigger a directory search.
     */
    private var selectedUser: GlobalDirectoryEntity? = null
    /**
     * Counts down on back presses and is never reset; onBackPressedSupport decides from it when
     * back finally navigates.
     */
    private var backCounter = 6
    private var titleBar: TitleBar? = null
    companion object {
        const val TITLE = "TITLE"
        const val MEETING_DATA = "MEETING_DATA"
        const val CAFE_DATA = "CAFE_DATA"

        private const val SEARCH_DEBOUNCE_DELAY = 600L

        /**
         * techCafeData and meetingData must be JSON that Gson can map to TechCafeWrapper and
         * Meeting, because onViewCreated parses them.
         */
        fun instance(title: String, techCafeData: String, meetingData: String): UserSelectionFragment {
            val fragment = UserSelectionFragment()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(CAFE_DATA, techCafeData)
            bundle.putString(MEETING_DATA, meetingData)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tech_cafe_user_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get passed meeting data
        arguments?.getString(MEETING_DATA)?.let {
            meeting = gson.fromJson(it, Meeting::class.java)
        }
        arguments?.getString(CAFE_DATA)?.let {
            techCafeWrapper = gson.fromJson(it, TechCafeWrapper::class.java)
        }

        // The patch must exist before the listeners can fire handleSearchTextChange, which uses
        // mAttendeesPatch.
        setupAttendeesPatch()
        setupListeners()
        generateQrCode()
    }


    /**
     * The title is taken from the TITLE argument and falls back to an empty string; the title bar
     * is only updated when hosted by CampusActivity.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if(basicActivity is CampusActivity){
            val activity = basicActivity as CampusActivity
            titleBar = activity.titleBar
            titleBar?.apply {
                mMainTitle = arguments?.getString(TITLE) ?: ""
            }
        } 
        // The back button is only tinted transparent; its visibility and view stay unchanged.
        invisibleBackButton()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Restores the white tint so other screens sharing the activity's title bar show the
        // button again.
        visibleBackButton()
    }

    private fun invisibleBackButton() {
        val backButton = activity?.findViewById<AppCompatImageView>(R.id.title_bar_back_button)
        backButton?.setColorFilter(
            Color.TRANSPARENT,
            android.graphics.PorterDuff.Mode.SRC_IN
        )
    }

    private fun visibleBackButton() {
        val backButton = activity?.findViewById<AppCompatImageView>(R.id.title_bar_back_button)
        backButton?.setColorFilter(
            Color.WHITE,
            android.graphics.PorterDuff.Mode.SRC_IN
        )
    }



    /**
     * Builds a deep link from the meeting id, the cafe id and a fixed type. The link is wrapped as
     * one query value of a redirect URL and rendered as a 512 by 512 QR bitmap. Any encoding
     * failure is only printed and leaves the image empty.
     */
    private fun generateQrCode() {
        val url = "ixrodex-warnermedia://p_submit_ticket?meetingId=${meeting?.id}&type=techCafe&id=${techCafeWrapper?.id}"
        // Encoding keeps the link's own separators out of the outer query, so ? becomes %3F, &
        // becomes %26 and = becomes %3D.
        val encodedUrl = URLEncoder.encode(url, "UTF-8")
        val redirectUrl = "https://events.example/m/qr-redirect?url=$encodedUrl"
        
        val writer = QRCodeWriter()
        try {
            val bitMatrix = writer.encode(redirectUrl, BarcodeFormat.QR_CODE, 512, 512)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // RGB_565 is enough because every pixel is set to either black or white.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            requireView().findViewById<ImageView>(R.id.tech_cafe_qr_code).setImageBitmap(bmp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupAttendeesPatch() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_attendees_patch_list_refresh)
        mAttendeesPatch = TechCafeAttendeesPatch(this, refreshLayout).apply {
            // With results, the list replaces the QR image; without them, showNoData hides both
            // the list and the QR image behind a message.
            onLoadedGlobalDirectory = { hasResults ->
                if (hasResults) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_attendees_patch_list_refresh).visible()
                    requireView().findViewById<ImageView>(R.id.tech_cafe_qr_code).gone()
                    requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).gone()
                } else {
                    showNoData("No results found")
                }
            }
            onItemClickListener = { user ->
                selectUser(user)
            }
        }
    }

    private fun setupListeners() {
        requireView().findViewById<CButton>(R.id.tech_cafe_next_btn).apply {
            setOnClickListener {
                // userId is read from selectedUser here, before clearSelection below resets it, so
                // this order must be kept.
                val bundle = bundleOf(
                    "id" to techCafeWrapper?.id,
                    "type" to "techCafe",
                    "userId" to selectedUser?.id,
                    "isKioskMode" to true
                )
                // Resetting before routing leaves the screen idle on return. The emptied text also
                // queues a debounced clearUIOnEmptySearch.
                clearSelection()
                SimpleRouter.P_SUBMIT_TICKET2.start(basicActivity, 0, bundle)
            }
        }

        requireView().findViewById<ImageView>(R.id.btn_clear_text).apply {
            setOnClickListener {
                clearSelection()
            }
        }

        requireView().findViewById<EditText>(R.id.tech_cafe_ldap_search_et).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}

                // Debounce typing before searching the directory
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke cancels the previous wait, so typing three letters quickly
                    // yields one search 600 ms after the last letter. Using the view lifecycle
                    // scope cancels a pending search when the view is destroyed.
                    searchJob?.cancel()
                    searchJob = viewLifecycleOwner.lifecycleScope.launch {
                        delay(SEARCH_DEBOUNCE_DELAY)
                        handleSearchTextChange(s)
                    }
                }
            })
        }
    }

    private fun handleSearchTextChange(s: CharSequence?) {
        // Empty text, including the text cleared by clearSelection, returns the screen to its idle
        // QR state.
        if (s.isNullOrEmpty()) {
            clearUIOnEmptySearch()
            return
        }

        requireView().findViewById<ImageView>(R.id.btn_clear_text).visible()

        // Only refresh if no user is selected
        if (selectedUser == null) {
            // The name and externalId label that selectUser writes into the field also arrives
            // here. Because selectedUser is already set by then, that label is not searched.
            requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_attendees_patch_list_refresh)
                .setEnableLoadMore(true)
            mAttendeesPatch.refreshGlobalDirectory(s.toString(), "name,externalId")
            requireView().findViewById<ImageView>(R.id.tech_cafe_qr_code).gone()
            requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_attendees_patch_list_refresh).visible()
        }
    }

    /**
     * Besides the view changes, this drops the selection and turns off load-more paging until the
     * next search turns it on again.
     */
    private fun clearUIOnEmptySearch() {
        requireView().findViewById<ImageView>(R.id.btn_clear_text).gone()
        requireView().findViewById<ImageView>(R.id.tech_cafe_qr_code).visible()
        requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_attendees_patch_list_refresh).gone()
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).gone()
        requireView().findViewById<CButton>(R.id.tech_cafe_next_btn).apply {
            enable(false)
            setReversal(true)
            setMFontReversalColor(R.color.white)
        }
        mAttendeesPatch.clear()
        selectedUser = null
        requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_attendees_patch_list_refresh).setEnableLoadMore(false)
    }

    private fun selectUser(user: GlobalDirectoryEntity) {
        // Set before setText below so that the resulting debounced text change skips searching.
        selectedUser = user
        requireView().findViewById<CButton>(R.id.tech_cafe_next_btn).apply {
            enable(true)
            setReversal(false)
        }
        requireView().findViewById<EditText>(R.id.tech_cafe_ldap_search_et)
            .setText("${user.name}, ${user.externalId}")
        requireView().findViewById<ImageView>(R.id.tech_cafe_qr_code).visible()
        requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_attendees_patch_list_refresh).gone()
        mAttendeesPatch.clear()
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).gone()
    }

    /**
     * Most of these resets run again shortly afterwards, when the emptied text reaches
     * clearUIOnEmptySearch through the debounce.
     */
    private fun clearSelection() {
        selectedUser = null
        requireView().findViewById<CButton>(R.id.tech_cafe_next_btn).apply {
            setReversal(true)
            enable(false)
            setMFontReversalColor(R.color.white)
        }
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).gone()
        requireView().findViewById<EditText>(R.id.tech_cafe_ldap_search_et).setText("")
        requireView().findViewById<ImageView>(R.id.tech_cafe_qr_code).visible()
        requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_attendees_patch_list_refresh).gone()
        mAttendeesPatch.clear()
    }

    /**
     * The QR image is hidden as well, so only the message is shown.
     */
    private fun showNoData(message: String) {
        requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_attendees_patch_list_refresh).gone()
        requireView().findViewById<ImageView>(R.id.tech_cafe_qr_code).gone()
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).setText(message)
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).visible()
    }

    override fun onBackPressedSupport(): Boolean {
        // Counting from 6, presses one to five are swallowed silently, the sixth shows the toast
        // and sets the counter to 0, and the seventh press navigates back.
        return if (backCounter == 1) {
            Toast.makeText(context, "Press back one more time to go back", Toast.LENGTH_SHORT).show()
            backCounter--
            true
        } else if (backCounter > 0) {
            backCounter--
            true
        } else {
            super.onBackPressedSupport()
        }
    }
}
