/*
 * Shows one agenda session passed as a Parcelable argument, wrapped in a DetailVm that the layout
 * binds. updateMenus turns the session's flags into action buttons stored in vm.agMenuObs, which
 * bindAgMenu lays out. The toggles send the new state to AgendaApi and, on success, replace
 * vm.data with a copy and rebuild the buttons. Attendees load on demand and are added as text rows
 * to the attendees block.
 */
package com.ixrodex.agenda.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.agenda.AgendaApi
import com.ixrodex.agenda.AgendaDetailVo
import com.ixrodex.databinding.AgendaDetailFragmentBinding
import com.ixrodex.econtent.EContentFragment
import com.ixrodex.legacy.entity.AttendeeVo
import com.ixrodex.utils.subscribePlus
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dip
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.yokeyword.fragmentation.SupportActivity

/**
 * Lays the action buttons of the detail page out in a row.
 */
fun bindAgMenu(recyclerView: RecyclerView, menus: List<AgendaMenu>?) {
    // Shows the buttons in a horizontal row of padded text views, each calling its action on tap.
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
    recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                setPadding(dip(12), dip(8), dip(12), dip(8))
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // menus!! holds because getItemCount returns 0 for a null list, so no row is bound
            // then.
            val menu = menus!![position]
            (holder.itemView as TextView).text = menu.label
            holder.itemView.onClick { menu.action() }
        }

        override fun getItemCount(): Int = menus?.size ?: 0
    }
}

/**
 * One agenda session: time, place, description, speakers, "my agenda" / reminder / eContent
 * actions and its attendees.
 */
class AgendaDetailFragment : BasicFragment() {

    companion object {
        fun newInstance(detail: AgendaDetailVo, type: String): AgendaDetailFragment = AgendaDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("detail", detail)
                putString("type", type)
            }
        }

        /** Loads the session, then opens its page. */
        fun startFromId(activity: SupportActivity, id: String) {
            // Fetches the detail first and pushes the page with an empty type once it arrives;
            // this call sets no schedulers or disposal of its own.
            AgendaApi().getAgendaDetail(id).subscribePlus { activity.start(newInstance(it, "")) }
        }
    }

    private val api = AgendaApi()
    private lateinit var binding: AgendaDetailFragmentBinding
    lateinit var vm: DetailVm
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AgendaDetailFragmentBinding.inflate(inflater, container, false)
        // A missing argument gives an empty AgendaDetailVo, so the page still opens, with blank
        // fields.
        vm = DetailVm(requireArguments().getParcelable("detail") ?: AgendaDetailVo())
        binding.vm = vm
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.joinWithPass.gone()
        binding.layoutJoin.gone()
        updateMenus()
        // The speaker list is read once here; a later change to vm.data does not reach this
        // adapter.
        val speakers = vm.data.speakers.orEmpty()
        binding.leaderBlock.visible(speakers.isNotEmpty())
        binding.leaderLayout.layoutManager = LinearLayoutManager(view.context)
        binding.leaderLayout.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(dip(16), dip(6), dip(16), dip(6)) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = speakers[position].name
            }

            override fun getItemCount(): Int = speakers.size
        }
        // Both show buttons load without a keyword; search sends the typed text.
        binding.btnShowAttendees.onClick { loadAttendees("") }
        binding.btnShowAttendeeLabel.onClick { loadAttendees("") }
        binding.btnSearch.onClick { loadAttendees(binding.edtSearchkey.text.toString()) }
    }

    private fun updateMenus() {
        val data = vm.data
        // listOfNotNull drops the eContent button when the session has no eContents, leaving two
        // buttons; labels follow the current flags.
        vm.agMenuObs.set(listOfNotNull(
            AgendaMenu(if (data.isMyAgenda) "Remove from My Agenda" else "Add to My Agenda") { toggleMyAgenda() },
            AgendaMenu(if (data.reminder) "Reminder On" else "Remind Me") { toggleReminder() },
            if (data.eContents.isNullOrEmpty()) null else AgendaMenu("eContent") { start(EContentFragment.start(null, data.id)) }
        ))
    }

    private fun toggleMyAgenda() {
        // Sends 0 to remove and 1 to add; on success vm.data becomes a copy with the flag flipped,
        // and the buttons are rebuilt to show the new label.
        api.updateMyAgenda(vm.data.id, if (vm.data.isMyAgenda) 0 else 1).onMain().subscribePlus {
            if (it.isSucceed) {
                vm.data = vm.data.copy(isMyAgenda = !vm.data.isMyAgenda)
                updateMenus()
            }
        }
    }

    private fun toggleReminder() {
        // Same pattern as toggleMyAgenda, for the reminder flag.
        api.updateAgendaNotify(vm.data.id, if (vm.data.reminder) 0 else 1).onMain().subscribePlus {
            if (it.isSucceed) {
                vm.data = vm.data.copy(reminder = !vm.data.reminder)
                updateMenus()
            }
        }
    }

    private fun loadAttendees(keyword: String) {
        api.refreshAttendeeList(agendaId = vm.data.id, keyword = keyword).onMain().subscribePlus { showAttendees(it) }
    }

    private fun showAttendees(page: AttendeeVo) {
        val block = binding.attendeesBlock
        block.visible()
        (block.childCount - 1 downTo 0).map { block.getChildAt(it) }.filter { it.tag == "attendee" }.forEach { block.removeView(it) }
        // Prefers total, then the row count, then 0: with total null and 12 rows the title reads
        // "Attendees (12)".
        binding.attendeesTitle.text = "Attendees (${page.total ?: page.data?.size ?: 0})"
        page.data.orEmpty().forEach { person ->
            block.addView(TextView(block.context).apply {
                tag = "attendee"
                // A person without a name field shows empty text.
                text = person.get("name")?.asString ?: ""
                setPadding(dip(16), dip(6), dip(16), dip(6))
            })
        }
    }

    /**
     * Subscribes on the IO scheduler, delivers on the main thread and ties disposal to the
     * getScopeOnDestory scope; the two toggles and loadAttendees all use it.
     */
    private fun <T> io.reactivex.Single<T>.onMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable(getScopeOnDestory()))
}
