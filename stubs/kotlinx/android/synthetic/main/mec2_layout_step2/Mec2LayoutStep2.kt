// Stand-in for the kotlinx.android.synthetic accessors of layout mec2_layout_step2 (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.mec2_layout_step2

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.widget.CButton

/**
 * The synthetic plugin caches these per fragment and yields null when the view or id is missing;
 * here each read repeats findViewById, requireView() throws IllegalStateException when there is no
 * view, and !! throws on a missing id.
 */
val Fragment.root_container: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.root_container)!!
val Fragment.btn_clear_text: ImageView get() = requireView().findViewById<ImageView>(R.id.btn_clear_text)!!
val Fragment.edit_search: EditText get() = requireView().findViewById<EditText>(R.id.edit_search)!!
val Fragment.home_campus_edit_label: TextView get() = requireView().findViewById<TextView>(R.id.home_campus_edit_label)!!
val Fragment.mec2_filter_close_icon: ImageView get() = requireView().findViewById<ImageView>(R.id.mec2_filter_close_icon)!!
val Fragment.mec2_filter_label: TextView get() = requireView().findViewById<TextView>(R.id.mec2_filter_label)!!
val Fragment.step2_additional_sites_list: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.step2_additional_sites_list)!!
val Fragment.step2_btn_next: CButton get() = requireView().findViewById<CButton>(R.id.step2_btn_next)!!
val Fragment.step2_home_site_not_selected: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.step2_home_site_not_selected)!!
val Fragment.step2_home_site_selected: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.step2_home_site_selected)!!
val Fragment.step2_secondary_site_empty: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.step2_secondary_site_empty)!!
val Fragment.step2_secondary_site_empty_tv: TextView get() = requireView().findViewById<TextView>(R.id.step2_secondary_site_empty_tv)!!
val Fragment.step2_secondary_sites_list: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.step2_secondary_sites_list)!!
val Fragment.step2_select_desc: TextView get() = requireView().findViewById<TextView>(R.id.step2_select_desc)!!
val Fragment.step2_select_title: TextView get() = requireView().findViewById<TextView>(R.id.step2_select_title)!!
val Fragment.step2_selected_home_site_name: TextView get() = requireView().findViewById<TextView>(R.id.step2_selected_home_site_name)!!
val Fragment.step2_tips_1: TextView get() = requireView().findViewById<TextView>(R.id.step2_tips_1)!!
val Fragment.step2_tips_2: TextView get() = requireView().findViewById<TextView>(R.id.step2_tips_2)!!
