/*
 * Places one marker per colleague booking on an SVG floor map, at the centre of the booked
 * resource's outline, and opens an info dialog when a marker is tapped. setColleagues waits for
 * the map's render-completed callback. For each booking it finds the matching resource, converts
 * its SVG points to map coordinates and adds a marker whose first icon is an initials bitmap from
 * name2Bitmap. An avatar image is then loaded off the main thread and swapped in as the marker's
 * icon. Every marker is tracked so clearMarkers and clear can remove them. A tap reads back the
 * resource and booking pair stored in the marker's tag.
 */
package com.ixrodex.spaces2.map.decorator

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.basic.BusinessApp
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.color
import com.melvetix.common.ext.dimen
import com.melvetix.common.ext.getBitmap
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import com.melvetix.common.ext.format
import com.melvetix.svgmap.SVGMapOptions.PointD
import com.melvetix.svgmap.fragment.SVGDecorator
import com.melvetix.svgmap.fragment.SVGMapFragment
import com.melvetix.widget.SVGImageColorView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

class ColleagueMarkerDecorator(val svgMap: SVGMapFragment) : SVGDecorator(svgMap) {

    /**
     * Every marker added by setColleagues is appended here, and clearMarkers is what removes them
     * from the map and empties the list.
     */
    private var markers = ArrayList<Marker>()

    /**
     * Side length in pixels of both the initials bitmap and the loaded avatar, read once from the
     * application's dimension resources.
     */
    private val avatarIconSize = BusinessApp.instance().dimen(R.dimen.dp_32)

    /** 解析 SVG 坐标点 */
    private fun pointAttrs(points: List<String>): ArrayList<PointD> {
        // Entries are read as "x,y". An entry becomes a point only if its first two parts both
        // parse as doubles, so "12.5,40" gives PointD(12.5, 40 + offset), while "12.5" or "a,b"
        // gives nothing.
        val result = ArrayList<PointD>()
        points.forEach {
            it.split(",").run {
                if (isEmpty()) return@forEach
                val x = getOrNull(0)?.toDoubleOrNull()
                val y = getOrNull(1)?.toDoubleOrNull()
                if (x != null && y != null) {
                    /** 点Y轴偏移半个 [avatarIconSize]，按缩放级别换算 */
                    val offset = (avatarIconSize / 2) / (svgMap.options.mAutoZoom2Marker + DeviceUtils.dpi()/ 160f / 10f)
                    result += PointD(x, y + offset)
                }
            }
        }
        return result
    }

