// Stand-in for the kotlinx.android.synthetic accessors of layout universal_search_fragment (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.universal_search_fragment.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R

val View.btn_clear_text: ImageView get() = findViewById<ImageView>(R.id.btn_clear_text)!!
val View.universal_search_edit: EditText get() = findViewById<EditText>(R.id.universal_search_edit)!!
val View.universal_search_loader: ProgressBar get() = findViewById<ProgressBar>(R.id.universal_search_loader)!!
val View.universal_search_result: RecyclerView get() = findViewById<RecyclerView>(R.id.universal_search_result)!!
