package app.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import app.injection.ViewModelFactory
import app.recordings.RecordingAdapter
import recording.RecordingViewModel

class RecordingFragment(
    factory: ViewModelFactory,
    private val adapter: RecordingAdapter
) : Fragment() {

    private val viewModel by viewModels<RecordingViewModel> { factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VerticalGridView(inflater.context).apply { adapter = this@RecordingFragment.adapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getRecordings().observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