    /** 添加同事用户头像在地图上 */
    fun setColleagues(
            fromColleaguesBooking: Boolean,
            data: List<ColleagueBookingEntity?>?,
            resources: List<ResourceEntity>
    ) {
        // `it` is the map that receives the markers and the click listener. Nothing is drawn until
        // the fragment reports that rendering is complete.
        svgMap.addOnRenderCompletedListener {
            // Without a context no markers are added, but the click listener below is still
            // installed.
            context?.let { ctx ->
                data?.forEachIndexed { index, bookingEntity ->
                    if (bookingEntity == null) return@forEachIndexed
                    // Bookings are matched to resources by resourceId, and a booking whose
                    // resource is not in the list is skipped.
                    val resourceEntity = resources.firstOrNull {
                        it.resourceId == bookingEntity.resource?.resourceId
                    }
                    val userEntity = bookingEntity.colleague
                    /** 点 */
                    val points = resourceEntity?.points
                    if (resourceEntity == null || points == null || userEntity == null)
                        return@forEachIndexed
                    /** 绘制地图点 */ /**
                * all users point in map
                 */
                    val userMarker = name2Bitmap(ctx, userEntity)
                    // Null points are dropped first, and a resource whose points are all null gets
                    // no marker.
                    val notNullPoints = points.filterNotNull()
                    if (notNullPoints.isEmpty()) return@forEachIndexed
                    // svg2wc turns the parsed SVG points into map positions. A null or empty
                    // result skips this booking.
                    val pointDs = svgMap.options.svg2wc(
                            pointAttrs(
                                    notNullPoints
                            )
                    )
                    if (pointDs.isNullOrEmpty()) return@forEachIndexed

                    // The marker sits at the centre of the bounding box of all points, not at
                    // their average. For a rectangular desk outline, that is the rectangle's
                    // centre.
                    val builder = LatLngBounds.builder()
                    pointDs.forEach { builder.include(it) }
                    val bounds = builder.build()
                    val center = bounds.center
                    // The initials icon shows at once. This reference is kept so the asynchronous
                    // avatar callback can later replace the icon on the same marker.
                    var marker: Marker? = it.addMarker(MarkerOptions().apply {
                        position(center)
                        draggable(false)
                        flat(false)
                        icon(BitmapDescriptorFactory.fromBitmap(userMarker))
                    })
                    // The click listener casts the tag back to this Pair(resource, booking) type
                    // to build the dialog.
                    marker?.tag = resourceEntity to bookingEntity
                    marker?.let { markers.add(it) }
                    // Only data index 0 moves the camera. If the first entry was skipped as null
                    // or unmatched, the camera does not move at all.
                    if (index == 0 && fromColleaguesBooking) {
                        it.animateCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                            center,
                                            svgMap.options.mAutoZoom2Marker
                                    )
                        )
                    }
                    /** 绘制用户头像 */
                    Single.create<Bitmap> {
                        // A remote load happens only for a non-empty image that does not start
                        // with "avatar.". Otherwise the Single errors and the marker keeps its
                        // initials.
                        if (!userEntity.image.isNullOrEmpty() && !userEntity.image.startsWith("avatar.")) {
                            /** load bitmap */
                            val bitmap = Glide.with(ctx)
                                    .asBitmap()
                                    .load(AppConfig.getImageUrl(userEntity.image))
                                    .apply(
                                            RequestOptions()
                                                    .override(avatarIconSize, avatarIconSize)
                                                    .centerCrop()
                                                    .circleCrop()
                                    )
                                    .submit()
                                    .get()
                            // submit().get() blocks until Glide finishes, which is why the Single
                            // runs on the io scheduler. The result comes back on the main thread
                            // for the marker update.
                            if (bitmap != null) it.onSuccess(bitmap) else
                                it.onError(Throwable("Empty Bitmap!"))
                        } else {
                            it.onError(Throwable("Empty Bitmap!"))
                        }
                    }.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(
                                    AutoDispose.autoDisposable(
                                            AndroidLifecycleScopeProvider.from(svgMap.lifecycle)
                                    )
                            )
                            .subscribe({ bitmap ->
                                if (marker != null && marker!!.isVisible) {
                                    // The icon is replaced only on a marker that is still visible.
                                    // Any exception from setIcon, for example on a marker already
                                    // removed by clearMarkers, is printed and ignored.
                                    try {
                                        marker!!.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }) { it.printStackTrace() }
                }
            }
            // Returning true consumes the tap on tagged colleague markers. Markers without such a
            // tag return false and keep the map's default handling.
            it.setOnMarkerClickListener { it ->
                val _context = context ?: return@setOnMarkerClickListener false
                val _tag = it.tag as? Pair<ResourceEntity, ColleagueBookingEntity> ?: return@setOnMarkerClickListener false
                onUserMarkerClick(_context, _tag)
                true
            }
        }
    }

    private fun onUserMarkerClick(
            context: Context,
            tag: Pair<ResourceEntity, ColleagueBookingEntity>
    ) {
        // The dialog is shown first and then styled by the shared extensions. Its content is then
        // set to the inflated booking view.
        val dialog = AlertDialog.Builder(context).show()
                .transparentBackground()
                .width(0.8f)
                .setDimAmount(0.256f)
        dialog.setContentView(markerClickView(context, dialog, tag))
    }

