/*
 * Shows one attendee's detail screen and reloads it with pull to refresh. Arguments from
 * instance() or toMap() give the attendee id, the optional title and the flags that choose which
 * location buttons appear. onViewCreated wires the views and calls show(null) before the first
 * load(). That blanks the fields and hides the onsite and favourite controls until the server
 * answers. The last entity passed to show() is kept in attendee, and the favourite toggle and
 * onsite popup work from that copy.
 */
package com.ixrodex.attendees.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrodex.R
import com.ixrodex.attendees.source.entities.AttendeeEntity
import com.ixrodex.attendees.source.remote.AttendeeApi
import com.ixrodex.databinding.AttendeeFragmentBinding
import com.ixrodex.globaldirectory.source.GlobalDirectoryApi
import com.ixrodex.mec.MecActivity
import com.ixrodex.onsite.CxOnsitePopup
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.utils.io2main
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.uber.autodispose.AutoDispose

/**
 * One person's page: avatar, name, title, company and bio, with favourite and onsite schedule.
 * The requesting and map variants add the find-me and show-location buttons.
 */
class AttendeeFragment : BasicFragment() {

    /**
     * Assigned in onCreateView, so it must not be touched before the view is created.
     */
    private lateinit var binding: AttendeeFragmentBinding
    /**
     * Stays null until a load succeeds with data, and toggleFavorite and showOnsite return early
     * while it is null.
     */
    private var attendee: AttendeeEntity? = null

    /**
     * Becomes an empty string when there are no arguments or no id, and that empty id is still
     * sent to the server.
     */
    private val attendeeId: String get() = arguments?.getString(ARG_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AttendeeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException when the fragment has no arguments; instance() always sets
        // them.
        val args = requireArguments()
        // The title bar's visibility depends only on whether the host activity is a MecActivity.
        binding.titleBar.gone(requireActivity() !is MecActivity)
        // A null title argument falls back to the attendees home title resource.
        binding.titleBar.setMMainTitle(args.getString(ARG_TITLE) ?: getString(R.string.attendees_home_title))
        // These views are hidden every time the view is created, whatever the attendee data holds;
        // show() never makes them visible again.
        listOf(binding.attendeeBtnConnect, binding.attendeeBtnFollow, binding.attendeeBtnMessage, binding.attendeeBtnLinkedin,
                binding.attendeeAvatarLinkedin, binding.attendeeBtnSpeaker, binding.attendeeDigitalTransformationScore,
                binding.attendeeBtnSeeBookings, binding.attendeeBtnUnshareSeeBookings, binding.attendeeOrganizationalStructure.root,
                binding.attendeePatchInformation.root, binding.userAdditionalInfo.root, binding.userAdditionalInfoLine,
                binding.userPatchAttributes.root, binding.userPatchAttributesLine).forEach { it.gone() }
        // getBoolean returns false for a missing key, so the find-me button shows only when
        // isRequesting was true.
        binding.attendeeBtnFindMe.visible(args.getBoolean(ARG_REQUESTING))
        // Shown for toMap(), or when requestId is not empty. For example, instance("a", false,
        // "r1") shows it, but instance("a", false) passes "" and does not.
        binding.attendeeBtnShowLocation.visible(args.getBoolean(ARG_TO_MAP) || !args.getString(ARG_REQUEST_ID).isNullOrEmpty())
        binding.attendeeBtnFindMe.text = "Find me"
        binding.attendeeBtnShowLocation.text = "Show location"
        binding.attendeeBtnOnsite.text = "Onsite schedule"
        binding.attendeeBiography.text = "Biography"
        // Both location buttons open the same router page.
        binding.attendeeBtnFindMe.onClick { SimpleRouter.P_FIND_FRIENDS.start(this) }
        binding.attendeeBtnShowLocation.onClick { SimpleRouter.P_FIND_FRIENDS.start(this) }
        binding.attendeeBtnOnsite.onClick { showOnsite() }
        binding.attendeePatchFavoritesLayout.onClick { toggleFavorite() }
        // The icon never changes; show() marks the favourite state through alpha and the label
        // text.
        binding.attendeePatchFavorites.setImageResource(R.drawable.attendees_gd_favorites_sel)
        // There is only one record to show, so loading more is turned off and pull to refresh
        // calls load() again.
        binding.attendeeFragmentContent.setEnableLoadMore(false)
        binding.attendeeFragmentContent.setOnRefreshListener { load() }
        // Blanks every bound field and hides the data-dependent buttons until the first answer
        // arrives.
        show(null)
        load()
    }

