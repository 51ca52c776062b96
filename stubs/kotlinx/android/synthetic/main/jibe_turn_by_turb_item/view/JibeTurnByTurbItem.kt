// Stand-in for the kotlinx.android.synthetic accessors of layout jibe_turn_by_turb_item (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.jibe_turn_by_turb_item.view

import android.view.View
import android.widget.TextView
import com.ixrodex.R

val View.tv_destionation: TextView get() = findViewById<TextView>(R.id.tv_destionation)!!
val View.tv_direction_emoji: TextView get() = findViewById<TextView>(R.id.tv_direction_emoji)!!
val View.tv_action: TextView get() = findViewById<TextView>(R.id.tv_action)!!
