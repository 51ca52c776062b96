// Stand-in for the kotlinx.android.synthetic accessors of layout spaces2_colleague_share_from_item (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.spaces2_colleague_share_from_item.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.widget.AvatarView

/**
 * A missing id throws NullPointerException here through !!, while the synthetic plugin's
 * platform-typed accessor gives null.
 */
val View.spaces2_colleague_attendee_avatar: AvatarView get() = findViewById<AvatarView>(R.id.spaces2_colleague_attendee_avatar)!!
val View.spaces2_colleague_attendee_department: TextView get() = findViewById<TextView>(R.id.spaces2_colleague_attendee_department)!!
val View.spaces2_colleague_attendee_email: TextView get() = findViewById<TextView>(R.id.spaces2_colleague_attendee_email)!!
val View.spaces2_colleague_attendee_info_ll: LinearLayout get() = findViewById<LinearLayout>(R.id.spaces2_colleague_attendee_info_ll)!!
val View.spaces2_colleague_attendee_name: TextView get() = findViewById<TextView>(R.id.spaces2_colleague_attendee_name)!!
val View.spaces2_colleague_share_from_item_checkbox: CheckBox get() = findViewById<CheckBox>(R.id.spaces2_colleague_share_from_item_checkbox)!!
val View.spaces2_colleague_share_from_item_checkbox_bg: FrameLayout get() = findViewById<FrameLayout>(R.id.spaces2_colleague_share_from_item_checkbox_bg)!!