    private fun markerClickView(
        context: Context,
        dialog: Dialog,
        tag: Pair<ResourceEntity, ColleagueBookingEntity>
    ): View {
        val colleague = tag.second
        val user = colleague.colleague
        val resource = tag.first
        // The view is inflated without a parent because it is handed straight to the dialog's
        // setContentView.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.spaces2_colleague_booking_info, null, false)
        /** avatar */
        val inflateAvatar = view.findViewById<AvatarView>(R.id.spaces2_colleague_booking_info_avatar)
        inflateAvatar.bindAvatar(user?.name, user?.image)
        val inflateName = view.findViewById<TextView>(R.id.spaces2_colleague_booking_info_username)
        inflateName.setTextOrGone(user?.name)
        val inflateTitle =
            view.findViewById<TextView>(R.id.spaces2_colleague_booking_info_usertitle)
        inflateTitle.setTextOrGone(user?.title)
        val inflateDeskName = view.findViewById<TextView>(R.id.spaces2_colleague_booking_info_desk_name)
        inflateDeskName.setTextOrGone(resource.name)

        // A non-empty seriesStartDate marks a series booking. In that case both start and end come
        // from the series fields, otherwise from the single booking's fields, and all values are
        // read as UTC.
        val startDate = colleague.seriesStartDate
        val startDateTime = (if (startDate.isNullOrEmpty())
                 Spaces2Helper.toDateTime(colleague.startDate, colleague.startTime, "UTC")
            else
                Spaces2Helper.toDateTime(colleague.seriesStartDate, colleague.seriesStartTime, "UTC"))
        val endDateTime = (if (startDate.isNullOrEmpty())
            Spaces2Helper.toDateTime(colleague.endDate, colleague.endTime, "UTC")
        else
            Spaces2Helper.toDateTime(colleague.seriesEndDate, colleague.seriesEndTime, "UTC"))
        // If either date-time cannot be built, both the date row and the time row are hidden.
        if (startDateTime != null && endDateTime != null) {
            view.findViewById<TextView>(R.id.spaces2_colleague_booking_info_date)
                .text = Spaces2Helper.dateShowFormat2(startDateTime, endDateTime)
            // Start and end are formatted with the same time format and joined as "start - end".
            view.findViewById<TextView>(R.id.spaces2_colleague_booking_info_time)
                .text = "${startDateTime.format(Spaces2Helper.timeShowFormat())} - ${
                endDateTime.format(Spaces2Helper.timeShowFormat())
                }"
        } else {
            view.findViewById<TextView>(R.id.spaces2_colleague_booking_info_date).gone()
            view.findViewById<TextView>(R.id.spaces2_colleague_booking_info_time).gone()
        }
        /** close */
        view.findViewById<SVGImageColorView>(R.id.spaces2_colleague_booking_info_close)
            .onClick {
                // Closing dismisses the dialog passed in by onUserMarkerClick.
                dialog.dismiss()
            }

        return view
    }

    private fun name2Bitmap(context: Context, user: ColleagueEntity): Bitmap {
        val bitmap = context.getBitmap(R.drawable.avatar_background, avatarIconSize, avatarIconSize)!!
        // The initials are the first character of the first and last names, each omitted when
        // missing. "Ada Lovelace" gives "AL", a last name only of "Smith" gives "S", and no names
        // give an empty string.
        val character1 = user.firstName?.firstOrNull()
        val character2 = user.lastName?.firstOrNull()
        val str = StringBuilder().run {
            character1?.let { append(it) }
            character2?.let { append(it) }
            this
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.color(R.color.avatar_font_color)
        // For example, a 64 px icon gets 25.6 px text.
        paint.textSize = avatarIconSize / 2.5f
        Canvas(bitmap).run {
            save()
            // Moving the origin to the bitmap centre lets the text be placed relative to the
            // middle.
            translate(avatarIconSize / 2f, avatarIconSize / 2f)
            val textWidth = paint.measureText(str.toString())
            // ascent is negative and descent positive, so for ascent -24 and descent 6 the height
            // is 18. The baseline then sits 9 px below centre, so the glyphs appear vertically
            // centred.
            val textHeight = abs(paint.ascent() + paint.descent())
            // Shifting left by half the measured width centres the text horizontally.
            drawText(str.toString(), -textWidth / 2, textHeight / 2, paint)
            restore()
        }
        return bitmap
    }

    fun clearMarkers() {
        // Each tracked marker is removed from the map before the list is emptied. Avatar loads
        // still pending may finish afterwards, but they touch only removed markers.
        markers.forEach { it.remove() }
        markers.clear()
    }

    override fun clear() {
        // The decorator's clear hook removes only the colleague markers, and it does not call the
        // base implementation.
        clearMarkers()
    }
}
