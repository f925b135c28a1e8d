package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import app.injection.ViewModelFactory
import app.sports.SportsEventAdapter
import app.sports.SportsRowAdapter

/**
 * Sports guide pane: one row of events per schedule date.
 */
class SessionManager(
    factory: ViewModelFactory,
    private val adapter: SportsRowAdapter
) : Fragment() {

    private val viewModel by viewModels<SportsEventViewModel> { factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VerticalGridView(inflater.context).apply { adapter = this@SessionManager.adapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dates.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.eventsByDay.observe(viewLifecycleOwner) { days ->
            days.forEach { (id, events) -> (adapter.getViewTypeFactory(id) as SportsEventAdapter).submitList(events) }
        }
    }
}
