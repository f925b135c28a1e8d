/*
 * Shows a single-column Leanback grid of one kind of category, chosen by the "type" argument, and
 * lets a long press flip a category's lock. onViewCreated routes the adapter's long presses to the
 * view model, attaches the adapter and observes the categories list. It then asks the view model
 * to load, and each list it publishes is submitted to the adapter. The adapter and view-model
 * factory come in through the constructor rather than being created here.
 */
package app.parental.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import app.core.autoCleared
import dialogs.AppBaseFragment
import app.injection.ViewModelFactory
import app.ui.binding.LockCategoriesDialogBinding
import androidx.fragment.app.viewModels

class LockCategoriesFragment(
    factory: ViewModelFactory,
    private val categoryAdapter: CategoryLockAdapter
) : AppBaseFragment() {

    private var binding by autoCleared<LockCategoriesDialogBinding>()

    private val viewModel: ParentalCategoriesViewModel by viewModels { factory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LockCategoriesDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The injected adapter can outlive this view, so the listener is assigned again each time
        // the view is created, always pointing at this fragment's view model.
        categoryAdapter.categoryLongClickListener = {
            viewModel.toggleCategoryLockState(it)
        }
        binding.rvCategories.apply {
            setNumColumns(1)
            adapter = categoryAdapter
            // With no edge alignment and a 40% offset, the focused row sits about two fifths of the
            // way down the list.
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            windowAlignmentOffsetPercent = 40f
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.categories.observe(viewLifecycleOwner) {
            categoryAdapter.submitList(it)
        }
        // Type 0 selects live, 1 movie and 2 series categories, and a missing key gives 0;
        // requireArguments throws if the fragment was given no arguments.
        viewModel.updateData(requireArguments().getInt("type", 0))
    }
}
