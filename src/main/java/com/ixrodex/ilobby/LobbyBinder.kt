/*
 * Fills one lobby visitor row from the visitor's JSON held in a LobbyBean: the full name, the
 * visitor type, the arrival time shown in the current meeting's time zone, and an avatar built
 * from the name. Tapping the remove icon passes the same JSON object back to the onClickRemove
 * callback, so the owner of the binder decides how removal is done.
 */
package com.ixrodex.ilobby

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.optString
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.google.gson.JsonObject
import com.melvetix.common.ext.onClick

class LobbyBinder(val onClickRemove:(visitor:JsonObject)->Unit) : AndroidxViewBinder<LobbyBean>() {
    @SuppressLint("SetTextI18n")
    override fun onBindView(itemView: View, data: LobbyBean, index: Int) {
        val json:JsonObject = data.json
        val givenName = json.optString("forename") ?: ""
        val familyName = json.optString("surname") ?: ""
        val visitorType = json.optString("visitorTypeCode") ?: ""
        // A missing arrivalDatetimeUTC makes the !! throw and aborts the bind. The Z appended
        // below makes the value parse as UTC before it is converted to the meeting zone.
        val arrivalUtc = json.optString("arrivalDatetimeUTC")!!
        val time = AppTime.format_ISO8601(arrivalUtc+"Z","hh:mm a",GlobalHelper.meeting.getZoneId())
        // Uppercases the meridiem, so 09:05 am becomes 09:05 AM.
        itemView.findViewById<AppCompatTextView>(R.id.visitor_time).text = time.replace("am","AM").replace("pm","PM")
        itemView.findViewById<TextView>(R.id.visitor_name).text = "$givenName $familyName"
        val typeView = itemView.findViewById<TextView>(R.id.visitor_type)
        // A blank or absent type code falls back to the label Lobby.
        typeView.text = visitorType.ifEmpty { "Lobby" }
        itemView.findViewById<ImageView>(R.id.btn_remove).onClick {
            onClickRemove(json)
        }
        val avatarView =itemView.findViewById<AvatarView>(R.id.visitor_avatar)
        avatarView.bindAvatar(givenName,familyName,"")
    }

    override fun getLayoutId(): Int {
        return R.layout.ilobby_main_visitor_item2
    }

}