    private fun load() {
        // AttendeeApi already delivers on the main thread, and AutoDispose drops the result once
        // the fragment reaches its destroy scope.
        AttendeeApi().getAttendee(attendeeId)
                .`as`(AutoDispose.autoDisposable(scopeOnDestory))
                .subscribe({
                    // An answer that arrives at all ends the refresh as successful, even when the
                    // envelope reports failure.
                    binding.attendeeFragmentContent.finishRefresh()
                    // A succeeded envelope with null data calls show(null), which clears the
                    // screen again. A failed one keeps what is shown and toasts the server text,
                    // or a fallback.
                    if (it.isSucceeded) show(it.data) else toast(it.message() ?: "Attendee not found")
                }, {
                    // Passing false ends the refresh as failed; only transport or parse errors
                    // reach this branch.
                    binding.attendeeFragmentContent.finishRefresh(false)
                    toast("It appears you are experiencing network connectivity issues.  Please check your internet connection and try again.")
                })
    }

    /**
     * Every field is rebound on each call, so show(null) resets the screen and a copied entity
     * updates it in place.
     */
    private fun show(entity: AttendeeEntity?) {
        attendee = entity
        binding.attendeeAvatar.bindAvatar(entity?.fullname(), entity?.image)
        binding.attendeeName.text = entity?.fullname()
        binding.attendeeTitle.text = entity?.title
        // Missing or empty parts are dropped before joining. Company "A" with department "" gives
        // "A", and with department "B" gives "A · B".
        binding.attendeeCompany.text = listOfNotNull(entity?.company, entity?.department).filter { it.isNotEmpty() }.joinToString(" · ")
        binding.attendeeBio.text = entity?.bio
        // The header, divider and text are shown or hidden together, and only when the bio is not
        // null or empty.
        listOf(binding.attendeeBiography, binding.attendeeBiographyLine, binding.attendeeBio).forEach { it.visible(!entity?.bio.isNullOrEmpty()) }
        binding.attendeeBtnOnsite.visible(entity != null)
        binding.attendeePatchFavoritesLayout.visible(entity != null)
        // A null isFavorite counts as not favourite: alpha 0.5 and the "Add" label.
        val favorite = entity?.isFavorite == true
        binding.attendeePatchFavorites.alpha = if (favorite) 1f else 0.5f
        binding.attendeePatchFavoritesDesc.text = if (favorite) "Remove from Favorites" else "Add to Favorites"
    }

    private fun toggleFavorite() {
        // Works from the entity captured now. The new state comes from flipping that flag locally,
        // not from reloading the attendee.
        val entity = attendee ?: return
        val favorite = entity.isFavorite == true
        // A current favourite is removed with delete; otherwise it is added with patch. Both calls
        // use the fragment's attendeeId.
        val api = GlobalDirectoryApi()
        (if (favorite) api.delDirectoryGlobalFavorite(attendeeId) else api.patchDirectoryGlobalFavorite(attendeeId))
                .compose(io2main())
                .`as`(AutoDispose.autoDisposable(scopeOnDestory))
                .subscribe({
                    // On success only the local copy is flipped and shown again; a failed envelope
                    // leaves the view unchanged.
                    if (it.isSucceeded) show(entity.copy(isFavorite = !favorite)) else toast(it.message())
                }, { toast(it.message) })
    }

    /**
     * The popup takes a UserEntity, so one is built from the attendee: the attendee id fills both
     * userId and attendeeId, and the full name goes into firstName.
     */
    private fun showOnsite() {
        val entity = attendee ?: return
        CxOnsitePopup(basicActivity, UserEntity().apply {
            userId = this@AttendeeFragment.attendeeId
            this.attendeeId = this@AttendeeFragment.attendeeId
            firstName = entity.fullname()
            email = entity.email
        }).showPopup()
    }

    companion object {
        /**
         * Bundle keys shared by instance(), toMap() and the reads in onViewCreated.
         */
        private const val ARG_ID = "attendeeId"
        private const val ARG_REQUESTING = "isRequesting"
        private const val ARG_REQUEST_ID = "requestId"
        private const val ARG_TITLE = "title"
        private const val ARG_TO_MAP = "toMap"

        /**
         * requestId defaults to "", which counts as no request when onViewCreated decides on the
         * show-location button.
         */
        fun instance(id: String, isRequesting: Boolean, requestId: String = "", title: String? = null): AttendeeFragment =
                AttendeeFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_ID, id)
                        putBoolean(ARG_REQUESTING, isRequesting)
                        putString(ARG_REQUEST_ID, requestId)
                        putString(ARG_TITLE, title)
                    }
                }

        /**
         * requireArguments() is safe here because instance() has already set the bundle. Adding
         * toMap makes the show-location button visible.
         */
        fun toMap(id: String): AttendeeFragment = instance(id, false).apply { requireArguments().putBoolean(ARG_TO_MAP, true) }
    }
}
