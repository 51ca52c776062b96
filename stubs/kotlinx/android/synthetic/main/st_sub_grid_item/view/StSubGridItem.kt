// Stand-in for the kotlinx.android.synthetic accessors of layout st_sub_grid_item (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.st_sub_grid_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R

val View.st_grid_image: ImageView get() = findViewById<ImageView>(R.id.st_grid_image)!!
val View.st_grid_name: TextView get() = findViewById<TextView>(R.id.st_grid_name)!!
