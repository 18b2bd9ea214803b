/*
 * Shows the view model's refinement values as a divided list and sends each tapped value back to
 * the view model as an OptionSelectedAction. The view model is scoped to this fragment through
 * Hilt, and whenever its updateIncrement selection emits, the adapter is rebuilt from state.data.
 * The binding and the list wiring exist only between onCreateView and onDestroyView.
 */
package search.refinement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.RefinementTextItem
import app.ui.binding.RecyclerBinding3
import com.valdadex.valdadex.components.DividerItemDecoration
import app.account.BaseFragment
import app.adapter.RefinementAdapter

/**
 * Fragment with list that handles selection.
 */
class RefinementFragment : BaseFragment() {
    private var _binding: RecyclerBinding3? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView clears
     * _binding.
     */
    private val binding get() = checkNotNull(_binding)
    private val viewModel by viewModels<SearchRefinementViewModel> { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    /**
     * The fragment holds this adapter across view recreations, so it must be detached from the
     * view in onDestroyView.
     */
    private val adapter = RefinementAdapter()

    private fun SearchRefinementViewModel.observeUpdateIncrement() {
        // Observed with the view lifecycle, so refreshes stop once the view is destroyed.
        selectLiveData(LocationRefinementState::updateIncrement)
            .observe(viewLifecycleOwner) { refreshItems() }
    }

    private fun refreshItems() {
        adapter.set(
            viewModel.state.data.map {
                RefinementTextItem(it) { value ->
                    viewModel.onRefinementEvent(OptionSelectedAction(value))
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RecyclerBinding3.inflate(inflater)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RefinementFragment.adapter
            addItemDecoration(DividerItemDecoration(requireContext()).apply { setInsetStart(0) })
        }

        viewModel.observeUpdateIncrement()

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter drops its link to this view before the binding is released.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(
            searchId: String,
            attribute: String,
        ): RefinementFragment =
            RefinementFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("arg_search_id", searchId)
                        putString("arg_attribute", attribute)
                    }
            }
    }
}
